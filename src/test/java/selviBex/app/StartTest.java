/*
 * Launches the app at 800x480 landscape and steps frames, at most 400, until the global manager is
 * the title, then 60 more to check it stays there.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class StartTest
{
	@Test
	public void startRunsThroughLoadingAndLogosToTheTitle()
	{
		Start s = new Start();
		s.launch();
		for( int i = 0; i < 400 && CDefine.gnNowManager != SunGame.E_MANGER_TITLE; ++i )
		{
			s.frames( 1 );
		}
		s.frames( 60 );
		assertEquals( SunGame.E_MANGER_TITLE, CDefine.gnNowManager );
	}
}
