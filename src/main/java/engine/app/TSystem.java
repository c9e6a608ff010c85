/*
 * Static helpers shared by the engine, holding no state except the random generator and the frame
 * start time that InitFixFrame sets and WaitFixFrame reads.
 */
package engine.app;

import android.util.Log;

import java.util.Random;

/**
 * Byte, colour, random and frame-pacing helpers. Multi-byte values are little-endian, as the
 * asset files and save files are written.
 */
public class TSystem
{
	// 상태바 높이를 아직 재지 않았으면 true (Monstertapper.SetScreenSize)
	public static boolean bMeasureStatusHeight = true;

	static Random	Rand = new Random();
	static long		FrameStart;

	public static void Debug( String pTag, String pMsg )
	{
		// String.valueOf turns a null message, such as a missing exception message, into the text
		// "null".
		Log.d( pTag, String.valueOf( pMsg ) );
	}

	public static int ByteToInt( byte[] pBuf, int pPos )
	{
		// The top byte needs no mask because shifting it by 24 pushes its sign extension out:
		// bytes 01 02 00 00 give 513.
		return ( pBuf[pPos] & 0xff ) | ( pBuf[pPos + 1] & 0xff ) << 8 | ( pBuf[pPos + 2] & 0xff ) << 16 | pBuf[pPos + 3] << 24;
	}

	// 부호 없는 8비트
	public static short ByteToShort( byte pByte )
	{
		return (short)( pByte & 0xff );
	}

	// 부호 있는 16비트
	public static short ByteToShort( byte[] pBuf, int pPos )
	{
		// The high byte keeps its sign, so bytes FF FF give -1 and bytes 00 80 give -32768.
		return (short)( ( pBuf[pPos] & 0xff ) | pBuf[pPos + 1] << 8 );
	}

	public static void IntToByte( int pValue, byte[] pBuf, int pPos )
	{
		pBuf[pPos] = (byte)pValue;
		pBuf[pPos + 1] = (byte)( pValue >> 8 );
		pBuf[pPos + 2] = (byte)( pValue >> 16 );
		pBuf[pPos + 3] = (byte)( pValue >> 24 );
	}

	public static void ShortToByte( short pValue, byte[] pBuf, int pPos )
	{
		pBuf[pPos] = (byte)pValue;
		pBuf[pPos + 1] = (byte)( pValue >> 8 );
	}

	// 색상은 0xRRGGBBAA
	public static int RGBAToColor( int r, int g, int b, int a )
	{
		// Red 255, green 0, blue 0 and alpha 128 give 0xff000080, a negative int because red fills
		// the sign bit.
		return ( r & 0xff ) << 24 | ( g & 0xff ) << 16 | ( b & 0xff ) << 8 | ( a & 0xff );
	}

	/**
	 * Narrowing to byte makes channels of 128 and above negative; mask them with 0xff to use them
	 * as 0..255.
	 */
	public static byte ColorToR( int pColor ) { return (byte)( pColor >>> 24 ); }
	public static byte ColorToG( int pColor ) { return (byte)( pColor >>> 16 ); }
	public static byte ColorToB( int pColor ) { return (byte)( pColor >>> 8 ); }
	public static byte ColorToA( int pColor ) { return (byte)pColor; }

	public static float MAX( float a, float b )
	{
		return a > b ? a : b;
	}

	// [pMin, pMax)
	public static int Random( int pMin, int pMax )
	{
		// pMax must be greater than pMin, or nextInt throws IllegalArgumentException; Random(3, 5)
		// gives 3 or 4.
		return pMin + Rand.nextInt( pMax - pMin );
	}

	public static void InitFixFrame()
	{
		FrameStart = System.nanoTime();
	}

	// 프레임 시작부터 1000/fps ms가 될 때까지 쉰다.
	public static void WaitFixFrame( int pFPS )
	{
		// At 30 fps the budget is 1000 / 30 = 33 ms, so 20 ms after InitFixFrame the thread sleeps
		// 13 ms, and an overrun sleeps not at all. A pFPS of 0 throws ArithmeticException.
		long Rest = 1000L / pFPS - ( System.nanoTime() - FrameStart ) / 1000000L;

		if( Rest > 0 )
		{
			try
			{
				Thread.sleep( Rest );
			}
			catch( InterruptedException e )
			{
			}
		}
	}
}
