/*
 * Reacts only to the screen-off broadcast and ignores other intents; OffMode is set before
 * TGame.ScreenOff runs.
 */
package selviBex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen off pauses the music and effects; the surface that comes back with the screen calls
 * TGame.ScreenOn.
 */
public class ScreenReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive( Context context, Intent intent )
	{
		if( Intent.ACTION_SCREEN_OFF.equals( intent.getAction() ) )
		{
			Monstertapper.OffMode = true;
			TGame.ScreenOff();
		}
	}
}
