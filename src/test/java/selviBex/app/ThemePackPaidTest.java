/*
 * Buys the pack with BillingService switched to paid; the switch is static, so finally turns it
 * off even if the purchase throws, and later tests stay unpaid.
 */
package selviBex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import engine.app.TDefine;

import host.ShopServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J15 paid and J3: the store (by this test's own call) takes the payment; themes 2 and 4 open, are
 * saved and reported to the shop, and after a restart with no saved game the purchase database
 * opens them again.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class ThemePackPaidTest
{
	@Test
	public void paidPackOpensAndComesBackAfterRestart() throws Exception
	{
		// Themes 0 and 1 open; the pack opens 2 and 4 and leaves 3 locked.
		CDefine.gnThemaOpen = new int[] { 1, 1, 0, 0, 0 };
		Start host = new Start();
		host.launch();
		host.frames( 5 );
		ShopServer.received.clear();
		BillingService.setAnswerPaid( true );
		try
		{
			Monstertapper.me.IAP_popPurchaseDlg( TGame.ThemePackID[2], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][2] );
		}
		finally
		{
			BillingService.setAnswerPaid( false );
		}
		host.frames( 1 );
		// poll waits up to 5 s, since the ShopServer thread adds the report; null there fails the
		// assert.
		assertEquals( new ShopServer.Report( "01012345678", "AMTKOF", "thema", 1592 ), ShopServer.received.poll( 5, TimeUnit.SECONDS ) );
		// Emptied first so the assert shows only what LoadConfig read back.
		CDefine.gnThemaOpen = new int[5];
		TGame.LoadConfig();
		assertArrayEquals( new int[] { 1, 1, 1, 0, 1 }, CDefine.gnThemaOpen );

		// Restart with the saved game gone: only the purchase database has the pack.
		host.controller.pause().stop().destroy();
		host.activity.deleteFile( "GameData.dat" );
		// Theme 1 is closed in memory, so the expected {1,0,1,0,1} shows the pack's themes coming
		// back alone.
		CDefine.gnThemaOpen = new int[] { 1, 0, 0, 0, 0 };
		new Start().launch();
		// Polls up to 500 × 10 ms for theme 4 to open.
		for( int i = 0; i < 500 && CDefine.gnThemaOpen[4] == 0; ++i )
		{
			Thread.sleep( 10 );
		}
		assertArrayEquals( new int[] { 1, 0, 1, 0, 1 }, CDefine.gnThemaOpen );
		CDefine.gnThemaOpen = new int[] { 1, 0, 0, 0, 0 };
	}
}
