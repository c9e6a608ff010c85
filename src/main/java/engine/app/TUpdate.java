/*
 * Checks for and fetches new data files on a daemon worker started by the constructor, talking to
 * the UI only through handler messages and the shared Step and ExitMode flags. Process reads the
 * server list, compares versions with Newer, asks the player and waits, and Download then stores
 * the files and the new version. Processing stays true until the worker ends, however it ends.
 */
package engine.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import selviBex.app.Monstertapper;

/**
 * Data update from the banner server, on its own thread. GET <url>/version answers the server's
 * data version on the first line and one file name per line after it; GET <url>/<name> answers
 * that file. When the server's version is newer, Monstertapper.HandlerMessage asks (1) and waits
 * for Step 2 (yes) or ExitMode (no); on yes the files go into the app's "Download" directory,
 * where TSprite's named Load looks first, and 10 follows. 2 = no room, 3 = Wi-Fi only and no
 * Wi-Fi, 4 = any other failure. The version downloaded last is kept there in "update.ver" and
 * stands for the given one from then on.
 */
public class TUpdate
{
	/**
	 * Written by the UI side to answer the question; the worker polls it every 100 ms.
	 */
	public static volatile int		Step;
	public static volatile boolean	ExitMode;

	static volatile boolean			Processing;

	String							m_URL;
	String							m_Version;
	boolean							m_bWifiOnly;

	public TUpdate( String pVersion, String pURL, boolean pWifiOnly )
	{
		// 주소의 호스트는 설정(TDefine.UPDATE_HOST)에서 온다.
		m_URL = pURL.replaceFirst( "//[^/]*", "//" + TDefine.UPDATE_HOST );
		m_Version = pVersion;
		m_bWifiOnly = pWifiOnly;

		// Reset before the worker starts, so a reply left from an earlier update cannot count as a
		// yes.
		Step = 0;
		ExitMode = false;
		Processing = true;

		Thread Worker = new Thread( this::Process );
		// A daemon thread does not keep the process alive if the app exits while the worker is
		// waiting.
		Worker.setDaemon( true );
		Worker.start();
	}

	public static boolean IsProcessing()
	{
		return Processing;
	}

	void Process()
	{
		try
		{
			File Dir = Monstertapper.me.getDir( "Download", 0 );
			File Ver = new File( Dir, "update.ver" );
			// An empty answer makes get(0) throw, which ends as message 4.
			ArrayList<String> List = Read( new URL( m_URL + "/version" ).openStream() );

			// A non-numeric version part throws NumberFormatException and also ends as message 4;
			// equal versions send no message at all.
			if( Newer( List.get( 0 ), Ver.isFile() ? Read( new FileInputStream( Ver ) ).get( 0 ) : m_Version ) )
			{
				// The Wi-Fi check happens only when there is something to fetch.
				if( m_bWifiOnly && !IsWifi() )
				{
					Send( 3 );
				}
				else
				{
					Send( 1 );

					// 대답을 기다린다.
					while( Step != 2 && Step != 900 && !ExitMode )
					{
						Thread.sleep( 100 );
					}

					// ExitMode is checked again, so a quit that arrives together with the yes
					// still skips the download.
					if( Step == 2 && !ExitMode )
					{
						Download( Dir, List );
					}
				}
			}
		}
		catch( Exception e )
		{
			// Every failure in checking or downloading, including one during the wait, ends here
			// as message 4.
			TSystem.Debug( "TUpdate", String.valueOf( e ) );
			Send( 4 );
		}

		TSystem.Debug( "TUpdate", "end" );
		// Set on every path, so IsProcessing turns false after the final message.
		Processing = false;
	}

	// Every file is fetched to "<name>.part" first and renamed only when all have arrived.
	void Download( File pDir, ArrayList<String> pList ) throws Exception
	{
		int i;

		for( i = 1; i < pList.size(); ++i )
		{
			HttpURLConnection Con = (HttpURLConnection)new URL( m_URL + "/" + pList.get( i ) ).openConnection();

			// A file larger than the usable space stops the whole update with message 2. Any .part
			// files already written stay, nothing is renamed and update.ver is not touched, so the
			// next run asks again.
			if( Con.getContentLength() > pDir.getUsableSpace() )
			{
				Con.disconnect();
				Send( 2 );
				return;
			}

			InputStream In = Con.getInputStream();
			OutputStream Out = new FileOutputStream( new File( pDir, pList.get( i ) + ".part" ) );
			byte[] Buf = new byte[ 1024 ];
			int Ret;

			while( ( Ret = In.read( Buf ) ) != -1 )
			{
				Out.write( Buf, 0, Ret );
			}
			Out.close();
			In.close();
		}

		// Renaming starts only after every download has finished, so a failure part-way never
		// leaves a mix of old and new files under the real names.
		for( i = 1; i < pList.size(); ++i )
		{
			new File( pDir, pList.get( i ) + ".part" ).renameTo( new File( pDir, pList.get( i ) ) );
		}

		// Written last, so the new version is recorded only once the files are in place.
		OutputStream Out = new FileOutputStream( new File( pDir, "update.ver" ) );
		Out.write( pList.get( 0 ).getBytes( "UTF-8" ) );
		Out.close();

		Send( 10 );
	}

	// Lines of a text stream, blank lines left out.
	static ArrayList<String> Read( InputStream pIn ) throws Exception
	{
		ArrayList<String> List = new ArrayList<String>();
		BufferedReader Reader = new BufferedReader( new InputStreamReader( pIn, "UTF-8" ) );
		String Line;

		while( ( Line = Reader.readLine() ) != null )
		{
			if( !Line.trim().isEmpty() )
			{
				List.add( Line.trim() );
			}
		}
		Reader.close();

		return List;
	}

	// Dotted numbers compared part by part ("1.0.10" is newer than "1.0.9"; a missing part is 0).
	static boolean Newer( String pServer, String pCurrent )
	{
		String[] S = pServer.split( "\\." );
		String[] C = pCurrent.split( "\\." );

		for( int i = 0; i < Math.max( S.length, C.length ); ++i )
		{
			// Comparing "1.0" with "1.0.0" matches 1, then 0, then 0 against the padded 0, and
			// answers false.
			int a = i < S.length ? Integer.parseInt( S[i] ) : 0;
			int b = i < C.length ? Integer.parseInt( C[i] ) : 0;

			if( a != b )
			{
				return a > b;
			}
		}

		return false;
	}

	static boolean IsWifi()
	{
		ConnectivityManager Con = (ConnectivityManager)Monstertapper.me.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo Wifi = Con.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

		// A missing Wi-Fi entry counts as not connected.
		return Wifi != null && Wifi.isConnected();
	}

	static void Send( int pMessage )
	{
		TSystem.Debug( "TUpdate", "message " + pMessage );
		Monstertapper.me.HandlerMessage.sendEmptyMessage( pMessage );
	}
}
