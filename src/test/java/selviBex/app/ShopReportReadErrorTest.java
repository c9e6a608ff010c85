/*
 * Points the shop report at a local listening socket and lets the report thread connect and send.
 * It then closes the link with linger zero so the report's read fails on a reset. The thread must
 * finish within three seconds, marked complete and not successful. The server address is a shared
 * static field, so it is put back in finally.
 */
package selviBex.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.app.JellyKTShop;
import engine.app.TDefine;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15's shop report: a shop server that resets the link makes the report's read fail, and the
 * report then ends (unreported) instead of retrying for good. Its own server is on 127.0.0.2,
 * another address of this machine, beside the shop stand-in.
 */
@RunWith( RobolectricTestRunner.class )
public class ShopReportReadErrorTest
{
	@Test
	public void readErrorEndsTheReport() throws Exception
	{
		// Kept so the finally block can restore it for other tests.
		String address = TDefine.SERVER_ADDRESS;
		TDefine.SERVER_ADDRESS = "127.0.0.2";
		// Port 21001 with a backlog of one, bound to the same address the report is pointed at.
		try( ServerSocket server = new ServerSocket( 21001, 1, InetAddress.getByName( "127.0.0.2" ) ) )
		{
			JellyKTShop shop = new JellyKTShop( "01012345678", 1592, "thema" );
			shop.start();
			try( Socket link = server.accept() )
			{
				link.getInputStream().read( new byte[16] );
				// Linger on with a zero timeout makes the close at the end of this block send a
				// reset instead of a normal end of stream.
				link.setSoLinger( true, 0 );
			}
			// join returns after 3000 ms even if the thread is still running, so the asserts
			// decide the outcome.
			shop.join( 3000 );
			assertTrue( shop.m_bComplete );
			assertFalse( shop.m_bSuccess );
		}
		finally
		{
			TDefine.SERVER_ADDRESS = address;
		}
	}
}
