/*
 * Takes the title through three host disruptions in turn: an activity pause and resume, a
 * screen-off broadcast with stop followed by restart and screen-on, and a keyboard configuration
 * change. After each one it checks that the title is still the current screen, and after the first
 * two that the music plays. A final Play tap must reach screen 3 within 100 frames, so input still
 * works after all three.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import engine.app.TBGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After pause and resume, after the screen goes off and on, and through a configuration change,
 * the game is back on its screen with its music and answers taps.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class LifecycleTest
{
	@Test
	public void pauseResumeAndScreenOffOnComeBackToTheTitle()
	{
		Bot bot = new Bot();
		bot.toTitle();
		bot.host.command( "pause" );
		bot.host.frames( 10 );
		bot.host.command( "resume" );
		bot.host.frames( 10 );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
		assertTrue( TBGM.IsPlay() );

		bot.host.command( "screenoff" );
		// Checked before any frame runs, so the music stops within the screenoff command itself.
		assertFalse( TBGM.IsPlay() );
		bot.host.frames( 10 );
		bot.host.command( "screenon" );
		bot.host.frames( 10 );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
		assertTrue( TBGM.IsPlay() );

		Configuration keyboard = new Configuration( bot.host.activity.getResources().getConfiguration() );
		keyboard.keyboardHidden = Configuration.KEYBOARDHIDDEN_YES;
		bot.host.controller.configurationChange( keyboard );		// handled by the activity itself
		bot.host.frames( 10 );
		// The same activity instance after the change means it was not recreated.
		assertSame( bot.host.activity, bot.host.controller.get() );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );

		bot.tap( 110, 200 );				// Play
		// waitFor's result is asserted, so a timeout fails the test.
		assertTrue( bot.waitFor( () -> CDefine.gnNowManager == 3, 100 ) );
	}
}
