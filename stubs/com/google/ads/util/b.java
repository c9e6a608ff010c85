package com.google.ads.util;

import android.util.Log;

/**
 * Stand-in for the old AdMob SDK's logger.
 */
public class b
{
	public static void e( String msg )
	{
		Log.e( "Ads", msg );
	}
}
