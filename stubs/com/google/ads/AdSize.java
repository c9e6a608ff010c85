package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's banner size (the SDK is not served by any registry).
 */
public class AdSize
{
	public static final AdSize BANNER = new AdSize( 320, 50 );

	final int width, height;

	AdSize( int width, int height )
	{
		this.width = width;
		this.height = height;
	}
}
