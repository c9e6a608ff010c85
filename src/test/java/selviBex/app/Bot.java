/*
 * Drives the game from tests by turning logical 480x320 points into taps and flings on the Start
 * host. It chains those into routes: the title, theme select, a seeded stage, and a play loop that
 * closes tips and strikes monsters. Every route moves the game on only through host.frames, so the
 * static CDefine, CCorpse and CUser fields it reads change between checks. Callers reach theme
 * select with toThemes before toStage, since toStage picks whatever theme sits at the carousel
 * centre.
 */
package selviBex.app;

import engine.app.POINT;

/**
 * Plays through the Start host by taps, at the places the game's own layout puts things: logical
 * 480x320 points become screen taps on the 800x480 display.
 */
class Bot
{
	final Start	host	= new Start();

	void tap( int x, int y )
	{
		// Scales logical points to screen pixels by 800/480 = 5/3 and 480/320 = 3/2, so the
		// logical centre (240, 160) lands at (400, 240).
		host.tap( x * 5 / 3f, y * 3 / 2f );
	}

	void tap( POINT p )
	{
		tap( p.x, p.y );
	}

	/** A tap that ends in an upward fling, so a bat that it catches on the way is thrown off. */
	void flick( POINT p )
	{
		// Two drag steps end 100 screen pixels above the start at the same x, which gives the
		// release its upward speed.
		host.drag( p.x * 5 / 3f, p.y * 3 / 2f, p.x * 5 / 3f, p.y * 3 / 2f - 100, 2 );
	}

	// 조건이 될 때까지 프레임을 돌린다.
	boolean waitFor( java.util.function.BooleanSupplier done, int max )
	{
		for( int i = 0; i < max && !done.getAsBoolean(); ++i )
		{
			host.frames( 1 );
		}
		// Checks once more after the loop, so a condition met on the last frame still returns
		// true; false means all max frames ran out.
		return done.getAsBoolean();
	}

	/** From the start to the title, with the more-games popup closed. */
	void toTitle()
	{
		host.launch();
		waitFor( () -> CDefine.gnNowManager == SunGame.E_MANGER_TITLE, 400 );
		host.frames( 60 );
		tap( 240, 262 );				// the more-games popup: close
		host.frames( 10 );
	}

	/** From the start to theme select: title Play, then taps through the intro. */
	void toThemes()
	{
		toTitle();
		tap( 110, 200 );				// Play
		// Bounded to 40 rounds of 10 frames, so an intro that never reaches screen 4 ends the loop
		// instead of hanging.
		for( int i = 0; i < 40 && CDefine.gnNowManager != 4; ++i )
		{
			host.frames( 10 );
			tap( 240, 160 );			// the intro: taps speed it up
		}
		host.frames( 40 );
	}

	/**
	 * Theme select with theme 0 centred: a tap picks it; then stage i's coffin. The game's random
	 * numbers are seeded first, so the stage plays the same way on every machine.
	 */
	void toStage( int stage )
	{
		try
		{
			java.lang.reflect.Field rand = engine.app.TSystem.class.getDeclaredField( "Rand" );
			rand.setAccessible( true );
			// Replaces the engine's private static Rand with a Random seeded by the stage index,
			// so each stage repeats its own sequence on every run.
			rand.set( null, new java.util.Random( stage ) );
		}
		catch( ReflectiveOperationException e )
		{
			throw new AssertionError( e );
		}
		tap( 240, 160 );
		waitFor( () -> CDefine.gnNowManager == 5, 200 );
		host.frames( 40 );
		tap( CMenu2.m_nPt[7][stage] );
		waitFor( () -> CDefine.gnNowManager == 6 && CDefine.gnGamePlayState == 3, 400 );
	}

	void play( boolean win )
	{
		play( win, () -> CDefine.gnGamePlayState == 4 );
	}

	/**
	 * Plays on until done: closes the tips, and when win is set hits each standing monster with
	 * the item it needs (tapping the item button, through a net, until it is chosen; both by
	 * flicks), the one nearest its attack first.
	 */
	void play( boolean win, java.util.function.BooleanSupplier done )
	{
		// At most 4000 frames; done is checked first, so a goal already met plays no frame.
		for( int f = 0; f < 4000 && !done.getAsBoolean(); ++f )
		{
			if( CGHelp.Get() )
			{
				host.frames( 35 );			// taps count once it has faded in
				tap( 240, 160 );
				continue;
			}
			TUNITSEL u = null;
			int lane = -1;
			for( int i = 0; win && i < CCorpse.m_SelCnt[0]; ++i )
			{
				TUNITSEL s = CCorpse.m_pUnitSel[i];
				// Among monsters in state 2, picks the one with the fewest frames left (nDelay
				// minus nDelaytotalFrame); on a tie the earlier lane stays chosen.
				if( s.nState == 2 && ( u == null || s.nDelay - s.nDelaytotalFrame < u.nDelay - u.nDelaytotalFrame ) )
				{
					u = s;
					lane = i;
				}
			}
			if( u == null )
			{
				host.frames( 1 );
				continue;
			}
			int item = 0;
			// Finds the first item index whose flag is set for this monster's nOff and nMobOff.
			while( !CDefine.gtMonterDeadItem[u.nOff].bboolean[u.nMobOff][item] )
			{
				++item;
			}
			// Up to 20 flicks on that item's button, one frame each, stopping once CUser.GetItem
			// reports it.
			for( int t = 0; t < 20 && CUser.GetItem() != item; ++t )
			{
				flick( CUser.m_Obj0[CUser.E_UIIMGID_ITEM01 + item][0] );
				host.frames( 1 );
			}
			flick( CCorpse.m_tPostion[lane] );
			host.frames( 1 );
		}
	}
}
