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
		host.tap( x * 5 / 3f, y * 3 / 2f );
	}

	void tap( POINT p )
	{
		tap( p.x, p.y );
	}

	// 조건이 될 때까지 프레임을 돌린다.
	boolean waitFor( java.util.function.BooleanSupplier done, int max )
	{
		for( int i = 0; i < max && !done.getAsBoolean(); ++i )
		{
			host.frames( 1 );
		}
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
		for( int i = 0; i < 40 && CDefine.gnNowManager != 4; ++i )
		{
			host.frames( 10 );
			tap( 240, 160 );			// the intro: taps speed it up
		}
		host.frames( 40 );
	}

	/** Theme select with theme 0 centred: a tap picks it; then stage i's coffin. */
	void toStage( int stage )
	{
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
	 * the item it needs (tapping the item button, through a net, until it is chosen).
	 */
	void play( boolean win, java.util.function.BooleanSupplier done )
	{
		for( int f = 0; f < 4000 && !done.getAsBoolean(); ++f )
		{
			if( CGHelp.Get() )
			{
				host.frames( 35 );			// taps count once it has faded in
				tap( 240, 160 );
				continue;
			}
			int lane = -1;
			for( int i = 0; win && i < CCorpse.m_SelCnt[0]; ++i )
			{
				if( CCorpse.m_pUnitSel[i].nState == 2 )
				{
					lane = i;
				}
			}
			if( lane < 0 )
			{
				host.frames( 1 );
				continue;
			}
			TUNITSEL u = CCorpse.m_pUnitSel[lane];
			int item = 0;
			while( !CDefine.gtMonterDeadItem[u.nOff].bboolean[u.nMobOff][item] )
			{
				++item;
			}
			for( int t = 0; t < 20 && CUser.GetItem() != item; ++t )
			{
				tap( CUser.m_Obj0[CUser.E_UIIMGID_ITEM01 + item][0] );
				host.frames( 1 );
			}
			tap( CCorpse.m_tPostion[lane] );
			host.frames( 1 );
		}
	}
}
