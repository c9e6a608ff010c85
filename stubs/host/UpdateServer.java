package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the game's banner/update server (TUpdate's URL): HTTP on host:port. GET .../version
 * answers the data version (system property update.version, default "1.0.0") on the first line and
 * then the name of each file in the folder update.dir, one a line; GET .../name answers that file.
 * Both properties are read at each request, so a run or test sets them before it starts TUpdate.
 * With no update.dir it serves no files. Started once per JVM: start marks it in the property
 * update.server (seen by every class loader), so a run given -Dupdate.server=off has no server.
 */
public class UpdateServer
{
	public static synchronized void start( String pHostPort )
	{
		if( System.getProperty( "update.server" ) != null )
		{
			return;
		}

		String[] hostAndPort = pHostPort.split( ":" );
		HttpServer server;
		try
		{
			server = HttpServer.create( new InetSocketAddress( hostAndPort[0], Integer.parseInt( hostAndPort[1] ) ), 0 );
		}
		catch( IOException e )
		{
			throw new UncheckedIOException( e );
		}
		server.createContext( "/", UpdateServer::answer );
		server.start();
		System.setProperty( "update.server", pHostPort );
	}

	static void answer( HttpExchange exchange ) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String name = path.substring( path.lastIndexOf( '/' ) + 1 );
		String dir = System.getProperty( "update.dir" );
		File[] files = dir == null ? new File[0] : new File( dir ).listFiles( File::isFile );
		byte[] body = null;

		if( name.equals( "version" ) )
		{
			StringBuilder text = new StringBuilder( System.getProperty( "update.version", "1.0.0" ) ).append( '\n' );
			Arrays.sort( files );
			for( File f : files )
			{
				text.append( f.getName() ).append( '\n' );
			}
			body = text.toString().getBytes( StandardCharsets.UTF_8 );
		}
		else if( dir != null && new File( dir, name ).isFile() )
		{
			body = Files.readAllBytes( new File( dir, name ).toPath() );
		}

		exchange.sendResponseHeaders( body == null ? 404 : 200, body == null ? -1 : body.length );
		try( OutputStream out = exchange.getResponseBody() )
		{
			if( body != null )
			{
				out.write( body );
			}
		}
	}
}
