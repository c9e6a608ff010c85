package com.google.ads.internal;

import android.util.Log;

/**
 * Stand-in for the old AdMob SDK's click tracker: it logs the click path it is given.
 */
public class g
{
	public void b( String clickPath )
	{
		Log.d( "Ads", "click " + clickPath );
	}
}
