package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import engine.app.TBGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stage 1 played without a hit: the monsters' attacks use up the life and the fail screen shows.
 * Retry starts the stage again with one stage track playing; lost again, Menu goes to stage select.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class StageLostTest
{
	static MediaPlayer player() throws Exception
	{
		java.lang.reflect.Field f = TBGM.class.getDeclaredField( "Player" );
		f.setAccessible( true );
		return (MediaPlayer)f.get( null );
	}

	@Test
	public void stageLostThenRetryAndMenu() throws Exception
	{
		Bot bot = new Bot();
		bot.toThemes();
		bot.toStage( 0 );
		bot.play( false );
		assertEquals( 2, CResult.m_nOff );
		assertTrue( CUser.m_bDead );
		assertEquals( 0, CDefine.gnStageOpen[0][1] );

		MediaPlayer track = player();
		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[2][4][0] );				// Retry
		bot.waitFor( () -> CDefine.gnGamePlayState == 3, 400 );
		assertEquals( 0, CDefine.gnGameStage );
		assertFalse( CUser.m_bDead );
		assertFalse( track.isPlaying() );
		assertTrue( TBGM.IsPlay() );

		bot.play( false );
		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[2][5][0] );				// Menu
		bot.waitFor( () -> CDefine.gnNowManager == 5, 400 );
		assertEquals( 5, CDefine.gnNowManager );
	}
}
