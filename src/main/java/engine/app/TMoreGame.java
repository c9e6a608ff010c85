package engine.app;

/**
 * "More games" popup shown on the title.
 */
public class TMoreGame
{
	public static boolean Init( int pResFrameID, int pResGame1ID, int pResGame2ID, int pResGame3ID, int pResLinkID, boolean pClose )
	{
		return false;
	}

	public static boolean Put()
	{
		return true;
	}

	public static void Release()
	{
	}

	public static void Restore()
	{
	}
}
