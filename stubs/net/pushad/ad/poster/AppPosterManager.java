package net.pushad.ad.poster;

import android.app.Activity;

/**
 * Stand-in for the push-ad SDK (not served by any registry). It reaches no ad service.
 */
public class AppPosterManager
{
	public AppPosterManager( Activity activity )
	{
	}
}
