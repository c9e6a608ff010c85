/*
 * Writes the sound option as off, sets the live flag back to on and applies the volumes, then
 * reads the file again. The read must restore off and also bring both master volumes to 0, so
 * reading applies the setting and does not only set the flag.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import engine.app.TBGM;
import engine.app.TSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class OptionTest
{
	@Test
	public void soundOptionWrittenIsReadBackAndMutes()
	{
		new Start().launch();
		CDefine.gbSoundPlay = 0;
		COption.OptionFileWrite();
		CDefine.gbSoundPlay = 1;
		CSunUtil.SoundVolumeSetting();

		COption.OptionFileRead();
		assertEquals( 0, CDefine.gbSoundPlay );
		assertEquals( 0, TSound.MasterVolume );
		assertEquals( 0, TBGM.MasterVolume );
	}
}
