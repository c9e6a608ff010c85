/*
 * Collects touch events through Add and serves per-frame queries to the game. Add converts pixels
 * to logical coordinates and updates one pointer slot. NextFrame, run from TDraw.End, counts down
 * the edge flags and publishes the movement gathered during the frame. The Is and Get methods read
 * the slots and answer false or 0 for an out-of-range index.
 */
package engine.app;

/**
 * Touch state, one slot per pointer ID, written at once by Add (0 = down, 1 = move, 2 = up).
 * Push, Down and Up are edges the game sees for the frames given to Init; TDraw.End ages them.
 * Positions are kept in the logical TDraw.Width x TDraw.Height space and stay after release.
 * GetMoveHorz/Vert is the movement of the last frame, still there on the release frame.
 */
public class TInput
{
	/**
	 * The defaults of 15 pointers and one-frame edges hold until Init replaces them.
	 */
	static int			MaxPointer = 15;
	static int			EdgeFrame = 1;

	static int[]		Push = new int[MaxPointer];
	static int[]		Up = new int[MaxPointer];
	static boolean[]	Held = new boolean[MaxPointer];
	static float[]		X = new float[MaxPointer], Y = new float[MaxPointer];
	static float[]		MoveX = new float[MaxPointer], MoveY = new float[MaxPointer];
	/**
	 * Movement summed while a frame runs; NextFrame moves it into MoveX and MoveY.
	 */
	static float[]		FrameMoveX = new float[MaxPointer], FrameMoveY = new float[MaxPointer];

	static float[]		Accel = new float[3];
	static float[]		Orientation = new float[3];

	/**
	 * Replaces every table and so drops all pointer state; later indices are checked against the
	 * new MaxPointer.
	 */
	public static void Init( int pMaxPointer, int pEdgeFrame )
	{
		MaxPointer = pMaxPointer;
		EdgeFrame = pEdgeFrame;

		Push = new int[MaxPointer];
		Up = new int[MaxPointer];
		Held = new boolean[MaxPointer];
		X = new float[MaxPointer];
		Y = new float[MaxPointer];
		MoveX = new float[MaxPointer];
		MoveY = new float[MaxPointer];
		FrameMoveX = new float[MaxPointer];
		FrameMoveY = new float[MaxPointer];
	}

	// 화면 픽셀 좌표를 논리 좌표로 바꾸어 넣는다.
	public static void Add( int pType, int pID, int pX, int pY )
	{
		if( pID < 0 || pID >= MaxPointer )
		{
			return;
		}

		// Before SetScreen the screen size is 0 and the raw pixel is kept; with Width 800 and
		// ScreenWidth 1600, pX 400 becomes 200.
		float x = TDraw.ScreenWidth > 0 ? pX * (float)TDraw.Width / TDraw.ScreenWidth : pX;
		float y = TDraw.ScreenHeight > 0 ? pY * (float)TDraw.Height / TDraw.ScreenHeight : pY;

		switch( pType )
		{
		// A new press resets both movement sums, so a drag is measured from the press position.
		case 0:
			Push[pID] = EdgeFrame;
			Up[pID] = 0;
			Held[pID] = true;
			FrameMoveX[pID] = FrameMoveY[pID] = 0;
			MoveX[pID] = MoveY[pID] = 0;
			break;
		case 1:
			// A move with no press seen before it is dropped without updating the position.
			if( !Held[pID] )
			{
				return;
			}
			// Several moves in one frame add up: 100 to 110 and then 110 to 115 give a FrameMoveX
			// of 15.
			FrameMoveX[pID] += x - X[pID];
			FrameMoveY[pID] += y - Y[pID];
			break;
		case 2:
			Up[pID] = EdgeFrame;
			Held[pID] = false;
			break;
		// Unknown types leave the slot, position included, untouched.
		default:
			return;
		}

		// Kept after a release, so the position where the pointer went up can still be read.
		X[pID] = x;
		Y[pID] = y;
	}

	// 프레임이 끝날 때 (TDraw.End) 불린다.
	static void NextFrame()
	{
		for( int i = 0; i < MaxPointer; ++i )
		{
			// With EdgeFrame 1, a press added during a frame is seen until that frame's TDraw.End;
			// with 2 it lasts one frame longer.
			if( Push[i] > 0 ) Push[i]--;
			if( Up[i] > 0 ) Up[i]--;

			// The movement of the last finished frame; a release does not zero it, so it can still
			// be read on the release frame.
			MoveX[i] = FrameMoveX[i];
			MoveY[i] = FrameMoveY[i];
			FrameMoveX[i] = FrameMoveY[i] = 0;
		}
	}

	/**
	 * Positions are not reset.
	 */
	public static void Clear()
	{
		for( int i = 0; i < MaxPointer; ++i )
		{
			Push[i] = Up[i] = 0;
			Held[i] = false;
			MoveX[i] = MoveY[i] = FrameMoveX[i] = FrameMoveY[i] = 0;
		}
	}

	static boolean Valid( int pIndex )
	{
		return pIndex >= 0 && pIndex < MaxPointer;
	}

	static boolean In( int pIndex, SArea pArea )
	{
		// Half-open test: Left 10 and Width 20 accept x from 10 up to but not including 30, and a
		// zero-width area matches nothing.
		return pArea.Left <= X[pIndex] && X[pIndex] < pArea.Left + pArea.Width
			&& pArea.Top <= Y[pIndex] && Y[pIndex] < pArea.Top + pArea.Height;
	}

	public static boolean IsPush( int pIndex )
	{
		return Valid( pIndex ) && Push[pIndex] > 0;
	}

	// 누른 프레임에만 true
	public static boolean IsDown( int pIndex )
	{
		return IsPush( pIndex );
	}

	public static boolean IsUp( int pIndex )
	{
		return Valid( pIndex ) && Up[pIndex] > 0;
	}

	public static boolean IsPush( int pIndex, SArea pArea )
	{
		return IsPush( pIndex ) && In( pIndex, pArea );
	}

	public static boolean IsDown( int pIndex, SArea pArea )
	{
		return IsDown( pIndex ) && In( pIndex, pArea );
	}

	public static boolean IsUp( int pIndex, SArea pArea )
	{
		return IsUp( pIndex ) && In( pIndex, pArea );
	}

	// 누르고 있거나 막 누른 포인터가 영역 안에 있는가
	public static boolean IsUse( int pIndex, SArea pArea )
	{
		// Push also counts, because a press and release in the same frame leave Held false while
		// Push is still set.
		return Valid( pIndex ) && ( Held[pIndex] || Push[pIndex] > 0 ) && In( pIndex, pArea );
	}

	public static float GetX( int pIndex )
	{
		return Valid( pIndex ) ? X[pIndex] : 0;
	}

	public static float GetY( int pIndex )
	{
		return Valid( pIndex ) ? Y[pIndex] : 0;
	}

	public static float GetMoveHorz( int pIndex )
	{
		return Valid( pIndex ) ? MoveX[pIndex] : 0;
	}

	public static float GetMoveVert( int pIndex )
	{
		return Valid( pIndex ) ? MoveY[pIndex] : 0;
	}

	public static void SetAccelometer( float x, float y, float z )
	{
		Accel[0] = x;
		Accel[1] = y;
		Accel[2] = z;
	}

	public static void SetOrientation( float pAzimuth, float pPitch, float pRoll )
	{
		Orientation[0] = pAzimuth;
		Orientation[1] = pPitch;
		Orientation[2] = pRoll;
	}
}
