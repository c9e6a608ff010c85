/*
 * Runs the unit layer, meaning the coffins, corpses and effects, through static state shared with
 * CCoffin, CCorpse and CEffect. Init passes the theme and the caller's TUNITSEL array to those
 * classes. Updata then advances them each frame, and Draw paints them in a fixed back-to-front
 * order. Input turns the current touches and the selected item into kills through CCorpse.SetKill,
 * then scores each killed slot in CUser and plays a sound and effect picked by theme and kind.
 * GetMobAttack adds up damage from slots whose attack animation has ended. Call Init first,
 * because m_SelCnt bounds the later loops.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.TAni;

/**
 * <PRE>
 * 클 래 스 : CUnit
 * 파 일 명 : CUnit.java
 * 기    능 : 유니트
 * </PRE>
 */

public class CUnit
{
	/**
	 * Replaced by the caller's array in Init and again in every Updata, so the 25 empty slots
	 * allocated here only stand until Init runs.
	 */
	public static TUNITSEL[]	m_pUnitSel	= new TUNITSEL[25];
	public static int			m_AttackCnt;
	/**
	 * Number of leading m_pUnitSel entries that Updata and GetMobAttack visit; only Init sets it.
	 */
	public static int			m_SelCnt;
	public static int			m_nThema;

	public static void Init( int nThema, TUNITSEL[] pUnitSel, int nSelCnt )
	{
		m_nThema = nThema;

		m_pUnitSel = pUnitSel;
		m_SelCnt = nSelCnt;

		m_AttackCnt = 0;

		// CCoffin and CCorpse get the same array reference and count, so all three classes work on
		// the same TUNITSEL entries.
		CCoffin.Init( m_nThema, m_pUnitSel, m_SelCnt );
		CCorpse.Init( m_nThema, m_pUnitSel, m_SelCnt );

		CEffect.Init( m_nThema );
	}

	public static void LoadImageData_Corpse( int nThema, TAni pAni[] )
	{
		CCorpse.LoadImageData( nThema, pAni );
	}

	public static void ImageSetting_Corpse( int nThema, TAni[] ptPtData )
	{
		CCorpse.ImageSetting( nThema, ptPtData );
	}

	public static void LoadImageData_Coffin( int nThema, TAni pAni[] )
	{
		CCoffin.LoadImageData( nThema, pAni );
	}

	public static void ImageSetting_Coffin( int nThema, TAni[] ptPtData )
	{
		CCoffin.ImageSetting( nThema, ptPtData );
	}

	public static void LoadImageData_Effect( int nThema, TAni pAni[] )
	{
		CEffect.LoadImageData( nThema, pAni );
	}

	public static void ImageSetting_Effect( int nThema )
	{
		CEffect.ImageSetting( nThema );
	}

	public static void Input()
	{
		POINT[] ptTouch = new POINT[CDefine._TOUCHT_CNT];
		boolean[] pbTouch = new boolean[CDefine._TOUCHT_CNT];
		POINT tPostion = new POINT();

		// One result per slot, filled by CCorpse.SetKill: 3 or more and 0 to 2 are handled below,
		// and negative values do nothing.
		int pRet[] = new int[25];

		// GetTouchUse writes into the x and y fields of each element, so every POINT must exist
		// before the call.
		for ( int i = 0; i < CDefine._TOUCHT_CNT; i++ )
			ptTouch[i] = new POINT();

		CUser.GetTouchUse( ptTouch, pbTouch );

		int nUseItemID = CUser.GetItem();

		// tPostion is one POINT shared by all slots, so every effect started in this call is
		// placed at whatever position SetKill leaves in it.
		CCorpse.SetKill( ptTouch, pbTouch, nUseItemID, tPostion, pRet );

		for ( int i = 0; i < 25; i++ )
		{
			// Values of 3 or more score points and start the Chang effect, but they do not call
			// KillMonster, so the remaining-monster number drawn by CUser does not drop.
			if ( pRet[i] >= 3 )	// 밤빌
			{
				// Points are looked up by the current theme, then by the result value.
				CUser.AddGamePoint( CDefine.gnMonsterGamePoint[CDefine.gnThema][pRet[i]] );
				CSunUtil.SoundPlay( CDefine.E_SND_MOBCHANG, false );
				CEffect.SetChang( tPostion );
			}
			else if ( pRet[i] >= 0 )	// 잡몹들
			{
				CUser.KillMonster( 1 );
				CUser.AddGamePoint( CDefine.gnMonsterGamePoint[CDefine.gnThema][pRet[i]] );
				CEffect.SetHitEff( tPostion );

				// Themes 0 to 4 each map kinds 0 to 2 to a sound. Random(3) plus E_SND_MOBDEAD00
				// picks one of three consecutive sound ids. Any other theme plays no sound.
				switch ( CDefine.gnThema )
				{
					// 뱀파이어
				case 0:
					CSunUtil.SoundPlay( CSunUtil.Random( 3 ) + CDefine.E_SND_MOBDEAD00, false );
					break;
					// 좀비
				case 1:
					switch ( pRet[i] )
					{
					case 0: CSunUtil.SoundPlay( CSunUtil.Random( 3 ) + CDefine.E_SND_MOBDEAD00, false ); break;
					case 1: CSunUtil.SoundPlay( CDefine.E_SND_TH2LV2ATTACK, false ); break;
					case 2: CSunUtil.SoundPlay( CDefine.E_SND_TH2LV3ATTACK, false ); break;
					}
					break;
					// 미라
				case 2:
					switch ( pRet[i] )
					{
					case 0: CSunUtil.SoundPlay( CDefine.E_SND_TH3LV1ATTACK, false ); break;
					case 1:
					case 2: CSunUtil.SoundPlay( CSunUtil.Random( 3 ) + CDefine.E_SND_MOBDEAD00, false ); break;
					}
					break;
					// 트라
				case 3:
					switch ( pRet[i] )
					{
					case 0:
					case 2: CSunUtil.SoundPlay( CSunUtil.Random( 3 ) + CDefine.E_SND_MOBDEAD00, false ); break;
					case 1: CSunUtil.SoundPlay( CDefine.E_SND_TH4LV2ATTACK, false ); break;
					}
					break;
					// 좀비삼형제
				case 4:
					switch ( pRet[i] )
					{
					case 0: CSunUtil.SoundPlay( CDefine.E_SND_TH5LV1ATTACK, false ); break;
					case 1: CSunUtil.SoundPlay( CDefine.E_SND_TH5LV2ATTACK, false ); break;
					case 2: CSunUtil.SoundPlay( CDefine.E_SND_TH5LV3ATTACK, false ); break;
					}
					break;
				}
			}
		}
	}

	/**
	 * Takes the array, lets coffin and corpse update it, and moves the first m_SelCnt entries one
	 * frame forward in sFrame[0]. It returns the same array so the caller can keep using it.
	 */
	public static TUNITSEL[] Updata( TUNITSEL[] pUnitSel )
	{
		m_pUnitSel = pUnitSel;

		CCoffin.Updata( m_pUnitSel );
		CCorpse.Updata( m_pUnitSel );

		CEffect.Updata();

		for ( int i = 0; i < m_SelCnt; i++ )
		{
			m_pUnitSel[i].sFrame[0]++;
		}

		return m_pUnitSel;
	}

	/**
	 * Order is coffin base, corpse layers 0 to 2, Chang and boom effects, then corpse layer 3,
	 * which covers those effects. The general effect layer is drawn only in the E_GPLAY_PLAY
	 * state.
	 */
	public static void Draw()
	{
		CCoffin.Draw_Layout0();		// 관바닥

		CCorpse.Draw_Layout0();		// 시체바닥
		CCorpse.Draw_Layout1();		// 시체몸통
		CCorpse.Draw_Layout2();		// 얼굴

		CEffect.DrawChang();

		CEffect.DrawBoom();

		CCorpse.Draw_Layout3();		// 관뚜껑

		switch ( CDefine.gnGamePlayState )
		{
		case CDefine.E_GPLAY_PLAY :
			CEffect.Draw();	// 이펙트
			break;
		}
	}

	/**
	 * Each slot whose animation ended adds gnMonsterDemege for its attacking mob and counts one
	 * kill. For example, two ended slots worth 5 and 10 return 15 but trigger only one sound and
	 * one attack effect.
	 */
	public static int GetMobAttack()
	{
		int Demege = 0;
		boolean bAniEnd[] = new boolean[25]; // 애니메이션이 끝났는지
		int nAniAttackMobOff[] = new int[25];

		CCorpse.GetAniEnd( bAniEnd );
		CCorpse.GetAttackMobOff( nAniAttackMobOff );

		for ( int i = 0; i < m_SelCnt; i++ )
		{
			if ( bAniEnd[i] == true )
			{
				Demege += CDefine.gnMonsterDemege[nAniAttackMobOff[i]];
				CUser.KillMonster( 1 );
			}
		}

		if ( Demege > 0 )
		{
			CSunUtil.SoundPlay( CSunUtil.Random( 2 ) + CDefine.E_SND_DEMEAGE01, false );
			CEffect.SetAttackEff();
		}

		return Demege;
	}
}
