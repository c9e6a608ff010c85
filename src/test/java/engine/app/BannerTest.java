/*
 * Drives the app under Robolectric on an 800x480 landscape screen from launch to the title, then
 * checks the more-games popup, the rotating bottom banner and their click reports to BannerServer.
 * title() steps single frames until the manager number reaches 2, then runs 40 more.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import host.BannerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import selviBex.app.CDefine;
import selviBex.app.R;
import selviBex.app.Start;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class BannerTest
{
	static void counted( String click ) throws InterruptedException
	{
		// Polls up to 100 times at 50 ms, about five seconds, because the report arrives
		// asynchronously.
		for( int i = 0; i < 100 && !BannerServer.Received.contains( click ); ++i )
		{
			Thread.sleep( 50 );
		}
		assertTrue( BannerServer.Received.toString(), BannerServer.Received.contains( click ) );
	}

	static int adBanner()
	{
		return Monstertapper().findViewById( R.id.Frame_3 ).getVisibility();
	}

	static selviBex.app.Monstertapper Monstertapper()
	{
		return selviBex.app.Monstertapper.me;
	}

	static Start title()
	{
		Start s = new Start();
		s.launch();
		while( CDefine.gnNowManager != 2 )
		{
			s.frames( 1 );
		}
		s.frames( 40 );
		return s;
	}

	@Test
	public void popupGameOpensItsLinkAndIsCountedTitleWaitsThenCloseShowsTheTitleAndAdBanner() throws Exception
	{
		Start s = title();
		assertEquals( View.GONE, adBanner() );
		s.tap( 183, 300 );				// the popup's panel over the title's Play
		s.frames( 40 );
		// The title stays current, because the popup over it takes the tap.
		assertEquals( 2, CDefine.gnNowManager );
		s.tap( 200, 210 );
		assertEquals( "http://banner.example/more/1", shadowOf( Monstertapper() ).getNextStartedActivity().getDataString() );
		counted( "AMTKOF http://banner.example/more/1" );

		s.tap( 400, 393 );
		s.frames( 2 );
		assertEquals( View.VISIBLE, adBanner() );
		assertTrue( TBanner.clSprite != null );

		int first = TBanner.Index;
		// 150 frames must cover at least one banner change.
		s.frames( 150 );
		assertNotEquals( first, TBanner.Index );
		shadowOf( (ConnectivityManager)Monstertapper().getSystemService( Context.CONNECTIVITY_SERVICE ) )
			.setNetworkInfo( ConnectivityManager.TYPE_MOBILE, null );		// Wi-Fi only from here on
		s.tap( 400, 450 );
		// In this test's link file, banner frame Index carries link line Index + 1.
		assertEquals( "http://banner.example/game/" + ( TBanner.Index + 1 ), shadowOf( Monstertapper() ).getNextStartedActivity().getDataString() );
		counted( "AMTKOF http://banner.example/game/" + ( TBanner.Index + 1 ) );

		s.tap( 183, 300 );				// Play
		s.frames( 40 );
		assertEquals( 3, CDefine.gnNowManager );
		assertEquals( View.GONE, adBanner() );
		// Leaving the title releases the banner, which resets stArea to a zero width.
		assertEquals( 0, TBanner.stArea.Width );
	}
}
