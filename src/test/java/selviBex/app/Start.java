/*
 * Plays the device around the Monstertapper activity. launch starts the helper servers, sets up
 * media, the phone permission and the line number, builds the activity through Robolectric, and
 * creates a surface on StandInGL. frames calls the renderer's onDrawFrame once per frame unless
 * paused, and drains the main looper, so posted work runs in step with the frames. Input goes to
 * the view as MotionEvents, and command maps text to taps, drags, back, dialog answers and
 * lifecycle moves. Both frames and command call end, which takes a finishing activity down; after
 * that no frame or command runs.
 */
package selviBex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import host.BannerServer;
import host.StandInGL;
import host.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The host: plays the part of the device and its GL thread where Robolectric has none. It builds
 * Monstertapper, drives ClearRenderer frame after frame with the GL stand-in and hands it the
 * user's input as touch events, key presses, lifecycle and screen changes.
 *
 * Run: mvn test -Dtest=Start -Dframes=900 -Dinput="300:tap 400 330;320:back;330:yes"
 * Input is "frame:command" separated by ';': tap x y | drag x1 y1 x2 y2 frames | back | yes | no
 * | pause | resume | screenoff | screenon. x, y are screen pixels of the 800x480 display. Once the
 * activity is finishing (yes on the quit dialog), it is paused, stopped and destroyed as on a device,
 * and no more frames or commands run.
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class Start
{
	ActivityController<Monstertapper>	controller;
	Monstertapper						activity;
	ClearGLSurfaceView					view;
	GL10								gl;
	int									frame;
	/**
	 * -1 matches no screen, so the first frame always logs the current one.
	 */
	int									screen = -1;
	/**
	 * While set, frames skip onDrawFrame but still drain the looper and count frames.
	 */
	boolean								paused;
	boolean								ended;

	public void launch()
	{
		UpdateServer.start( System.getProperty( "monstertapper.updatehost" ) );
		// A later launch in the same JVM starts as the first did: the game initialises again, and
		// the earlier launch's music player (its media info gone with its test) is dropped.
		Monstertapper.FirstMode = true;
		engine.app.TBGM.Delete();
		ShadowLog.stream = System.out;
		BannerServer.start();
		host.ShopServer.start();
		// Every media source reports a 1000 ms duration with no preparation delay, so the music
		// player can prepare.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 1000, 0 ) );
		shadowOf( org.robolectric.RuntimeEnvironment.getApplication() ).grantPermissions( Manifest.permission.READ_PHONE_STATE );
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// Granted and set before the activity is built, so both are in place when it starts.
		shadowOf( (TelephonyManager)app.getSystemService( Context.TELEPHONY_SERVICE ) ).setLine1Number( "01012345678" );

		controller = Robolectric.buildActivity( Monstertapper.class ).setup();
		activity = controller.get();
		// The GL view is the first child of the Frame_1 layout.
		view = (ClearGLSurfaceView)( (ViewGroup)activity.findViewById( R.id.Frame_1 ) ).getChildAt( 0 );
		surface();
	}

	// 새 GL 컨텍스트로 표면을 만든다.
	void surface()
	{
		gl = StandInGL.create();
		// Created, then sized to the view, in the order a GL thread calls them; resume and
		// screenon call this again to get a new context.
		view.mRenderer.onSurfaceCreated( gl, null );
		view.mRenderer.onSurfaceChanged( gl, view.getWidth(), view.getHeight() );
	}

	public void frames( int count )
	{
		for( int i = 0; i < count && !ended; ++i )
		{
			if( !paused )
			{
				view.mRenderer.onDrawFrame( gl );
			}
			// Runs whatever the frame posted to the main thread before the next frame.
			shadowOf( Looper.getMainLooper() ).idle();
			frame++;
			// Logs only when the screen changes, with the frame number.
			if( screen != CDefine.gnNowManager )
			{
				screen = CDefine.gnNowManager;
				System.out.println( "frame " + frame + ": screen " + screen );
			}
			end();
		}
	}

	// 끝나는 액티비티는 기기에서처럼 멈춤, 정지, 소멸을 거친다.
	void end()
	{
		if( !ended && activity.isFinishing() )
		{
			// Called after every frame and command, so a yes on the quit dialog ends the activity
			// at once.
			controller.pause().stop().destroy();
			ended = true;
			System.out.println( "frame " + frame + ": the app has ended" );
		}
	}

	void touch( int action, float x, float y )
	{
		long now = SystemClock.uptimeMillis();
		// Takes screen pixels as given; logical points come from the game's own scaling, as the
		// InputTest checks show.
		MotionEvent event = MotionEvent.obtain( now, now, action, x, y, 0 );
		view.dispatchTouchEvent( event );
		event.recycle();
	}

	public void tap( float x, float y )
	{
		touch( MotionEvent.ACTION_DOWN, x, y );
		// One frame between down and up, so the push and the release arrive on separate frames.
		frames( 1 );
		touch( MotionEvent.ACTION_UP, x, y );
	}

	public void drag( float x1, float y1, float x2, float y2, int count )
	{
		touch( MotionEvent.ACTION_DOWN, x1, y1 );
		for( int i = 1; i <= count; ++i )
		{
			frames( 1 );
			// Step i lies i/count of the way along; e.g. 100 to 400 over 6 steps moves 50 pixels a
			// frame and ends on the end point before the up.
			touch( MotionEvent.ACTION_MOVE, x1 + ( x2 - x1 ) * i / count, y1 + ( y2 - y1 ) * i / count );
		}
		touch( MotionEvent.ACTION_UP, x2, y2 );
	}

	public void answer( boolean yes )
	{
		// Clicks a button of the latest dialog shown, which must be an AlertDialog, then drains
		// the looper so its handler runs.
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		dialog.getButton( yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
	}

	public void command( String command )
	{
		if( ended )
		{
			return;
		}
		System.out.println( "frame " + frame + ": " + command );
		// Trims and splits on runs of whitespace, so extra spaces are allowed; a missing argument
		// throws.
		String[] a = command.trim().split( "\\s+" );
		switch( a[0] )
		{
		case "tap": tap( Float.parseFloat( a[1] ), Float.parseFloat( a[2] ) ); break;
		case "drag": drag( Float.parseFloat( a[1] ), Float.parseFloat( a[2] ), Float.parseFloat( a[3] ), Float.parseFloat( a[4] ), Integer.parseInt( a[5] ) ); break;
		case "back": activity.onBackPressed(); break;
		case "yes": answer( true ); break;
		case "no": answer( false ); break;
		case "pause": controller.pause(); paused = true; break;
		// Resume creates a new GL surface, as a device does after losing it.
		case "resume": controller.resume(); paused = false; surface(); break;
		case "screenoff":
			activity.sendBroadcast( new Intent( Intent.ACTION_SCREEN_OFF ) );
			shadowOf( Looper.getMainLooper() ).idle();
			// The broadcast goes first, and the looper is drained so its receiver runs before
			// pause and stop.
			controller.pause().stop();
			paused = true;
			break;
		case "screenon":
			// Restart and resume, then the screen-on broadcast: the reverse of screenoff.
			controller.restart().resume();
			activity.sendBroadcast( new Intent( Intent.ACTION_SCREEN_ON ) );
			paused = false;
			surface();
			break;
		default: throw new IllegalArgumentException( command );
		}
		end();
	}

	// 입력을 받아 프레임을 돌린다.
	public void run( int total, String input )
	{
		launch();
		for( String step : input.split( ";" ) )
		{
			if( step.isBlank() )
			{
				continue;
			}
			int at = Integer.parseInt( step.substring( 0, step.indexOf( ':' ) ).trim() );
			// Steps run in the order given; a frame number already passed runs its command at
			// once, since max(0, ...) keeps the count from going below zero.
			frames( Math.max( 0, at - frame ) );
			command( step.substring( step.indexOf( ':' ) + 1 ) );
		}
		// Runs on to the total; if the commands already went past it, no more frames run.
		frames( Math.max( 0, total - frame ) );
	}

	@Test
	public void start()
	{
		// Defaults to 600 frames and no input when the properties are unset.
		run( Integer.getInteger( "frames", 600 ), System.getProperty( "input", "" ) );
	}
}
