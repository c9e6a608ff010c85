/*
 * Loads a sprite sheet from the first entry of a zip stream and uploads its pixels as one GL
 * texture. The stream is a file in the app's "Download" directory when that file exists, and a raw
 * resource otherwise. The data starts with a 12-byte header (width, height, format) and a
 * 256-entry frame table of 8-byte rectangles, followed by pixel bytes. Load registers each sprite
 * in TDraw's 256-slot SprID/Sprite tables by resource ID, and a repeat Load of the same ID links
 * selfSpr to the registered instance instead. Put/PutArea build one quad per call, and the
 * IsUse-style checks test the rectangle of the last draw.
 */
package engine.app;

import android.view.SurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

import selviBex.app.Monstertapper;

public class TSprite
{
	// 그래픽 컨텍스트
	public int						mFrameCnt;
	/**
	 * Taken from TDraw.GL in Load and SelfRestore; every draw call on this instance goes through
	 * it.
	 */
	GL10							GL;

	// 텍스쳐 관련
	boolean							Anti;					// 안티 앨리어싱을 할 것인가.
	int								Width, Height;			// 텍스쳐의 픽셀 너비와 높이
	int								Format;					// 텍스쳐의 형식
	/**
	 * One-element array because glGenTextures writes into an int array; ID[0] is the texture name
	 * bound when drawing and freed by Self_Delete.
	 */
	int[]							ID = new int[1];		// 텍스쳐 ID
	SurfaceView						View;					// 뷰
	/**
	 * Instance that owns the texture and frame table; Load sets it to this when registering, or to
	 * the already-registered sprite when the ID is found. It stays null when no slot is free, and
	 * Delete clears it. Forwarding methods use it when set.
	 */
	TSprite							selfSpr;

	// 스프라이트 관련
	int								ResID;					// 그림 파일의 ID
	/**
	 * Four vertices of x, y, z floats (12 floats × 4 bytes), rewritten on every draw.
	 */
	ByteBuffer						tempLocRect			= ByteBuffer.allocateDirect(12 * 4);
	/**
	 * Four u, v pairs (8 floats × 4 bytes) for the texture coordinates of the current quad.
	 */
	ByteBuffer						tempAreaRect		= ByteBuffer.allocateDirect(8 * 4);
	/**
	 * Four vertices of RGBA bytes (16 bytes); GetAlpha reads byte 3 after a draw.
	 */
	ByteBuffer						tempColors			= ByteBuffer.allocateDirect(1 * 4 * 4);
	/**
	 * Pivot offsets in unscaled frame pixels, added to half the frame size to place the rotation
	 * centre.
	 */
	float							RotateX, RotateY;
	/**
	 * Filled by Load with one rectangle per frame index, so any pFrame passed to the draw and size
	 * methods must be 0 to 255.
	 */
	SArea							stFrameArea[]		= new SArea[256];
	/**
	 * Scratch rectangle that Self_PutArea overwrites each call with the texture-space area to
	 * draw.
	 */
	SArea							stUserArea			= new SArea();
	/**
	 * Screen rectangle of the last draw that passed the off-screen test; the input checks hit-test
	 * against it.
	 */
	public SArea					stPutArea			= new SArea();
	/**
	 * Kept so SelfRestore can reopen the same downloaded file; null means only the raw resource is
	 * used.
	 */
	String							m_pResName			= null;

	// 좌표 관련.
	float[]							texCoords			= new float[] {
			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,

			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,

			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,

			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,

			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,

			1.0f, 0.0f,
			1.0f, 1.0f,
			0.0f, 1.0f,
			0.0f, 0.0f,
										};

	// 함수
	public boolean Load( boolean pAnti, int pResSpriteID )
	{
		// Delegates with a 1 by 1 grid and no downloaded file name.
		return Load( pAnti, 1, 1, pResSpriteID );
	}

	/**
	 * Forwards to the owning sprite when linked, so a shared texture is rebuilt once on the
	 * instance that holds it.
	 */
	public boolean Restore()
	{
		boolean bRet;

		if( selfSpr == null )
		{
			bRet = SelfRestore( );
		}
		else bRet = selfSpr.SelfRestore( );

		return bRet;
	}

	/**
	 * Rebuilds the texture from the same source as Load: new texture name, same stream choice and
	 * read loop, then header and frame table skipped. It reuses the Width, Height, Format and Anti
	 * stored by Load, so Load must have succeeded on this instance first.
	 */
	public boolean SelfRestore()
	{
		// 그래픽 설정
		GL = TDraw.GL;

		// 텍스쳐 설정
		// 텍스쳐 ID 생성
		GL.glGenTextures( 1, ID, 0 );
		GL.glBindTexture( GL10.GL_TEXTURE_2D, ID[ 0 ] );

		// 블렌딩을 켠다.
		GL.glEnable(GL10.GL_BLEND);

		// 이미지 파일에서 ID의 비트맵을 읽어온다.
		byte PixelBuffer[];
		try
		{
			// 파일 리소스를 읽어온다.
			InputStream				Zip;

			// A regular file with the stored name in the private "Download" directory wins;
			// otherwise the raw resource ResID is opened.
			if( m_pResName != null )
			{
				File f = new File(Monstertapper.me.getDir("Download", 0), m_pResName);

				if( f.isFile() )
				{
					Zip = new FileInputStream( f );
				}
				else Zip = TDraw.Context.getResources().openRawResource( ResID );
			}
			else Zip = TDraw.Context.getResources().openRawResource( ResID );

			ZipInputStream			Res = new ZipInputStream( Zip );
			ZipEntry				entry;

			// Only the first zip entry is read. Its declared size sizes the buffer, so a missing
			// entry or an unknown size (-1) throws and ends up in the catch below.
			entry = Res.getNextEntry( );

			// 파일 버퍼를 준비한다.
			PixelBuffer = new byte[ (int)entry.getSize( ) ];

			// 텍스쳐를 읽어들인다.
			int Ret;
			// Reads at most 1024 bytes per call, shrinking the last request to the space left. For
			// a 2500-byte entry with full reads the sizes are 1024, 1024, then 452. A negative
			// return (end of stream) stops the loop early.
			int ReadSize = 1024;
			int TotalCount = 0;
			do
			{
				if( TotalCount + ReadSize > PixelBuffer.length )
				{
					ReadSize = PixelBuffer.length - TotalCount;
				}

				Ret = Res.read( PixelBuffer, TotalCount, ReadSize );

				if( Ret < 0 )
				{
					break;
				}

				TotalCount += Ret;
			} while( TotalCount != PixelBuffer.length );
			Res.close( );
			Zip.close( );
		}
		catch( Exception e )
		{
			// Any exception while opening or reading is logged and reported as false; no pixels
			// have been uploaded at that point.
			TSystem.Debug("TSprite::Load()",e.getMessage());
			return false;
		}

		// 헤더(12바이트)와 프레임 정보(256 * 8바이트)를 건너뛴다.
		int ReadPos = 2060;

		// 비트맵 이미지를 만든다.
		ByteBuffer		ImageBuffer = ByteBuffer.allocateDirect( PixelBuffer.length - ReadPos );
		// GL needs a direct buffer, so only the pixel bytes after the header and frame table are
		// copied into one and rewound to position 0.
		ImageBuffer.put( PixelBuffer, ReadPos, PixelBuffer.length - ReadPos );
		ImageBuffer.rewind( );
		PixelBuffer = null;

		// Format picks the pixel layout: 0 is 8-bit RGBA, 1 is 4444, 2 is 565 RGB and 3 is 5551;
		// any other value uploads nothing. A 256×256 texture needs 262144 bytes for format 0 and
		// 131072 for formats 1 to 3.
		switch( Format )
		{
		case 0:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ImageBuffer );
			break;
		case 1:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4, ImageBuffer );
			break;
		case 2:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer );
			break;
		case  3:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_5_5_5_1, ImageBuffer );
			break;
		}

		// Anti chooses linear filtering for both min and mag filters, otherwise nearest.
		if( Anti == true )
		{
			// 텍스쳐 파라메터 설정
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		}
		else
		{
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST );
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
		}

		return true;
	}

	public SIZE Get_SpriteSize( int idx )
	{
		// Forwards to the owning sprite, since a linked instance never fills its own frame table.
		return selfSpr==null ? Self_Get_SpriteSize( idx ) : selfSpr.Self_Get_SpriteSize( idx );
	}

	public SIZE Self_Get_SpriteSize( int idx )
	{
		// Returns a fresh SIZE each call holding the width and height of frame idx as stored in
		// the frame table.
		SIZE sz = new SIZE();

		sz.cx = stFrameArea[idx].Width;
		sz.cy = stFrameArea[idx].Height;

		return sz;
	}

	public boolean Load( boolean pAnti, int pCol, int pRow, int pResSpriteID )
	{
		// Same as the five-argument Load with no downloaded file name, so only the raw resource is
		// read.
		return Load( pAnti, pCol, pRow, null, pResSpriteID );
	}

	public boolean Load( boolean pAnti, int pCol, int pRow, String pResName, int pResSpriteID )
	{
		int Frame, i;

		//이미지 리스트 중복 체크
		for( i=0; i<256; ++i )
		{
			// The first slot holding this resource ID makes this instance a proxy. It returns at
			// once, so this instance's GL, frame table and texture stay unset and all work goes
			// through selfSpr.
			if( TDraw.SprID[i] == pResSpriteID )
			{
				selfSpr = TDraw.Sprite[ i ];
				return true;
			}
		}

		// 그래픽 설정
		GL = TDraw.GL;

		if( pResName != null )
		{
			// Stored for SelfRestore, which has no parameters and must reopen the same source.
			m_pResName = new String( pResName );
		}
		else m_pResName = null;

		for( i=0; i<256; ++i )
		{
			// All 256 rectangles are allocated before parsing because the loop below writes every
			// entry.
			stFrameArea[i] = new SArea();
		}

		// 텍스쳐 설정
		// 텍스쳐 ID 생성
		GL.glGenTextures( 1, ID, 0 );
		GL.glBindTexture( GL10.GL_TEXTURE_2D, ID[ 0 ] );

		// 블렌딩을 켠다.
		GL.glEnable(GL10.GL_BLEND);

		// 이미지 파일에서 ID의 비트맵을 읽어온다.
		byte PixelBuffer[];
		try
		{
			// 파일 리소스를 읽어온다.
			InputStream				Zip;

			// Same source choice as SelfRestore, but keyed by the parameters because the fields
			// are not set yet.
			if( pResName != null )
			{
				File f = new File(Monstertapper.me.getDir("Download", 0), pResName);

				if( f.isFile() )
				{
					Zip = new FileInputStream( f );
				}
				else Zip = TDraw.Context.getResources().openRawResource( pResSpriteID );
			}
			else Zip = TDraw.Context.getResources().openRawResource( pResSpriteID );

			ZipInputStream			Res = new ZipInputStream( Zip );
			ZipEntry				entry;

			entry = Res.getNextEntry( );

			// 파일 버퍼를 준비한다.
			PixelBuffer = new byte[ (int)entry.getSize( ) ];

			// 텍스쳐를 읽어들인다.
			int Ret;
			int ReadSize = 1024;
			int TotalCount = 0;
			do
			{
				if( TotalCount + ReadSize > PixelBuffer.length )
				{
					ReadSize = PixelBuffer.length - TotalCount;
				}

				Ret = Res.read( PixelBuffer, TotalCount, ReadSize );

				if( Ret < 0 )
				{
					break;
				}

				TotalCount += Ret;
			} while( TotalCount != PixelBuffer.length );

			Res.close( );
			Zip.close( );
		}
		catch( Exception e )
		{
			TSystem.Debug("TSprite::Load()",e.getMessage());
			return false;
		}

		// 파일의 앞부분에는 적용할 비트맵 텍스쳐 형식 정보가 들어 있다.
		Width = TSystem.ByteToInt( PixelBuffer, 0 );
		Height = TSystem.ByteToInt( PixelBuffer, 4 );
		Format = TSystem.ByteToInt( PixelBuffer, 8 );
		int ReadPos = 12;

		// 스프라이트 프레임 Area정보(Left, Top, Width, Height)를 불러온다.
		for( Frame = 0; Frame < 256; ++Frame )
		{
			// Each entry is four 16-bit values; after 256 entries ReadPos is 12 + 256 × 8 = 2060,
			// the offset SelfRestore skips.
			stFrameArea[ Frame ].Left = TSystem.ByteToShort( PixelBuffer, ReadPos + 0 );
			stFrameArea[ Frame ].Top = TSystem.ByteToShort( PixelBuffer, ReadPos + 2 );
			stFrameArea[ Frame ].Width = TSystem.ByteToShort( PixelBuffer, ReadPos + 4 );
			stFrameArea[ Frame ].Height = TSystem.ByteToShort( PixelBuffer, ReadPos + 6 );

			ReadPos += 8;
		}

		// 비트맵 이미지를 만든다.
		ByteBuffer		ImageBuffer = ByteBuffer.allocateDirect( PixelBuffer.length - ReadPos );
		ImageBuffer.put( PixelBuffer, ReadPos, PixelBuffer.length - ReadPos );
		ImageBuffer.rewind( );
		PixelBuffer = null;

		switch( Format )
		{
		case 0:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ImageBuffer );
			break;
		case 1:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_4_4_4_4, ImageBuffer );
			break;
		case 2:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, Width, Height, 0, GL10.GL_RGB, GL10.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer );
			break;
		case  3:
			GL.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, Width, Height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_SHORT_5_5_5_1, ImageBuffer );
			break;
		}

		if( pAnti == true )
		{
			// 텍스쳐 파라메터 설정
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
		}
		else
		{
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST );
			GL.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
		}

		// Stored because SelfRestore reapplies the filters and every draw uses it to pick the
		// half-texel inset.
		Anti = pAnti;

		// 각종 변수 및 포인터 초기화
		RotateX = 0.0f;
		RotateY = 0.0f;

		// 각 시스템의 빅 엔디안, 리틀 엔디안에 대응하기 위해서.
		tempLocRect.order( ByteOrder.nativeOrder( ) );
		tempAreaRect.order( ByteOrder.nativeOrder( ) );

		// Kept for SelfRestore and for Delete, which finds the registry slot by this ID.
		ResID = pResSpriteID;

		// 빈 슬롯에 스프라이트를 등록한다.
		for( Frame=0; Frame<256; ++Frame )
		{
			// Slot 0 values mark free entries and the first one is taken. If all 256 are full the
			// sprite still loads, but selfSpr stays null and it is not shared.
			if( TDraw.SprID[Frame] == 0 )
			{
				TDraw.SprID[Frame] = pResSpriteID;
				TDraw.Sprite[Frame] = this;
				selfSpr=this;
				break;
			}
		}

		return true;
	}

	public void Delete()
	{
		// Through a link, Delete clears the first slot holding the owner's ResID and deletes the
		// owner's texture. Any other instance linked to that owner then draws with a deleted
		// texture name.
		if( selfSpr != null )
		{
			for( int i=0; i<256; ++i )
			{
				if( TDraw.SprID[i] == selfSpr.ResID )
				{
					TDraw.Sprite[ i ] = null;
					TDraw.SprID[ i ] = 0;
					break;
				}
			}

			selfSpr.Self_Delete();
			selfSpr = null;
		}
		else Self_Delete();
	}

	public void Self_Delete()
	{
		// Frees the texture name in ID[0] and unlinks this instance.
		TDraw.GL.glDeleteTextures( 1, ID, 0 );

		selfSpr = null;
	}

	public void SetRotateXY( float pX, float pY )
	{
		// Forwards so the pivot change lands on the instance whose Self_Put reads it.
		if( selfSpr == null )
		{
			Self_SetRotateXY( pX, pY );
		}
		else selfSpr.Self_SetRotateXY( pX, pY );
	}

	public void Self_SetRotateXY( float pX, float pY )
	{
		RotateX = pX;
		RotateY = pY;
	}

	/**
	 * Reads through selfSpr, so it needs a loaded or linked sprite; the value reflects the colour
	 * of the most recent draw of the owner.
	 */
	public int GetAlpha()
	{
		// Byte 3 of tempColors is the alpha byte of the last pColor drawn, read as 0 to 255.
		return TSystem.ByteToShort( selfSpr.tempColors.get(3) );
	}

	/**
	 * Reads selfSpr's frame table when this instance shares a registered sprite.
	 */
	public int GetFrameWidth( int pFrame )
	{
		return ( selfSpr == null ? this : selfSpr ).stFrameArea[ pFrame ].Width;
	}

	/**
	 * Picks the frame table the same way as GetFrameWidth and returns frame pFrame's height.
	 */
	public int GetFrameHeight( int pFrame )
	{
		return ( selfSpr == null ? this : selfSpr ).stFrameArea[ pFrame ].Height;
	}

	public boolean IsUse(  )
	{
		return IsUse( 0 );
	}

	public boolean IsUse( int pIndex )
	{
		// If this is not TBanner.clSprite and TInput reports pointer pIndex over TBanner.stArea,
		// the answer is false. Otherwise it is TInput's answer for this instance's stPutArea, so
		// banner touches never reach other sprites.
		return (this != TBanner.clSprite && TInput.IsUse( pIndex, TBanner.stArea) ) ? false : TInput.IsUse( pIndex, stPutArea );
	}

	public boolean IsPush( )
	{
		return IsPush( 0 );
	}

	public boolean IsPush( int pIndex )
	{
		// Same banner masking as IsUse, applied to TInput.IsPush; IsDown and IsUp below follow the
		// same pattern.
		return (this != TBanner.clSprite && TInput.IsPush( pIndex, TBanner.stArea ) ) ? false : TInput.IsPush( pIndex, stPutArea );
	}

	public boolean IsDown( )
	{
		return IsDown( 0 );
	}

	public boolean IsDown( int pIndex )
	{
		return (this != TBanner.clSprite && TInput.IsDown( pIndex, TBanner.stArea ) ) ? false : TInput.IsDown( pIndex, stPutArea );
	}

	public boolean IsUp( )
	{
		return IsUp( 0 );
	}

	public boolean IsUp( int pIndex )
	{
		return (this != TBanner.clSprite && TInput.IsUp( pIndex, TBanner.stArea ) ) ? false : TInput.IsUp( pIndex, stPutArea );
	}

	/**
	 * The short Put/Self_Put overloads fill defaults (zoom 1, angle 0, option 0) step by step
	 * until the eight-argument Put, which picks the owning instance.
	 */
	public void Put( float pX, float pY, int pFrame, int pColor )
	{
		Self_Put( pX, pY, pFrame, pColor );
	}

	public void Self_Put( float pX, float pY, int pFrame, int pColor )
	{
		Put( pX, pY, pFrame, pColor, 1.0f, 0.0f, 0 );
	}

	public void Put( float pX, float pY, int pFrame, int pColor, int pOption )
	{
		Self_Put( pX, pY, pFrame, pColor, pOption );
	}

	public void Self_Put( float pX, float pY, int pFrame, int pColor, int pOption )
	{
		Put( pX, pY, pFrame, pColor, 1.0f, 0.0f, pOption );
	}

	public void Put( float pX, float pY, int pFrame, int pColor, float pZoom, float pDegree, int pOption )
	{
		Self_Put( pX, pY, pFrame, pColor, pZoom, pDegree, pOption );
	}

	public void Self_Put( float pX, float pY, int pFrame, int pColor, float pZoom, float pDegree, int pOption )
	{
		Put( pX, pY, pFrame, pColor, pZoom, pZoom, pDegree, pOption );
	}

	public void Put( float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption )
	{
		// Only this overload checks selfSpr, so every shorter overload ends up on the owner's
		// Self_Put.
		if( selfSpr == null )
		{
			Self_Put( pX, pY, pFrame, pColor, pWZoom, pHZoom, pDegree, pOption );
		}
		else selfSpr.Self_Put( pX, pY, pFrame, pColor, pWZoom, pHZoom, pDegree, pOption );
	}

	public void Self_Put( float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption )
	{
		FloatBuffer		LocRect;
		FloatBuffer		AreaRect;
		float	w, h, left, top;
		float	cx, cy;

		// Screen size of the frame after zoom; the anchor shift and the hit rectangle both use
		// these values.
		w = stFrameArea[ pFrame ].Width * pWZoom;
		h = stFrameArea[ pFrame ].Height * pHZoom;
		// Off-screen margin: a 100×60 draw at zoom 1 gives s = 130, so the quad is kept until its
		// corner passes -130 on either axis.
		float	s = TSystem.MAX( w, h ) * 1.3f;

		// The low four bits set the anchor, and pX, pY become the top-left corner. For a 64×32
		// draw with option 8 at (100, 100), the corner is (68, 84); values 9 to 15 act like 0.
		switch( pOption & 0x0f )
		{
		case 0:
			break;
		case 1:
			pX -= w / 2;
			break;
		case 2:
			pX -= w;
			break;
		case 3:
			pX -= w;
			pY -= h / 2;
			break;
		case 4:
			pX -= w;
			pY -= h;
			break;
		case 5:
			pX -= w / 2;
			pY -= h;
			break;
		case 6:
			pY -= h;
			break;
		case 7:
			pY -= h / 2;
			break;
		case 8:
			pX -= w / 2;
			pY -= h / 2;
			break;
		}

		// 화면 밖에 있는 것의 출력을 피한다.
		if( pX < -s || pY < -s || pX >= TDraw.Width || pY >= TDraw.Height )
		{
			return;
		}

		// Recorded before the RenderSkip check, so hit areas still update on frames where drawing
		// is skipped.
		stPutArea.Left		= (short)pX;
		stPutArea.Top		= (short)pY;
		stPutArea.Width		= (short)w;
		stPutArea.Height	= (short)h;

		if( TDraw.RenderSkip == true )
		{
			return;
		}

		GL.glPushMatrix();

		// Skips the bind when TDraw.BindTextureID already names this texture.
		if( TDraw.BindTextureID != ID[0] )
		{
			GL.glBindTexture( GL10.GL_TEXTURE_2D, ID[0] );
		}

		GL.glEnable(GL10.GL_TEXTURE_2D);

		// 투명도 옵션
		switch( pOption & 0x0f00 )
		{
			// Bits 8 to 11 set the blend: 0 normal alpha, 1 keeps the destination, 2 additive, 3
			// alpha-weighted additive, 4 multiplies the destination by the source colour. Other
			// values keep the previous blend function.
			case 0x0000 : GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );	break;
			case 0x0100 : GL.glBlendFunc( GL10.GL_ZERO, GL10.GL_ONE );							break;
			case 0x0200 : GL.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE );							break;
			case 0x0300 : GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE );						break;
			case 0x0400 : GL.glBlendFunc( GL10.GL_ZERO, GL10.GL_SRC_COLOR );					break;
		}

		// Pivot is the frame centre plus RotateX/RotateY, in unscaled pixels.
		cx = stFrameArea[ pFrame ].Width  / 2 + RotateX;
		cy = stFrameArea[ pFrame ].Height / 2 + RotateY;

		// Translate to the pivot on screen, rotate about Z, then scale, so the vertices below stay
		// in frame pixels. For a 40-wide frame at zoom 2 and pX 10, the pivot x is 20 × 2 + 10 =
		// 50.
		GL.glTranslatef( cx * pWZoom + pX, cy * pHZoom + pY, 0.0f );
		GL.glRotatef( pDegree, 0.0f, 0.0f, 1.0f );
		GL.glScalef( pWZoom, pHZoom, 1.0f );

		LocRect = tempLocRect.asFloatBuffer( );
		// Corners in top-left, top-right, bottom-left, bottom-right order, the order a four-vertex
		// triangle strip needs for one rectangle.
		LocRect.put( -cx );									LocRect.put( -cy );									LocRect.put( +0.0f );
		LocRect.put( stFrameArea[pFrame].Width - cx );		LocRect.put( -cy );									LocRect.put( +0.0f );
		LocRect.put( -cx );									LocRect.put( stFrameArea[pFrame].Height - cy );		LocRect.put( +0.0f );
		LocRect.put( stFrameArea[pFrame].Width - cx );		LocRect.put( stFrameArea[pFrame].Height - cy );		LocRect.put( +0.0f );
		LocRect.position( 0 );

		GL.glVertexPointer( 3, GL10.GL_FLOAT, 0, LocRect );
		GL.glEnableClientState( GL10.GL_VERTEX_ARRAY );

		if( Anti == true )
		{
			// Insets by half a texel and shrinks by one, so linear filtering samples texel centres
			// inside the frame. For Left 32, Width 16 on a 256 texture, u runs from 32.5/256 to
			// 47.5/256.
			left	= (float)(stFrameArea[pFrame].Left + 0.5) / Width;
			top		= (float)(stFrameArea[pFrame].Top + 0.5) / Height;
			w		= (stFrameArea[pFrame].Width - 1f) / Width;
			h		= (stFrameArea[pFrame].Height - 1f) / Height;
		}
		else
		{
			left	= (float)(stFrameArea[pFrame].Left) / Width;
			top		= (float)(stFrameArea[pFrame].Top) / Height;
			w		= (float)(stFrameArea[pFrame].Width) / Width;
			h		= (float)(stFrameArea[pFrame].Height) / Height;
		}

		AreaRect = tempAreaRect.asFloatBuffer( );
		// Bits 4 to 7 flip the texture: 0x10 mirrors left-right, 0x20 top-bottom, 0x30 both. Other
		// values write nothing, so the coordinates left in tempAreaRect by the previous draw are
		// used.
		switch( pOption & 0x00f0 )
		{
		case 0x0000:
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);

			break;
		case 0x0010:
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			break;
		case 0x0020:
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			break;
		case 0x0030:
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top		);
			break;
		}

		AreaRect.position( 0 );
		GL.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, AreaRect );
		GL.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

		// pColor is packed 0xRRGGBBAA; the byte casts keep the low 8 bits, so 0xFF8000C0 gives r
		// 0xFF, g 0x80, b 0x00, a 0xC0 even though >> 24 sign-extends.
		int r = (pColor & 0xff000000) >> 24;
		int g = (pColor & 0x00ff0000) >> 16;
		int b = (pColor & 0x0000ff00) >> 8;
		int a = (pColor & 0x000000ff) >> 0;
		final byte br = (byte)r;
		final byte bg = (byte)g;
		final byte bb = (byte)b;
		final byte ba = (byte)a;

		// The same colour goes to all four vertices, filling the 16 bytes, and GL's default
		// modulate mode multiplies it with the texture.
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);

		tempColors.position(0);

		GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, tempColors);
		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);

		GL.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );

		// Only the texture array and texturing are switched off; the vertex and colour arrays stay
		// enabled for the next draw.
		GL.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		GL.glDisable( GL10.GL_TEXTURE_2D );

		GL.glPopMatrix();
	}

	public void PutArea( float pX, float pY, int pFrame, SArea pArea, int pColor, int pOption )
	{
		// Forwards to the owner, as the eight-argument Put does, so the owner's frame table and
		// texture are used.
		if( selfSpr == null )
		{
			Self_PutArea( pX, pY, pFrame, pArea, pColor, pOption );
		}
		else selfSpr.Self_PutArea( pX, pY, pFrame, pArea, pColor, pOption );
	}

	public void Self_PutArea( float pX, float pY, int pFrame, SArea pArea, int pColor, int pOption )
	{
		// Fills zoom 1 and angle 0, then passes through the selfSpr check again.
		PutArea( pX, pY, pFrame, pArea, pColor, 1.0f, 0.0f, pOption );
	}

	public void PutArea( float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, int pOption )
	{
		if( selfSpr == null )
		{
			Self_PutArea( pX, pY, pFrame, pArea, pColor, pZoom, pDegree, pOption );
		}
		else selfSpr.Self_PutArea( pX, pY, pFrame, pArea, pColor, pZoom, pDegree, pOption );
	}

	public void Self_PutArea( float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, int pOption )
	{
		FloatBuffer		LocRect;
		FloatBuffer		AreaRect;
		float	w, h, left, top;
		float	cx, cy;

		// A null pArea draws the whole frame. Otherwise pArea's Left and Top are offsets inside
		// the frame, so frame (64, 0) with area (8, 4, 16, 16) reads texels from (72, 4), 16×16;
		// the area is not clamped to the frame.
		if( pArea == null )
		{
			stUserArea.Left		= stFrameArea[ pFrame ].Left;
			stUserArea.Top		= stFrameArea[ pFrame ].Top;
			stUserArea.Width	= stFrameArea[ pFrame ].Width;
			stUserArea.Height	= stFrameArea[ pFrame ].Height;
		}
		else
		{
			stUserArea.Left		= (short)(stFrameArea[ pFrame ].Left + pArea.Left);
			stUserArea.Top		= (short)(stFrameArea[ pFrame ].Top + pArea.Top);
			stUserArea.Width	= pArea.Width;
			stUserArea.Height	= pArea.Height;
		}

		// One zoom scales both axes, unlike Self_Put's separate width and height zoom; the anchor
		// and margin rules are the same.
		w = stUserArea.Width * pZoom;
		h = stUserArea.Height * pZoom;
		float	s = TSystem.MAX( w, h ) * 1.3f;

		switch( pOption & 0x0f )
		{
		case 0:
			break;
		case 1:
			pX -= w / 2;
			break;
		case 2:
			pX -= w;
			break;
		case 3:
			pX -= w;
			pY -= h / 2;
			break;
		case 4:
			pX -= w;
			pY -= h;
			break;
		case 5:
			pX -= w / 2;
			pY -= h;
			break;
		case 6:
			pY -= h;
			break;
		case 7:
			pY -= h / 2;
			break;
		case 8:
			pX -= w / 2;
			pY -= h / 2;
			break;
		}

		// 화면 밖에 있는 것의 출력을 피한다.
		if( pX < -s || pY < -s || pX >= TDraw.Width || pY >= TDraw.Height )
		{
			return;
		}

		// As in Self_Put, the hit rectangle is set before RenderSkip can end the call.
		stPutArea.Left		= (short)pX;
		stPutArea.Top		= (short)pY;
		stPutArea.Width		= (short)w;
		stPutArea.Height	= (short)h;

		if( TDraw.RenderSkip == true )
		{
			return;
		}

		GL.glPushMatrix();

		if( TDraw.BindTextureID != ID[0] )
		{
			GL.glBindTexture( GL10.GL_TEXTURE_2D, ID[0] );
		}

		GL.glEnable(GL10.GL_TEXTURE_2D);

		// 투명도 옵션
		switch( pOption & 0x0f00 )
		{
			case 0x0000 : GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );	break;
			case 0x0100 : GL.glBlendFunc( GL10.GL_ZERO, GL10.GL_ONE );							break;
			case 0x0200 : GL.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE );							break;
			case 0x0300 : GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE );						break;
			case 0x0400 : GL.glBlendFunc( GL10.GL_ZERO, GL10.GL_SRC_COLOR );					break;
		}

		// Pivot at the centre of the chosen sub-rectangle plus the rotation offsets.
		cx = stUserArea.Width / 2 + RotateX;
		cy = stUserArea.Height / 2 + RotateY;

		GL.glTranslatef( cx * pZoom + pX, cy * pZoom + pY, 0.0f );
		GL.glRotatef( pDegree, 0.0f, 0.0f, 1.0f );
		GL.glScalef( pZoom, pZoom, 1.0f );

		LocRect = tempLocRect.asFloatBuffer( );
		LocRect.put( -cx );								LocRect.put( -cy );								LocRect.put( +0.0f );
		LocRect.put( stUserArea.Width - cx );				LocRect.put( -cy );								LocRect.put( +0.0f );
		LocRect.put( -cx );								LocRect.put( stUserArea.Height - cy );			LocRect.put( +0.0f );
		LocRect.put( stUserArea.Width - cx );				LocRect.put( stUserArea.Height - cy );			LocRect.put( +0.0f );
		LocRect.position( 0 );
		GL.glVertexPointer( 3, GL10.GL_FLOAT, 0, LocRect );
		GL.glEnableClientState( GL10.GL_VERTEX_ARRAY );

		if( Anti == true )
		{
			// Same half-texel inset as Self_Put, measured on the sub-rectangle instead of the
			// whole frame.
			left	= (float)(stUserArea.Left + 0.5) / Width;
			top		= (float)(stUserArea.Top + 0.5) / Height;
			w		= (stUserArea.Width - 1.0f) / Width;
			h		= (stUserArea.Height - 1.0f) / Height;
		}
		else
		{
			left	= (float)(stUserArea.Left) / Width;
			top		= (float)(stUserArea.Top) / Height;
			w		= (float)(stUserArea.Width) / Width;
			h		= (float)(stUserArea.Height) / Height;
		}

		AreaRect = tempAreaRect.asFloatBuffer( );
		// Flip bits work as in Self_Put; unlisted values reuse the previous coordinates.
		switch( pOption & 0x00f0 )
		{
		case 0x0000:
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			break;
		case 0x0010:
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			break;
		case 0x0020:
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top		);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			break;
		case 0x0030:
			AreaRect.put( left + w	);	AreaRect.put( top + h	);
			AreaRect.put( left		);	AreaRect.put( top + h	);
			AreaRect.put( left + w	);	AreaRect.put( top		);
			AreaRect.put( left		);	AreaRect.put( top		);
			break;
		}
		AreaRect.position( 0 );
		GL.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, AreaRect );
		GL.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

		// Same 0xRRGGBBAA unpacking into four identical vertex colours as Self_Put.
		int r = (pColor & 0xff000000) >> 24;
		int g = (pColor & 0x00ff0000) >> 16;
		int b = (pColor & 0x0000ff00) >> 8;
		int a = (pColor & 0x000000ff) >> 0;
		final byte br = (byte)r;
		final byte bg = (byte)g;
		final byte bb = (byte)b;
		final byte ba = (byte)a;

		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);
		tempColors.put(br); tempColors.put(bg); tempColors.put(bb); tempColors.put(ba);

		tempColors.position(0);

		GL.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, tempColors);
		GL.glEnableClientState(GL10.GL_COLOR_ARRAY);

		GL.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );

		GL.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		GL.glDisable( GL10.GL_TEXTURE_2D );

		GL.glPopMatrix();
	}
}
