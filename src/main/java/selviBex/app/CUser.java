/*
 * Holds the player's HUD and round state as statics: damage gauge, score, remaining monsters,
 * selected item and this frame's touches. Setup order matters. LoadAniData creates the objects
 * that the other methods write into, then come LoadSprData, ImageSetting and NumberImageSetting,
 * and Init runs once per round. Each frame, Input reads raw touches, lets item and option buttons
 * consume hits through SetTouchItem, and leaves the rest for CUnit through GetTouchUse.
 * AddGamePoint raises the score and Updata eases the displayed value toward it. SetDemege pushes
 * m_fHP toward 100, where the player dies.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SArea;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TSprite;
import engine.app.TSystem;

/**
 * <PRE>
 * 클 래 스 : CUser
 * 파 일 명 : CUser.java
 * 기    능 : 플레이어가 조작할수 있는 물건들.
 * </PRE>
 */

public class CUser
{
	/**
	 * Each id is the previous one plus one, so E_UIIMG_ID_CNT is 12.
	 */
	public static final int	E_UIIMG_ID_HP00			= 0;						// 게이지 hp:하프
	public static final int	E_UIIMG_ID_HP01			= (E_UIIMG_ID_HP00 + 1);	// 게이지 hp:하프
	public static final int	E_UIIMG_ID_NUM0			= (E_UIIMG_ID_HP01 + 1);	// ui숫자
	public static final int	E_UIIMG_ID_NUM1			= (E_UIIMG_ID_NUM0 + 1);
	public static final int	E_UIIMG_ID_NUM2			= (E_UIIMG_ID_NUM1 + 1);
	public static final int	E_UIIMG_ID_NUM3			= (E_UIIMG_ID_NUM2 + 1);
	public static final int	E_UIIMG_ID_NUM4			= (E_UIIMG_ID_NUM3 + 1);
	public static final int	E_UIIMG_ID_NUM5			= (E_UIIMG_ID_NUM4 + 1);
	public static final int	E_UIIMG_ID_NUM6			= (E_UIIMG_ID_NUM5 + 1);
	public static final int	E_UIIMG_ID_NUM7			= (E_UIIMG_ID_NUM6 + 1);
	public static final int	E_UIIMG_ID_NUM8			= (E_UIIMG_ID_NUM7 + 1);
	public static final int	E_UIIMG_ID_NUM9			= (E_UIIMG_ID_NUM8 + 1);
	public static final int	E_UIIMG_ID_CNT			= (E_UIIMG_ID_NUM9 + 1);

	/**
	 * Slot indexes for m_Obj0, m_ObjSize, m_tAni and m_tImg; E_UIIMGID_CNT is 9. Item slots 2 to 4
	 * stand for item numbers 0 to 2, with j equal to i minus E_UIIMGID_ITEM01.
	 */
	public static final int	E_UIIMGID_HP00			= 0;					// Hp게이지0
	public static final int	E_UIIMGID_HP01			= (E_UIIMGID_HP00 + 1);	// Hp게이지1
	public static final int	E_UIIMGID_ITEM01		= (E_UIIMGID_HP01 + 1);	// 템1
	public static final int	E_UIIMGID_ITEM02		= (E_UIIMGID_ITEM01 + 1);	// 템2
	public static final int	E_UIIMGID_ITEM03		= (E_UIIMGID_ITEM02 + 1);	// 탬3
	public static final int	E_UIIMGID_OPTION		= (E_UIIMGID_ITEM03 + 1);	// 옵션
	public static final int	E_UIIMGID_POINT_SKULL	= (E_UIIMGID_OPTION + 1);	// 포인트 해골바가지
	public static final int	E_UIIMGID_POINT_X		= (E_UIIMGID_POINT_SKULL + 1);
	public static final int	E_UIIMGID_POINT_00		= (E_UIIMGID_POINT_X + 1);	// 숫자0

	public static final int	E_UIIMGID_CNT			= (E_UIIMGID_POINT_00 + 1);

	/**
	 * E_UIANI_ID_CNT is 10. It sizes m_tAni and m_tImg and bounds the allocation loop in
	 * LoadAniData.
	 */
	public static final int	E_UIANI_ID_ITEM00		= 0;											// 아이템00
	public static final int	E_UIANI_ID_ITEM01		= (E_UIANI_ID_ITEM00 + 1);
	public static final int	E_UIANI_ID_ITEM10		= (E_UIANI_ID_ITEM01 + 1);
	public static final int	E_UIANI_ID_ITEM11		= (E_UIANI_ID_ITEM10 + 1);
	public static final int	E_UIANI_ID_ITEM20		= (E_UIANI_ID_ITEM11 + 1);
	public static final int	E_UIANI_ID_ITEM21		= (E_UIANI_ID_ITEM20 + 1);
	public static final int	E_UIANI_ID_ITEM30		= (E_UIANI_ID_ITEM21 + 1);
	public static final int	E_UIANI_ID_ITEM31		= (E_UIANI_ID_ITEM30 + 1);
	public static final int	E_UIANI_ID_ITEM40		= (E_UIANI_ID_ITEM31 + 1);
	public static final int	E_UIANI_ID_ITEM41		= (E_UIANI_ID_ITEM40 + 1);

	public static final int	E_UIANI_ID_CNT			= (E_UIANI_ID_ITEM41 + 1);	// 수량

	public static int			m_nThema;
	public static boolean		m_bDead;

	public static int			m_nKillMonster;
	public static int			m_nTotalMonster;

	/**
	 * Damage taken: 0 after Init, raised by SetDemege and capped at 100, which also sets m_bDead.
	 */
	public static float		m_fHP;
	public static int			m_nGamePoint;
	/**
	 * Start value and current displayed value of the score animation run by Updata.
	 */
	public static int			m_nPrvGamePoint;
	public static float		m_fViewGamePoint;

	public static GAni[]		m_tAni					= new GAni[E_UIANI_ID_CNT];
	public static GImage[]		m_tImg					= new GImage[E_UIANI_ID_CNT];

	public static GImage[]		m_tNum					= new GImage[E_UIIMG_ID_CNT];

	/**
	 * Selected item number, 0 to 2; Init and UnSetItem put it back to 0.
	 */
	public static int			m_nItemUse;
	/**
	 * Touch slot whose next press counts as a plain game touch without button checks; -1 means
	 * none.
	 */
	public static int			m_nNoTouchIdx;

	/**
	 * Up to 10 positions per UI slot from GetGameData. Most uses read entry 0, but the POINT_00
	 * row gives the digit positions for the score number.
	 */
	public static POINT		m_Obj0[][]				= new POINT[E_UIIMGID_CNT][10];
	public static SIZE			m_ObjSize[]				= new SIZE[E_UIIMGID_CNT];

	public static POINT		m_tMousePt[]			= new POINT[CDefine._TOUCHT_CNT];
	public static boolean		bTouch[]				= new boolean[CDefine._TOUCHT_CNT];

	/**
	 * Needs LoadAniData first, since it writes into the objects that method creates. For each of
	 * the 9 slots it copies action, frame and ID from gtUIInfo, then has ptPtData[0] write
	 * positions and size into m_Obj0[i] and m_ObjSize[i].
	 */
	public static void ImageSetting( int nThema, TAni[] ptPtData )
	{
		GAniNum tAni = new GAniNum();
		GImageData tImg = new GImageData();
		int Cnt[] = new int[1];

		m_nThema = nThema;

		for ( int i = 0; i < E_UIIMGID_CNT; i++ )
		{
			m_tAni[i].action = GameImageData.gtUIInfo[nThema][i].tAni.action;
			m_tAni[i].frame = GameImageData.gtUIInfo[nThema][i].tAni.frame;

			m_tImg[i].ID = GameImageData.gtUIInfo[nThema][i].tImg.ID;
			// Every slot uses the same animation entry, index 2 of the theme; only the image page
			// and ID change per slot.
			tAni = GameImageData.gtGamePtData[m_nThema][2];
			tImg = GameImageData.gtUIInfo[m_nThema][i];

			ptPtData[0].GetGameData( tAni.action, tAni.frame, tImg.tImg.Page, tImg.tImg.ID, Cnt, m_Obj0[i], null, m_ObjSize[i] );
		}
	}

	/**
	 * Must be the first setup call. It creates every object the other methods fill, then loads the
	 * theme's UI animation into pAni[0] and shares it with the first 9 m_tAni entries.
	 */
	public static void LoadAniData( int nThema, TAni[] pAni )
	{
		for ( int i = 0; i < E_UIANI_ID_CNT; i++ )
		{
			m_tAni[i] = new GAni();
			m_tImg[i] = new GImage();

			m_tNum[i] = new GImage();
		}

		for ( int i = 0; i < E_UIIMGID_CNT; i++ )
		{
			for ( int j = 0; j < 10; j++ )
			{
				m_Obj0[i][j] = new POINT();
			}

			m_ObjSize[i] = new SIZE();
		}

		for ( int i = 0; i < CDefine._TOUCHT_CNT; i++ )
			m_tMousePt[i] = new POINT();

		m_nThema = nThema;

		pAni[0].Load( 0, 0, GameImageData.gprUIAnifilename[m_nThema] );

		for ( int i = 0; i < E_UIIMGID_CNT; i++ )
			m_tAni[i].ptAni = pAni[0];
	}

	public static void LoadSprData( int nThema, TSprite[] pSpr )
	{
		m_nThema = nThema;

		// One sprite set serves every UI image slot and every number digit.
		pSpr[0].Load( true, GameImageData.gprUISprfilename[nThema] );
	
		for ( int i = 0; i < E_UIIMGID_CNT; i++ )
		{
			m_tImg[i].ptSpr = pSpr[0];
		}

		for ( int i = 0; i < GameImageData.gtNumberUIInfoCnt; i++ )
			m_tNum[i].ptSpr = pSpr[0];
	}

	public static void NumberImageSetting( int nThema )
	{
		TSprite pSpr[] = new TSprite[5];

		for ( int i = 0; i < 5; i++ )
			pSpr[i] = new TSprite();

		// Only element 0 is passed on with real data, taken from m_tNum[0], so LoadSprData must
		// run before this.
		pSpr[0] = m_tNum[0].ptSpr;

		CSunUtil.SunImageSetting( m_tNum, pSpr, GameImageData.gtNumberUIInfo[0], GameImageData.gtNumberUIInfoCnt );
	}

	/**
	 * Per-round reset. Monster counts (SetMonsterTotalCnt) and the loaded images are left as they
	 * are.
	 */
	public static void Init( int nThema )
	{
		for ( int i = 0; i < CDefine._TOUCHT_CNT; i++ )
			bTouch[i] = false;

		m_nGamePoint = 0;
		m_nPrvGamePoint = 0;
		m_fViewGamePoint = 0;

		m_fHP = 0;
		m_bDead = false;
		m_nNoTouchIdx = -1;
		m_nThema = nThema;
		m_nItemUse = 0;
	}

	public static int GetGamePoint()
	{
		return m_nGamePoint;
	}

	/**
	 * Copies into POINTs the caller already allocated, field by field.
	 */
	public static void GetTouchUse( POINT[] ptPoint, boolean[] pbTouch )
	{
		for ( int t = 0; t < CDefine._TOUCHT_CNT; t++ )
		{
			ptPoint[t].x = m_tMousePt[t].x;
			ptPoint[t].y = m_tMousePt[t].y;

			pbTouch[t] = bTouch[t];
		}
	}

	public static int GetItem()
	{
		return m_nItemUse;
	}

	public static void UnSetItem()
	{
		m_nItemUse = 0;
	}

	public static void SetItem( int nItem )
	{
		m_nItemUse = nItem;
	}

	/**
	 * bTouch is rebuilt from scratch. A pressed slot becomes a game touch when it is the no-touch
	 * index, which clears that index, or when SetTouchItem does not consume it. bItemNoSel[j] set
	 * to true disables item button j.
	 */
	public static void Input( boolean bItemNoSel[] )
	{
		boolean[] pbTouch = new boolean[CDefine._TOUCHT_CNT];

		CSunUtil.Input_MPush( pbTouch );
		CSunUtil.Input_MGetXY( m_tMousePt );

		for ( int t = 0; t < CDefine._TOUCHT_CNT; t++ )
		{
			bTouch[t] = false;

			if ( pbTouch[t] == true )
			{
				if ( m_nNoTouchIdx == t ) // 터치 금지 인덱스와 같으면 금지를 풀고 터치로 처리
				{
					m_nNoTouchIdx = -1;
					bTouch[t] = true;
				}
				else
				{
					if ( SetTouchItem( bItemNoSel, m_tMousePt[t] ) == false )
					{
						CSunUtil.SoundPlay( CDefine.E_SND_PLAYTOUCH, false );
						bTouch[t] = true;
					}
				}
			}
		}
	}

	/**
	 * Each frame the shown score moves by 1/30 of the gap between the start and the target. From 0
	 * to 90 that is 3 per frame, reaching 90 after 30 frames, which is one second at the 30 fps
	 * set in ClearRenderer. The clamp stops overshoot past the target.
	 */
	public static void Updata()
	{
		// 포인트 부드럽게 변환
		float fGpoint = ( m_nGamePoint - m_nPrvGamePoint ) / 30.0f;
		m_fViewGamePoint += fGpoint;

		if ( m_fViewGamePoint > m_nGamePoint )
			m_fViewGamePoint = m_nGamePoint;
	}

	public static void Draw()
	{
		SArea tAtea = new SArea();
		float h = CUser.m_fHP;

		// hp게이지 안
		CSunUtil.GImageDraw( m_tImg[E_UIIMGID_HP00], m_Obj0[E_UIIMGID_HP00][0].x, m_Obj0[E_UIIMGID_HP00][0].y, 8 );

		// hp게이지
		SIZE sz = m_tImg[E_UIIMGID_HP01].ptSpr.Get_SpriteSize( m_tImg[E_UIIMGID_HP01].ID );

		tAtea.Left = 0;
		tAtea.Top = 0;

		// m_fHP is cast to int before the integer math. If cx is 200: 0 damage keeps width 200, 50
		// gives 100, and 100 gives 0.
		tAtea.Width = (short)( sz.cx - sz.cx * (int)CUser.m_fHP / 100 ); // 100 100일때 0.. , 50 일때 x /2같은느낌;
		tAtea.Height = (short)sz.cy;

		// Half of the cut width. The image is moved left by this amount, so with cx 200 and 50
		// damage it shifts 50 pixels.
		int w = ( sz.cx * (int)CUser.m_fHP / 100 ) / 2;
		m_tImg[E_UIIMGID_HP01].ptSpr.PutArea( m_Obj0[E_UIIMGID_HP01][0].x - w, m_Obj0[E_UIIMGID_HP01][0].y, m_tImg[E_UIIMGID_HP01].ID, tAtea, TSystem.RGBAToColor( 255, 255, 255, 255 ), 8 );

		// 버튼
		int i = E_UIIMGID_ITEM01;
		// i runs over slots 2 to 4 while j runs 0 to 2. Slot ITEM01 (j 0) is skipped, and a
		// selected button shows frame plus 3.
		for ( int j = 0; i <= E_UIIMGID_ITEM03; i++, j++ )
		{
			if ( i != E_UIIMGID_ITEM01 )
			{
				int nFrame;

				// 터치 되었을 경우
				if ( m_nItemUse == j )
				{
					nFrame = m_tAni[i].frame + 3;
				}
				else
				{
					nFrame = m_tAni[i].frame;
				}

				m_tAni[i].ptAni.PutFrame( m_Obj0[i][0].x, m_Obj0[i][0].y, m_tAni[i].action, nFrame, 255, 1f, 0f, 0, 0 );
			}
		}

		// 옵션버튼
		CSunUtil.GImageDraw( m_tImg[E_UIIMGID_OPTION], m_Obj0[E_UIIMGID_OPTION][0].x, m_Obj0[E_UIIMGID_OPTION][0].y, 8 );

		// 포인트 판
		CSunUtil.GImageDraw( m_tImg[E_UIIMGID_POINT_SKULL], m_Obj0[E_UIIMGID_POINT_SKULL][0].x, m_Obj0[E_UIIMGID_POINT_SKULL][0].y, 8 );

		// 포인트 X
		CSunUtil.GImageDraw( m_tImg[E_UIIMGID_POINT_X], m_Obj0[E_UIIMGID_POINT_X][0].x, m_Obj0[E_UIIMGID_POINT_X][0].y, 8 );

		// 포인트 숫자
		int killmob = m_nTotalMonster - m_nKillMonster;

		CSunUtil.GImageNumDraw( killmob, m_tNum, m_Obj0[E_UIIMGID_POINT_00], 2, TSystem.RGBAToColor( 255, 255, 255, 255 ), 1f, 0F, 8 );
	}

	public static void AddGamePoint( int nAddPoint )
	{
		// Restarts the ease from the value shown now, so a gain during an ease keeps moving
		// smoothly. Shown 45, target 90, plus 30 gives start 45, target 120, step 2.5.
		m_nPrvGamePoint = (int)m_fViewGamePoint; // 처음엔 이전값을 지금값에 넣고 new 값에 넣겠다는 거임.

		m_nGamePoint += nAddPoint;
	}

	public static boolean GetPlayerDead()
	{
		return m_bDead;
	}

	/**
	 * Adds damage; at 100 or above it caps at 100 and sets m_bDead, which only Init clears.
	 */
	public static void SetDemege( int nDemege )
	{
		m_fHP += nDemege;

		if ( m_fHP >= 100 )
		{
			m_fHP = 100;
			m_bDead = true;
		}
	}

	public static int GetHp()
	{
		return (int)m_fHP;
	}

	public static void Set_NoTouchIdx( int idx )
	{
		m_nNoTouchIdx = idx;
	}

	/**
	 * Returns true when the touch hits a selectable item button or the option button. If item
	 * buttons overlap, the last hit sets m_nItemUse. A hit on the option button pauses play and
	 * sets up the option screen.
	 */
	public static boolean SetTouchItem( boolean[] bItemNoSel, POINT ptTouch )
	{

		boolean bOut = false;

		int i = E_UIIMGID_ITEM01;
		for ( int j = 0; i <= E_UIIMGID_ITEM03; i++, j++ )
		{
			// 선택 가능한 아이템
			if ( bItemNoSel[j] == false )
			{
				if ( CSunUtil.Input_Contain( ptTouch, m_Obj0[i][0], m_ObjSize[i] ) == true )
				{
					CSunUtil.SoundPlay( CDefine.E_SND_ITEMSEL, false );
					m_nItemUse = j;

					bOut = true;
				}
			}
		}

		if ( CSunUtil.Input_Contain( ptTouch, m_Obj0[E_UIIMGID_OPTION][0], m_ObjSize[E_UIIMGID_OPTION] ) == true ) // 옵션버튼 클릭
		{
			CDefine.gnGamePlayState = CDefine.E_GPLAY_PAUSE;
			COption.Init();
			COption.Setting( 6 );
			COption.ImageSetting( GameMger.gtAni_Option );

			bOut = true;
		}

		return bOut;
	}

	/**
	 * Sets a new total and restarts the kill count, so the drawn number starts at the full total.
	 */
	public static void SetMonsterTotalCnt( int cnt )
	{
		m_nTotalMonster = cnt;
		m_nKillMonster = 0;
	}

	public static void KillMonster( int cnt )
	{
		m_nKillMonster += cnt;
	}
}
