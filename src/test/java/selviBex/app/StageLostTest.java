/*
 * Plays stage 0 of theme 0 without a hit and checks how a bat flies and how the loss goes. Twice,
 * once for a bat entering from off the screen and once for a later leg, it finds a bat that has
 * not moved on its leg yet. It waits past half the leg and checks the bat's position against a
 * straight line in integer arithmetic. It then plays to the fail screen, checks that the next
 * stage stayed locked, and taps Retry. The old music player must be released with a new one
 * playing, and a second loss leads through Menu to stage select.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import engine.app.TBGM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stage 1 played without a hit: a bat flies a leg straight at an even pace, the monsters' attacks
 * use up the life and the fail screen shows. Retry starts the stage again with one stage track
 * playing, the old one released; lost again, Menu goes to stage select.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class StageLostTest
{
	static MediaPlayer player() throws Exception
	{
		// Reads TBGM's private static Player, so the track playing before Retry can be kept and
		// checked afterwards.
		java.lang.reflect.Field f = TBGM.class.getDeclaredField( "Player" );
		f.setAccessible( true );
		return (MediaPlayer)f.get( null );
	}

	/** A bat about to start the first leg of its flight, from off the screen, or a later one. */
	static TBAT flying( boolean later )
	{
		for( int i = 0; i < CBat.m_nMaxCnt; ++i )
		{
			TBAT b = CBat.m_tBat[ i ];
			// True when the leg's start lies inside the 480x320 logical field, edges included.
			boolean on = b.tPrvPt.x >= 0 && b.tPrvPt.x <= 480 && b.tPrvPt.y >= 0 && b.tPrvPt.y <= 320;
			// nMoveFrame 0 means the leg has not advanced yet, so its start and end points are
			// read before the bat moves.
			if( b.bDraw && b.nState == 0 && !b.bStop && b.nMoveFrame == 0 && on == later )
			{
				return b;
			}
		}
		return null;
	}

	@Test
	public void stageLostThenRetryAndMenu() throws Exception
	{
		Bot bot = new Bot();
		bot.toThemes();
		bot.toStage( 0 );
		for( boolean later : new boolean[] { false, true } )		// its first leg, then a later one
		{
			TBAT[] leg = new TBAT[ 1 ];
			// The one-element array carries the bat found from inside the lambda, which cannot
			// assign a local variable.
			bot.play( false, () -> ( leg[ 0 ] = flying( later ) ) != null );
			TBAT bat = leg[ 0 ];
			int x = bat.tPrvPt.x, y = bat.tPrvPt.y, half = bat.nEndFrame / 2;
			bot.play( false, () -> bat.nMoveFrame > half );
			// Integer trace: a start x of 100, an end x of 300 and an nEndFrame of 30 give half 15
			// and an expected x of 100 + 200 * 15 / 30 = 200.
			assertEquals( x + ( bat.tNxtPt.x - x ) * half / bat.nEndFrame, bat.tNowPt.x );	// halfway
			assertEquals( y + ( bat.tNxtPt.y - y ) * half / bat.nEndFrame, bat.tNowPt.y );	// at half time
		}
		bot.play( false );
		assertEquals( 2, CResult.m_nOff );
		assertTrue( CUser.m_bDead );
		// The second stage (index 1) stays locked after the loss.
		assertEquals( 0, CDefine.gnStageOpen[0][1] );

		MediaPlayer track = player();
		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[2][4][0] );				// Retry
		bot.waitFor( () -> CDefine.gnGamePlayState == 3, 400 );
		assertEquals( 0, CDefine.gnGameStage );
		assertFalse( CUser.m_bDead );
		// The player read before Retry is stopped and in Robolectric's END state, so it was
		// released, while TBGM still reports music playing.
		assertFalse( track.isPlaying() );
		assertEquals( ShadowMediaPlayer.State.END, shadowOf( track ).getState() );		// released
		assertTrue( TBGM.IsPlay() );

		bot.play( false );
		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[2][5][0] );				// Menu
		bot.waitFor( () -> CDefine.gnNowManager == 5, 400 );
		assertEquals( 5, CDefine.gnNowManager );
	}
}
