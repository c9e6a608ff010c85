/*
 * Runs the ending screen as a three-state machine in static fields: it fades in from black, waits
 * for a tap, then fades out to black and returns to the menu. ImageSetting binds six animations
 * and reads their placement points from image data, and Init resets the state before each showing.
 * Updata moves the state and alpha values on once per tick. Draw layers the backdrop, a picture
 * for each theme whose ending is set, and then the black fades. A theme cleared since the last
 * showing is found by comparing gnThemaEnding with its saved copy gnThemaBkEnding, which is
 * refreshed when the screen closes.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSystem;

public class CEnding
{
	public final static int E_ENDING_START =  0;
	public final static int E_ENDING_DELAY =  1;
	public final static int E_ENDING_END   =  2;
	
	/**
	 * Length in ticks of the fade-in of a newly cleared theme's picture during the delay state.
	 */
	public final static int _ENDING_CLEAR_FRAME =  40;
	
	public static GAni[] m_pAni 		      = new GAni[6];
	public static int    m_nState;	
	public static int    m_nFrame;		
	
	public static int    m_nStartAlpha;
	public static int    m_nEndAlpha;
	
	public static int    m_nAlpha;
	public static boolean m_bNextScreenEff;
	public static boolean m_bStartScreenEff;
	
	
	public static POINT[][] m_ptPosition = new POINT[6][10];
	/**
	 * The inner arrays have one element, which holds each animation's point count next to its ten
	 * position slots.
	 */
	public static int   [][] m_ptPositionCnt=new int[6][1];	

	public static void Init()
	{
		m_nState 		= E_ENDING_START ;
		m_nFrame		= 0;
		m_nStartAlpha	= 255;
		m_nEndAlpha		= 0;
		
		m_bNextScreenEff   = false;
		m_bStartScreenEff  = true;	
	}
	
	public static void ImageSetting(TAni[] ptAni )
	{
		for(int i=0; i<6; i++)
		{
			m_pAni[i] = new GAni();
			for(int j=0; j<10; j++)
			{
				m_ptPosition[i][j] = new POINT();
			}
		}
		
		for(int i=0; i<6; ++i)
		{
			m_pAni[i].ptAni  = ptAni[ MenuImageData.gtEndingBGData[i].tAni.Page];
			m_pAni[i].action = MenuImageData.gtEndingBGData[i].tAni.action ;
			m_pAni[i].frame  = MenuImageData.gtEndingBGData[i].tAni.frame ;
		
			m_pAni[i].ptAni.GetGameData(0, 0, 
					 					MenuImageData.gtEndingBGData[i].tImg.Page ,
					 					MenuImageData.gtEndingBGData[i].tImg.ID   ,
					 					m_ptPositionCnt[i], m_ptPosition[i], null, null );
		}
	}
	
	public static void Updata()
	{
		switch(	m_nState )
		{
		case E_ENDING_START :
			{
				m_bStartScreenEff   = true;
				
				// Dropping by 8 per tick from 255 goes below zero on the 32nd tick, at -1.
				m_nStartAlpha -= 8;
				if(m_nStartAlpha < 0)
				{
					m_nState   = E_ENDING_DELAY ;
					m_bStartScreenEff   = false;
					m_nStartAlpha = 0;
				}
			}
			break;
			
		case E_ENDING_DELAY :
			{
						
				if(CSunUtil.Input_MPush(0) )
				{
					// first tap skips the fade-in of a newly cleared theme
					if(   CDefine.gnThemaBkEnding[CDefine.gnThema] ==  0   
						&&m_nFrame <  _ENDING_CLEAR_FRAME  )
					{
						m_nFrame = _ENDING_CLEAR_FRAME;
					}else
					{
						m_nState    = E_ENDING_END ;
					}
				}
				
				// Alpha is taken before the increment, so frame 20 gives 127; once the frame
				// passes 40 the alpha is pinned at 255.
				m_nAlpha	= m_nFrame*255/_ENDING_CLEAR_FRAME; 
				m_nFrame++;
				if(m_nFrame > _ENDING_CLEAR_FRAME)
				{
					m_nAlpha	= 255; 
				}
				
			}
			break;
			
		case E_ENDING_END :
			{
				m_bNextScreenEff   = true;
				m_nEndAlpha+=8 ;
				// Rising from 0, the fade passes 255 after 32 ticks; saving the flags here makes
				// the themes cleared now count as already shown next time.
				if(m_nEndAlpha >255)
				{
					for(int i=0; i<CDefine._GAME_THEMA_MAXCNT; ++i)
					{
						CDefine.gnThemaBkEnding[i] = 
								CDefine.gnThemaEnding[i] ;
					}
					m_nEndAlpha = 255;
					SunGame.G_Chang(SunGame.E_MANGER_MENU1, true);			
				}
			}
			break;
		}
	}

	public static void Draw()
	{
		
		// Index 5 is the backdrop, and each animation uses only its first position point.
		CSunUtil.GAniDraw(m_pAni[5], m_ptPosition[5][0], 0);		
		for(int i=0; i<CDefine._GAME_THEMA_MAXCNT; ++i)
		{
			if(    CDefine.gnThemaBkEnding[i] != 
				   CDefine.gnThemaEnding[i]
				   
			    && CDefine.gnThemaEnding[i] ==  1
				)
			{
				CSunUtil.GAniDraw(m_pAni[i+0], m_ptPosition[i+0][0], m_nAlpha, 1.0f, 0);
			}else if(CDefine.gnThemaEnding[i] ==  1)
			{
				CSunUtil.GAniDraw(m_pAni[i+0], m_ptPosition[i+0][0], 0);
			}
		}
		
		if(m_bNextScreenEff )
		{
			TDraw.Fill(0.0f, 0.0f, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H,  TSystem.RGBAToColor(0, 0, 0, m_nEndAlpha));
		}
			
		if(m_bStartScreenEff )
		{
			TDraw.Fill(0.0f, 0.0f, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H,  TSystem.RGBAToColor(0, 0, 0, m_nStartAlpha));
		}
	}

	
}
