/*
 * Sets progress for theme 3, stage 4, saves it, zeroes the same fields and loads again. Each value
 * must come back: the theme and stage open flags, the star result and the best score.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class SaveTest
{
	@Test
	public void progressSavedIsReadBack()
	{
		new Start().launch();
		CDefine.gnThemaOpen[3] = 1;
		CDefine.gnStageOpen[3][4] = 1;
		CDefine.gnStageLvResult[3][4] = 2;
		CDefine.gnMaxGamePoint[3][4] = 70123;
		TGame.SaveConfig();
		// Zeroing first means the asserts below can pass only through LoadConfig.
		CDefine.gnThemaOpen[3] = CDefine.gnStageOpen[3][4] = CDefine.gnStageLvResult[3][4] = 0;
		CDefine.gnMaxGamePoint[3][4] = 0;

		TGame.LoadConfig();
		assertEquals( 1, CDefine.gnThemaOpen[3] );
		assertEquals( 1, CDefine.gnStageOpen[3][4] );
		assertEquals( 2, CDefine.gnStageLvResult[3][4] );
		assertEquals( 70123, CDefine.gnMaxGamePoint[3][4] );
	}
}
