/*
 * Wins stage 0 with the bot's item flicks, then clears the in-memory record of that result and
 * reloads it to show that the unlock, stars and best score were written. It then taps Next and
 * checks that stage index 1 runs on screen 6. In that stage's schedule, exactly two entries hold
 * more than one unit.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stage 1 of theme 1 played and won by taps: the clear screen shows, stars, best score and the
 * next stage's unlock are saved to GameData.dat, and Next starts stage 2, whose schedule holds a
 * group of monsters in each of its parts.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class StageWonTest
{
	@Test
	public void stageWonSavesStarsAndUnlockThenNext()
	{
		Bot bot = new Bot();
		bot.toThemes();
		bot.toStage( 0 );
		bot.play( true );
		assertEquals( 1, CResult.m_nOff );
		int kills = CUser.m_nKillMonster;
		assertTrue( kills > 0 );

		// Zeroing these before LoadConfig means the asserts below pass only with values read from
		// the save.
		CDefine.gnStageOpen[0][1] = 0;
		CDefine.gnStageLvResult[0][0] = 0;
		CDefine.gnMaxGamePoint[0][0] = 0;
		TGame.LoadConfig();
		assertEquals( 1, CDefine.gnStageOpen[0][1] );
		assertTrue( CDefine.gnStageLvResult[0][0] >= 1 );
		// The best score loaded back equals the points just earned.
		assertEquals( CUser.m_nGamePoint, CDefine.gnMaxGamePoint[0][0] );

		bot.waitFor( () -> CResult.m_bIcon, 400 );
		bot.tap( CResult.m_imgPt[1][7][0] );				// Next
		bot.waitFor( () -> CDefine.gnGamePlayState == 3, 400 );
		assertEquals( 1, CDefine.gnGameStage );
		assertEquals( 6, CDefine.gnNowManager );
		int groups = 0;
		for( int i = 0; i < CProccess.m_nUnitCnt; ++i )
		{
			// Counts schedule entries with nUnitCnt above 1, that is, groups rather than single
			// monsters.
			groups += CProccess.m_ptSelUnit[i].nUnitCnt > 1 ? 1 : 0;
		}
		assertEquals( 2, groups );							// one in each of stage 2's two parts
	}
}
