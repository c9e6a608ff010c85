/*
 * Reaches the theme screen with a Bot, flings to theme 2 and taps it while BillingService answers
 * unpaid, then checks that nothing changed.
 */
package selviBex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import host.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J15 from the start: a tap on locked theme 2 asks the store for the pack; the store takes no
 * payment, so the theme stays locked, nothing is reported to the shop and the game goes on. The
 * store restore runs on the way and answers OK.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class ThemePackUnpaidTest
{
	@Test
	public void lockedThemeStaysLocked()
	{
		Bot bot = new Bot();
		bot.toThemes();
		Start host = bot.host;
		// Set after toThemes, so this array is the one the tap sees.
		CDefine.gnThemaOpen = new int[] { 1, 1, 0, 0, 0 };
		host.drag( 400, 267, 0, 267, 5 );			// a fling two coffins on
		host.frames( 60 );
		assertEquals( 2, CMenu1.m_nSel );
		// Cleared so the assert below shows the tap set PID.
		Monstertapper.PID = null;
		// Emptied so the size of 0 covers only this tap.
		ShopServer.received.clear();
		host.tap( 400, 267 );
		host.frames( 60 );
		assertEquals( "thema", Monstertapper.PID );
		assertFalse( Monstertapper.IAPCheck );
		assertArrayEquals( new int[] { 1, 1, 0, 0, 0 }, CDefine.gnThemaOpen );
		assertEquals( 0, ShopServer.received.size() );
		assertEquals( 4, CDefine.gnNowManager );
		assertTrue( host.activity.getPreferences( Context.MODE_PRIVATE ).getBoolean( "db_initialized", false ) );
	}
}
