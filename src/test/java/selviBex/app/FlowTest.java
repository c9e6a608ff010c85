/*
 * Walks from launch to a running stage 0 of theme 0 by taps. Two slow drags first leave theme 0
 * centred, so the tap in toStage selects it. It then plays until a coffin burst effect starts, and
 * checks that the play state is still 3.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start by taps: title, intro, theme select, stage select, and the game plays: a shaking
 * coffin bursts open.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class FlowTest
{
	@Test
	public void titleToThemeToStageToGame()
	{
		Bot bot = new Bot();
		bot.toThemes();
		bot.host.drag( 500, 267, 63, 267, 20 );		// slowly one coffin on, and back: theme 0
		bot.host.frames( 20 );						// stops right on its place, and the
		bot.host.drag( 63, 267, 501, 267, 20 );		// tap in toStage picks it
		bot.host.frames( 20 );
		bot.toStage( 0 );
		assertEquals( 6, CDefine.gnNowManager );
		assertEquals( 0, CDefine.gnThema );
		assertEquals( 0, CDefine.gnGameStage );
		assertEquals( 3, CDefine.gnGamePlayState );
		// With win false the loop only closes tips and waits, so the burst comes from the stage's
		// own schedule.
		bot.play( false, () -> CEffect.m_bBoomEffingCnt > 0 );	// a coffin bursts open
		assertEquals( 3, CDefine.gnGamePlayState );
	}
}
