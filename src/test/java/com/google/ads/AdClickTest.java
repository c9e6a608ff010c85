/*
 * Runs under Robolectric and records every string handed to the overriding b method of the g
 * returned by the test's d. It sends two messages whose "u" values differ only in host, and
 * expects exactly one recorded entry, taken from the path of the first.
 */
package com.google.ads;

import static org.junit.Assert.assertEquals;

import com.google.ads.internal.d;
import com.google.ads.internal.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class AdClickTest
{
	@Test
	public void clickPathOfAnAdsLinkGoesToTheTrackerAndNoOtherLinkDoes()
	{
		List<String> tracked = new ArrayList<>();
		g tracker = new g()
		{
			@Override
			public void b( String clickPath )
			{
				tracked.add( clickPath );
			}
		};
		d context = new d()
		{
			@Override
			public g l()
			{
				return tracker;
			}
		};
		HashMap<String, String> gmsg = new HashMap<>();
		gmsg.put( "u", "http://click.ads.com/aclk/camp7/ad3/x" );
		new p().a( context, gmsg, null );
		gmsg.put( "u", "http://example.org/aclk/camp7/ad3/x" );
		new p().a( context, gmsg, null );

		assertEquals( List.of( "camp7/ad3" ), tracked );
	}
}
