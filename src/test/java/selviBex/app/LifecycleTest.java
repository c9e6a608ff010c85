package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.app.TBGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * After pause and resume, and after the screen goes off and on, the game is back on its screen
 * with its music and answers taps.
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
		assertFalse( TBGM.IsPlay() );
		bot.host.frames( 10 );
		bot.host.command( "screenon" );
		bot.host.frames( 10 );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
		assertTrue( TBGM.IsPlay() );

		bot.tap( 110, 200 );				// Play
		assertTrue( bot.waitFor( () -> CDefine.gnNowManager == 3, 100 ) );
	}
}
