/*
 * Feeds raw MotionEvents to the game view and checks what TInput reports for each pointer. A push
 * and its down state last one frame, an up lasts one frame, coordinates come out in logical units,
 * and a drag keeps its per-frame movement on release. The second test builds multi-pointer events
 * by hand to check that a pointer keeps its own slot after another lifts.
 */
package selviBex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import engine.app.TInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class InputTest
{
	@Test
	public void tapIsOnePushFrameAndOneUpFrameAtTheLogicalPointAndDragKeepsItsSpeedOnRelease()
	{
		Start s = new Start();
		s.launch();
		s.touch( MotionEvent.ACTION_DOWN, 400, 240 );
		assertTrue( TInput.IsPush( 0 ) && TInput.IsDown( 0 ) );
		assertEquals( 240, (int)TInput.GetX( 0 ) );
		// Screen (400, 240) becomes logical (240, 160) through the 3/5 and 2/3 scales.
		assertEquals( 160, (int)TInput.GetY( 0 ) );
		s.frames( 1 );
		assertFalse( TInput.IsPush( 0 ) || TInput.IsDown( 0 ) );
		s.touch( MotionEvent.ACTION_UP, 400, 240 );
		assertTrue( TInput.IsUp( 0 ) );
		s.frames( 1 );
		assertFalse( TInput.IsUp( 0 ) );
		assertEquals( 240, (int)TInput.GetX( 0 ) );

		s.drag( 100, 300, 400, 300, 6 );
		assertTrue( TInput.IsUp( 0 ) );
		// 300 screen pixels over 6 steps is 50 per step, which is 30 in logical units (50 * 3/5).
		assertEquals( 30, (int)TInput.GetMoveHorz( 0 ) );
		assertEquals( 0, (int)TInput.GetMoveVert( 0 ) );
	}

	/**
	 * Builds one event with a pointer for each id, taking x from xs in order with y fixed at 240
	 * screen pixels; xs must hold at least as many values as ids.
	 */
	static void touch( Start s, int action, int[] ids, float... xs )
	{
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[ ids.length ];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[ ids.length ];
		for( int i = 0; i < ids.length; ++i )
		{
			p[ i ] = new MotionEvent.PointerProperties();
			p[ i ].id = ids[ i ];
			c[ i ] = new MotionEvent.PointerCoords();
			c[ i ].x = xs[ i ];
			c[ i ].y = 240;
		}
		MotionEvent e = MotionEvent.obtain( 0, 0, action, ids.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0 );
		s.view.dispatchTouchEvent( e );
		e.recycle();
	}

	@Test
	public void aSecondFingerKeepsMovingAfterTheFirstLifts()
	{
		Start s = new Start();
		s.launch();
		touch( s, MotionEvent.ACTION_DOWN, new int[] { 0 }, 100 );
		// ACTION_POINTER_DOWN with index 1 shifted in, so the second pointer, id 1, goes down.
		touch( s, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, new int[] { 0, 1 }, 100, 500 );
		s.frames( 1 );
		touch( s, MotionEvent.ACTION_POINTER_UP, new int[] { 0, 1 }, 100, 500 );
		touch( s, MotionEvent.ACTION_MOVE, new int[] { 1 }, 600 );
		// Screen x 600 is logical 360 (600 * 3/5), read for id 1 after id 0 has lifted.
		assertEquals( 360, (int)TInput.GetX( 1 ) );
	}
}
