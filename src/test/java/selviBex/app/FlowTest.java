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
		bot.toStage( 0 );
		assertEquals( 6, CDefine.gnNowManager );
		assertEquals( 0, CDefine.gnThema );
		assertEquals( 0, CDefine.gnGameStage );
		assertEquals( 3, CDefine.gnGamePlayState );
		bot.play( false, () -> CEffect.m_bBoomEffingCnt > 0 );	// a coffin bursts open
		assertEquals( 3, CDefine.gnGamePlayState );
	}
}
