/*
 * Opens Help from the title, checks its eight pages, and tests the navigation. Next from page 0
 * gives 1, two previous taps from 1 wrap past 0 to 7, and a leftward drag from 7 wraps to 0. Each
 * input is followed by 40 frames so the page turn finishes before m_nSel is read. Closing must
 * return to the title screen.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Title Help by taps: eight pages, next and previous wrap around, a drag turns a page, close. */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class HelpTest
{
	@Test
	public void titleHelpPagesTurnAndClose()
	{
		Bot bot = new Bot();
		bot.toTitle();
		bot.tap( 370, 200 );								// Help
		bot.host.frames( 40 );
		assertTrue( CGHelp.Get() );
		assertEquals( 8, CGHelp.m_HelpMaxPage );

		bot.tap( CGHelp.m_tPostion[0][0] );					// next
		bot.host.frames( 40 );
		assertEquals( 1, CGHelp.m_nSel );
		bot.tap( CGHelp.m_tPostion[0][1] );					// previous, twice: wraps to the last
		bot.host.frames( 40 );
		bot.tap( CGHelp.m_tPostion[0][1] );
		bot.host.frames( 40 );
		assertEquals( 7, CGHelp.m_nSel );
		// From the last page, 7, the next page wraps to 0, as the assert below checks.
		bot.host.drag( 600, 240, 300, 240, 5 );				// a drag to the left: the next page
		bot.host.frames( 40 );
		assertEquals( 0, CGHelp.m_nSel );

		bot.tap( CGHelp.m_tPostion[2][0] );					// close
		bot.host.frames( 60 );
		assertFalse( CGHelp.Get() );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
	}
}
