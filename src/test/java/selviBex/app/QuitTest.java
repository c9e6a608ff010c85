/*
 * Presses back at the title and answers the quit dialog. No must leave the title running and the
 * activity not finishing. Yes must finish it, and Robolectric must record the process as killed.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** The back key asks before quitting: Cancel keeps the game, Ok ends the app. */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class QuitTest
{
	@Test
	public void backKeyCancelKeepsTheGameAndOkEndsTheApp()
	{
		Bot bot = new Bot();
		bot.toTitle();
		bot.host.command( "back" );
		bot.host.command( "no" );
		bot.host.frames( 30 );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
		assertFalse( bot.host.activity.isFinishing() );

		bot.host.command( "back" );
		bot.host.command( "yes" );
		// No frame runs after yes: the command's own end call has already taken the activity
		// through pause, stop and destroy.
		assertTrue( bot.host.activity.isDestroyed() );
		assertTrue( ShadowProcess.wasKilled( android.os.Process.myPid() ) );
	}
}
