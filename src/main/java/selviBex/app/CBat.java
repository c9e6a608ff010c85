/*
 * Runs the bat enemies of a stage as per-bat state machines kept in static arrays: flying between
 * random points (state 0), clinging to a health-bar slot and dealing damage (state 1), and held or
 * thrown by a touch (state 2). LoadImage must run first because it allocates every array element
 * that Init, ImageSetting and Input write into. Each frame, Input moves bats between states from
 * touch events. Updata then advances each visible bat by its state, launches bats whose start
 * frame has come and hands the gathered damage to CUser, and Draw picks the animation for each
 * state. Damage and kill totals are counters that the Get_ methods read and reset.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TInput;

public class CBat {
	/**
	 * Number of equal parts the health bar is split into; ImageSetting fills one docking point per
	 * part.
	 */
	public static final int _BAT_HPPOSITION_CNT = 5;	
	public static final int _BAT_MAXCNT = 20;
	
	/**
	 * A bat waits at each reached target until its stop counter exceeds this, so 31 frames, before
	 * choosing a new target.
	 */
	public static final int _BAT_STOPFRAME_MAX = 30;	// 정지 유지 프레임
	/**
	 * A docked bat adds one damage point each time its counter reaches this many frames.
	 */
	public static final int _BAT_DAMAGE_FRAME	= 20; //	hp 감소 시간.	
	/**
	 * GetNextPotion only accepts targets strictly farther than this from the start point.
	 */
	public static final int _BAT_LENGHT_MINGAP = 110; //	두포인트사이의 길이	
		
	public static float	m_fSpeed;		
	public static int		m_nCnt, m_nFrame, m_nMaxCnt, m_nDeadBat, m_nTime, m_nRandomPer;
	public static int		m_nHpDamage;
	
	/**
	 * Animation holder per state, indexed by nState: 0 flying, 1 docked, 2 caught.
	 */
	public static GAni[]	m_tAni		= new GAni[3];	
	public static TBAT[]	m_tBat		= new TBAT[_BAT_MAXCNT];			
	
	public static POINT[] 	m_tHPPosition = new POINT[_BAT_HPPOSITION_CNT]; //hp에대한 위치
	public static boolean[] m_bHPDoking =  new boolean[_BAT_HPPOSITION_CNT];//hp에대한 위치에 박쥐가 있는지 있는지 판별.
	
	
	/**
	 * Per touch id, true from a down event until the matching up event.
	 */
	public static boolean[] m_bTouchDown = new boolean[CDefine._TOUCHT_CNT];
	public static POINT[]	m_tTouchPt	= new POINT[CDefine._TOUCHT_CNT];	
	/**
	 * Per-bat throw velocity in pixels per frame; zero on both axes means the bat has not been
	 * thrown, which Input checks before grabbing or releasing it.
	 */
	public static POINT[]	m_tTouchSpeed	= new POINT[_BAT_MAXCNT];
	
	/**
	 * Hit-box size per state, filled by ImageSetting and used by the touch hit tests in Input.
	 */
	public static SIZE[] m_tBatSize = new SIZE[3];
	
	/**
	 * Resets counters and schedules spawns, and needs the TBAT objects from LoadImage. Spawn times
	 * use 2*Cnt evenly spaced slots over MaxFrame, with each bat taking a different slot: with Cnt
	 * 5 and MaxFrame 300 there are 10 slots 30 frames apart, so a bat drawing slot 3 appears at
	 * frame 90.
	 */
	public static void Init(int Cnt, float fSpeed,int MaxFrame, int nFlyTime, int nRandomPer)
	{
		// Caps the count at the array size, so at most 20 bats exist.
		if( Cnt > _BAT_MAXCNT )Cnt = _BAT_MAXCNT;
		m_nCnt = m_nFrame = 0;
		m_nMaxCnt = Cnt;
		m_nTime = nFlyTime;
		m_nRandomPer = nRandomPer;
		m_nHpDamage = 0;
		m_fSpeed = fSpeed;
		m_nDeadBat = 0;
		
		int[] MakeIdx = new int[_BAT_MAXCNT];
		
		int i = 0, j = 0;
		
		int nDevide = m_nMaxCnt * 2;
		// Guards the division when Cnt is zero; the loop below then does nothing.
		int nGapframe =  ( nDevide == 0 )? 0 : MaxFrame/ nDevide;	
		
		for( i = 0; i < m_nMaxCnt; i++ )
		{	
			MakeIdx[i] = CSunUtil.Random(nDevide);
			
			// 겹치는 생성 순서가 있으면 다음 값으로 옮기고 처음부터 다시 검사
			for( j = 0; j < i; j++ )
			{
				if( MakeIdx[j] == MakeIdx[i] )
				{
					MakeIdx[i]++;
					MakeIdx[i] = MakeIdx[i] % nDevide;
					// Resetting j to -1 restarts the scan after each bump; there are twice as many
					// slots as bats, so a free slot always exists and the scan ends.
					j = -1;
				}
			}
			
			m_tBat[i].nMakeFrame = MakeIdx[i] * nGapframe;
			
			// The start point lies just outside the screen on a random side; tNowPt starts as a
			// copy, so the bat stays off screen until Add_Bat sends it flying.
			switch( CSunUtil.Random(4) )
			{
			case 0 : //위
				{
					m_tBat[i].tPrvPt.y = -40;				
					m_tBat[i].tPrvPt.x = CSunUtil.Random(288) + 96;
				}
				break;
			case 1 : //아래
				{
					m_tBat[i].tPrvPt.y = CDefine.gnScreenSize_H + 40;				
					m_tBat[i].tPrvPt.x = CSunUtil.Random(288) + 96;				
				}
				break;
			case 2 : //왼쪽
				{				
					m_tBat[i].tPrvPt.x = -30*2;
					m_tBat[i].tPrvPt.y =CSunUtil.Random(192) + 64;
				}
				break;
			case 3 : //오른쪽
				{				
					m_tBat[i].tPrvPt.x = 540;
					m_tBat[i].tPrvPt.y = CSunUtil.Random(192) + 64;				
				}
				break;
			}		
			m_tBat[i].tNowPt = new POINT();
			m_tBat[i].tNowPt.x = m_tBat[i].tPrvPt.x;
			m_tBat[i].tNowPt.y = m_tBat[i].tPrvPt.y;
		}
	}
	
	/**
	 * Allocates every bat, point, size and animation holder and clears the docking and touch
	 * flags; this must run before Init. All three state holders point at the single animation
	 * loaded into pAni[0].
	 */
	public static void LoadImage(TAni[] pAni)
	{
		int i = 0;
		for( i = 0; i < 3; i++ )
		{
			m_tAni[i] = new GAni();
		}
		for( i =0; i < _BAT_MAXCNT; i++ )
		{
			m_tBat[i] = new TBAT();
		}
		for( i = 0; i < _BAT_HPPOSITION_CNT; i++ )
		{
			m_tHPPosition[i] = new POINT();
		}
		for( i = 0; i < _BAT_HPPOSITION_CNT; i++ )
		{
			m_bHPDoking[i] = false;
		}
		for( i = 0; i < CDefine._TOUCHT_CNT; i++ )
		{
			m_bTouchDown[i] = false;
			m_tTouchPt[i] = new POINT();
		}
		for( i = 0; i < _BAT_MAXCNT; i++ )
		{
			m_tTouchSpeed[i] = new POINT();
		}
		for( i = 0; i < 3; i++ )
		{
			m_tBatSize[i] = new SIZE();
		}		
		
		pAni[0].Load(0,0, GameImageData.gprBatFilename );
		
		for( i = 0; i < 3; i++ )
		{
			m_tAni[i].ptAni = pAni[0];
		}
	}
	
	/**
	 * Reads the three bat sizes from the game data, then lays out the docking points as the
	 * centres of five equal parts of the health bar.
	 */
	public static void ImageSetting( TAni[] ptPtData )
	{
		int[]	Cnt = new int[1];
		int[]	Opt = null;		
		SIZE	tSize = new SIZE();		
		
		POINT[] ptPostion = { new POINT() };
		POINT[] ptHP = { new POINT() };
		
		int i = 0;
		for( i = 0; i < 3; i++ )
		{
			m_tAni[i].action = GameImageData.gprBatInfo[i].tAni.action;
			m_tAni[i].frame = GameImageData.gprBatInfo[i].tAni.frame;

			m_tAni[i].ptAni.GetGameData( m_tAni[i].action, m_tAni[i].frame,
					GameImageData.gprBatInfo[i].tImg.Page, GameImageData.gprBatInfo[i].tImg.ID, Cnt, ptPostion , Opt, m_tBatSize[i]);	
		}
		
		GAniNum data = GameImageData.gtGamePtData[CDefine.gnThema][2];
		GImageData pData = GameImageData.gtUIInfo[CDefine.gnThema][0];
		ptPtData[0].GetGameData( data.action, data.frame, pData.tImg.Page, pData.tImg.ID, Cnt, ptHP , Opt, tSize);
		
		// Example: bar width 200 with a reported x of 300 gives w 40 and a first centre at 300 -
		// 100 + 20 = 220, then 260, 300, 340 and 380.
		int w = tSize.cx/_BAT_HPPOSITION_CNT, j;
		ptHP[0].x -= tSize.cx/2;
		ptHP[0].x += w/2;	
		for( j =0; j < _BAT_HPPOSITION_CNT; j++ )
		{
			m_tHPPosition[j].x = ptHP[0].x + (j * w);
			m_tHPPosition[j].y = ptHP[0].y;
		}
		
	}
	
	/**
	 * Handles every touch id each frame. A press on a visible, unthrown bat grabs it (state 2),
	 * holding drags it, and releasing either throws it or lets it fly on. Returns false on every
	 * path.
	 */
	public static boolean Input()
	{
		int i = 0, j = 0;
		boolean bGet = false;
		
		for( i = 0; i < CDefine._TOUCHT_CNT; i++ )
		{ 
			CSunUtil.Input_Use(i);	
			
			if(  CSunUtil.Input_MPush( i ) )
			{
				for( j = 0; j < m_nMaxCnt; j++ )
				{
					if( m_tBat[j].bDraw && m_tTouchSpeed[j].x == 0 && m_tTouchSpeed[j].y == 0 )//화면에 있고 아직 날려지지 않은 박쥐
					{
						if( m_tBat[j].nState == 1 )//hp 위치에 붙어있을 때
						{					
							POINT pPnt = new POINT();
							pPnt.x = m_tBat[j].tNowPt.x;
							pPnt.y = m_tBat[j].tNowPt.y;
							
							// Docked bats are tested at a point half their height lower.
							pPnt.y  += m_tBatSize[m_tBat[j].nState].cy/2;
							
							//하드코딩 - 최소 터치 폭
							if( m_tBatSize[m_tBat[j].nState].cx < 42 )
							{
								// This raises the stored docked size itself, so the wider box also
								// holds for later tests.
								m_tBatSize[m_tBat[j].nState].cx = 42;
							}
							
							bGet = CSunUtil.Input_Contain(i, pPnt, m_tBatSize[m_tBat[j].nState] );
						}
						else
						{
							bGet = CSunUtil.Input_Contain(i, m_tBat[j].tNowPt, m_tBatSize[m_tBat[j].nState] );
						}					
						
						if( bGet == true )
						{
							// The touch id is recorded on the bat, so the later drag and release
							// steps act only on bats held by the same id.
							m_tBat[j].nState = 2;
							
							if( m_tBat[j].nState == 2 ) //class 시작
							{														
								m_tBat[j].nTouchID     = i;
							}
						}
					}
				}
			}
			
			if( CSunUtil.Input_MDown( i ) == true )//class 터치 중일때..
			{
				m_bTouchDown[i] = true;				
			}
			
			if( CSunUtil.Input_MUp( i ) == true )//class 터치를 땟을때
			{
				float[] fLenght = new float[1];
				// Movement deltas are read for pointer 0 whatever the touch id, and they serve
				// both as the flick distance and as the throw velocity.
				float dx = TInput.GetMoveHorz(0);
				float dy = TInput.GetMoveVert(0);
				
				CSunUtil.Input_Use(i);
				
				for( j = 0; j < m_nMaxCnt; j++ ) 
				{
					if( m_tBat[j].nState == 2  && m_tBat[j].nTouchID == i && m_tTouchSpeed[j].x == 0 && m_tTouchSpeed[j].y == 0 ) 
					{
						// Example: a release with dx 30 and dy 40 gives length 50, which is above
						// 20, so the bat is thrown at 30, 40 pixels per frame until
						// Updata_ChacthBat sees it leave the screen.
						fLenght[0] = (float)Math.sqrt((dx*dx)+(dy*dy));
						
						if( fLenght[0] > 20 )//class 20보준이상 으로 날리면,.. 어바리는 처리
						{
							m_tBat[j].tNowPt = CSunUtil.Input_MGetXY(i);
							m_tTouchSpeed[j].x = (int)dx;
							m_tTouchSpeed[j].y = (int)dy;
							
							CSunUtil.SoundPlay(CDefine.E_SND_BATTHOWE,false);
						}
						else
						{
							CSunUtil.Input_Use( m_tBat[j].nTouchID );
							
							// A short release drops the bat where the finger was and restarts its
							// flight toward a new random target, timed from the bat's own speed,
							// back in state 0.
							m_tBat[j].tPrvPt = CSunUtil.Input_MGetXY(i);
							m_tBat[j].tNowPt = CSunUtil.Input_MGetXY(i);
							m_tBat[j].tNxtPt = GetNextPotion( m_tBat[j].tNowPt, fLenght );
							
							float dx1 = ( m_tBat[j].tNxtPt.x - m_tBat[j].tPrvPt.x );
							float dy1 = ( m_tBat[j].tNxtPt.y - m_tBat[j].tPrvPt.y );							
														
							fLenght[0] = (float)Math.sqrt( (dx1 * dx1) + (dy1 * dy1) );
							
							m_tBat[j].nEndFrame = (int)( fLenght[0] / m_tBat[j].fSpeed + 1 );
							m_tBat[j].nMoveFrame = 0;
							m_tBat[j].nStopFrame = 0;
							m_tBat[j].bStop = false;
							m_tBat[j].nState = 0;
						}						
					}
				}
				m_bTouchDown[i] = false;
			}
			
			if( m_bTouchDown[i] == true )//class 터치한 상태로 설정값
			{
				for( j = 0; j < m_nMaxCnt; j++ )
				{
					if( m_tBat[j].nState == 2 && m_tBat[j].nTouchID == i && m_tBat[j].bDead == false)//class 날라가다가 손으로 붙잡았을때의 처리 
					{
						// The chained assignment makes the touch point and the bat position the
						// same object, so the bat follows the finger while it is held.
						m_tTouchPt[i] = m_tBat[j].tNowPt = CSunUtil.Input_MGetXY(i);
						CSunUtil.Input_NoUse(m_tBat[j].nTouchID);						
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Draws random screen points until one lies more than the minimum gap from tPrvPt. The
	 * distance comes back through pfLength[0], so callers can turn it into a flight time in
	 * frames.
	 */
	public static POINT GetNextPotion( POINT tPrvPt, float[] pfLength)
	{
		POINT tNxtPt = new POINT();
		
		do{
			tNxtPt.x = CSunUtil.Random(CDefine.gnScreenSize_W);
			tNxtPt.y = CSunUtil.Random(CDefine.gnScreenSize_H);
			
			float dx = ( tNxtPt.x - tPrvPt.x );
			float dy = ( tNxtPt.y - tPrvPt.y );
			
			pfLength[0] = (float)Math.sqrt( (dx*dx) + 
					(dy*dy) );
		}while( pfLength[0] <=  _BAT_LENGHT_MINGAP );
			
		return tNxtPt;
	}
	
	/**
	 * Launches every bat whose scheduled frame has passed and that is neither dead nor already
	 * visible. It clears the bat's counters, picks a target from the start point, faces the bat
	 * toward it and gives it a jittered speed.
	 */
	public static void Add_Bat()
	{
		int i = 0;
		float[] flength = new float[1];
		for( i = 0; i <  m_nMaxCnt; i++ )
		{
			if( m_nFrame >= m_tBat[i].nMakeFrame && m_tBat[i].bDead == false && m_tBat[i].bDraw == false )
			{
				m_tBat[i].nState       = 0;
				m_tBat[i].bHpDoking    = false;
				m_tBat[i].bStop        = false;
				m_tBat[i].nStopFrame   = 0;
				m_tBat[i].nFrame       = 0;
				m_tBat[i].nChatchFrame = 0;
				m_tBat[i].nMoveFrame   = 0;
				m_tBat[i].nHpDokingIdx = 0;
				m_tBat[i].nHpFrame     = 0;
				
				m_tBat[i].tNxtPt = GetNextPotion( m_tBat[i].tPrvPt, flength );
				
				int rc = m_tBat[i].tNxtPt.x - m_tBat[i].tPrvPt.x;
				if(rc > 0)
					m_tBat[i].bRight = true;
				else
					m_tBat[i].bRight = false;
				
				// The jitter width is ((int)speed*100)/m_nRandomPer hundredths, centred on
				// m_fSpeed, and m_nRandomPer must not be zero. Example: speed 3.5 and m_nRandomPer
				// 10 give (3*100)/10 = 30, so the speed is 3.5 + Random(30)/100 - 0.15.
				m_tBat[i].fSpeed = m_fSpeed + (  CSunUtil.Random( ((int)m_fSpeed*100)/m_nRandomPer ) /100.0f ) 
				                            - (( ((int)m_fSpeed*100)/m_nRandomPer)/100.0f)/2.0f;
				// Frames needed to reach the target; for example, 200 pixels at speed 4 gives 51.
				m_tBat[i].nEndFrame = (int)( flength[0] / m_tBat[i].fSpeed + 1 );
				m_tBat[i].bDraw = true;
			}
		}
	}
	
	/**
	 * Flying step: moves the bat in a straight line from tPrvPt to tNxtPt over nEndFrame frames,
	 * then waits at the target before choosing another from where it stands.
	 */
	public static void Updata_FlyBat(int idx)
	{
		if( m_tBat[idx].bStop == true )//멈춰 있을 때의 처리
		{
			m_tBat[idx].nStopFrame++;
			
			if( m_tBat[idx].nStopFrame > _BAT_STOPFRAME_MAX )
			{
				float[] fLenght = new float[1];
				m_tBat[idx].tPrvPt = new POINT();
				m_tBat[idx].tPrvPt.x = m_tBat[idx].tNowPt.x;
				m_tBat[idx].tPrvPt.y = m_tBat[idx].tNowPt.y;
				m_tBat[idx].tNxtPt = GetNextPotion( m_tBat[idx].tNowPt, fLenght );
				
				int rc = m_tBat[idx].tNxtPt.x - m_tBat[idx].tPrvPt.x;
				if( rc > 0 )
					m_tBat[idx].bRight = true;
				else if ( rc < 0 )
					m_tBat[idx].bRight = false;
				
				m_tBat[idx].nEndFrame = (int)( fLenght[0] / m_tBat[idx].fSpeed + 1 );
				m_tBat[idx].nMoveFrame = 0;
				m_tBat[idx].nStopFrame = 0;
				m_tBat[idx].bStop = false;				
			}
		}
		else
		{	
			// Integer interpolation: with x going from 100 to 300, nEndFrame 51 and nMoveFrame 10,
			// x is 100 + 2000/51 = 139.
			m_tBat[idx].tNowPt.x = m_tBat[idx].tPrvPt.x + 
				( ( ( m_tBat[idx].tNxtPt.x - m_tBat[idx].tPrvPt.x ) * m_tBat[idx].nMoveFrame ) / m_tBat[idx].nEndFrame );
			m_tBat[idx].tNowPt.y = m_tBat[idx].tPrvPt.y  + 
				( ( ( m_tBat[idx].tNxtPt.y - m_tBat[idx].tPrvPt.y ) * m_tBat[idx].nMoveFrame ) / m_tBat[idx].nEndFrame );
			
			// Facing changes only when x moved, so purely vertical steps keep the last direction.
			int rc = m_tBat[idx].tNowPt.x - m_tBat[idx].tPrvPt.x;
			if( rc > 0 )
				m_tBat[idx].bRight = true;
			else if ( rc < 0 )
				m_tBat[idx].bRight = false;
			
			if( m_tBat[idx].nMoveFrame == 0 )
			{			
				CSunUtil.SoundPlay(CDefine.E_SND_BATFLY,false);
			}
			
			m_tBat[idx].nMoveFrame++;
			
			if( m_tBat[idx].nMoveFrame >= m_tBat[idx].nEndFrame )//class 이동용 플레임 마지마까지 갓을때 멈추기
			{
				m_tBat[idx].tNowPt.x = m_tBat[idx].tNxtPt.x;
				m_tBat[idx].tNowPt.y = m_tBat[idx].tNxtPt.y;
				m_tBat[idx].bStop = true;
				
				// A positive docking index is 1-based; on arrival such a bat switches to the
				// docked state instead of stopping.
				if( m_tBat[idx].nHpDokingIdx > 0 )
				{
					m_tBat[idx].nEndFrame = 0;
					m_tBat[idx].nMoveFrame = 0;
					m_tBat[idx].nStopFrame = 0;
					m_tBat[idx].bStop = false;
					m_tBat[idx].nHpFrame = 0;
					m_tBat[idx].bHpDoking = true;
					m_tBat[idx].nState = 1;
				}
			}
		}
	}
	
	/**
	 * Docked step: adds one damage point every _BAT_DAMAGE_FRAME frames, e.g. 3 points after 60
	 * frames docked.
	 */
	public static void Updata_DelayBat(int idx)
	{
		m_tBat[idx].nHpFrame++;
		
		if( m_tBat[idx].nHpFrame >= _BAT_DAMAGE_FRAME )
		{
			m_tBat[idx].nHpFrame = 0;
			m_nHpDamage++;
		}
	}
	
	/**
	 * Caught step: moves the bat by its throw velocity, which is zero while it is still held. Once
	 * the bat is outside the screen, the step hides it, marks it dead, counts the kill and frees
	 * any docking slot it held.
	 */
	public static void Updata_ChacthBat(int idx)
	{
		m_tBat[idx].tNowPt.x += m_tTouchSpeed[idx].x;//class 현재 위치에 thouspeed x 를 증가시키고
		m_tBat[idx].tNowPt.y += m_tTouchSpeed[idx].y;//class 현재 위치에 thouspeed y 를 증가시키고
		
		if( m_tBat[idx].tNowPt.x < 0 || m_tBat[idx].tNowPt.x > CDefine.gnScreenSize_W ||
			m_tBat[idx].tNowPt.y < 0 || m_tBat[idx].tNowPt.y > CDefine.gnScreenSize_H )//class 좌점 범위(view)를 벗어나면 처리
		{
			m_tBat[idx].bDraw = false;
			m_tBat[idx].bDead = true;
			m_nDeadBat++;				
			
			if( m_tBat[idx].nHpDokingIdx > 0 )
			{
				m_bHPDoking[m_tBat[idx].nHpDokingIdx-1] = false;
			}
		}
	}
	
	/**
	 * Per-frame update. Existing bats move before Add_Bat runs, so a newly launched bat first
	 * moves on the next frame. Damage is handed to CUser here, which leaves m_nHpDamage at zero
	 * after each call.
	 */
	public static void Updata()
	{
		int i = 0;
		for( i = 0; i < m_nMaxCnt; i++ )
		{
			if( m_tBat[i].bDraw == true ) 
			{
				switch( m_tBat[i].nState )
				{
				case 0:
					Updata_FlyBat(i);
					break;
				case 1:				
					Updata_DelayBat(i);				
					break;
				case 2:
					Updata_ChacthBat(i);
					break;			
				}
			}
			// nFrame advances for every bat, visible or not, and Draw advances it too; it drives
			// the animation frames.
			m_tBat[i].nFrame++;
		}
		
		Add_Bat();
		
		CUser.SetDemege( Get_Damage() );
		
		m_nFrame++;
	}
	
	/**
	 * Draws each visible bat with the animation for its state, picking the frame as (nFrame %
	 * (2*delay))/2. With a full delay of 8 and nFrame 37 that is 5/2 = 2. Flying and docked bats
	 * are drawn with flag 16 when facing right and 0 otherwise.
	 */
	public static void Draw()
	{
		int Delay_Frame, nFrame = 0;
		for( int i = 0; i < m_nMaxCnt; i++ )
		{
			if( m_tBat[i].bDraw == true ) 
			{	
				switch( m_tBat[i].nState )
				{
				case 0:
					{
						Delay_Frame = m_tAni[0].ptAni.GetFullDelayFrame( m_tAni[0].action, 0)*2;
						
						nFrame = (m_tBat[i].nFrame%Delay_Frame)/2;
						m_tAni[0].frame = nFrame;
						
						if( !m_tBat[i].bRight )
							CSunUtil.GAniDrawMIRROR( m_tAni[0], m_tBat[i].tNowPt, 0, 0 );
						else
							CSunUtil.GAniDrawMIRROR( m_tAni[0], m_tBat[i].tNowPt, 0, 16 );
					}
					break;
				case 1:
					{
						Delay_Frame = m_tAni[1].ptAni.GetFullDelayFrame( m_tAni[1].action, 0)*2;
						
						nFrame = (m_tBat[i].nFrame%Delay_Frame)/2;
						m_tAni[1].frame = nFrame;
						
						if( !m_tBat[i].bRight )
							CSunUtil.GAniDrawMIRROR( m_tAni[1], m_tBat[i].tNowPt, 0, 0 );
						else
							CSunUtil.GAniDrawMIRROR( m_tAni[1], m_tBat[i].tNowPt, 0, 16 );
					}
					break;
				case 2:
					{
						Delay_Frame = m_tAni[2].ptAni.GetFullDelayFrame( m_tAni[2].action, 0)*2;
						
						nFrame = (m_tBat[i].nFrame%Delay_Frame)/2;
						m_tAni[2].frame = nFrame;
						
						// The touch point for the holding id is pushed by the throw velocity as
						// well.
						m_tTouchPt[m_tBat[i].nTouchID].x += m_tTouchSpeed[i].x;
						m_tTouchPt[m_tBat[i].nTouchID].y+= m_tTouchSpeed[i].y;
						
						CSunUtil.GAniDraw( m_tAni[2], m_tBat[i].tNowPt, 0 );
					}
					break;
				}
			}
			m_tBat[i].nFrame++;
		}
	}
	
	/**
	 * Returns the damage gathered since the last call and clears it.
	 */
	public static int Get_Damage()
	{
		int Damage = m_nHpDamage; m_nHpDamage = 0;
		return Damage;
	}
	
	/**
	 * Returns the bats killed since the last call and clears the count.
	 */
	public static int Get_DeadBat()
	{
		int DeadCnt = m_nDeadBat; m_nDeadBat = 0;
		return DeadCnt;
	}
}
