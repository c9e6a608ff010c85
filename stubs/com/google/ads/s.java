package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;

import java.util.HashMap;

/**
 * Stand-in for the old AdMob SDK's base gmsg handler that com.google.ads.p extends.
 */
public class s
{
	public void a( d adContext, HashMap<String, String> paramMap, WebView sender )
	{
	}
}
