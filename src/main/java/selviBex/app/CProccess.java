/*
 * Builds and plays back the monster spawn schedule for one stage. Init reads the theme and stage
 * tables and splits MaxFrame into weighted phases. It fills m_tSelUnit with single and group
 * entries at distinct slot frames, ranks them by frame into m_ptSelUnit, and hands the 25 lane
 * records in m_tNowUnit to CUnit. Each Updata tick releases due members into free lanes, lets
 * CUnit advance, and forwards mob attacks to CUser as damage. The stage ends once every member has
 * spawned and no lane is active.
 */
package selviBex.app;

public class CProccess {
	public final static int _GAMEMAXUNITMAKE = 200;
	
	public static 		TPRCS0		m_tLevel0		= new TPRCS0();
	public static 		int [] 	m_nMonsterDelay;
	
	public static  		int 		m_nTotalUnitCnt;
	public static 		int 		m_nNowMakingUnitCnt;
	
	public static 		TSELUNIT[]	m_tSelUnit;
	/**
	 * Holds the same entries as m_tSelUnit, ordered by spawn frame.
	 */
	public static 		TSELUNIT[]	m_ptSelUnit;
	public static 		int			m_nUnitCnt;
	
	public static 		int			m_nThema;
	public static 		int			m_nFrame;
	public static 		int			m_nMaxFrame;
	public static 		int			m_nNextViewIdx;
	public static 		boolean 	m_bStageEnd;
	public static 		boolean 	m_bGameEnd;
	
	public static 		int 		m_nSelCnt;
	public static 		int [] 		m_nUnitOff;
	public static 		int 		m_nUnitOffCnt;
	public static       CUnit       m_pclUnit;
	/**
	 * One record per lane, indexed by nSel; only the first m_nSelCnt are checked for stage end.
	 */
	public static 		TUNITSEL[] 	m_tNowUnit;
	
	static {
		m_nMonsterDelay = new int[2];
		m_tSelUnit = new TSELUNIT[_GAMEMAXUNITMAKE];
		m_ptSelUnit = new TSELUNIT[_GAMEMAXUNITMAKE];
		m_nUnitOff = new int[25];
		m_tNowUnit = new TUNITSEL[25];
	}

	public static void			Init(int nThema, int nSel, int MaxFrame, int [] pnUnitOff, int nUnitOffCnt) {
		int		i, j, k, o;
		int		nMobTotalLvRate;
		int		[]nMobLvRate = new int[4];
		int 	[]nSelCnt = new int[10];
		int		[]nMultiSelCnt = new int[10];
		int		nFullRate = 0;
		int		[]nFrame = new int[10];
		int		[]nFullFrame = new int[10];
		int		nUnitOnCnt;
		int		[]nUnitFrame = new int[_GAMEMAXUNITMAKE * 3 / 5];
		int		nLoofCnt; 
		int		nMakeFrmae;
		int		nLvRate;
		int		UnitMakeCnt;
		int		nLvIdx;
		
		m_tLevel0 = new TPRCS0();
		//SELUNIT INIT
		for (i=0; i<_GAMEMAXUNITMAKE; i++) {
			m_tSelUnit		[i] = new TSELUNIT();
			m_ptSelUnit		[i] = new TSELUNIT();
		}
		
		nUnitOnCnt	= 0; 
				
		nMobTotalLvRate = 0;
		// Weights for the four mob levels, each capped at 1000 and summed for the weighted roll
		// below.
		for (j=0; j<4; j++) {
			nMobLvRate[j] = CDefine.gbMaxLvPrcs1[nThema][CDefine.gnGameStage][j];
			if (nMobLvRate[j] > 1000) nMobLvRate[j] = 1000;
		}
		for (i=0; i<4; i++) {
			nMobTotalLvRate += nMobLvRate[i];
		}
				
		//MontorCnt
		m_nThema	= nThema;
		m_nMaxFrame	= MaxFrame;
		m_nSelCnt	= nSel;
		
		m_nUnitOffCnt	= nUnitOffCnt;
		m_nTotalUnitCnt	= 0;
		
		for (i=0; i<nUnitOffCnt; i++) 
			m_nUnitOff[i] = pnUnitOff[i];
		
		//Level 0 Setting
		m_tLevel0.nLevelRate = CDefine.gtMaxPrcs0.nLevelRate;
		m_tLevel0.nLevel = CDefine.gnGameStage;
		// The stage number, clamped to the table maximum, is the level and also picks the attack
		// delay range.
		if (m_tLevel0.nLevel >= CDefine.gtMaxPrcs0.nLevel)
			m_tLevel0.nLevel = (CDefine.gtMaxPrcs0.nLevel);
		m_nMonsterDelay[0] = CDefine.gnMonsterAttackDelay[m_tLevel0.nLevel][0];
		m_nMonsterDelay[1] = CDefine.gnMonsterAttackDelay[m_tLevel0.nLevel][1];
		
		m_tLevel0.nChaCnt		= CDefine.gtMaxPrcs0.nMaxChaCnt			[nThema][CDefine.gnGameStage];
		m_tLevel0.nMultyChaCnt	= CDefine.gtMaxPrcs0.nMultyTooChaCnt	[nThema][CDefine.gnGameStage];
		m_tLevel0.nMultyMaxChaCnt = CDefine.gtMaxPrcs0.nMultyTooMaxChaCnt[nThema][CDefine.gnGameStage];
		if (m_tLevel0.nMultyMaxChaCnt < 2) m_tLevel0.nMultyMaxChaCnt = 2;
		
		m_nUnitCnt = m_tLevel0.nChaCnt + m_tLevel0.nMultyChaCnt;
				
		// Level N gives N+1 phases; phase i gets MaxFrame * nLevelRate[i] / nFullRate frames.
		if (m_tLevel0.nLevel > 10) m_tLevel0.nLevel = 10;
		for (i=0; i<m_tLevel0.nLevel+1; i++) 
			nFullRate += m_tLevel0.nLevelRate[i];
						
		// Example: MaxFrame 3000, three equal phases, nChaCnt 12 and nMultyChaCnt 3 give each
		// phase 4 singles and 1 group, 6 + 1 = 7 slots of 1000/7 = 142 frames, and 5 entries.
		for (i=0; i<m_tLevel0.nLevel+1; i++) 
		{
			nSelCnt[i]		 = m_tLevel0.nChaCnt		* 1 / (m_tLevel0.nLevel+1);
			nMultiSelCnt[i]  = m_tLevel0.nMultyChaCnt	* 1 / (m_tLevel0.nLevel+1);
			if (nMultiSelCnt[i] <= 0) nMultiSelCnt[i] = 1;
				
			// A phase starts where the previous one ended, using that phase's possibly stretched
			// length.
			if (i > 0)
				nFullFrame[i] = nFullFrame[i-1] + nFrame[i-1];
				
			nFrame[i]  = MaxFrame * m_tLevel0.nLevelRate[i] / nFullRate;
						
			nLoofCnt = nSelCnt[i] * 3 / 2 ;
			nLoofCnt += nMultiSelCnt[i] * 3 / 2;
					
			UnitMakeCnt = nSelCnt[i] + nMultiSelCnt[i];
				
			nMakeFrmae = nFrame[i] / nLoofCnt;
			// Slots are at least 5 frames wide; the phase is lengthened if its slots no longer
			// fit.
			if (nMakeFrmae  < 5) 
			{
				nMakeFrmae = 5;
			}
			if (nFrame[i] < nMakeFrmae * nLoofCnt) nFrame[i] = nMakeFrmae * nLoofCnt;
				
			for (j=0; j<UnitMakeCnt; j++)
			{
				m_tSelUnit[nUnitOnCnt].nFrame = nFullFrame[i] + (CSunUtil.Random(nLoofCnt) * nMakeFrmae);
					
				m_tSelUnit[nUnitOnCnt].nUnitCnt = 1;
					
				// The first nMultiSelCnt entries of each phase are groups of at least two.
				if (j < nMultiSelCnt[i]) {
					m_tSelUnit[nUnitOnCnt].nUnitCnt = CSunUtil.Random(m_tLevel0.nMultyMaxChaCnt);
					if (m_tSelUnit[nUnitOnCnt].nUnitCnt <= 1)
						m_tSelUnit[nUnitOnCnt].nUnitCnt = 2;
				}
				
				for (k=0; k<m_tSelUnit[nUnitOnCnt].nUnitCnt; k++) {
					m_tSelUnit[nUnitOnCnt].nSel[k]		= (short)CSunUtil.Random(m_nSelCnt);
					m_tSelUnit[nUnitOnCnt].nDelay[k]	= (short)(m_nMonsterDelay[0] + CSunUtil.Random(m_nMonsterDelay[1]-m_nMonsterDelay[0]));
						
					// The roll walks the rates from index 3 down, so level L falls in
					// nMobLvRate[3-L]'s band; e.g. rates {0,0,50,50} and roll 70: 70-50=20>0, then
					// 20-50≤0, giving level 1.
					nLvRate = CSunUtil.Random(nMobTotalLvRate);
					nLvIdx	= 0;
					for (o=4-1; o>=0; o--) {
						nLvRate -= nMobLvRate[o];
						if (nLvRate > 0) 
							nLvIdx++;
						else { 
							m_tSelUnit[nUnitOnCnt].nLv[k] = (short) nLvIdx;
								
							if (nLvIdx == 3) {
								m_tSelUnit[nUnitOnCnt].nMobOff[k] = (short)CSunUtil.Random(3);
							} else {
								m_tSelUnit[nUnitOnCnt].nMobOff[k] = (short)nLvIdx;
							}
								
							break;
						}
					}
						
					// Lanes within a group must differ: a clash bumps the lane modulo m_nSelCnt
					// and restarts the scan, so a group may hold at most m_nSelCnt members.
					for (o=0; o<k; o++) {
						if (m_tSelUnit[nUnitOnCnt].nSel[o] == m_tSelUnit[nUnitOnCnt].nSel[k]) {
							m_tSelUnit[nUnitOnCnt].nSel[k]++;
							m_tSelUnit[nUnitOnCnt].nSel[k] %= m_nSelCnt;
							
							o = -1;
						}
					}
						
					m_nTotalUnitCnt++;	
				}
					
				// Spawn frames must be unique; a clash moves the entry one slot later, wrapping
				// within its phase window, and rescans.
				for (k=0; k<nUnitOnCnt; k++) {
					if (m_tSelUnit[k].nFrame == m_tSelUnit[nUnitOnCnt].nFrame) {
						m_tSelUnit[nUnitOnCnt].nFrame += nMakeFrmae;
						m_tSelUnit[nUnitOnCnt].nFrame = nFullFrame[i] + ((m_tSelUnit[nUnitOnCnt].nFrame - nFullFrame[i]) % (nLoofCnt * nMakeFrmae));	
						k = -1;
					}
				}
					
				nUnitFrame[nUnitOnCnt] = m_tSelUnit[nUnitOnCnt].nFrame;
				nUnitOnCnt++;
			} 
		} 
		m_nUnitCnt = nUnitOnCnt;
		
		for (i=0; i<_GAMEMAXUNITMAKE; i++) {
			m_ptSelUnit[i] = null;
		}
		
		// Sort units by spawn frame
		for (i=0; i<m_nUnitCnt; i++) {
			nUnitOnCnt = 0;
			for (j=0; j<m_nUnitCnt; j++) {
				if (m_tSelUnit[i].nFrame > m_tSelUnit[j].nFrame)
					nUnitOnCnt++;
			}
			m_ptSelUnit[nUnitOnCnt] = m_tSelUnit[i]; 
		}
		
		int unit_fullcnt 	= 0;
		// Regenerate if a sorted slot is empty
		for (i=0; i<m_nUnitCnt; i++) {
			// An empty rank means two frames tied, so the whole schedule is rebuilt with fresh
			// random values.
			if (m_ptSelUnit[i] == null) {
				Init(nThema, nSel, MaxFrame, pnUnitOff, nUnitOffCnt);
				return;
			}				
			unit_fullcnt 	+= m_ptSelUnit[i].nUnitCnt;
		}
		// The total is recounted from group sizes, so it matches what Updata will spawn.
		m_nTotalUnitCnt = unit_fullcnt;
		
		for (i=0; i<25; i++) {
			m_tNowUnit[i] =	new TUNITSEL();
		}
		
		m_nFrame				= 0;
		m_nNextViewIdx			= 0;
		m_nNowMakingUnitCnt		= 0;
		m_bStageEnd				= false;
		m_bGameEnd				= false;
		CUnit.Init(m_nThema, m_tNowUnit, m_nSelCnt);
		
		CUser.SetMonsterTotalCnt(m_nTotalUnitCnt);
	}
	
	public static void Input() {
		CUnit.Input();
	}
	
	public static void Updata() {
		int	i, j, nSel;		
		for (i=0; i<m_nUnitCnt; i++) {
			if (m_ptSelUnit[i] == null) continue;
			if (m_nFrame >= m_ptSelUnit[i].nFrame) {
				for (j=0; j<m_ptSelUnit[i].nUnitCnt; j++) {
					nSel = m_ptSelUnit[i].nSel[j];	
					// A member spawns only once and only into an idle lane; if its lane is busy,
					// it stays pending and is retried on later ticks.
					if (m_ptSelUnit[i].bDraw[j] == false && m_tNowUnit[nSel].bDraw == false) {
						m_tNowUnit[nSel].sFrame[0]	= 0;
						m_tNowUnit[nSel].bDraw		= true;
						m_tNowUnit[nSel].nDelay		= m_ptSelUnit[i].nDelay[j];
						m_tNowUnit[nSel].nOff		= (short)m_nUnitOff[CSunUtil.Random(m_nUnitOffCnt)];
						m_tNowUnit[nSel].nState		= CDefine.E_UNIT_MAKED;
						m_tNowUnit[nSel].nLevel		= m_ptSelUnit[i].nLv[j];
						m_tNowUnit[nSel].nMobOff	= m_ptSelUnit[i].nMobOff[j];
						m_ptSelUnit[i].bDraw[j]		= true;
						m_nNowMakingUnitCnt++;
					}
				}				
			}
			m_nNextViewIdx++;
		}
		
		if (CUser.GetPlayerDead())
			m_bGameEnd = true;
		
		// The stage ends only when every member has spawned and all m_nSelCnt lanes are idle.
		if (m_nNowMakingUnitCnt == m_nTotalUnitCnt) {
			boolean bStageEnd = true;
			for (i=0; i<m_nSelCnt; i++) {
				if (m_tNowUnit[i].bDraw)
					bStageEnd = false;
			}
			m_bStageEnd = bStageEnd;
		}
		
		CUnit.Updata(m_tNowUnit);
		CUser.SetDemege(CUnit.GetMobAttack());
		
		// The frame advances after spawning, so entries at frame 0 appear on the first tick.
		m_nFrame++;
	}
	
	public static void Draw() {	
		CUnit.Draw();
	}
	
	public static void SetAttack() {
	}
	
	/**
	 * Returns the lane array itself, the same one the spawner writes into.
	 */
	public static TUNITSEL [] GetSelData() {
		return m_tNowUnit;
	}

	public static boolean Get_StageEnd() {
		return m_bStageEnd;
	}
	
	public static boolean Get_GameEnd() {
		return m_bGameEnd;
	}

	public static int GetGameFrame() {
		return m_nFrame;
	}
}
