package host;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's banner server, which counts tapped banner links. It listens on
 * 127.0.0.1:26021, reads BannerCounter's packet (product length, link length, product, link),
 * keeps what it read in Received ("product link") and answers with status byte 1.
 */
public class BannerServer
{
	public static final List<String> Received = new CopyOnWriteArrayList<String>();

	static ServerSocket Server;

	public static synchronized void start()
	{
		if( Server != null )
		{
			return;
		}
		try
		{
			Server = new ServerSocket( 26021, 8, InetAddress.getByName( "127.0.0.1" ) );
		}
		catch( IOException e )
		{
			throw new IllegalStateException( e );
		}
		Thread t = new Thread( () -> {
			while( true )
			{
				try( Socket client = Server.accept() )
				{
					DataInputStream in = new DataInputStream( client.getInputStream() );
					byte[] product = new byte[ in.readUnsignedByte() ];
					byte[] link = new byte[ in.readUnsignedByte() ];
					in.readFully( product );
					in.readFully( link );
					Received.add( new String( product, "UTF-8" ) + " " + new String( link, "UTF-8" ) );
					client.getOutputStream().write( 1 );
				}
				catch( IOException e )
				{
				}
			}
		}, "BannerServer" );
		t.setDaemon( true );
		t.start();
	}
}
