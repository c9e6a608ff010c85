/*
 * Holds the single GL context and logical screen the engine draws into. Init sets the blend state
 * each time a context is made, and SetScreen maps the logical Width x Height onto the viewport
 * with y growing downward. IsInit is true only after both have run. Begin clears each frame and
 * End advances TInput, so every game frame is meant to run between the two.
 */
package engine.app;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D renderer state: a logical Width x Height screen (top-left origin) stretched over the real
 * screen given to SetScreen, and the registry of loaded sprite sheets. No GL call is made while
 * RenderSkip is set, since such frames may run off the GL thread.
 */
public class TDraw
{
	public static Context		Context;
	public static GL10			GL;
	public static int			Width, Height;				// 논리 화면 크기
	public static int			ScreenWidth, ScreenHeight;	// 실제 화면 크기
	public static int			FPS;
	public static boolean		RenderSkip;
	// TSprite는 이 값과 다를 때만 바인드하므로 실제 텍스쳐 번호가 될 수 없는 값을 둔다.
	public static int			BindTextureID = -1;
	/**
	 * Parallel 256-slot tables; TBanner.Restore scans Sprite to learn whether Restore here already
	 * re-uploads a given sheet.
	 */
	public static int[]			SprID = new int[256];
	public static TSprite[]		Sprite = new TSprite[256];

	/**
	 * volatile, so a thread other than the one that ran Init or SetScreen sees the flags once they
	 * are set.
	 */
	static volatile boolean		bInit, bScreen;
	/**
	 * Room for exactly four 2D float vertices (4 x 2 floats x 4 bytes = 32 bytes), reused by every
	 * Fill call.
	 */
	static FloatBuffer			FillRect = ByteBuffer.allocateDirect( 4 * 2 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();

	// 컨텍스트가 새로 만들어질 때마다 다시 불린다. 스프라이트 목록은 그대로 둔다.
	public static void Init( Context pContext, GL10 pGL, int pWidth, int pHeight, int pFPS )
	{
		Context = pContext;
		GL = pGL;
		Width = pWidth;
		Height = pHeight;
		FPS = pFPS;

		GL.glDisable( GL10.GL_DEPTH_TEST );
		GL.glEnable( GL10.GL_BLEND );
		GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		GL.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
		GL.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );

		bInit = true;
	}

	public static void SetScreen( GL10 pGL, int pWidth, int pHeight )
	{
		GL = pGL;
		ScreenWidth = pWidth;
		ScreenHeight = pHeight;

		GL.glViewport( 0, 0, pWidth, pHeight );
		GL.glMatrixMode( GL10.GL_PROJECTION );
		GL.glLoadIdentity();
		// Passing Height as bottom and 0 as top flips y, so (0,0) is the top-left corner; with
		// Width 800 on a viewport 1600 pixels wide, each logical unit covers two pixels.
		GL.glOrthof( 0, Width, Height, 0, -1, 1 );
		GL.glMatrixMode( GL10.GL_MODELVIEW );
		GL.glLoadIdentity();

		bScreen = true;
	}

	public static boolean IsInit()
	{
		return bInit && bScreen;
	}

	public static void Begin()
	{
		if( RenderSkip )
		{
			return;
		}

		GL.glClear( GL10.GL_COLOR_BUFFER_BIT );
		GL.glLoadIdentity();
	}

	public static void End()
	{
		// Runs even when RenderSkip is set, so touch edges also age on skipped frames.
		TInput.NextFrame();
	}

	// 등록된 스프라이트의 텍스쳐를 다시 올린다.
	public static void Restore()
	{
		for( int i = 0; i < 256; ++i )
		{
			if( Sprite[i] != null )
			{
				Sprite[i].Restore();
			}
		}
	}

	// 색은 0xRRGGBBAA
	public static void Fill( float x, float y, float w, float h, int pColor )
	{
		if( RenderSkip )
		{
			return;
		}

		FillRect.put( x ).put( y ).put( x + w ).put( y ).put( x ).put( y + h ).put( x + w ).put( y + h );
		// After eight puts the position sits at the limit; rewinding lets GL read from the first
		// vertex and lets the next Fill put again without overflow.
		FillRect.position( 0 );

		GL.glDisable( GL10.GL_TEXTURE_2D );
		GL.glDisableClientState( GL10.GL_COLOR_ARRAY );
		GL.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		// The unsigned shift keeps the sign bit out of red: 0xff000080 gives red 1.0, green 0,
		// blue 0 and alpha about 0.5.
		GL.glColor4f( ( pColor >>> 24 ) / 255f, ( pColor >> 16 & 0xff ) / 255f, ( pColor >> 8 & 0xff ) / 255f, ( pColor & 0xff ) / 255f );
		GL.glVertexPointer( 2, GL10.GL_FLOAT, 0, FillRect );
		GL.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		GL.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
		// GL_TEXTURE_2D is left disabled; only the colour is reset to opaque white.
		GL.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f );
	}
}
