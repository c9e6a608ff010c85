/*
 * Holds the static state for up to 25 summoned monster slots and runs each slot through a
 * frame-counted state machine: made, delay (idle), attack, two death phases and end. LoadImageData
 * allocates the per-type animation holders and the slot points, ImageSetting fills those points
 * and the touch box, and Init attaches the caller's TUNITSEL array and slot count. Each tick
 * Updata changes states from each slot's sFrame, and each Draw_Layout method renders one state.
 * SetKill turns touches into deaths or level-3 changes, and GetAniEnd and GetAttackMobOff hand
 * finished attacks to the caller, clearing them as they are read.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TSystem;

/**
 * 좀비 관리 클래스
 */
public class CCorpse
{
    /**
     * Indexed by monster type (nOff), not by slot; LoadImageData gives an animation only to the
     * types listed for the theme's stage.
     */
    public static GAni[] m_tAni = new GAni[10];
    public static POINT[] m_tPostion = new POINT[25];
    /**
     * One hit box size shared by all slots; SetKill centers it on each slot position.
     */
    public static SIZE m_tTouchInSize = new SIZE();
    /**
     * Set by Updata when an attack animation finishes; read and cleared by GetAniEnd.
     */
    public static boolean[] m_bAttack = new boolean[25];	    //공격했는지 안했는지
    public static int[] m_nAttackOff = new int[25];		//공격한애 몬스터 번호
    /**
     * Per-slot counter: SetAniOff stores the state's base animation index here, and in the delay
     * state Updata turns it into the next idle offset and then increments it.
     */
    public static int[] m_nAniIdx = new int[25];	
    /**
     * Shared reference to the caller's array, replaced by Init and Updata; only the first
     * m_SelCnt[0] entries are visited.
     */
    public static TUNITSEL[] m_pUnitSel = new TUNITSEL[25];
    public static int[] m_SelCnt = new int[1];

    
    /**
     * Frames a slot stays in the made state before Updata moves it to delay.
     */
    public static final int _UNITMAKEDELAY = 16;
    public static int m_nThema;
    
	//딜레이
	public static int[] m_nAniDelay= {1,1,2,5,4,1,1};
    
	/**
	 * 유닛 위치와 터치 범위를 설정한다.
	 *    
	 * @param nThema 				테마번호
	 * @param ptPtData 				위치 데이터를 가진 그림 
	 */
    public static void ImageSetting(int nThema,TAni[] ptPtData)
    {
        int[] nSelCnt= new int[1];
        m_nThema= nThema;
        // Position data is chosen by the current theme and the global stage number.
        GAniNum data=GameImageData.gtGameMobPtData[m_nThema][CDefine.gnGameStage];
        //선개 위치

        ptPtData[0].GetGameData(data.action, data.frame, GameImageData.gtChaPtInfo[m_nThema][0].tImg.Page,GameImageData.gtChaPtInfo[m_nThema][0].tImg.ID,nSelCnt,m_tPostion,null,m_tTouchInSize);
        //터치 범위는 조금 더 넓게
        m_tTouchInSize.cx=(int) (m_tTouchInSize.cx*1.3f);
        // Enlarges the hit box: 100x80 becomes 130x104, with the cast truncating any fraction.
        m_tTouchInSize.cy=(int) (m_tTouchInSize.cy*1.3f);
    }
    /**
	 * 시작시 그림을 메모리에 로딩한다.
	 * 
	 * @param nThema 테마번호
	 * @param ptAni 로딩할 애니
	 */
    public static void LoadImageData(int nThema, TAni[] ptAni){
        //그림 메니져 생성
        for(int i=0; i<10; ++i){ m_tAni[i] = new GAni(); }
        
        // Allocates the slot points that ImageSetting then hands to GetGameData.
        for(int i=0; i<25; ++i){ m_tPostion[i] = new POINT(); }
        
        for(int i=0; i<GameImageData.gnStageUnitCnt[nThema]; ++i)
        {
        	// The i-th loaded file is stored under monster type idx, so two stage entries with the
        	// same idx leave the later one in m_tAni.
        	int idx = GameImageData.gnStageUnit[nThema][i];
            //스테이지의 몬스터 종류별 애니파일 로딩
            ptAni[i].Load(0,0,GameImageData.gprfilename_Unit[idx]);
            m_tAni[idx].ptAni=ptAni[i]; 
        }

    }
    /**
     * 초기셋팅
     */
    public static void Init(int nThema,TUNITSEL[] pUnitSel,int nSelCnt)
    {
        m_nThema = nThema;
        // Keeps the caller's array rather than a copy, so state changes made here are seen by the
        // caller.
        m_pUnitSel = pUnitSel;
        m_SelCnt[0] = nSelCnt;
    }
    /**
     * 애니설정
     */
    public static void SetAniOff(int nSel,int nState,int nLevel)
    {
        m_pUnitSel[nSel].nState = (short)nState;
        // Restarts the frame counter and idle offset so the new state's animation begins at its
        // first frame.
        m_pUnitSel[nSel].sFrame[0] = 0;
        m_pUnitSel[nSel].nAniIdx = 0;
        // A change keeps the unit alive: it returns to delay with the given level, also used as
        // its mob offset, and keeps most of its elapsed delay. Example: nDelaytotalFrame 50 with
        // nDelay 200 gives 50-20 = 30; 10 gives -10, clamped to 0.
        if(nState==CDefine.E_UNIT_CHANGE)
        {
            m_pUnitSel[nSel].nState = CDefine.E_UNIT_DELAY;
            m_pUnitSel[nSel].nLevel = (short)nLevel;
            m_pUnitSel[nSel].nMobOff = (short)nLevel;
            m_pUnitSel[nSel].nDelaytotalFrame -= (m_pUnitSel[nSel].nDelay/10);
            if(m_pUnitSel[nSel].nDelaytotalFrame < 0)
                m_pUnitSel[nSel].nDelaytotalFrame = 0;
        }else
        	m_pUnitSel[nSel].nDelaytotalFrame=0; 

        
        // Reads the stored state, so after a change this is the delay base index.
        m_nAniIdx[nSel] = GameImageData.gnMonsterAniIdx[m_pUnitSel[nSel].nOff][m_pUnitSel[nSel].nMobOff][m_pUnitSel[nSel].nState];    
        // Only end hides the slot; a change request leaves it visible.
        if(nState!=CDefine.E_UNIT_END){
        	m_pUnitSel[nSel].bDraw=true; 
        }else{
        	m_pUnitSel[nSel].bDraw=false; 
        }
        
    }
    /**
	 * 업데이트
	 * 
	 * @param pUnitSel 유닛 애니 스테이터스 정보
	 */
    public static void Updata(TUNITSEL[] pUnitSel)
    {
        m_pUnitSel = pUnitSel;
        // This loop reads sFrame and resets it to 0 on transitions but never increments it.
        for(int i = 0; i< m_SelCnt[0]; ++i)
        {
            if(!m_pUnitSel[i].bDraw)
            {
                continue;
            }
            //소환한 몬스터를 보여줄때 
            short psFrame = m_pUnitSel[i].sFrame[0];
            int nState = m_pUnitSel[i].nState;
            int MobLv=m_pUnitSel[i].nMobOff;
            int MobOff = m_pUnitSel[i].nOff;
            int nAniIdx = GameImageData.gnMonsterAniIdx[MobOff][MobLv][nState] ;
            TAni pAni = m_tAni[MobOff].ptAni;
            int nMaxFrame;
            // A negative index means the state has no animation, so its length is taken as 0.
            if(nAniIdx<0)
            	nMaxFrame=0;
            else
            {
            	// Length in ticks: an animation of 6 delay frames with m_nAniDelay 5 lasts 30
            	// ticks.
            	nMaxFrame= pAni.GetFullDelayFrame(nAniIdx,0)*m_nAniDelay[nState];
            }

            switch(nState){
            	case CDefine.E_UNIT_END://  대기
            		 psFrame = 0;
            	break;
            	case CDefine.E_UNIT_MAKED://  메모리에 달려오고있는 상태
	                 // Plays the shake sound once when the frame is 1, and moves to delay once the
	                 // frame reaches 17 (17-1 >= 16).
	                 if((psFrame-1)==0)
	                 {
	                     CSunUtil.SoundPlay(CDefine.E_SND_BOXSHKE ,false); 
	                 }
	                 if((psFrame-1)>= _UNITMAKEDELAY)
	                 {
	                     psFrame= 0;
	                     // Cleared first; SetAniOff then overwrites it with the delay base index.
	                     m_nAniIdx[i] =0; 
	                     SetAniOff(i,CDefine.E_UNIT_DELAY,0);
	                 }	               
            	break;
            	case CDefine.E_UNIT_DELAY://  메모리에있는상태
            		
            		// Idle length uses the current offset and its loop count, e.g. 4 frames × 1 ×
            		// 3 loops = 12 ticks.
            		nMaxFrame = pAni.GetFullDelayFrame(m_pUnitSel[i].nAniIdx,0)*m_nAniDelay[nState]
            		          * GameImageData.gtMonsterDelayInfo[MobOff][MobLv].nloofcnt[m_pUnitSel[i].nAniIdx];
		            if(psFrame >= nMaxFrame)
		            {
		                // While the counter is 1 or less its value becomes the offset; above 1 the
		                // offset is CSunUtil.Random(idxcnt-1)+1.
		                m_pUnitSel[i].nAniIdx=(short) m_nAniIdx[i];
		                if( m_nAniIdx[i]>1)
		                	m_pUnitSel[i].nAniIdx=(short) ( CSunUtil.Random(GameImageData.gtMonsterDelayInfo[MobOff][MobLv].idxcnt-1)+1);
		                m_nAniIdx[i] = m_nAniIdx[i] + 1;
		                psFrame= 0;
		            }  
		            // Counts every delay tick; the attack starts only when the total reaches
		            // nDelay and psFrame is 0, so it waits for an idle cycle to end.
		            m_pUnitSel[i].nDelaytotalFrame+=1;
		            if(m_pUnitSel[i].nDelaytotalFrame >= m_pUnitSel[i].nDelay && psFrame == 0 )
		            {	
		                psFrame= 0;
		                SetAniOff(i,CDefine.E_UNIT_ATTACK,0);
		            }
            	
            	break;
            	case CDefine.E_UNIT_DEAD0://  죽는 상태
		            // Dead0 lasts nloofcnt[0] × nMaxFrame ticks (2 × 12 = 24), then moves to
		            // dead1, which uses nloofcnt[1] and then ends.
		            if(psFrame>= GameImageData.gbMonsterDeadInfo[m_pUnitSel[i].nOff].nloofcnt[0]*nMaxFrame)
		            {
		                psFrame= 0;
		                m_nAniIdx[i] = 0;
		                SetAniOff(i,CDefine.E_UNIT_DEAD1,0);
		            }   
            	break;
            	case CDefine.E_UNIT_DEAD1:// 관에서 나오는상태

		            if(psFrame >= GameImageData.gbMonsterDeadInfo[m_pUnitSel[i].nOff].nloofcnt[1]*nMaxFrame)
		            {
		                  psFrame = 0;
		                  m_nAniIdx[i]=0;
	                      SetAniOff(i,CDefine.E_UNIT_END,0); 
		            }
            	break;
            	case CDefine.E_UNIT_ATTACK:// 죽일때까지 대기

	                // At frame 2 plays one of two attack sounds, picked from E_SND_ATTACK01 by
	                // CSunUtil.Random(2).
	                if((psFrame-1) ==1)
	                { 
	                    CSunUtil.SoundPlay(CSunUtil.Random(2)+CDefine.E_SND_ATTACK01 ,false); 
	                }
	                // Once nMaxFrame+1 frames have passed, records the attack flag and monster
	                // type for the caller and hides the slot by moving it to end.
	                if((psFrame-1)>=(nMaxFrame) )
	                {
	                    psFrame= 0;
	                    m_bAttack[i] = true; //데미지도
	                    m_nAttackOff[i] = m_pUnitSel[i].nOff;

	                    m_nAniIdx[i] = (0);//어택 들어왔으니.. 다시 Idx 어택으로 
	                    SetAniOff(i,CDefine.E_UNIT_END,0);
	                }
            	break;
            
            }
            
            // Writes back any reset made by the transitions above.
            m_pUnitSel[i].sFrame[0] = psFrame;
        }
    }
    /**
	 * 그리기
	 */
    public static void Draw_Layout0()
    {
    	// Draws only delay slots; the other layouts repeat these steps for dead1, dead0 and
    	// attack, so each state is drawn in its own pass.
    	POINT pt= new POINT();
        for(int i= 0; i< m_SelCnt[0]; ++i)
        {
            if( !m_pUnitSel[i].bDraw ) {
                continue;
            }

            pt.x =m_tPostion[i].x;
            pt.y =m_tPostion[i].y;

            int nState = m_pUnitSel[i].nState; 
            // Converts ticks to an animation frame: sFrame 7 with delay 2 gives 3.
            int sFrame =(m_pUnitSel[i].sFrame[0]-1) / m_nAniDelay[nState]; 
            int MobOff = m_pUnitSel[i].nOff;
            // Base index for the state plus the slot's idle offset.
            int nAniIdx =GameImageData.gnMonsterAniIdx[MobOff][m_pUnitSel[i].nMobOff][nState] +m_pUnitSel[i].nAniIdx;
            if(nAniIdx<0) continue;
            TAni pAni = m_tAni[MobOff].ptAni;
            int nMaxAniFrame = pAni.GetFullDelayFrame( nAniIdx,0);
            // Wraps looped animations: frame 9 of a 4-frame animation becomes 1.
            sFrame %= nMaxAniFrame;

            switch(nState){ 
            case CDefine.E_UNIT_DELAY:
                // The y position is shifted by a per-type gap.
                pAni.PutFrame(pt.x,pt.y+GameImageData.gnCorpseCoffinYGap[MobOff],
                              nAniIdx, sFrame,255,1,0,0,true);
            break;
            default: break;
            }
        } 
    }
    /**
     * Same steps as Draw_Layout0 but draws only dead1 slots.
     */
    public static void Draw_Layout1()//관에서 나온다.
    { 
    	POINT pt   =new POINT();
        for(int i= 0; i< m_SelCnt[0]; ++i)
        {
            if( !m_pUnitSel[i].bDraw ) continue;

            pt.x =m_tPostion[i].x;
            pt.y =m_tPostion[i].y;

            int nState = m_pUnitSel[i].nState; 
            int sFrame =(m_pUnitSel[i].sFrame[0]-1) / m_nAniDelay[nState];
            int MobOff = m_pUnitSel[i].nOff;
            int nAniIdx =GameImageData.gnMonsterAniIdx[MobOff][m_pUnitSel[i].nMobOff][nState]+ m_pUnitSel[i].nAniIdx;
            if(nAniIdx<0) continue;
            TAni pAni = m_tAni[MobOff].ptAni;
            int nMaxAniFrame = pAni.GetFullDelayFrame( nAniIdx,0);
            sFrame %= nMaxAniFrame;

            switch(nState){ 
            case CDefine.E_UNIT_DEAD1:
                pAni.PutFrame(pt.x,pt.y+GameImageData.gnCorpseCoffinYGap[MobOff],
                              nAniIdx, sFrame,255,1,0,0,true);
            break;
            default: break;
            }
        } 
    }
    /**
     * Same steps as Draw_Layout0 but draws only dead0 slots.
     */
    public static void Draw_Layout2()//사망에 들어간다.
    { 
    	POINT pt   =new POINT();
        for(int i= 0; i<m_SelCnt[0]; ++i)
        {
            if( !m_pUnitSel[i].bDraw ) continue;

            pt.x =m_tPostion[i].x;
            pt.y =m_tPostion[i].y;

            int nState = m_pUnitSel[i].nState; 
            int sFrame =(m_pUnitSel[i].sFrame[0]-1) / m_nAniDelay[nState];
            int MobOff = m_pUnitSel[i].nOff;
            int nAniIdx =GameImageData.gnMonsterAniIdx[MobOff][m_pUnitSel[i].nMobOff][nState]+ m_pUnitSel[i].nAniIdx;
            if(nAniIdx<0) continue;
            TAni pAni = m_tAni[MobOff].ptAni;
            int nMaxAniFrame = pAni.GetFullDelayFrame( nAniIdx,0);
            sFrame %= nMaxAniFrame;

            switch(nState){ 
            case CDefine.E_UNIT_DEAD0:
                pAni.PutFrame(pt.x,pt.y+GameImageData.gnCorpseCoffinYGap[MobOff],
                              nAniIdx, sFrame,255,1,0,0,true);
            break;
            default: break;
            }
        } 
    }

    /**
     * Same steps as Draw_Layout0 but draws only attack slots, also logging each one's position
     * every draw.
     */
    public static void Draw_Layout3()
    { 
    	POINT pt   =new POINT();
        for(int i= 0; i< m_SelCnt[0]; ++i)
        {
            if( !m_pUnitSel[i].bDraw ) {
                continue;
            }

            pt.x =m_tPostion[i].x;
            pt.y =m_tPostion[i].y;

            int nState = m_pUnitSel[i].nState; 
            int sFrame =(m_pUnitSel[i].sFrame[0]-1) / m_nAniDelay[nState];
            int ThemaMobOff = m_pUnitSel[i].nOff;
            int nAniIdx =GameImageData.gnMonsterAniIdx[ThemaMobOff][m_pUnitSel[i].nMobOff][nState]+ m_pUnitSel[i].nAniIdx;
            if(nAniIdx<0) continue;

            TAni pAni = m_tAni[ThemaMobOff].ptAni;
            int nMaxAniFrame = pAni.GetFullDelayFrame( nAniIdx,0);
            sFrame %= nMaxAniFrame;

            switch(nState){
            case CDefine.E_UNIT_ATTACK: 
            	
            	TSystem.Debug("MOB_POSITION", i+" "+pt.x+" "+pt.y+GameImageData.gnCorpseCoffinYGap[ThemaMobOff]);
                pAni.PutFrame(pt.x,pt.y+GameImageData.gnCorpseCoffinYGap[ThemaMobOff],
                              nAniIdx, sFrame,255,1,0,0,true);
            break;
            
            default: break;
            }
        } 
    }
    /**
	 * 유닛이 공격을 했는지 쳐다본다.
	 * 
	 * @param boutAniEnd 공격 여부를 받는 배열
	 */
    public static void GetAniEnd(boolean[] boutAniEnd){
        // Copying then clearing reports each finished attack once; the output array needs 25
        // entries.
        for(int i = 0; i < 25; ++i){
            boutAniEnd[i] = m_bAttack[i];
            m_bAttack[i] = false;
        }
    }
    
    /**
	 * 공격한 몬스터의 번호를 받아옴
	 * 
	 * @param pn_outAttackMobOff 공격한 몬스터번호를 저장하는 배열 
	 */
    public static void GetAttackMobOff(int[] pn_outAttackMobOff)
    {
        // Same read-once pattern; a cleared entry reads 0.
        for(int i = 0; i<25 ; ++i){
            pn_outAttackMobOff[i] = m_nAttackOff[i];
            m_nAttackOff[i] = 0;
        }
    }
    /**
     * 죽이기! 
     * 
     * 좌표와배열 검사후  SetAniOff(유닛번호,그유닛의 애니 정보,레벨) 이동 
     * 
     * @param ptPosition 터치좌표
     * @param pTouch 터치좌표의 배열
     * @param nUseItem 현재 유즈아이탬
     * @param pout_Postion 좌표 리턴
     * @param nRet 죽인 유닛의 레벨 (없으면 -1)
     */
    public static void SetKill(POINT[] ptPosition, boolean[] pTouch, int nUseItem,POINT pout_Postion, int[] nRet)
    {
    	POINT pt=null;
        boolean  bKill = false;
        // -1 marks a slot not hit; nRet needs 25 entries.
        for(int i = 0;i < 25;++i)
        nRet[i] = -1;
        // Each active touch point is tested against every slot, so one call can hit several slots.
        for(int t = 0;t < CDefine._TOUCHT_CNT;++t)
        {
            if(pTouch[t])//터치 좌표가 있고 
            {
                for(int i = 0;i< m_SelCnt[0];++i)
                {
                	// Half-open box centered on the slot: with x 100 and cx 60 a hit needs 70 <= x
                	// < 130. Only idle slots can be hit.
                	if(     (m_tPostion[i].x-m_tTouchInSize.cx/2 <= ptPosition[t].x) && 
                			(m_tPostion[i].x+m_tTouchInSize.cx/2 > ptPosition[t].x) && 
                			(m_tPostion[i].y-m_tTouchInSize.cy/2 <= ptPosition[t].y) && 
                			(m_tPostion[i].y+m_tTouchInSize.cy/2 > ptPosition[t].y)  &&
                			(m_pUnitSel[i].nState == CDefine.E_UNIT_DELAY) )
                    {
                        // The item table decides whether the item in use works on this type at its
                        // mob offset; if not, the slot is left as is.
                        if(CDefine.gtMonterDeadItem[m_pUnitSel[i].nOff].bboolean[m_pUnitSel[i].nMobOff][nUseItem])//이놈에 맞는 아이팀이 어떤놈들인지
                        {
                            // A level-3 unit is changed rather than killed.
                            if(m_pUnitSel[i].nLevel == 3 )//레벨이 3레벨
                            {
                                nRet[i] = m_pUnitSel[i].nLevel;
                                int cnt=0;
                                int randV=0;
                                // Draws up to six values from CSunUtil.Random(3) looking for one
                                // unlike the current mob offset; if all six match, randV equals
                                // it.
                                while(true)
                                {
                                 randV = CSunUtil.Random(3);
                                 if(randV!=m_pUnitSel[i].nMobOff)
                                	 break;
                                 if(cnt==5)
                                 {
                                	 break;
                                 }
                                 cnt++;
                                    
                                }
                                // The CHANGE path in SetAniOff makes randV both the new level and
                                // the mob offset.
                                SetAniOff(i ,CDefine.E_UNIT_CHANGE,randV);
                                if(pout_Postion != null)
                                {
                                    pt=new POINT();
                                    pt.x = m_tPostion[i].x;
                                    pt.y = m_tPostion[i].y;
                                    // Reports the lower edge of the hit box: y 200 with cy 104
                                    // gives 252.
                                    pt.y += (m_tTouchInSize.cy / 2);
                                    
                                    pout_Postion.x = pt.x;
                                    pout_Postion.y = pt.y;
                                }
                            }	
                            else
                            {
                                // nRet is read after SetAniOff, which leaves the level unchanged
                                // for dead0.
                                SetAniOff(i ,CDefine.E_UNIT_DEAD0,0);
                                nRet[i] = m_pUnitSel[i].nLevel;
                            	
                                if(pout_Postion != null)
                                {
                                    pout_Postion.x = m_tPostion[i].x;
                                    pout_Postion.y = m_tPostion[i].y;              	
                                }
                            }
                            
                        }
                        // Set for any idle slot inside the box, even when the item did not match.
                        bKill = true;
                    }                    
                }
            }  
        }

        if(bKill)
        {
        	// The item in use is cleared once per call if anything was hit.
        	CUser.UnSetItem();
        }  
    }
}
