/*
 * Wins theme 0's last stage (index 9) after unlocking it directly, and checks that the clear is
 * recorded and the next theme in the open order is opened. It then follows the result screen's
 * Menu into the ending and on to theme select. It turns the carousel to the newly opened theme,
 * loses that theme's last stage, and checks that the first tap of this second ending again falls
 * in its delay state, so the first ending's state does not carry over.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The last stage of theme 1 won: the theme is cleared and the next one opens; Menu shows the
 * ending, whose first tap ends the new theme's fade-in and the second goes to theme select. A
 * later ending in the same run fades in again.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class EndingTest
{
	@Test
	public void lastStageWonShowsTheEnding()
	{
		Bot bot = new Bot();
		bot.toThemes();
		// Opens the stage outright, so the test need not win stages 0 to 8 first.
		CDefine.gnStageOpen[0][9] = 1;
		bot.toStage( 9 );
		bot.play( true );
		assertEquals( 1, CResult.m_nOff );
		assertEquals( 1, CDefine.gnThemaEnding[0] );
		assertEquals( 1, CDefine.gnThemaOpen[CDefine.gnGameThemaOpenOrder[1]] );

		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[1][6][0] );				// Menu
		bot.waitFor( () -> CEnding.m_nState == CEnding.E_ENDING_DELAY, 400 );
		assertEquals( 7, CDefine.gnNowManager );
		// This first tap comes while the ending is still in its delay state, and the assert that
		// follows shows it stays there.
		bot.tap( 240, 160 );
		assertEquals( CEnding.E_ENDING_DELAY, CEnding.m_nState );
		bot.host.frames( 2 );
		bot.tap( 240, 160 );
		bot.waitFor( () -> CDefine.gnNowManager == 4, 200 );
		assertEquals( 4, CDefine.gnNowManager );

		// The theme it opened, its last stage lost: Menu shows the ending again, and it fades anew.
		for( int i = 0; i < 5 && CMenu1.m_nSel != CDefine.gnGameThemaOpenOrder[1]; ++i )
		{
			bot.host.frames( 40 );
			bot.host.drag( 0, 267, 400, 267, 5 );			// a fling of the carousel
			bot.host.frames( 60 );
		}
		// Fails if five flings did not bring the opened theme to the selection.
		assertEquals( CDefine.gnGameThemaOpenOrder[1], CMenu1.m_nSel );
		CDefine.gnStageOpen[CMenu1.m_nSel][9] = 1;
		bot.toStage( 9 );
		bot.play( false );
		bot.waitFor( () -> CResult.m_bIcon, 400 );
		// Index 2 of m_imgPt holds the fail screen's buttons, as against index 1 on the win screen
		// above.
		bot.tap( CResult.m_imgPt[2][5][0] );				// Menu
		bot.waitFor( () -> CEnding.m_nState == CEnding.E_ENDING_DELAY, 400 );
		bot.tap( 240, 160 );
		bot.host.frames( 1 );
		assertEquals( CEnding.E_ENDING_DELAY, CEnding.m_nState );
	}
}
