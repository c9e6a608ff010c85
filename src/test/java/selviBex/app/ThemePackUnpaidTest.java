package selviBex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import engine.app.TDefine;

import host.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J15 as it stands: the store takes no payment, so the locked theme stays locked, nothing is
 * reported to the shop and the game goes on. The store restore runs and answers OK.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class ThemePackUnpaidTest
{
	@Test
	public void lockedThemeStaysLocked()
	{
		CDefine.gnThemaOpen = new int[] { 1, 1, 0, 0, 0 };
		Start host = new Start();
		host.launch();
		host.frames( 5 );
		ShopServer.received.clear();
		Monstertapper.me.IAP_popPurchaseDlg( TGame.ThemePackID[2], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][2] );
		host.frames( 30 );
		assertArrayEquals( new int[] { 1, 1, 0, 0, 0 }, CDefine.gnThemaOpen );
		assertEquals( 0, ShopServer.received.size() );
		assertTrue( host.activity.getPreferences( Context.MODE_PRIVATE ).getBoolean( "db_initialized", false ) );
	}
}
