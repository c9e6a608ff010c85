package engine.app;

/**
 * Data update from the banner server.
 */
public class TUpdate
{
	public static volatile int		Step;
	public static volatile boolean	ExitMode;

	public TUpdate( String pVersion, String pURL, boolean pWifiOnly )
	{
	}

	public static boolean IsProcessing()
	{
		return false;
	}
}
