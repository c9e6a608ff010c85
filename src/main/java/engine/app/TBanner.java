package engine.app;

/**
 * Title-screen cross-promotion banner.
 */
public class TBanner
{
	public static TSprite	clSprite;
	public static SArea		stArea = new SArea();

	public static void Init( int pResLinkID, int pResSpriteID, int pChangeFrame )
	{
	}

	public static void Input()
	{
	}

	public static void PutBottom( float pZoom )
	{
	}

	public static void Release()
	{
	}

	public static void Restore()
	{
	}
}
