/*
 * Background thread that sends one item request packet to the game server and waits for a reply.
 * The packet carries an encoded phone number, a product code, an item code and an item ID. run()
 * calls Connect() to build and send it, then polls Update() every 100 ms for up to 80 passes.
 * Update() gathers received bytes in m_RecvBuf and, once a whole reply is stored, sets m_bSuccess
 * and closes the socket. m_bComplete is set last, so callers should read m_bSuccess only after
 * m_bComplete is true.
 */
package engine.app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class JellyKTShop extends Thread {
	private boolean		m_ArgbFirstCacaoOK;
	private boolean		m_ArgbFirstSMSOK;
	private boolean		m_ArgbNoticeOnly;

	Socket			m_Client;
	
	DataInputStream	m_StreamRecv;
	DataOutputStream	m_StreamSend;

	boolean				m_bConnect;
	public boolean		m_bSuccess ;
	public boolean		m_bComplete ;
	byte				m_Buf;
	
	private String m_ArgPhoneNum ;
	private int	m_ItemID ;
	private String m_ItemCodeID ;

	public String 	m_Notice ;
	public byte[]	m_byteNotice ;

	public int		m_GiftCount = 0 ;
	public int[]	m_Gift = new int[256] ;

	/**
	 * m_RecvSize counts the bytes stored in m_RecvBuf so far, and m_PacketSize and m_Cmd come from
	 * the reply header; Connect() resets all three.
	 */
	short			m_RecvSize ;
	short			m_PacketSize ;
	short			m_Cmd ;
	byte[]			m_RecvBuf ;
	
	// Olleh Encrip code (placeholder XOR key)
	byte[]	m_OllehEncriptCode = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	
	public JellyKTShop(String _PhoneNum, int _ItemID, String _ItemCodeID) {
		m_ArgPhoneNum = _PhoneNum ;
		m_ItemID = _ItemID ;
		m_ItemCodeID = _ItemCodeID ;
	}

	/**
	 * Same as the int overload, but the item ID is parsed as a decimal string, and a
	 * NumberFormatException reaches the caller.
	 */
	public JellyKTShop(String _PhoneNum, String _ItemID, String _ItemCodeID) {
		m_ArgPhoneNum = _PhoneNum ;
		m_ItemID = Integer.parseInt(_ItemID) ;
		m_ItemCodeID = _ItemCodeID ;
	}

	public void Connect() {
		String	phonenum = m_ArgPhoneNum ;

		m_bSuccess = false;
		m_bConnect = false;
		m_bComplete = false;

		try {
			m_Cmd = 0 ;
			m_PacketSize = 0 ;
			m_RecvSize = 0 ;
			
			// Send Connect Packet
			//DataInputStream, DataOutputStream Data 타입에 맞게 읽고 쓴다.
			m_Client	= new Socket(TDefine.SERVER_ADDRESS, 21001);
			m_RecvBuf	= new byte[4096];
			m_StreamRecv	= new DataInputStream(m_Client.getInputStream());
			m_StreamSend	= new DataOutputStream(m_Client.getOutputStream());
			TSystem.Debug("ABCDEFG", "Co============================----------------------------------------------");

			//////////////////////////////////////////////////////////
			//패킷헤더 16 + 전화번호길이 1 + 전화번호 + 업체코드 1 + SKT 3
			//상품코드 7 + ItemCodeID 길이 1 + ItemCodeID + ItemID (4) + 값단위 1

			int	i;
			int	inx=16;
			byte[]	bbb	= new byte[512];

			byte[] pRetValue = EncodeOllehPhoneNumber(phonenum);
			// The length byte is the encoded phone length plus one; the byte 7 is written before
			// the phone bytes themselves.
			bbb[inx++] = (byte) (pRetValue.length+1) ;
			bbb[inx++] = (byte) 7 ;

			System.arraycopy(pRetValue, 0, bbb, inx, pRetValue.length);
			inx += pRetValue.length ;

			TSystem.Debug("ABCDEFG", "AND==== " + phonenum + " =======================----------------------------------------------111");
			bbb[inx++] = 0x03 ;

			bbb[inx++] = 'S' ;
			bbb[inx++] = 'K' ;
			bbb[inx++] = 'T' ;

			if (TDefine._GAME_LANGUAGE == TDefine._GAME_ENG ) {
				bbb[inx++] = 0x06 ;
				bbb[inx++] = 'A' ;
				bbb[inx++] = 'M' ;
				bbb[inx++] = 'T' ;
				bbb[inx++] = 'E' ;
				bbb[inx++] = 'O' ;
				bbb[inx++] = 'F' ;

			}
			else {
				bbb[inx++] = 0x06 ;
				bbb[inx++] = 'A' ;
				bbb[inx++] = 'M' ;
				bbb[inx++] = 'T' ;
				bbb[inx++] = 'K' ;
				bbb[inx++] = 'O' ;
				bbb[inx++] = 'F' ;
			}

			pRetValue = m_ItemCodeID.getBytes() ;
			bbb[inx++] = (byte) pRetValue.length ;

			System.arraycopy(pRetValue, 0, bbb, inx, pRetValue.length);
			inx += pRetValue.length ;

			// The item ID is written as 4 little-endian bytes, so 300 becomes 2C 01 00 00.
			ByteBuffer buff4 = ByteBuffer.allocate(4) ;
			buff4.order(ByteOrder.LITTLE_ENDIAN) ;
			buff4.putInt(m_ItemID) ;
			System.arraycopy(buff4.array(), 0, bbb, inx, 4);
			inx+=4 ;
			buff4.flip() ;

			 bbb[inx++] = '0' ;

			 short size ;
			 short  SKTPacketSize;
			 // With an 11-byte phone number and a 7-character item code, the body runs from index
			 // 16 to 53, so inx = 53, size = 40 and SKTPacketSize = 41.
			 size = (short) (inx-13) ; //packethead 크기빼고 패킷 사이즈만
			 SKTPacketSize = (short) (inx-12) ;

			bbb[0] = 'D';
			bbb[1] = 'P' ;
			for( i=0 ;i<10;i++ ) {
				bbb[2+i] = 0;
			}

			// Bytes 2 to 11 hold SKTPacketSize as ASCII digits followed by zero bytes, such as
			// "41" then eight zeros. Bytes 12 to 13 hold size and 14 to 15 the constant 10800,
			// both as little-endian shorts.
			String s = ""+SKTPacketSize;
			pRetValue = s.getBytes() ;
			System.arraycopy(pRetValue, 0, bbb, 2, pRetValue.length);

			ByteBuffer	mBuff = ByteBuffer.allocate(2);
			mBuff.order(ByteOrder.LITTLE_ENDIAN);
			mBuff.putShort(size);

			//write(Short)
			System.arraycopy(mBuff.array(), 0, bbb, 12, 2);
			// flip() rewinds the 2-byte buffer so the next putShort writes from index 0 instead of
			// overflowing it.
			mBuff.flip();

			mBuff.putShort((short) 10800);

			//write(Short)
			System.arraycopy(mBuff.array(), 0, bbb, 14, 2);
			mBuff.flip();

			TSystem.Debug("ABCDEFG", "Connect Suc0============================----------------------------------------------");
			m_StreamSend.write(bbb, 0, inx);
			m_StreamSend.flush();
			// m_bConnect becomes true only after the whole packet is flushed. Any exception above,
			// including a failed connection, leaves it false, so Update() ends the run at once.
			m_bConnect = true;
			TSystem.Debug("ABCDEFG", "Connect Suc============================----------------------------------------------");

		} catch (Exception e) {

			TSystem.Debug("ABCDEFG", e.toString() + "============================----------------------------------------------");
		}
	}

	/**
	 * XORs each phone byte with the key byte at the same index. The key has 24 entries, so a
	 * number longer than 24 bytes throws ArrayIndexOutOfBoundsException, which Connect() catches
	 * as a failed send.
	 */
	byte[]	EncodeOllehPhoneNumber( String phonenum ) {

		byte[] pPhoneNum = phonenum.getBytes() ;

		for( int i=0; i<pPhoneNum.length; i++ ) {
			pPhoneNum[i] ^= m_OllehEncriptCode[i] ;
		}

		return pPhoneNum ;
	}

	public boolean Update() {
		int	ret = 0 ;

		if (!m_bConnect)
			return false;; // false 일때 스레드 종료 

		TSystem.Debug("ABCDEFG", "0============================----------------------------------------------");

		try {
			
			//Recv Packet save
			TSystem.Debug("ABCDEFG", "1============================----------------------------------------------");
			// Appends whatever is available after the bytes already stored. No read timeout is set
			// here, so the read can block for as long as the server stays silent.
			ret = m_StreamRecv.read( m_RecvBuf, m_RecvSize, m_RecvBuf.length-m_RecvSize ) ;

			TSystem.Debug("ABCDEFG", ret +"F============================----------------------------------------------");
		} catch (IOException e) {
			TSystem.Debug("ABCDEFG", "Err : "+e.toString());
			e.printStackTrace();
			ret = -1 ; // a read error ends the connection
		}

		TSystem.Debug("ABCDEFG", ret +"D============================----------------------------------------------");

		// A zero-byte read only logs and falls through to return m_bConnect, so polling goes on.
		if( ret == 0 ) {
			TSystem.Debug("ABCDEFG", "Ret____0============================----------------------------------------------");
		}

		if (ret < 0 ) {
			//기타 disconnect
			TSystem.Debug("ABCDEFG", "2============================----------------------------------------------");
			Close();
			return m_bConnect ;
		} else if( ret > 0 ) {
			TSystem.Debug("ABCDEFG", "3============================----------------------------------------------");

			m_RecvSize += ret ;

			// The header is parsed only when this one read brought more than 16 bytes; ret is
			// tested here, not the running total.
			if( ret > 16 ) {
				try {

					TSystem.Debug("ABCDEFG", "4============================----------------------------------------------");
					ByteArrayInputStream inputS = new ByteArrayInputStream(m_RecvBuf,0, m_RecvSize) ;
					DataInputStream iStream = new DataInputStream(inputS) ;
					iStream.skipBytes(12) ;

					// Bytes 12 to 15 hold the packet size and the command as little-endian shorts.
					// readShort() reads big-endian, so each value is swapped: wire bytes 28 00
					// read as 10240 and become 40.
					m_PacketSize = ChangeEndian_Short(iStream.readShort());
					m_Cmd	= ChangeEndian_Short(iStream.readShort());

					TSystem.Debug("ABCDEFG", m_PacketSize+"");
					TSystem.Debug("ABCDEFG", m_Cmd+"");

					// With a packet size of 40, the reply counts as complete once 52 bytes are
					// stored. The next byte is read but not inspected, so any complete reply sets
					// success. Close() then makes the return value false, which ends run()'s loop.
					if( m_RecvSize >= (m_PacketSize+12 ) ) {
						TSystem.Debug("ABCDEFG", "5============================----------------------------------------------");
						iStream.readByte();

						m_bSuccess = true ;

						TSystem.Debug("ABCDEFG", "6============================----------------------------------------------");
						Close();
						return m_bConnect ;
					}
				} catch (IOException e) {
					TSystem.Debug("ABCDEFG", "Err : "+e.toString());
					e.printStackTrace();
				}
			}
		}
		
		return m_bConnect ;
	}

	/**
	 * Swaps byte order by writing big-endian and reading back little-endian, so 0x01020304 becomes
	 * 0x04030201.
	 */
	public int	ChangeEndian_Int(int value ) {

		ByteBuffer buff = ByteBuffer.allocate(4)  ;
		buff.order( ByteOrder.BIG_ENDIAN );
		buff.putInt(value) ;
		buff.order( ByteOrder.LITTLE_ENDIAN );
		buff.flip() ;

		int t = buff.getInt() ;
		return t ;
	}

	public short	ChangeEndian_Short(short value ) {

		ByteBuffer buff = ByteBuffer.allocate(2)  ;
		buff.order( ByteOrder.BIG_ENDIAN );
		buff.putShort(value) ;
		buff.order( ByteOrder.LITTLE_ENDIAN );
		buff.flip() ;

		short t = buff.getShort() ;
		return t ;
	}

	// Client 종료
	public void Close() {
		try {
			// m_bConnect is cleared first, so Update() returns false afterwards even if close()
			// throws.
			m_bConnect = false;
			m_Client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void run() {
		int i=0 ;
		m_bComplete = false ;

		Connect() ;
		try {
			// The cap counts passes, not elapsed time, because each Update() can block in read
			// before the 100 ms sleep.
			while (Update()) {
				if( ++i > 80 ) 
				{
					Close();
					break ;
				}
					
				TSystem.Debug("JellyConnector", "JellyConnector_run()");
				Thread.sleep(100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if( m_bSuccess ) 
			TSystem.Debug("ABCDEFG", "Success=========================");
		else
			TSystem.Debug("ABCDEFG", "Fail--------------------------------------------------========================================");
		// Set on every exit path, including a failed connection or the pass limit, once m_bSuccess
		// has its final value.
		m_bComplete = true ;
	}
}
