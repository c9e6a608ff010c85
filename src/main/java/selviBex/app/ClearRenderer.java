/*
 * Drives the game from the GL thread. On the first surface creation it loads all data tables and
 * calls TGame.Init; on later ones it calls TGame.ScreenOn. A surface change updates the screen
 * size. Each frame runs TGame.Loop(true) under a lock on the surface holder, the same object
 * ClearGLSurfaceView.onTouchEvent locks before adding input.
 */
package selviBex.app;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import engine.app.TDraw;
import engine.app.TSystem;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ClearRenderer implements GLSurfaceView.Renderer
{
	Context mContext;
	SurfaceHolder mSurfaceHolder;
	
	public ClearRenderer( Context pContext, SurfaceHolder pSurfaceHolder )
	{
		mContext = pContext;
		mSurfaceHolder = pSurfaceHolder;
	}
	
    @Override
    public void onSurfaceCreated( GL10 gl, EGLConfig config )
    {
    	synchronized( mSurfaceHolder )
    	{
    		// Cleared below, so the data setup calls run only on the first surface creation.
    		if( Monstertapper.FirstMode )
    		{
	    		CDefine.CDefine_Init();
	    		MenuImageData.MenuImageData_Init();
	    		GameImageData.GameImageData_Init();
	    		GameMger.Init_Data();
	    		
	    		TGame.Init( mContext, gl );
    		}
    		else
    		{
    			TGame.ScreenOn( mContext, gl );
    		}
    		
    		Monstertapper.OffMode = false;
    		Monstertapper.FirstMode = false;
    	}
    }

    @Override
    public void onSurfaceChanged( GL10 gl, int pWidth, int pHeight )
    {
    	synchronized( mSurfaceHolder )
    	{
    		Monstertapper.me.SetScreenSize();
    		TDraw.SetScreen( gl, Monstertapper.me.ScreenWidth, Monstertapper.me.ScreenHeight );
    		
    		TSystem.Debug( "", Monstertapper.me.ScreenWidth + "    " + Monstertapper.me.ScreenHeight );
    		TSystem.Debug( "", Monstertapper.me.ScreenWidth + "    " + Monstertapper.me.ScreenHeight );
    		TSystem.Debug( "", Monstertapper.me.ScreenWidth + "    " + Monstertapper.me.ScreenHeight );
    		TSystem.Debug( "", Monstertapper.me.ScreenWidth + "    " + Monstertapper.me.ScreenHeight );
    	}
    }
    
    @Override
    public void onDrawFrame( GL10 gl )
    {
    	// Frame timing sits outside the lock, so the 30 fps wait does not block the touch handler.
    	TSystem.InitFixFrame();
    	
    	synchronized( mSurfaceHolder )
    	{
    		TGame.Loop( true );
    	}
    	
    	TSystem.WaitFixFrame( 30 );	// 30 fps
    }

    public SurfaceHolder GetSurfaceHolder()
    {
    	return mSurfaceHolder;
    }
}
