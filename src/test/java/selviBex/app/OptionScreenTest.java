/*
 * Toggles sound twice through the title's Options screen, from on to off and back again. Each
 * toggle checks the live flag and then what the close wrote to the file.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import engine.app.TSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Title Options by taps: sound off mutes and is saved on close; on again restores it. */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class OptionScreenTest
{
	// 옵션을 열고 소리 버튼을 누른 뒤 닫는다.
	static void toggle( Bot bot )
	{
		bot.tap( 240, 200 );								// title: Options
		bot.waitFor( () -> COption.m_nState == COption.E_OPTION_UPDATA, 60 );
		int on = CDefine.gbSoundPlay;
		// Taps button 4 while sound is on and button 5 while it is off; the assert below expects
		// the flag flipped.
		bot.tap( COption.m_imgPt[on == 1 ? 4 : 5][0] );
		bot.host.frames( 2 );
		assertEquals( 1 - on, CDefine.gbSoundPlay );
		bot.tap( COption.m_imgPt[8][0] );					// close, which saves
		bot.host.frames( 40 );
		// Puts back the old value before reading the file, so the assert that follows can pass
		// only if the flipped value was saved.
		CDefine.gbSoundPlay = on;
		COption.OptionFileRead();
		assertEquals( 1 - on, CDefine.gbSoundPlay );
	}

	@Test
	public void soundSwitchesOffAndOnAndIsSaved()
	{
		Bot bot = new Bot();
		bot.toTitle();
		assertEquals( 1, CDefine.gbSoundPlay );
		toggle( bot );
		// After the first toggle sound is off, and the sound master volume is 0 as well.
		assertEquals( 0, TSound.MasterVolume );
		toggle( bot );
		assertEquals( 1, CDefine.gbSoundPlay );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
	}
}
