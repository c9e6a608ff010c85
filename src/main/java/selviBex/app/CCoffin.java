/*
 * Draws and animates up to 25 coffins, one per unit slot, from the unit states the caller passes
 * in. LoadImageData allocates the per-slot objects and loads the theme's coffin animations, and
 * ImageSetting reads the stage's coffin positions. Init and Updata store the unit array and count
 * that the draw pass reads. A coffin whose unit is being made rocks and plays an opening effect,
 * and it shows open once the unit is active.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;

public class CCoffin {
	/**
	 * Indices into m_tAni for the closed, open and two rocking images.
	 */
	public static final int E_COFFIN_CLOSE =0,
			E_COFFIN_OPEN = 1,
			E_COFFIN_ANI0 = 2,
			E_COFFIN_ANI1 = 3;
	public static int m_nThema;
	
	public static TUNITSEL[]	m_pUnitSel = new TUNITSEL[25];
	public static GAni[] m_tAni = new GAni[25];
	public static TCOFFIN[] m_tState = new TCOFFIN[25];
	public static int[] m_nFrame = new int[25];
	public static TCOFFINANI[] m_nCfAni = new TCOFFINANI[25];
	
	public static POINT[] m_tPostion = new POINT[25];
	/**
	 * Rocking step and limit, in the rotation unit PutFrame takes.
	 */
	public static final float _COFFIN_ADD_ROT = 9.0f;
	public static final float _COFFIN_MAX_ROT = 11.0f;
	/**
	 * One-element array holding the number of coffin slots in use.
	 */
	public static int[] m_SelCnt = new int[1];
	
	public static void LoadImageData( int nThema, TAni[] ptAni )
	{
		int i = 0;
		
		for(i = 0; i < 25; i++)
		{
			m_tPostion[i] = new POINT();
			
			m_tAni[i] = new GAni();
			
			m_tState[i] = new TCOFFIN();
			
			m_nFrame[i] = 0;
			
			m_nCfAni[i] = new TCOFFINANI();
			
			m_pUnitSel[i] = new TUNITSEL();
		}
		
		m_nThema = nThema;
		
		for( i = 0; i < GameImageData.gnCoffinImgCnt[nThema]; i++ )
		{
			ptAni[i].Load(0, 0, GameImageData.gprfilename_Coffin[m_nThema][i]);
		}
		
		for( i = 0; i < GameImageData.gnInfoCoffinCnt[nThema]; i++ )
		{				
			m_tAni[i].ptAni = ptAni[GameImageData.gtInfoCoffin[nThema][i].Page];			
			m_tAni[i].action = GameImageData.gtInfoCoffin[nThema][i].action;
			m_tAni[i].frame = GameImageData.gtInfoCoffin[nThema][i].frame;
		}		
	}
	
	/**
	 * Fetches the coffin positions and their count for the current stage. It then ranks each
	 * coffin by how many others lie to its right and higher up (smaller y), storing the coffin
	 * index under that rank in m_nCfAni; coffins with equal ranks overwrite one another.
	 */
	public static void ImageSetting( int nThema, TAni[] ptPtData )
	{
		int[] nSelCnt = new int[1];
		SIZE tSize = new SIZE();
		
		int[] pOption = new int[25];
		m_nThema = nThema;
		
		GAniNum data = GameImageData.gtGameMobPtData[m_nThema][CDefine.gnGameStage];
			
		ptPtData[0].GetGameData( data.action, data.frame, GameImageData.gtChaPtInfo[m_nThema][0].tImg.Page, 
				GameImageData.gtChaPtInfo[m_nThema][0].tImg.ID, nSelCnt, m_tPostion, pOption, tSize);
		
		for( int i = 0; i < nSelCnt[0]; i++ )
		{
			int idx = 0;
			for( int j = 0; j < nSelCnt[0]; j++ )
			{
				if( i == j ) 
					continue;
				
				if( m_tPostion[i].x < m_tPostion[j].x )
				{
					if( m_tPostion[i].y > m_tPostion[j].y )
					{
						idx++;
					}
				}
			}
			
			m_nCfAni[idx].idx = i;
		}
	}
	
	public static void Init( int nThema, TUNITSEL[] pUnitSel, int nSelCnt )
	{
		m_nThema = nThema;
		m_pUnitSel = pUnitSel;
		m_SelCnt[0] = nSelCnt;
		
		for( int i = 0; i < 25; i++ )
		{
			m_tState[i] = new TCOFFIN();
		}			
	}
	
	public static void SetAniOff(int nSel, int nState )
	{
		// bDraw stays true for every state except E_UNIT_END.
		m_pUnitSel[nSel].nState = (short)nState;
		m_pUnitSel[nSel].sFrame[0] = 0;		
		
		if( nState != CDefine.E_UNIT_END )
		{
			m_pUnitSel[nSel].bDraw = true;
		}
		else
		{
			m_pUnitSel[nSel].bDraw = false;
		}
	}
	
	public static void Updata(TUNITSEL[] pUnitSel)
	{
		m_pUnitSel = pUnitSel;
		
		for( int i = 0; i < m_SelCnt[0]; i++ )
		{
			POINT pt = m_tPostion[i];
			
			switch( m_pUnitSel[i].nState )
			{
			case CDefine.E_UNIT_MAKED:
				// Because of the post-increment, the sound and boom fire once, on the call that
				// sees 16, which is the seventeenth update in the made state; the counter keeps
				// climbing after that.
				if( m_nFrame[i]++ == 16 )
				{	
					CSunUtil.SoundPlay(CDefine.E_SND_COFFINOPEN,false);
					
					CEffect.SetBoomEff(pt);
				}
			break;
			}
		}
	}
	
	
	/**
	 * Picks the image and rotation for each coffin from its unit state and draws it. A state not
	 * listed reuses the previous coffin's image index, or closed for the first coffin.
	 */
	public static void Draw_Layout0()
	{
		int idx = 0;
	
		for( int i = 0; i < m_SelCnt[0]; i++ )
		{
			POINT pt = m_tPostion[i];
			
			switch( m_pUnitSel[i].nState )
			{
			case CDefine.E_UNIT_END:
				m_nFrame[i] = 0;
				idx = E_COFFIN_CLOSE;
				break;
			case CDefine.E_UNIT_MAKED:
				// 관을 좌우로 흔든다
				if( m_tState[i].nState == 0 )
				{
					// Rocks in steps of 9 toward ±11 and clamps, so the angle runs 0, 9, 11, 2,
					// -7, -11, -2, 7, 11.
					m_tState[i].fRote += _COFFIN_ADD_ROT;
					if( m_tState[i].fRote >= _COFFIN_MAX_ROT )
					{
						m_tState[i].fRote = _COFFIN_MAX_ROT;
						m_tState[i].nState = 1;
					}
				}
				else
				{
					m_tState[i].fRote -= _COFFIN_ADD_ROT;
					if( m_tState[i].fRote <= -_COFFIN_MAX_ROT )
					{
						m_tState[i].fRote = -_COFFIN_MAX_ROT;
						m_tState[i].nState = 0;
					}
				}
				
				// Swaps the two rocking images every 5 counts of the counter that Updata advances.
				if( (m_nFrame[i]/5) % 2 == 0 )
					idx = E_COFFIN_ANI0;			
				else
					idx = E_COFFIN_ANI1;
				break;
			case CDefine.E_UNIT_DELAY:
			case CDefine.E_UNIT_DEAD0:
			case CDefine.E_UNIT_DEAD1:			
			case CDefine.E_UNIT_ATTACK:
				idx = E_COFFIN_OPEN;
				m_tState[i].fRote = 0;
				break;
			}
			
			m_tAni[idx].ptAni.PutFrame(pt.x, pt.y, m_tAni[idx].action, m_tAni[idx].frame, 255, 1.0f, m_tState[i].fRote, 0, 0);
		}	
	}
	
	public static void Draw_Layout1()
	{
	}	
}
