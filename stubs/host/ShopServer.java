package host;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the game's shop server (not reachable from here), on 127.0.0.1:21001. It reads the
 * purchase report JellyKTShop sends (16-byte header 'D','P', size text, little-endian size at 12
 * and command 10800 at 14; then phone length + 1, 7, the phone number (XORed with the client's
 * all-zero key, so plain), 3 "SKT", 6 and the product code, the item code with its length, the
 * little-endian item id and '0'), keeps what it received in received, and answers with a header
 * of the same form followed by result byte 0 (recorded). Anything else is hung up on.
 */
public class ShopServer
{
	public record Report( String phoneNumber, String productCode, String itemCode, int itemId )
	{
	}

	public static final BlockingQueue<Report>	received	= new LinkedBlockingQueue<>();

	static final short		CMD_ITEM	= 10800;
	static ServerSocket		sSocket;

	// Starts once per run (later calls return); a port held by another process is reported and left
	// alone.
	public static synchronized void start()
	{
		if( sSocket != null )
		{
			return;
		}
		try
		{
			ServerSocket socket = new ServerSocket();
			socket.setReuseAddress( true );
			socket.bind( new InetSocketAddress( "127.0.0.1", 21001 ) );
			sSocket = socket;
		}
		catch( IOException e )
		{
			System.out.println( "ShopServer: " + e );
			return;
		}
		Thread thread = new Thread( ShopServer::serve, "ShopServer" );
		thread.setDaemon( true );
		thread.start();
	}

	static void serve()
	{
		for( ;; )
		{
			try( Socket client = sSocket.accept() )
			{
				answer( client );
			}
			catch( IOException e )
			{
				System.out.println( "ShopServer: " + e );
			}
		}
	}

	static void answer( Socket client ) throws IOException
	{
		DataInputStream in = new DataInputStream( client.getInputStream() );
		byte[] head = new byte[16];
		in.readFully( head );
		if( head[0] != 'D' || head[1] != 'P' || ByteBuffer.wrap( head ).order( ByteOrder.LITTLE_ENDIAN ).getShort( 14 ) != CMD_ITEM )
		{
			return;
		}
		int length = in.readUnsignedByte();
		in.readByte();					// 7
		String phone = text( in, length - 1 );
		text( in, in.readUnsignedByte() );		// carrier, "SKT"
		String product = text( in, in.readUnsignedByte() );
		String item = text( in, in.readUnsignedByte() );
		int itemId = Integer.reverseBytes( in.readInt() );
		in.readByte();					// '0'
		received.add( new Report( phone, product, item, itemId ) );

		// Same header form as the request: size text and size (total - 12 and total - 13, as the
		// client counts them), command, then the result byte.
		byte[] reply = new byte[17];
		reply[0] = 'D';
		reply[1] = 'P';
		byte[] size = String.valueOf( reply.length - 12 ).getBytes();
		System.arraycopy( size, 0, reply, 2, size.length );
		ByteBuffer.wrap( reply ).order( ByteOrder.LITTLE_ENDIAN ).putShort( 12, (short)( reply.length - 13 ) ).putShort( 14, CMD_ITEM );
		reply[16] = 0;
		client.getOutputStream().write( reply );
		client.getOutputStream().flush();
	}

	static String text( DataInputStream in, int length ) throws IOException
	{
		byte[] bytes = new byte[length];
		in.readFully( bytes );
		return new String( bytes );
	}
}
