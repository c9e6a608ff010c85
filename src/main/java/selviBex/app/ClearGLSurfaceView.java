package selviBex.app;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import engine.app.TDraw;
import engine.app.TInput;

class ClearGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback
{
	ClearRenderer mRenderer;
	Context mContext;
	
	int ActiveTouchID = -1;
	
	public ClearGLSurfaceView( Context pContext )
    {
        super( pContext );
        
		// get the desired views and register callbacks
        getHolder().addCallback( this );
        
        getHolder().setType( SurfaceHolder.SURFACE_TYPE_GPU );
                
        mRenderer = new ClearRenderer( pContext, getHolder() );
        setRenderer( mRenderer );
        
        mContext = pContext;
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event) 
	{		
		// Handle touch events received on the UI thread
		// 이벤트 종류: 0 = down, 1 = move, 2 = up
		int TouchID;

		// Locked on the renderer's holder so queued input never interleaves with TGame.Loop on the
		// GL thread.
		synchronized( mRenderer.GetSurfaceHolder() )
		{
			int TouchAction = event.getAction();
			
			switch( TouchAction & MotionEvent.ACTION_MASK )
			{
		 		case MotionEvent.ACTION_DOWN:
		 			
		 			TouchID = event.getPointerId( 0 );
		 			// Touches that arrive before TDraw is initialized are dropped.
		 			if( TouchID >= 0 && TDraw.IsInit() )
		 			{
		 				// down가 연속해서 들어오는 경우 수동으로 up 이벤트를 생성해 받음.
		 				if( TInput.IsUp( TouchID ) )
		 				{
		 					TGame.Loop( false );
		 				}
		 				TInput.Add( 0, TouchID, (int)(event.getX()), (int)(event.getY()) );
		 			}
		 			
		            break;
		        case MotionEvent.ACTION_UP:
		        	
		        	TouchID = event.getPointerId( 0 );
		        	if( TouchID >= 0 && TDraw.IsInit() )
		 			{
		        		// up 이 연속해서 들어오는 경우 수동으로 motion move 와 down 이벤트를 생성해 받음.
		        		if( TInput.IsPush( TouchID ) )
		 				{
		 					TGame.Loop( false );
		 				}
		 				TInput.Add( 2, TouchID, (int)(event.getX() ), (int)(event.getY()) );
		 			}
		 			
		            break;
		        case MotionEvent.ACTION_MOVE:
		        	
		        	for( int i = 0 ; i < event.getPointerCount() ; i++ )
	        		{
		        		// Move events are queued by pointer ID, like downs and ups.
		        		TInput.Add( 1, event.getPointerId( i ), (int)(event.getX( i )), (int)(event.getY( i )) );
	        		}
		 			
		            break;
		        case MotionEvent.ACTION_POINTER_DOWN:
		        	
		        	// Index of the pointer that changed, mapped below to its pointer ID.
		        	int TouchIndex = ( TouchAction & MotionEvent.ACTION_POINTER_ID_MASK ) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		 			TouchID = event.getPointerId( TouchIndex );
		 			if( TouchID >= 0 && TDraw.IsInit() )
		 			{
		 				if( TInput.IsUp( TouchID ) )
		 				{
		 					TGame.Loop( false );
		 				}
		 				TInput.Add( 0, TouchID, (int)(event.getX( TouchIndex )), (int)(event.getY( TouchIndex )) );
		 			}
		 			
		            break;
		        // Cancel is handled as a release of every pointer, so none is left pressed: the
		        // others here, index 0 below.
		        case MotionEvent.ACTION_CANCEL:
		        	for( int i = 1 ; i < event.getPointerCount() ; i++ )
		        	{
		        		TInput.Add( 2, event.getPointerId( i ), (int)(event.getX( i )), (int)(event.getY( i )) );
		        	}
		        case MotionEvent.ACTION_POINTER_UP:
		        	
		        	TouchIndex = ( TouchAction & MotionEvent.ACTION_POINTER_ID_MASK ) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		 			TouchID = event.getPointerId( TouchIndex );
		 			if( TouchID >= 0 && TDraw.IsInit() )
		 			{
		 				if( TInput.IsPush( TouchID ) )
		 				{
		 					TGame.Loop( false );
		 				}
		 				TInput.Add( 2, TouchID, (int)(event.getX( TouchIndex )), (int)(event.getY( TouchIndex )) );
		 			}
		            break;
			}
		}
        
        // Returning true keeps the rest of each gesture coming to this view.
        return (true);		
    }
}
