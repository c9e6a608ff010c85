/*
 * Runs one spider hazard at a time from static fields. Init plans the spawn frames, LoadImage and
 * then ImageSetting prepare the sprites and the three net spots, and after that Input, Updata and
 * Draw run each frame. Updata starts a spider at a planned frame and moves it down a thread to a
 * net spot through the m_nState machine. Input changes that state when the spider or its thread is
 * touched, and it wears down active nets. Callers poll the net flags, the touch index and the
 * removed count; the last two clear when read.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SArea;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TSystem;

public class CSpider
{
	public static final int _MAX_NET_HP = 10;

	/**
	 * Values of m_nState. Updata moves from START0 to START1, MAKE and END in turn, and Input
	 * enters TOUCHMOVE or DEAD.
	 */
	public static final int E_SPIDER_NONE = 0;
	public static final int E_SPIDER_START0 = 1;
	public static final int E_SPIDER_START1 = 2;
	public static final int E_SPIDER_TOUCHMOVE = 3;
	public static final int E_SPIDER_MAKE = 4;
	public static final int E_SPIDER_DEAD = 5;
	public static final int E_SPIDER_END = 6;

	/**
	 * A touched spider that rises this far in total without reaching the top drops back into
	 * START0.
	 */
	public static final float _SPIDER_TOUCHMOVE_MAX_Y = 350.0f;

	/**
	 * Init gives each spider this many spawn slots across the stage length.
	 */
	public static final int _FRAME_DIVISION_VALUE = 8;

	/**
	 * Capacity of the spawn arrays, so at most this many spawns per Init.
	 */
	public static final int _ACCIDENT_SPIDER_CNT = 20;





	public static int m_nState;
	public static int m_nCnt;
	public static int m_nFrame;
	/**
	 * Spider variant, 2 or 3, picked per spawn. It selects the animation drawn and how a touch
	 * affects the spider.
	 */
	public static int m_nOff;
	public static int m_nID;
	public static int m_nTagetID;

	public static boolean m_bNowDraw;
	public static float m_fSpiderY;
	public static float m_fSpiderAddY;
	public static float m_fSpiderTouchMoveY;

	public static int m_nMainFrame;

	/**
	 * Touch index of the last hit on the spider. It returns to -1 once Get_NowDead reads it.
	 */
	public static int m_nDeadTouchIdx;
	/**
	 * Cut offset from a drag across the thread. The value 0 leaves the thread whole in Draw.
	 */
	public static int m_nCutY;
	public static float m_fNetRate;

	public static GAni m_tAni[] = new GAni[4];
	public static GImage m_tImage[] = new GImage[4];
	public static POINT m_tTagetPoint[][] = new POINT[3][1];
	public static SIZE m_tTagetSize[] = new SIZE[3];
	public static SIZE m_tSpiderSize[] = new SIZE[4];
	/**
	 * Index 0 is the upper thread end and index 1 the lower end carrying the spider. They move
	 * apart only after a cut.
	 */
	public static POINT m_nPostion[] = new POINT[4];

	public static boolean m_bItemState[] = new boolean[3];
	public static int m_nNetHp[] = new int[3];

	/**
	 * Compared against CSunUtil.Random(10000). A value of 2500 makes rolls below 2500 pick variant
	 * 3.
	 */
	public static int m_nSpiderSecPer;
	public static int m_bSpiderDeadCnt;


	public static int m_MakeFullFrame;
	public static int m_nNowCnt;


	/**
	 * Frame of m_nMainFrame at which each spawn index may start. Each index starts at most once,
	 * tracked in m_bDraw.
	 */
	public static int m_nMakeFrame[] = new int[_ACCIDENT_SPIDER_CNT];
	public static boolean m_bDraw[] = new boolean[_ACCIDENT_SPIDER_CNT];

	public static int m_nThema;
	


	public static void Init(int nThema, int Cnt, int Speed, int nSpiderSecPer, int nMaxFrame)
	{
		// Spawn frames fall on slots nGapframe frames apart. Cnt must not exceed
		// _ACCIDENT_SPIDER_CNT, the size of the spawn arrays.
		int nperCnt = Cnt * _FRAME_DIVISION_VALUE;
		int nGapframe;
		if(nperCnt == 0)
			nGapframe = 0;
		else
			nGapframe = nMaxFrame / nperCnt;

		for(int i = 0; i < Cnt; i++)
		{
			m_nMakeFrame[i] = CSunUtil.Random(nperCnt-2);
			m_nMakeFrame[i] *= nGapframe;

			// shift to the next free slot when the spawn frame is already taken
			for(int j = 0; j < i; j++)
			{
				if(m_nMakeFrame[i] == m_nMakeFrame[j])
				{
					m_nMakeFrame[i] += nGapframe;

					// A taken slot moves one slot later and wraps modulo (nperCnt-2)*nGapframe. With
					// Cnt 2 and nMaxFrame 1600, slots are multiples of 100 and wrap at 1400.
					m_nMakeFrame[i] %= (nperCnt-2)*nGapframe;
					// Restarts the scan so the shifted frame is checked against every earlier
					// entry again.
					j = -1;
				}
			}

			// Offsets by one slot, so slot 0 maps to frame nGapframe rather than 0.
			m_nMakeFrame[i] += nGapframe;
		}

		m_nThema = nThema;

		m_nSpiderSecPer = nSpiderSecPer;
		m_fSpiderTouchMoveY = 0;
		// Speed is in hundredths of a pixel per frame, so 250 gives 2.5.
		m_fSpiderAddY = (float)Speed/100;
		m_nDeadTouchIdx = -1;
		m_nState = E_SPIDER_NONE;
		m_nCnt = Cnt;
		m_nFrame = 0;
		m_nMainFrame = 0;

		for(int i = 0;i < _ACCIDENT_SPIDER_CNT;i++)
			m_bDraw[i] = false;

		for(int i = 0;i < 3;i++)
			m_bItemState[i] = false;

		m_bNowDraw = false;
		m_bSpiderDeadCnt = 0;

	}


	/**
	 * Creates the holder objects and loads the spider sprite file into ptAni[0], which all four
	 * animations share. It must run before ImageSetting, which fills these objects.
	 */
	public static void LoadImage(TAni[] ptAni)
	{
		for(int i = 0 ;i < 4;i++)
		{
			m_tAni[i] = new GAni();
			m_tImage[i] = new GImage();
			m_tSpiderSize[i] = new SIZE();
			m_nPostion[i] = new POINT();
		}



		for(int i = 0;i < 3;i++)
		{
			m_tTagetPoint[i][0] = new POINT();
			m_tTagetSize[i] = new SIZE();
		}
	
		ptAni[0].Load(0,0,GameImageData.gprSpiderFilename);

		for(int i = 0;i < 4;i++)
			m_tAni[i].ptAni = ptAni[0] ;

	}

	public static void ImageSetting(int nThema, TAni[] ptTagetData)
	{
		m_nThema = nThema;
		GAniNum data = GameImageData.gtGamePtData[m_nThema][2];
		GImageData pData = GameImageData.gtUIInfo[m_nThema][2];

		int[] Cnt = new int[1];

		POINT pPoint[] = new POINT[1];
		pPoint[0] = new POINT();


		// Net spots 0, 1 and 2 read UI entries 2, 3 and 4 of the theme. Each call writes that
		// spot's point and size.
		ptTagetData[0].GetGameData(data.action, data.frame, pData.tImg.Page, pData.tImg.ID, Cnt,  m_tTagetPoint[0], null, m_tTagetSize[0] );

		pData = GameImageData.gtUIInfo[m_nThema][3];	
		ptTagetData[0].GetGameData(data.action, data.frame, pData.tImg.Page, pData.tImg.ID, Cnt, m_tTagetPoint[1], null, m_tTagetSize[1] );

		pData = GameImageData.gtUIInfo[m_nThema][4];	
		ptTagetData[0].GetGameData(data.action, data.frame, pData.tImg.Page, pData.tImg.ID, Cnt,  m_tTagetPoint[2], null, m_tTagetSize[2] );


		for(int i = 0;i < 4;i++)
		{
			m_tAni[i].action = GameImageData.gprSpiderInfo[i].tAni.action;
			m_tAni[i].frame = GameImageData.gprSpiderInfo[i].tAni.frame;
			m_tImage[i].ptSpr = m_tAni[i].ptAni.GetSprite(GameImageData.gprSpiderInfo[i].tImg.Page);
			m_tImage[i].ID = GameImageData.gprSpiderInfo[i].tImg.ID;
			// Only the size is kept here. The point output goes to a scratch array.
			m_tAni[i].ptAni.GetGameData(GameImageData.gprSpiderInfo[i].tAni.action,
										GameImageData.gprSpiderInfo[i].tAni.frame,
										GameImageData.gprSpiderInfo[i].tImg.Page,
										GameImageData.gprSpiderInfo[i].tImg.ID,
										Cnt, pPoint,null,
										m_tSpiderSize[i]);

		}

	}

	public static void Input()
	{
		POINT tMousePt[] = new POINT[CDefine._TOUCHT_CNT];
		boolean pbTouch[] = new boolean[CDefine._TOUCHT_CNT];
		for(int i =0 ;i < CDefine._TOUCHT_CNT;i++)
		{
			tMousePt[i] = new POINT();
		}

		CSunUtil.Input_MPush(pbTouch);
		CSunUtil.Input_MGetXY(tMousePt);

		if(m_bNowDraw)
		{
			boolean pCol[] = new boolean[CDefine._TOUCHT_CNT];
			int pnColValue[] = new int[CDefine._TOUCHT_CNT];

			// Only variant 3 can be cut, and only while it descends or settles. The first touch
			// slot whose drag meets the thread kills it and fixes the cut offset.
			if((m_nState == E_SPIDER_START0 || m_nState == E_SPIDER_START1) && m_nOff == 3)
			{
				CSunUtil.Input_DragLineContain(m_nPostion[0],-m_tSpiderSize[0].cy , true, pCol, pnColValue);

				for(int i = 0;i < CDefine._TOUCHT_CNT;i++)
				{
					if(pCol[i] == true)
					{
						m_nDeadTouchIdx = i;
						m_nCutY = pnColValue[i];
						m_nState = E_SPIDER_DEAD;
						break;
					}
				}
				
			}
		}


		for(int i = 0;i < 3;i++)
		{
			for(int j = 0; j < CDefine._TOUCHT_CNT;j++)
			{
				if(pbTouch[j] == true)
				{
					if(m_bNowDraw && (m_nState == E_SPIDER_START0 || m_nState == E_SPIDER_START1))
					{
						// The tap box is widened to at least 46 by 46 when the sprite is smaller.
						if(m_tSpiderSize[2].cx < 46)
							m_tSpiderSize[2].cx = 46;

						if(m_tSpiderSize[2].cy < 46)
							m_tSpiderSize[2].cy = 46;

						if(CSunUtil.Input_Contain(j, m_nPostion[1], m_tSpiderSize[2]))
						{
							// A tap knocks back up only variant 2, but the touch index is reported
							// for both variants.
							if(m_nOff == 2 )
							{
								m_fSpiderTouchMoveY = 0;
								m_nState = E_SPIDER_TOUCHMOVE;
							}

							m_nDeadTouchIdx = j;
						}

					}

					// Each touch inside an active net takes one HP per pass. At 0 the net is
					// switched off.
					if(m_bItemState[i])
					{
						if(CSunUtil.Input_Contain(j, m_tTagetPoint[i][0], m_tTagetSize[i]))
						{
							m_nNetHp[i]--;

							if(m_nNetHp[i] <= 0)
							{
								m_nNetHp[i] = 0;
								m_bItemState[i] = false;

							}					
						}
					}
				}
			}
		}	
	}
	
	public static void Updata()
	{
		// A spider starts only when none is on screen. It takes the first due spawn index not yet
		// used, and the set m_bNowDraw makes later indices wait.
		for(int i = 0;i < m_nCnt;i++)
		{
			if(m_bNowDraw == false)
			{
				if(m_nMakeFrame[i] <= m_nMainFrame)
				{
					if(m_bDraw[i] == false)
					{
						m_nID = i;

						// The target is capped at 2, so net spot 0 is never chosen here.
						m_nTagetID = CSunUtil.Random(2)+1;

						int randv = CSunUtil.Random(10000);

						if(randv < m_nSpiderSecPer)
							m_nOff = 3;
						else
							m_nOff = 2;

						if(m_nTagetID >= 3)
							m_nTagetID = 2;

						m_nPostion[0].x = m_tTagetPoint[m_nTagetID][0].x;
						m_nPostion[1].x = m_tTagetPoint[m_nTagetID][0].x;

						m_nPostion[0].y = 0;
						m_nPostion[1].y = 0;

						m_nCutY = 0;
						m_fSpiderY = 0;

						m_nFrame = 0;

						m_nState = E_SPIDER_START0;
						m_bNowDraw = true;
						m_bDraw[i] = true;
				
					}
				}
			}
		}

		if(m_bNowDraw)
		{
			// nFrame holds the count before the increment, which MAKE uses for its end check.
			int nFrame = m_nFrame;
			m_nFrame++;
			switch(m_nState)
			{
			case E_SPIDER_START0:
				// The spider descends 8 pixels past the spot, then START1 pulls it back up at one
				// fifth of that speed.
				m_fSpiderY += m_fSpiderAddY;
				if(m_fSpiderY >= m_tTagetPoint[m_nTagetID][0].y+8)
				{
					m_fSpiderY = m_tTagetPoint[m_nTagetID][0].y+8;
					m_nState = E_SPIDER_START1;
					m_nFrame = 0;
				}

				m_nPostion[0].y = (int)m_fSpiderY;
				m_nPostion[1].y = (int)m_fSpiderY;

				break;

			case E_SPIDER_START1:
				m_fSpiderY -= m_fSpiderAddY/5;
				if(m_fSpiderY <= m_tTagetPoint[m_nTagetID][0].y)
				{
					m_fSpiderY = m_tTagetPoint[m_nTagetID][0].y;
					// The net becomes active with full HP only when the spider settles on its
					// spot.
					m_nNetHp[m_nTagetID] = CDefine.gnSpiderNetMaxHp;
					m_bItemState[m_nTagetID] = true;
					m_nState = E_SPIDER_MAKE;
					m_nFrame = 0;

					m_fNetRate = 0;				
				}

				m_nPostion[0].y = (int)m_fSpiderY;
				m_nPostion[1].y = (int)m_fSpiderY;

				break;

			case E_SPIDER_TOUCHMOVE:
				// A tapped spider climbs at twice its speed. If it reaches the top it is removed
				// and counted in m_bSpiderDeadCnt.
				m_fSpiderTouchMoveY += m_fSpiderAddY*2;
				m_fSpiderY -= (m_fSpiderAddY*2);

				if(m_fSpiderY <= 0)
				{
					m_fSpiderY = 0;
					m_nState = E_SPIDER_NONE;
					m_bNowDraw = false;
					m_nFrame = 0;
					m_bSpiderDeadCnt++;
				}
				else if(m_fSpiderTouchMoveY >= _SPIDER_TOUCHMOVE_MAX_Y)
				{
					m_fSpiderTouchMoveY = 0;
					m_nState = E_SPIDER_START0;
				}

				m_nPostion[0].y = (int)m_fSpiderY;
				m_nPostion[1].y = (int)m_fSpiderY;

				break;

			case E_SPIDER_MAKE:
					// With an animation delay of 20 the full frame is 40. At m_nFrame 20 the shown
					// frame is 10 and the net rate is 0.55.
					m_MakeFullFrame = m_tAni[2].ptAni.GetFullDelayFrame(m_tAni[2].action, 0)*2;
					m_tAni[2].frame = (m_nFrame%m_MakeFullFrame)/2;
					m_fNetRate = (1.10f*m_nFrame) / m_MakeFullFrame;

					if(nFrame >= m_MakeFullFrame)
					{
						m_fNetRate = 1.0f;
						m_nFrame = 0;
						m_tAni[2].frame = 0;
						m_nState = E_SPIDER_END;
					}
				break;

			case E_SPIDER_DEAD:
					// Compound assignment truncates to int. At y 100 with speed 2.5 the upper
					// piece moves to (int)96.25, which is 96, while the lower piece falls faster.
					m_nPostion[0].y -= m_fSpiderAddY*1.5f;
					m_nPostion[1].y += m_fSpiderAddY*3.5f;

					// The cut spider ends only once the upper piece is above the screen and the
					// lower piece is below it.
					if(m_nPostion[0].y < 0 && m_nPostion[1].y > CDefine.gnScreenSize_H)
					{
						m_nState = E_SPIDER_NONE;
						m_nFrame = 0;
						m_fNetRate = 1.0f;
						m_tAni[2].frame = 0;
						m_bNowDraw = false;
						m_bSpiderDeadCnt++;
					}
				break;

			case E_SPIDER_END:
				// After weaving, the spider climbs at 1.5 times its speed. Its net stays active,
				// and the spider is not counted as removed.
				m_fSpiderY -= ((m_fSpiderAddY*3)/2);

					if(m_fSpiderY <= 0)
					{
						m_fSpiderY = 0;
						m_nState = E_SPIDER_NONE;
						m_bNowDraw = false;
						m_nFrame = 0;
					}

				

				m_nPostion[0].y = (int)m_fSpiderY;
				m_nPostion[1].y = (int)m_fSpiderY;

				break;

			}
		}

		m_nMainFrame++;
	}
	
	/**
	 * Active nets are drawn at their weave progress. The thread is drawn as up to two pieces whose
	 * bottom edges sit at the two positions, with the spider animation at the lower one.
	 */
	public static void Draw()
	{
		for(int i = 0;i < 3;i++)
		{
			if(m_bItemState[i])
				CSunUtil.GAniDraw(m_tAni[1],m_tTagetPoint[i][0] ,255,m_fNetRate ,0);
		}

		if(m_bNowDraw)
		{


			SArea tArea0 = new SArea();
			SArea tArea1 = new SArea();

			tArea0.Left = 0;
			tArea1.Left = 0;
			
			tArea0.Top = 0;
			tArea1.Top = 0;
			
			tArea1.Width = tArea0.Width = CSunUtil.GetGImageSize(m_tImage[0]).cx;
			tArea1.Height = tArea0.Height = CSunUtil.GetGImageSize(m_tImage[0]).cy;

			// split the thread image at the cut point into a lower and an upper part
			tArea0.Top = tArea0.Height + m_nCutY;

			// With a height of 400 and a cut of -150, the lower piece spans rows 250 to 400 and
			// the upper piece spans rows 0 to 250. With no cut the lower piece is empty and the
			// whole thread hangs at position 0.
			tArea0.Height -= tArea0.Top;
			tArea1.Height = tArea0.Top;

			m_tImage[0].ptSpr.PutArea(m_nPostion[1].x-CSunUtil.GetGImageSize(m_tImage[0]).cx/2,
									  m_nPostion[1].y-CSunUtil.GetGImageSize(m_tImage[0]).cy + tArea0.Top,
									  m_tImage[0].ID,
									  tArea0,
									  TSystem.RGBAToColor(255,255,255, 255),
									  0);


			m_tImage[0].ptSpr.PutArea(m_nPostion[0].x-CSunUtil.GetGImageSize(m_tImage[0]).cx/2,
									  m_nPostion[0].y-CSunUtil.GetGImageSize(m_tImage[0]).cy,
									  m_tImage[0].ID,
									  tArea1,
									  TSystem.RGBAToColor(255,255,255, 255),
									  0);
			// m_nOff selects the animation, so variants 2 and 3 are drawn with different
			// animations.
			CSunUtil.GAniDraw(m_tAni[m_nOff],m_nPostion[1] ,0);
		}
			

			
			
	}


	public static void Get_ItemID(boolean[] bNetItem)
	{
		for(int i = 0;i < 3;i++)
			bNetItem[i] = m_bItemState[i];
	}

	/**
	 * Reads the last touch index and clears it, so each hit is reported once.
	 */
	public static int Get_NowDead()
	{
		int nDeadIdx = m_nDeadTouchIdx;
		m_nDeadTouchIdx = -1;

		return nDeadIdx;
		
	}

	/**
	 * Reads the count of spiders removed by a tap or a cut since the last call, and clears it.
	 */
	public static int Get_DeadCnt()
	{
		int nDeadCnt = m_bSpiderDeadCnt;
		m_bSpiderDeadCnt = 0;
		return nDeadCnt;
	}


}
