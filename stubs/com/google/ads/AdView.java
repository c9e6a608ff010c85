package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the old AdMob SDK's banner view: an empty view of the banner's size. No ad
 * service is reached.
 */
public class AdView extends View
{
	private final AdSize mSize;
	private final String mAdUnitId;

	public AdView( Activity activity, AdSize size, String adUnitId )
	{
		super( activity );
		mSize = size;
		mAdUnitId = adUnitId;
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension( (int)( mSize.width * density ), (int)( mSize.height * density ) );
	}

	public void loadAd( AdRequest request )
	{
		Log.d( "AdView", "loadAd " + mAdUnitId );
	}

	/**
	 * Does nothing here, where the SDK's destroy releases the ad view.
	 */
	public void destroy()
	{
	}
}
