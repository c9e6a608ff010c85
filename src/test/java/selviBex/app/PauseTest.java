/*
 * Starts stage 0, plays past its tips, then opens the pause menu through the HUD button twice. The
 * first time it checks the menu's Help (four pages here, with next from page 0 giving 1) and that
 * Resume returns play to state 3. The second time Menu must reach stage select, screen 5. The
 * pause helper asserts play state 5 one frame after the tap, then waits for the option screen
 * before its buttons are tapped.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In play, the HUD pause button opens the pause menu: its Help shows the four pages of this
 * theme, Resume goes back to play, and Menu leads to stage select.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class PauseTest
{
	// 일시정지 메뉴를 연다.
	static void pause( Bot bot )
	{
		bot.tap( CUser.m_Obj0[CUser.E_UIIMGID_OPTION][0] );
		bot.host.frames( 1 );
		assertEquals( 5, CDefine.gnGamePlayState );
		// Returns once the menu reaches E_OPTION_UPDATA or 60 frames have passed, whichever comes
		// first.
		bot.waitFor( () -> COption.m_nState == COption.E_OPTION_UPDATA, 60 );
	}

	@Test
	public void pauseMenuHelpResumeAndMenu()
	{
		Bot bot = new Bot();
		bot.toThemes();
		bot.toStage( 0 );
		bot.play( false, () -> GameMger.m_nTipCnt > 2 );		// past the first stage's two tips
		pause( bot );
		bot.tap( COption.m_imgPt[3][0] );					// Help
		bot.host.frames( 40 );
		assertTrue( CGHelp.Get() );
		assertEquals( 4, CGHelp.m_HelpMaxPage );
		bot.tap( CGHelp.m_tPostion[0][0] );
		bot.host.frames( 40 );
		assertEquals( 1, CGHelp.m_nSel );
		bot.tap( CGHelp.m_tPostion[2][0] );
		// Help must be gone before the Resume tap, so that tap reaches the pause menu.
		bot.waitFor( () -> !CGHelp.Get(), 60 );

		bot.tap( COption.m_imgPt[2][0] );					// Resume
		bot.waitFor( () -> CDefine.gnGamePlayState == 3, 60 );
		assertEquals( 3, CDefine.gnGamePlayState );

		pause( bot );
		bot.tap( COption.m_imgPt[8][0] );					// Menu
		bot.waitFor( () -> CDefine.gnNowManager == 5, 200 );
		assertEquals( 5, CDefine.gnNowManager );
	}
}
