/*
 * Draws a modal popup every frame; the caller keeps calling Put until it returns true and then
 * calls Release. Init reads the links and resource ids. Put loads all four sheets on its first
 * frame that may make GL calls, draws them and launches the link of any tapped game. Restore
 * re-uploads only sheets that are absent from TDraw's registry.
 */
package engine.app;

/**
 * "More games" popup: a panel with three games (frame 0 of each game sheet) and a close control
 * (frame 1 of the panel sheet). A tap on a game opens its link (line i of the link file) and
 * reports it with BannerCounter. Put returns true once the popup is closed.
 */
public class TMoreGame
{
	static final int[]	GameX = { 120, 240, 360 };
	static final int	GameY = 140;
	static final int	CloseX = 240, CloseY = 262;

	static String[]		Link;
	static int[]		ResID = new int[4];
	static TSprite[]	Sprite = new TSprite[4];	// 0: 틀과 닫기, 1~3: 게임
	static boolean		bClose;

	public static boolean Init( int pResFrameID, int pResGame1ID, int pResGame2ID, int pResGame3ID, int pResLinkID, boolean pCloseButton )
	{
		Release();

		Link = TBanner.LoadLink( pResLinkID );
		ResID[0] = pResFrameID;
		ResID[1] = pResGame1ID;
		ResID[2] = pResGame2ID;
		ResID[3] = pResGame3ID;
		bClose = pCloseButton;

		// False when the link file gave no lines, in which case the popup would show no games.
		return Link.length > 0;
	}

	public static boolean Put()
	{
		// Without Init, or after Release, the popup counts as closed.
		if( Link == null )
		{
			return true;
		}

		// 텍스쳐는 그리는 프레임에서 읽는다.
		if( Sprite[0] == null )
		{
			if( TDraw.RenderSkip )
			{
				// A skipped frame before loading keeps the popup open.
				return false;
			}
			for( int i = 0; i < 4; ++i )
			{
				Sprite[i] = TBanner.LoadSprite( ResID[i] );
			}
		}

		Sprite[0].Put( TDraw.Width / 2, TDraw.Height / 2, 0, 0xffffffff, 8 );

		// Only games that have a link line are drawn: with two links the third sheet is loaded but
		// never shown.
		for( int i = 0; i < 3 && i < Link.length; ++i )
		{
			Sprite[i + 1].Put( GameX[i], GameY, 0, 0xffffffff, 8 );
			if( Sprite[i + 1].IsPush() )
			{
				TBanner.Open( Link[i] );
			}
		}

		if( bClose )
		{
			Sprite[0].Put( CloseX, CloseY, 1, 0xffffffff, 8 );
			return Sprite[0].IsPush();
		}
		// With no close control, Put never reports the popup as closed.
		return false;
	}

	public static void Release()
	{
		for( int i = 0; i < 4; ++i )
		{
			if( Sprite[i] != null )
			{
				Sprite[i].Delete();
				Sprite[i] = null;
			}
		}
		Link = null;
	}

	public static void Restore()
	{
		for( int i = 0; i < 4; ++i )
		{
			TBanner.Restore( Sprite[i] );
		}
	}
}
