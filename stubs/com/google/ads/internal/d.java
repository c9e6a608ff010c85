package com.google.ads.internal;

/**
 * Stand-in for the old AdMob SDK's ad context, which holds the click tracker.
 */
public class d
{
	private final g mClickTracker = new g();

	public g l()
	{
		return mClickTracker;
	}
}
