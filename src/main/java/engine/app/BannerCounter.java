/*
 * Background thread that opens a TCP connection to the game server, sends one packet naming the
 * product and a URL, and reads a single status byte back. run() calls Connect() once, then loops
 * on Update(). Update() returns false unless Connect() finished sending; after reading the byte it
 * closes the socket, so the next call ends the loop. m_bSuccess holds the result and stays false
 * if connecting, sending or reading fails.
 */
package engine.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import selviBex.app.Monstertapper;

public class BannerCounter extends Thread {
	Socket					m_Client;

	DataInputStream			m_StreamRecv;
	DataOutputStream		m_StreamSend;
	boolean					m_bConnect	= false;
	boolean					m_bSuccess	= false;
	byte					m_Buf;

	private String m_ProductName;

	private String	m_ArgURL;

	/**
	 * The product name is picked only from the build's language setting; the URL is kept for the
	 * packet that Connect() builds.
	 */
	public BannerCounter( String _URL ) {
		if (TDefine._GAME_LANGUAGE == TDefine._GAME_ENG ) {
			m_ProductName = "AMTENF";
		}
		else {
			m_ProductName = "AMTKOF";
		}

		m_ArgURL = _URL;
	}

	public void Connect() {

		ConnectivityManager conMan = (ConnectivityManager) Monstertapper.me.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean	bWifiEnable = conMan.getNetworkInfo(1).isAvailable();//Wifi - 1, mobile - 0
		boolean	bWifiConnect = conMan.getNetworkInfo(1).isConnected();//Wifi - 1, mobile - 0
		boolean	bMobleEnable = conMan.getNetworkInfo(0) != null && conMan.getNetworkInfo(0).isAvailable();
		boolean	bMobleConnect = conMan.getNetworkInfo(0) != null && conMan.getNetworkInfo(0).isConnected();
		
		TSystem.Debug("ABCDEFG", "Wifi\nAvail = "+ bWifiEnable +"\nConn = "+ bWifiConnect+
								 "\nMobile\nAvail = " + bMobleEnable + "\nConn = "+ bMobleConnect);

		SocketAddress sockaddr = new InetSocketAddress(TDefine.SERVER_ADDRESS, 26021); 

		try {
			m_Client = new Socket();
			// Waits 300 ms before connecting. connect() then gives up after 5000 ms and throws,
			// and the catch below leaves m_bConnect false.
			Thread.sleep(300);
			//Set Connect Wait time
			m_Client.connect(sockaddr,5000);

			TSystem.Debug("ABCDEFG", "BANNER 1");
			// Send Connect Packet
			//DataInputStream, DataOutputStream Data 타입에 맞게 읽고 쓴다.
			m_StreamRecv = new DataInputStream(m_Client.getInputStream());
			m_StreamSend = new DataOutputStream(m_Client.getOutputStream());
			TSystem.Debug("ABCDEFG", "BANNER 2");

			byte[]	bbb	= new byte[512];
			int inx=2;

			// Byte 0 is the name length and byte 1 the URL length, followed by the name bytes and
			// then the URL bytes. For "AMTENF" and a 20-character URL, 2 + 6 + 20 = 28 bytes are
			// written.
			bbb[0] = (byte) m_ProductName.length();
			bbb[1] = (byte) m_ArgURL.length();

			byte pRetValue[];

			pRetValue = m_ProductName.getBytes();
			System.arraycopy(pRetValue, 0, bbb, inx, bbb[0]);
			inx += bbb[0];

			TSystem.Debug("ABCDEFG", "BANNER 3");

		    pRetValue = m_ArgURL.getBytes();
			System.arraycopy(pRetValue, 0, bbb, inx, bbb[1]);
			inx += bbb[1];

			m_StreamSend.write(bbb, 0, inx);
			m_StreamSend.flush();
			TSystem.Debug("ABCDEFG", "BANNER 4");
			m_bConnect = true;
		} catch (Exception e) {
			e.printStackTrace();
			TSystem.Debug("ABCDEFG", "BANNER 9999");
		}
	}

	public boolean Update() {
		if (!m_bConnect)
			return false;; // false 일때 스레드 종료

		try {
			// Blocks until one byte arrives: 1 means success and any other value failure. Either
			// way the socket is closed and true is returned, so the following call sees m_bConnect
			// false and returns false.
			if (m_StreamRecv.readByte() == 1)
				m_bSuccess = true ;
			else {
				m_bSuccess = false ;
			}
			Close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	// Client 종료
	public void Close() {
		try {
			m_bConnect = false;
			m_Client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void run() {
		int i=0 ;

		Connect() ;
		try {

			// Normally runs one pass: the first Update() reads the reply and closes, and the
			// second returns false. The 10-pass limit ends the loop in any case.
			while (Update()) {
				if( ++i > 10 ) 
				{
					Close();
					return;
				}
					
				TSystem.Debug("JellyConnector", "JellyConnector_run()");
				Thread.sleep(500);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
