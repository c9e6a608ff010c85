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
		assertEquals( 30, (int)TInput.GetMoveHorz( 0 ) );
		assertEquals( 0, (int)TInput.GetMoveVert( 0 ) );
	}
}
