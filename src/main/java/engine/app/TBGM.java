/*
 * Plays background music through one static MediaPlayer shared by every method. Load releases the
 * previous player and builds a new one from a raw resource. Play starts it only while Enabled and
 * loaded. Volumes run from 0 to 100 and are scaled by MasterVolume before reaching the player.
 */
package engine.app;

import android.media.MediaPlayer;

public class TBGM 
{		
	public static boolean Enabled;
	public static int MasterVolume;
	static int Volume;
	static MediaPlayer Player = new MediaPlayer();
	static int Length;
	static int PlayTime;
	static boolean Played;
	
	public static void Init(int pMasterVolume) 
	{
		SetMasterVolume(pMasterVolume);
		Enabled = true;
	}

	public static boolean Load(int pResSoundID, int pVolume) 
	{	    
		Delete();
		// create returns null on failure, and IsExist then reports that no track is loaded.
		Player = MediaPlayer.create(TDraw.Context, pResSoundID);
		if (Player == null)
			return false;
			
		SetVolume(pVolume);    
		Length = Player.getDuration();
		// Duration in milliseconds as reported by the player.
		PlayTime = Length; 
		
		return true;		
	}
		
	/**
	 * Releasing the player frees it, so the reference is cleared and the other calls see no track.
	 */
	public static void Delete() 
	{
		if (Player != null) 
	    {
			Player.stop();
			Player.release();
			Player = null;
			Length = 0;
			PlayTime = 0;
	    }	
	}

	public static boolean IsExist() 
	{
		return (Player != null) ? true : false;		 
	}

	public static void SetEnabled(boolean pEnabled) 
	{		
		// Disabling also stops any playing track; enabling alone does not start one.
		if (!pEnabled)
			Stop();
		
		Enabled = pEnabled;		
	}
	
	public static void SetEnabled(boolean pEnabled, boolean pPlay)
	{
		SetEnabled(pEnabled);
		
		if (pEnabled && pPlay)
			Play(true);
	}
		
	/**
	 * Calls the player without an IsExist check, so a track must be loaded.
	 */
	public static boolean IsPlay() 
	{
		return Player.isPlaying();
	}

	public static void Play(boolean pLoop) 
	{
		if (!Enabled || !IsExist())
			return;
		
		SetVolume(Volume);
		try
		{ 
			// The first Play only marks Played and starts. Later calls restart from the beginning,
			// by seeking to 0 if the track is playing or by stop and prepare otherwise.
			if (Played) 
			{ 
				if (IsPlay()) 
				{
					Player.seekTo(0);	
				} 
				else 
				{				
					Player.stop(); 
					Player.prepare();
				}
			} 
			else 
			{ 
				Played = true; 
			}		
		} 
		catch(Exception e)
	    {	    	
	    	TSystem.Debug("TBGM::Play()", e.getMessage());
	    }
	    Player.setLooping(pLoop);	
		Player.start();
				
		return;		
	}

	public static void Stop()
	{	
		if (IsExist()) 
		{
			if (IsPlay()) 
			{
				Player.stop();
			}	
		}		
    }

	public static void Pause() 
	{
		if (IsExist()) 
	    {
	    	if (IsPlay()) 
	    	{
	    		Player.pause();
	    	}
	    }
	}
	
    public static void SetMasterVolume(int pVolume) 
    {		
        if (pVolume < 0) pVolume = 0;
        // Clamped to 0 to 100 and applied at once to the stored track volume.
        MasterVolume = pVolume > 100 ? 100 : pVolume;
        SetVolume(Volume);
    }
    
    /**
     * Returns the single stored volume; pChannel has no effect.
     */
    public static int GetVolume(int pChannel) 
    {
		return Volume;
    }

	public static void SetVolume(int pVolume) 
	{
		// Without a player, the requested volume is not stored. Example: master 80 and volume 50
		// give 40, sent to the player as 0.4.
		if (IsExist()) 
	    {
	    	if (pVolume < 0) pVolume = 0;
			if (pVolume > 100) pVolume = 100;
	    	Volume = pVolume;
	    	pVolume = MasterVolume * pVolume / 100;
	    	Player.setVolume(pVolume/100f, pVolume/100f);			
	    } 		
	}

	public static int GetLength() 
	{
		return Length;
	}

	public static int GetPos() 
	{
		return (!IsExist()) ? 0 : Player.getCurrentPosition();
	}

	public static int GetPlayTime() 
	{
		return PlayTime;
	}	
}
