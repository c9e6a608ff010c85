/*
 * Wraps one SoundPool behind fixed slot numbers 0 to 127. Init must run first, because every call
 * checks the pool and ignores a bad slot. Load stores the pool's sound id and the per-sound
 * volume. Play keeps the newest stream id per slot so that Stop and SetMasterVolume can reach it,
 * and DeleteAll stops and unloads everything.
 */
package engine.app;

import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * Sound effects in a SoundPool, kept in a table by index. Unknown or unloaded indices are
 * ignored. The master volume (0..100) scales every effect's own volume.
 */
public class TSound
{
	static final int	MAX_SOUND = 128;

	static SoundPool	Pool;
	static int[]		SoundID = new int[MAX_SOUND];
	static int[]		StreamID = new int[MAX_SOUND];
	static int[]		Volume = new int[MAX_SOUND];
	public static int	MasterVolume;

	public static void Init( int pMasterVolume )
	{
		// At most eight effects sound at the same time.
		Pool = new SoundPool.Builder().setMaxStreams( 8 )
			.setAudioAttributes( new AudioAttributes.Builder().setUsage( AudioAttributes.USAGE_GAME ).build() ).build();
		SetMasterVolume( pMasterVolume );
	}

	public static boolean Load( int pIndex, int pResSoundID, int pPriority, int pVolume )
	{
		if( !Valid( pIndex ) )
		{
			return false;
		}

		SoundID[pIndex] = Pool.load( TDraw.Context, pResSoundID, pPriority );
		Volume[pIndex] = pVolume;

		// A zero id from the pool is treated as not loaded, and Play skips such a slot.
		return SoundID[pIndex] != 0;
	}

	static boolean Valid( int pIndex )
	{
		return Pool != null && pIndex >= 0 && pIndex < MAX_SOUND;
	}

	static float Level( int pIndex )
	{
		// Master 80 and volume 50 give 80 * 50 / 10000 = 0.4 for both channels.
		return MasterVolume * Volume[pIndex] / 10000f;
	}

	// pCount: 재생 횟수 (1 = 한 번)
	public static void Play( int pIndex, int pCount )
	{
		if( !Valid( pIndex ) || SoundID[pIndex] == 0 )
		{
			return;
		}

		// The loop count is pCount - 1: 1 plays once, 3 plays three times, and 0 passes -1, which
		// SoundPool repeats until stopped. A replay overwrites the slot's stream id, so only the
		// newest stream can be stopped.
		StreamID[pIndex] = Pool.play( SoundID[pIndex], Level( pIndex ), Level( pIndex ), 1, pCount - 1, 1.0f );
	}

	public static void Stop()
	{
		for( int i = 0; i < MAX_SOUND; ++i )
		{
			Stop( i );
		}
	}

	public static void Stop( int pIndex )
	{
		if( !Valid( pIndex ) || StreamID[pIndex] == 0 )
		{
			return;
		}

		Pool.stop( StreamID[pIndex] );
		StreamID[pIndex] = 0;
	}

	public static void Pause()
	{
		if( Pool != null )
		{
			Pool.autoPause();
		}
	}

	public static void SetMasterVolume( int pVolume )
	{
		// Clamped, so 150 becomes 100 and -5 becomes 0; streams still playing take the new level
		// at once.
		MasterVolume = pVolume < 0 ? 0 : pVolume > 100 ? 100 : pVolume;

		for( int i = 0; i < MAX_SOUND; ++i )
		{
			if( Valid( i ) && StreamID[i] != 0 )
			{
				Pool.setVolume( StreamID[i], Level( i ), Level( i ) );
			}
		}
	}

	public static void DeleteAll()
	{
		Stop();

		for( int i = 0; i < MAX_SOUND; ++i )
		{
			if( Valid( i ) && SoundID[i] != 0 )
			{
				Pool.unload( SoundID[i] );
			}
			SoundID[i] = 0;
		}
	}
}
