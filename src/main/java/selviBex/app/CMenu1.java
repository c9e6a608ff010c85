/*
 * Runs a menu screen where five coffins sit on a horizontal ring that the player drags, flings and
 * lets snap so one slot rests at the center, then plays that slot's character animation and, on a
 * tap, fades out to the next screen or back to the title. Init (which may keep the ring
 * positions), ImageSetting and Chrater_ImageSetting prepare the static state that Updata and Draw
 * share. Updata advances positions, counters and fades by one step per call, while Draw only reads
 * them. While the purchase popup flag is set, Updata hands input to Buy_Updata instead, and Draw
 * adds the popup on top.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDefine;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

public class CMenu1 {
	/**
	 * Horizontal spacing between neighbouring coffin slots, in pixels.
	 */
	public static final int _MENU1_CHA_GAPPIXEL = 250;
	/**
	 * Used both as the left shift applied when coffins are drawn and, times the five slots, as the
	 * ring length of 1250 that positions wrap into.
	 */
	public static final int _MENU1_CHA_PTX_FIXVAULE = 250;
	/**
	 * Period in ticks of the candle zoom pulse: 20 ticks growing, then 20 shrinking.
	 */
	public static final int _MENU1_CANDLELIGHT_FRMGAP = 40;
	
	// -----------------------------------------------------------------------------
	public static final int _MM1_MENUCNT = 5;
    //--------------------------------------------------------------------------------------------
  	public static final int E_MENU1SCRN_STOP = 0; // 정지 
  	/**
  	 * Set while a drag, fling or snap is moving the ring; E_MENU1SCRN_STOP lets the selected
  	 * character animate.
  	 */
  	public static final int E_MENU1SCRN_MOVE = 1; // 이동 
 //--------------------------------------------------------------------------------------------

    public static int m_eState = E_MENU1SCRN_STOP; 
    /**
     * Animation phase of the selected slot's character, 0 to 3; phase 3 means the slot was chosen
     * and ends in the fade to the next screen.
     */
    public static int m_eChaState = 0;
    
    /**
     * One character animation per coffin slot; only the first five entries are filled.
     */
    public static GAni[] m_pChaAni = new GAni[10];
    /**
     * Indexed like the menu image table: 0 is drawn first as the backdrop, 1-5 are the coffins,
     * 7-8 the candles, 9-13 one image per selected slot, 14 the light, 15 the back button and 16
     * the lock overlay.
     */
    public static GAni[] m_pAni = new GAni[17];
    public static GImage[] m_pImg = new GImage[17];
    
    /**
     * Drag tracking: [0] is the latest touch point and [1] the point from the previous tick, so
     * their x difference is the per-tick drag.
     */
    public static POINT[] m_tMousePt = new POINT[2];
    /**
     * Layout points per image as filled by GetGameData; for coffins 1-5, element [0].x is also the
     * coffin's position on the ring.
     */
    public static POINT[][] m_nPt = new POINT[17][_MM1_MENUCNT];
    /**
     * Draw option flags per layout point; Draw ORs 8 into most of them.
     */
    public static int[][] m_nOption = new int[17][_MM1_MENUCNT];
    /**
     * Bounds per image; Updata hit-tests the back button against m_tSize[15].
     */
    public static SIZE[] m_tSize = new SIZE[17];
    
    /**
     * Number of valid layout points per image, written by GetGameData through the one-element
     * array.
     */
    public static int[][] m_PtCnt = new int[17][1];
    /**
     * Per-image tick counters: entries 7, 8 and 14 drive the zoom pulses, while entry 1 counts
     * ticks of the character animation.
     */
    public static int[]m_nFrame = new int[17];
    public static int[] m_nChaFrmIdx = new int[10];
    /**
     * Current draw scale for the candles (7, 8) and the light (14).
     */
    public static float[] m_pZoom = new float[17];
    
    /**
     * True between a touch-down and its release; it decides whether Updata follows the finger or
     * runs the inertia and snapping.
     */
    public static boolean m_bMOUSEMOVE;
    /**
     * Set after the first ImageSetting call so that allocation and layout loading happen once.
     */
    public static boolean m_bSetting = false;
    // coffin image index placed at each carousel slot
    public static int[] gnMenu1Curser = new int[]{3, 5, 1, 4, 2};
    /**
     * Fling speed taken on release; it is 0 after a tap or once the snap takes over.
     */
    public static int m_nMouseV;
    /**
     * Rate added to the light's zoom each tick; it rises and falls so the swell eases in and out.
     */
    public static float m_pLightZoomV;
    
    /**
     * Selected slot 0..4, set while the ring moves to the coffin whose position falls in (375,
     * 625]; its coffin image is m_nSel + 1.
     */
    public static int m_nSel;

    //엔딩 화면 효과를 위해	
    public static boolean m_bNextScreenEff;
    /**
     * Fade-out overlay alpha, climbing by 8 per tick up to 255.
     */
    public static int m_nEndAlpha;
    
    /**
     * True during the opening fade-in; input and the character animation wait until it clears.
     */
    public static boolean m_bStartScreenEff;
    public static int m_nStartAlpha;
    /**
     * BGM volumes for the fade-in (rising to 100) and the fade-out (falling to 0).
     */
    public static int m_nStartVolume;
    public static int m_nEndVolume;
    /**
     * Chooses where the finished fade-out goes: the title screen when true, the next menu screen
     * otherwise.
     */
    public static boolean m_bBackTitle;
    public static int m_nThema;

    /**
     * Rotates the ring so that slot order starts at nSel: the coffin at gnMenu1Curser[(i + nSel) %
     * 5] goes to x = i * 250. With nSel = 1, image 5 lands at 0, image 1 at 250, image 4 at 500,
     * image 2 at 750, and image 3 wraps to 1000. The coffin points must already exist.
     */
    public static void CurserSetting(int nSel)
    {
    	for( int i = 0 ; i < _MM1_MENUCNT ; i++)
		{
    		m_nPt[gnMenu1Curser[(i + nSel)% _MM1_MENUCNT]][0].x = i * _MENU1_CHA_GAPPIXEL;
		}
        m_nSel = nSel;
    }
	// ---------------------------------------------------------
    public static void Init0()
    {
    	// Lays out the default ring: images 3, 5, 1, 4, 2 at x 0, 250, 500, 750, 1000, allocating
    	// each coffin's first point if needed. Image 1 lands at 500, the snap center, which
    	// matches m_nSel = 0.
    	for(int i = 0 ; i < _MM1_MENUCNT ; i++)
        {
    		for(int j = 0 ; j < _MM1_MENUCNT ; j++)
            {
    			if( m_nPt[gnMenu1Curser[i]][0] == null) 
    			{
    				m_nPt[gnMenu1Curser[i]][0] = new POINT();
    			}
            }
    		m_nPt[gnMenu1Curser[i]][0].x = i * _MENU1_CHA_GAPPIXEL;
        }
        m_nSel = 0;
    }
    
    /**
     * Resets the per-visit animation and fade state without touching the ring positions.
     */
    public static void Init1()
    {
    	int nNum = 0;
    	for(int i = 0 ; i < 17 ; i++)
    	{
    		m_nFrame[i] = 0;
    	}
    	// Staggers the two candles by 20 ticks. Candle 7 starts at frame 20 with zoom 1.0 and
    	// candle 8 at frame 40 with zoom 0.9, so they pulse in opposite phase between 0.9 and 1.0.
    	for(int i = 7 ; i <= 8 ; i++)
    	{
    		nNum += 20;
    		m_nFrame[i] = nNum;
    		m_pZoom[i] = 1.1f- 0.005f * m_nFrame[i];
    	}
    	for(int i = 14 ; i <= 15 ; i++)
    	{
    		m_pZoom[i] = 1.f; 
    	}
    	m_pLightZoomV = 0.f;
    	m_bNextScreenEff = false;
    	m_nEndAlpha = 0;
    	m_bMOUSEMOVE = false;
    	
    	// Starts with a full black overlay and silent BGM, which Updata then fades in.
    	m_bStartScreenEff = true;
    	m_nStartAlpha = 255;
    	m_nStartVolume = 0;
    	m_nEndVolume =100;
    	m_eState = E_MENU1SCRN_STOP;
    	m_eChaState = 0;
    	m_bBackTitle = false;
    }
    /**
     * With bBackMng true the ring stays where it was because Init0 is skipped; Init1 always resets
     * the animation and fade state.
     */
    public static void Init(boolean bBackMng)
    {
    	if( bBackMng == false )
    	{
    		Init0();
    	}
    	Init1();
    }
    
    public static void ImageSetting(TAni[] pAni, TSprite[] pSpr)
    {
		// The first call allocates the per-image objects, the drag points and the sizes; later
		// calls skip this and reuse them.
		if(m_bSetting == false)
		{
	    	for(int i = 0 ; i < 17 ; i++)
	    	{
	    		m_pAni[i] = new GAni();
	    		m_pImg[i] = new GImage();
	    	}
	    	for(int i = 0 ; i < 2 ; i++)
	    	{
	    		if(m_tMousePt[i] == null) m_tMousePt[i] = new POINT();
	    	}
	    	for(int i = 0 ; i < 17 ; i++) 
	    	{
	    		m_tSize[i] = new SIZE();
	    		m_PtCnt[i][0] = 0;
	    	}
		}
		
    	// Only entries whose ptAni is already set are bound, each to either an animation or a
    	// sprite frame from the menu image table.
    	for(int i = 0 ; i < 17 ; i++)
    	{
    		if(m_pAni[i].ptAni != null)
    		{
  
    			if( MenuImageData.gtMenu1Image[i].bAni == true)
        		{
        			m_pAni[i].ptAni = pAni[MenuImageData.gtMenu1Image[i].tAni.Page];
            		m_pAni[i].action = MenuImageData.gtMenu1Image[i].tAni.action;
            		m_pAni[i].frame = MenuImageData.gtMenu1Image[i].tAni.frame;
        		}
	    		else
	    		{
	    			m_pImg[i].ptSpr = pSpr[MenuImageData.gtMenu1Image[i].tImg.Page];
	    			m_pImg[i].ID = MenuImageData.gtMenu1Image[i].tImg.ID;
	    		}
    			// Coffins 1-5 take their layout from the point set chosen through
    			// gtMenu1CoffinPostionIdx; every other image uses point set 0.
    			if( i >= 1 && i <= 5 )
    			{
    				int j = i-1;
    				for(int k=0 ; k < _MM1_MENUCNT ; k++)
        			{
    					 
    					if( m_nPt[i][k] == null ) m_nPt[i][k] = new POINT();
        			}
    				// GetGameData fills the point count, points, options and size for this image.
    				// It runs only on the first call, so later calls keep any ring positions that
    				// Updata has moved.
    				if(m_bSetting == false)
	        		{
	        			GAniNum tAniData = MenuImageData.gtMenu1Point[MenuImageData.gtMenu1CoffinPostionIdx[j]];
	        			pAni[tAniData.Page].GetGameData(tAniData.action, tAniData.frame, 
	        			MenuImageData.gtMenu1Image[i].tImg.Page, 
	        			MenuImageData.gtMenu1Image[i].tImg.ID, 
	        			m_PtCnt[i], m_nPt[i], m_nOption[i],m_tSize[i]);		
	        		}
    			}
    			else
    			{
    				GAniNum tAniData = MenuImageData.gtMenu1Point[0];
    				for(int j=0 ; j < _MM1_MENUCNT ; j++)
        			{
    					
    					if( m_nPt[i][j] == null ) m_nPt[i][j] = new POINT();
        			}
    				if(m_bSetting == false)
	        		{
	        			pAni[tAniData.Page].GetGameData(tAniData.action, tAniData.frame,
	        			MenuImageData.gtMenu1Image[i].tImg.Page,
	        			MenuImageData.gtMenu1Image[i].tImg.ID, 
	        			m_PtCnt[i],m_nPt[i], m_nOption[i], m_tSize[i]);
	        		}
    			}

    		}
    	}
    	m_bSetting = true;
    }
    
    public static void Chrater_ImageSetting(TAni[] pAni)
    {
    	// Binds each slot's character to its phase-0 entry; Updata and Draw then pick the action
    	// per m_eChaState from gtMenu1ChaAni while reusing this animation object.
    	for(int i = 0 ; i < _MM1_MENUCNT ; i++)
    	{
    		m_pChaAni[i] = new GAni();
    		m_pChaAni[i].ptAni = pAni[MenuImageData.gtMenu1ChaAni[i][0].Page];
    		m_pChaAni[i].action = MenuImageData.gtMenu1ChaAni[i][0].action;
    		m_pChaAni[i].frame = MenuImageData.gtMenu1ChaAni[i][0].frame;
    	}
    }
	
    public static void Updata()
    {
    	// While the purchase popup is open, everything below is skipped and only Buy_Updata runs,
    	// so the fades and the ring freeze.
    	if(Buy_Get() == false)
    	{
        	POINT[] tPt = new POINT[2];
        	for(int i = 0 ; i < 2 ; i++)
        	{
        		tPt[i] = new POINT();
        	}
        	int nDist = 150;
        	boolean[] bCol = new boolean[CDefine._TOUCHT_CNT];
        	int[] nColValue = new int[CDefine._TOUCHT_CNT];
        	POINT MousePt = new POINT();
    		MousePt.x = 240;
    		MousePt.y = 100;
    		
    		CSunUtil.Input_DragLineContain(MousePt, nDist, true, bCol, nColValue);
    		
    		// Candle pulse: each 40-tick cycle has 20 ticks of +0.005, then 20 ticks of -0.005.
    		for(int i = 7 ; i <= 8 ; i++)
        	{
        		if( m_nFrame[i]%_MENU1_CANDLELIGHT_FRMGAP < _MENU1_CANDLELIGHT_FRMGAP/2)
        		{
        			m_pZoom[i] += 0.005f;
        		}
        		else
        		{
        			m_pZoom[i] -= 0.005f;
        		}
        		m_nFrame[i]++;
        	}
        	// Only image 14 runs here. Over 90 ticks the rate climbs by 0.0002 for 45 ticks and is
        	// added each time, growing the zoom by about 0.0002 × (1 + … + 45) ≈ 0.207. The next
        	// 45 ticks subtract the same rates in reverse, so the light returns to its size. The
        	// clamp keeps float drift from leaving a negative rate.
        	for( int i = 14 ; i < 15 ; i++)
        	{
        		if( m_nFrame[i] % 90 < 45)
        		{
        			m_pLightZoomV += 0.0002f;
        			m_pZoom[i] += m_pLightZoomV;
        		}
        		else
        		{
        			m_pZoom[i] -= m_pLightZoomV;
        			m_pLightZoomV -= 0.0002f;
                	if(m_pLightZoomV < 0.00001f)
                	{
                		m_pLightZoomV = 0.f;
                	}
        		}
        		m_nFrame[i]++;
        	}
        	
        	// Input and the character animation wait for the fade-in to finish. During the
        	// fade-out the ring ignores input, but the phase switch below still runs.
        	if(!m_bStartScreenEff)
        	{
        		if(m_bNextScreenEff == false)
            	{
                	if( CSunUtil.Input_MDown() == true )
                	{
                		
                		CSunUtil.Input_MGetXY(tPt);
                		
                		// The first down tick starts the drag, with both tracking points at the
                		// touch.
                		if(m_bMOUSEMOVE == false)
                		{
                			m_bMOUSEMOVE = true;
                			m_tMousePt[0] = tPt[0];
                			m_tMousePt[1] = m_tMousePt[0];
                		}
                	}
                	else if( CSunUtil.Input_MUp() == true )
                	{
                		if(m_bMOUSEMOVE ==true)
                		{
                			CSunUtil.Input_MGetXY(tPt);
                			m_tMousePt[0] = tPt[0];
                			m_nMouseV = m_tMousePt[0].x - m_tMousePt[1].x;
                			m_nMouseV = (int) TInput.GetMoveHorz(0);
                			
                			// Below 15 the release counts as a tap: there is no fling, and the tap
                			// actions below may fire.
                			if(Math.abs( m_nMouseV ) < 15) m_nMouseV = 0;
                			
                			m_bMOUSEMOVE = false;
                			m_tMousePt[0] = tPt[0];
                			
                			m_tMousePt[1] = m_tMousePt[0];
                			
                			// Taps act only when the ring is at rest. The back button is checked
                			// first. Slots 0, 1 and 3 start the choose phase 3 if open. Slots 2
                			// and 4 do the same when open; when locked, they open the purchase
                			// dialog for ThemePackID[2], but only if theme 1 is open.
                			if(m_nMouseV == 0	
                				&& m_eState == E_MENU1SCRN_STOP)
                			{
        						if( CSunUtil.Input_Contain(0, m_nPt[15][0], m_tSize[15]) )
        	        			{
        	        				CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
        	        				m_bNextScreenEff = true;
        	        				m_bBackTitle = true;
        	        			}
                				else if( m_nSel != 2 && m_nSel != 4 )
                				{
                					if( CDefine.gnThemaOpen[m_nSel] == 1)
		        	                {
		        	        				m_eChaState = 3;
		        	                }
                				}
                				else
                				{
                					if( CDefine.gnThemaOpen[m_nSel] == 0)
                					{
                						if( CDefine.gnThemaOpen[1] == 1)
	        							{
                						Monstertapper.me.IAP_popPurchaseDlg(TGame.ThemePackID[2], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][2]);
                						}
                					}
			                		else
			                		{		        			
				        				m_eChaState = 3;
			                		} 					
                				}
                			}
                		}
                	}
                	else
                	{
                		if(m_bMOUSEMOVE ==true)
                    	{
                    		CSunUtil.Input_MGetXY(tPt);
                    		m_tMousePt[0] = tPt[0];
                    		
                    		
                    		// Movement starts only after a drag of more than 3 pixels, so a tap
                    		// doesn't nudge the ring; once moving, every pixel is followed.
                    		if((Math.abs( m_tMousePt[1].x - m_tMousePt[0].x ) > 3)
                    				|| m_eState == E_MENU1SCRN_MOVE)
                    		{
                    			for(int i = 0 ; i < _MM1_MENUCNT ; i++)
                        		{
                        			// Subtracting previous minus current moves the coffins with
                        			// the finger. The ring wraps into 0..1249, so -30 becomes 1220
                        			// and 1300 becomes 50. The coffin landing in (375, 625]
                        			// becomes the selection.
                        			m_nPt[i+1][0].x -=   m_tMousePt[1].x - m_tMousePt[0].x;
                        			if( m_nPt[i+1][0].x < 0 )
                        			{
                        				 m_nPt[i+1][0].x += (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                        			else
                        			{
                        				m_nPt[i+1][0].x %= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                        			if( m_nPt[i+1][0].x <= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2
                            		 		&& m_nPt[i+1][0].x >  (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2 -_MENU1_CHA_PTX_FIXVAULE)
                        			{
                        				m_nSel = i;
                        			}
                        		}
                    			m_eState = E_MENU1SCRN_MOVE;
                    			// Any movement drops the character animation back to phase 0.
                    			m_eChaState = 0;
                    		}
                    		// Copies the coordinates into the previous point so that the next
                    		// tick's delta is measured from here.
                    		m_tMousePt[1].x = m_tMousePt[0].x;
                    		m_tMousePt[1].y = m_tMousePt[0].y;
                    	}
                		else
                		{
                			// twice the x position the selected coffin snaps to
                			int nSelX = 1000;
                        	// After release, nAddX is one fifth of the distance from the selected
                        	// coffin to the center x 500, and nChkDecelV is the fling speed after
                        	// this tick's 10% decay.
                        	int nAddX = ((nSelX/2) - m_nPt[m_nSel+1][0].x)/_MM1_MENUCNT;
                        	int nChkDecelV = m_nMouseV - m_nMouseV/10;
                        	int nChkAddXV = nAddX;
                    		
                        	// While the decayed fling is faster than the snap step, the ring keeps
                        	// coasting: a speed of 100 moves 90, then 81, and so on, with the wrap
                        	// and the selection rechecked each tick.
                        	if(Math.abs(nChkDecelV) > Math.abs(nChkAddXV))
                        	{
                        		if(m_nMouseV > 0)
                        		{
                        			m_nMouseV -= m_nMouseV/10;
                        		}
                        		else
                        		{
                        			m_nMouseV -= m_nMouseV/10;
                        		}
                        		nAddX = m_nMouseV;
                        		for(int i = 0 ; i < _MM1_MENUCNT ; i++)
                            	{
                        			m_nPt[i+1][0].x += nAddX;
                        			if( m_nPt[i+1][0].x < 0 )
                        			{
                        				 m_nPt[i+1][0].x += (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                        			else
                        			{
                        				m_nPt[i+1][0].x %= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                        			
                        			if( m_nPt[i+1][0].x <= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2
                                		 		&& m_nPt[i+1][0].x >  (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2 -_MENU1_CHA_PTX_FIXVAULE)
                            		{
                            			m_nSel = i;
                            		}
                            	}
                        		
                        	}
                        	else if(nChkAddXV* nChkDecelV < 0)
                        	{
                        		nAddX = m_nMouseV;
                        		for(int i = 0 ; i < _MM1_MENUCNT ; i++ )
                            	{
                            		m_nPt[i+1][0].x += nAddX;
                            		if( m_nPt[i+1][0].x < 0 )
                        			{
                        				 m_nPt[i+1][0].x += (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                        			else
                        			{
                        				m_nPt[i+1][0].x %= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT); 
                        			}
                            		
                            		if( m_nPt[i+1][0].x <= (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2
                                    		 		&& m_nPt[i+1][0].x >  (_MENU1_CHA_PTX_FIXVAULE * _MM1_MENUCNT)/2 -_MENU1_CHA_PTX_FIXVAULE)
                            		{
                            			m_nSel = i;
                            		}
                            	}
                        	}
                        	else
                        	{
                        		m_nMouseV = 0;
                        		if( Math.abs((nSelX/2) - m_nPt[m_nSel+1][0].x) < 5 && (nSelX/2)!= m_nPt[m_nSel + 1][0].x)
                                {
                                	nAddX = (nSelX/2) - m_nPt[m_nSel + 1][0].x;
                                	m_eState = E_MENU1SCRN_STOP;
                                	m_eChaState = 0;
                                }
                        		// At rest on the center this branch runs every tick with a zero
                        		// step, which keeps the state at stop.
                        		if((nSelX/2) == m_nPt[m_nSel + 1][0].x)
                                {
                                	nAddX = 0;
                                	m_eState = E_MENU1SCRN_STOP;
                                }
                                for(int i = 0 ; i < _MM1_MENUCNT ; i++)
                                {
                                	m_nPt[i+1][0].x += nAddX;
                                }
                                
                        	}
                        	
                		}
                	}
            	}
                	
            	// The character animation runs only when the ring is at rest; any motion holds its
            	// tick counter at 0.
            	switch(m_eState)
            	{
            		case E_MENU1SCRN_STOP:
            			// A phase flagged false for this slot is skipped. An open theme plays the
            			// coffin sound and moves on, wrapping 3 back to 0. A locked theme stays in
            			// the phase with its counter reset each tick.
            			if(MenuImageData.gbMenu1ChaState[m_nSel][m_eChaState] == false)
            			{
            				m_nFrame[1] = 0;
            				if( CDefine.gnThemaOpen[m_nSel] == 1)
                            {
            					CSunUtil.SoundPlay(CDefine.E_SND_COFFINOPEN, false);
            					m_eChaState++;
                            }
            				m_eChaState %= 4;
            			}
            			// Each animation frame is shown for two ticks, since Draw uses m_nFrame[1]
            			// / 2, so a phase lasts twice the action's full delay count.
            			int nMaxFrm = m_pChaAni[m_nSel].ptAni.GetFullDelayFrame(
            					MenuImageData.gtMenu1ChaAni[m_nSel][m_eChaState].action, 0);
            			
            			// The slot's own selection sound plays on the first tick of phase 3.
            			if(m_nFrame[1] == 0 && m_eChaState == 3)
            			{
            				// The sound is the selected character's.
            				switch( m_nSel )
            				{
            					case 0:CSunUtil.SoundPlay(CDefine.E_SND_TH1SELECT, false);break;
            					case 1:CSunUtil.SoundPlay(CDefine.E_SND_TH2SELECT, false);break;
            					case 2:CSunUtil.SoundPlay(CDefine.E_SND_TH3SELECT, false);break;
            					case 3:CSunUtil.SoundPlay(CDefine.E_SND_TH4SELECT, false);break;
            					case 4:
            						CSunUtil.SoundPlay(CDefine.E_SND_TH5SELECT, false);
            						break;
            					default : 	break;
            				}
            			}
            			
            			m_nFrame[1] ++;
            			if(m_nFrame[1] >= nMaxFrm*2)
            			{
            				// When phase 3 ends, the fade-out starts. Phases 0 and 1 advance, and
            				// phase 2 repeats until a tap or movement changes it.
            				if(m_eChaState == 3)
            				{
            					m_bNextScreenEff = true;
            				}
            				else if(m_eChaState != 2)
            				{
            					 m_eChaState++;
            				}
            				m_nFrame[1] = 0;
            				m_eChaState %= 4;
            				
            			}
            			break;
            		case E_MENU1SCRN_MOVE:
            			m_nFrame[1] = 0;
            			break;
            	}
        	}
        		
        	// Fade-out: alpha rising by 8 passes 255 after 32 ticks, while the volume, when sound
        	// is on, falls by 4 and reaches 0 after 25. Only then is the chosen theme stored and
        	// the screen changed.
        	if(m_bNextScreenEff == true)
        	{
        		if(CDefine.gbSoundPlay == 1)
            	{
        			m_nEndVolume -= 4;
            		if(m_nEndVolume <= 0) m_nEndVolume = 0;
            		TBGM.SetMasterVolume(m_nEndVolume);
            	}
        		m_nEndAlpha += 8;
            	if(m_nEndAlpha > 255)
            	{
            		m_nEndAlpha = 255;
            		CDefine.gnThema = m_nSel;
            		if(	m_bBackTitle )
            		{
            			TSound.Stop();
            			SunGame.G_Chang(SunGame.E_MANGER_TITLE, false);
               		}
            		else
            		{
            			SunGame.G_Chang(SunGame.E_MANGER_MENU2,false);
               		}	
            	}
        	}
        	
        	// The fade-in mirrors this: alpha from 255 drops below 0 after 32 ticks, and the
        	// volume, when sound is on, reaches 100 after 25.
        	if(m_bStartScreenEff == true)
        	{
        		if(CDefine.gbSoundPlay == 1)
        		{
        			m_nStartVolume+=4;
        			if(m_nStartVolume >= 100)
                	{
                		m_nStartVolume = 100;
                	}
        			TBGM.SetMasterVolume( m_nStartVolume);
        		}
        		m_nStartAlpha -= 8;
            	if(m_nStartAlpha < 0)
            	{
            		m_bStartScreenEff = false;
            		m_nStartAlpha = 0;
            	}
        	}
        	return;
    	}
    	Buy_Updata();
    // ----------------------------------------------
    }
    
    public static void Draw()
    {
    	// The draw order sets the layering: backdrop, coffins, candles, image 6, light, the
    	// selected slot's image, back button, popup, then the fade overlays.
    	CSunUtil.GImageDraw(m_pImg[0], m_nPt[0][0].x , m_nPt[0][0].y, m_nOption[0][0]|8);
    	
    	// Per-slot vertical offsets for the coffins; slots 0 and 3 keep the default 0.
    	int[] nCoffin_fixy = new int[5];
		nCoffin_fixy[1] = 0;
		nCoffin_fixy[2] = -24;
		nCoffin_fixy[4] = 0;
		
		// Extra y offset of each character from its coffin: 16, 16, 26, 37 and 10 pixels.
		int[] nMonster_fixy = new int[5];
		nMonster_fixy[0] = 36 - 20;
		nMonster_fixy[1] = 36 - 20;
		nMonster_fixy[2] = 46-20;
		nMonster_fixy[3] = 57-20;
		nMonster_fixy[4] = 30-20;
		
    	// Ring x is drawn 250 to the left, so the center position 500 appears at x 250. Locked
    	// themes get a grey tint of 70.
    	for(int i = 1 ; i <= _MM1_MENUCNT ; i++)
    	{
    		int nFrm = m_pAni[i].frame;
    		int nColor;
    		
    		if( CDefine.gnThemaOpen[i-1] == 1)
    		{
    			nColor = TSystem.RGBAToColor(255, 255, 255, 255);
    		}
    		else
    		{
    			nColor = TSystem.RGBAToColor(70, 70, 70, 255);
    		}
    		// The selected slot draws by phase. Phase 0 is the tinted coffin with lock overlays.
    		// Phases 1-3 draw the coffin at its next frame plus the character when the phase is
    		// flagged for this slot, and the plain coffin otherwise.
    		if(m_nSel+1 == i)
    		{
    			switch(m_eChaState)
            	{
            		case 0:
            			m_pAni[i].ptAni.PutFrameColor(
            					m_nPt[i][0].x - _MENU1_CHA_PTX_FIXVAULE , m_nPt[i][0].y -nCoffin_fixy[i-1], 
            					m_pAni[i].action, nFrm, nColor, 1.f, 0.f, 0, 0);
            			// Locked slots get the lock overlay; slots 2 and 4 also get buy image 1
            			// from the popup sprite.
            			if( CDefine.gnThemaOpen[i-1] == 0)
            			{
            				switch(  i-1 )
                    		{
                    			case 0: 
                    			case 1:
                    			case 3:
                    				CSunUtil.GImageDraw(m_pImg[16],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                        					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);
                    		    	break;
                    			case 2: 
                    			case 4:
                    		    	CSunUtil.GImageDraw(m_pImg[16],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                        					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);
                    		    	CSunUtil.GImageDraw(m_pBuyImg[1],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                        					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);
            			    		break;
            				}
            			}
            			break;
            		case 1:
            		case 2:
            		case 3:
            			if(MenuImageData.gbMenu1ChaState[m_nSel][m_eChaState] == true)
            			{
        					nFrm = m_pAni[i].frame + 1;
        					
							m_pAni[i].ptAni.PutFrame(
	            					m_nPt[i][0].x - _MENU1_CHA_PTX_FIXVAULE, 
	            					m_nPt[i][0].y -nCoffin_fixy[i-1], 
	            					m_pAni[i].action, nFrm, 255, 
	            					1.f, 0.f, 0, false);
        					 // The character's frame is the phase tick count halved, matching the
        					 // two-ticks-per-frame timing in Updata.
        					 m_pChaAni[i-1].ptAni.PutFrame(
									m_nPt[i][0].x - _MENU1_CHA_PTX_FIXVAULE,
									m_nPt[i][0].y -nCoffin_fixy[i-1] +nMonster_fixy[i-1], 
									MenuImageData.gtMenu1ChaAni[i-1][m_eChaState].action, m_nFrame[1]/2, 255, 1.f, 0.f, 0, true);	
            			}
            			else
            			{
            				m_pAni[i].ptAni.PutFrame(
	            					m_nPt[i][0].x - _MENU1_CHA_PTX_FIXVAULE, 
	            					m_nPt[i][0].y -nCoffin_fixy[i-1],
	            					m_pAni[i].action, nFrm, 255, 1.f, 0.f, 0, false);
            			}
            			break;
            		default:
            		
            			break;
            	}
    		}	
    		else
    		{
    			m_pAni[i].ptAni.PutFrameColor(
    					m_nPt[i][0].x - _MENU1_CHA_PTX_FIXVAULE, 
    					m_nPt[i][0].y -nCoffin_fixy[i-1], 
    					m_pAni[i].action, nFrm, nColor, 1.f, 0.f, 0, 0);
    			
    			// These are the same lock overlays as for the selected slot in phase 0.
    			if( CDefine.gnThemaOpen[i-1] == 0)
    			{
    				switch( i-1 )
            		{
            			case 0: 
            			case 1:
            			case 3:
            				CSunUtil.GImageDraw(m_pImg[16],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);
            		    	break;
            			case 2: 
            			case 4:
            		    	CSunUtil.GImageDraw(m_pImg[16],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);

            		    	CSunUtil.GImageDraw(m_pBuyImg[1],  m_nPt[i][0].x- _MENU1_CHA_PTX_FIXVAULE, 
                					m_nPt[i][0].y -nCoffin_fixy[i-1], 8);
            			    		break;
    				}
    			}
    		}
    	}
    	
    	// Candles are drawn at every layout point loaded for them, scaled by their current pulse
    	// zoom.
    	for(int i = 7 ; i <= 8 ; i++)
    	{
    		for(int j = 0 ; j < m_PtCnt[i][0] ; j++)
        	{
    			CSunUtil.GImageDraw(m_pImg[i], m_nPt[i][j].x, m_nPt[i][j].y , 
    					TSystem.RGBAToColor(255, 255, 255, 255), m_pZoom[i], 0.f, m_nOption[i][j]|8 );
    		}
    	}
    	
    	for(int i = 0 ; i < m_PtCnt[6][0] ; i++) 
    		
    	{
    		CSunUtil.GImageDraw(m_pImg[6], m_nPt[6][i].x, m_nPt[6][i].y , m_nOption[6][i]|8);
    	}
    	
    	CSunUtil.GImageDraw(m_pImg[14], m_nPt[14][0].x, m_nPt[14][0].y , 
    	TSystem.RGBAToColor(255, 255, 255, 255), m_pZoom[14], 0.f,  1032);
    	
    	// Images 9 to 13 belong to slots 0 to 4; only the selected slot's image is drawn.
    	CSunUtil.GImageDraw(m_pImg[m_nSel + 9], m_nPt[m_nSel + 9][0].x, m_nPt[m_nSel + 9][0].y , 
    	m_nOption[m_nSel + 9][0]|8);
    	
    	CSunUtil.GImageDraw(m_pImg[15], m_nPt[15][0].x, m_nPt[15][0].y , 
    	m_nOption[15][0]|8);
    	
    	// The popup and the fades are drawn last so they cover everything, each fade filling the
    	// screen with black at its current alpha.
    	if(Buy_Get() == true )
    	{
    		Buy_Draw();
    	}
    	if(m_bNextScreenEff)
    	{
        	TDraw.Fill( 0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, m_nEndAlpha));
    	}
    	if(m_bStartScreenEff)
    	{
    		  	TDraw.Fill( 0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, m_nStartAlpha));
    	}
    }
  //---------------------------------------------
    public static boolean m_bBuyPopup = false;
    /**
     * Popup images are frames 0 to 9 of sprite page 0, bound by BuyImageSetting: 0 is the popup, 2
     * the second box and 1 the buy badge drawn on coffins.
     */
    public static GImage[] m_pBuyImg = new GImage[10];
    /**
     * Opening the popup makes Updata route input to Buy_Updata from its next call.
     */
    public static void Buy_Set()
    {
    	m_bBuyPopup = true;
    }
    public static void BuyImageSetting(TSprite[] pSpr)
    {
    	for(int i = 0 ; i < 10 ; i++)
    	{
    		m_pBuyImg[i] = new GImage();
    		m_pBuyImg[i].ptSpr = pSpr[0];
    		m_pBuyImg[i].ID = i;
    	}
    }
    public static boolean Buy_Get()
    {
    	return m_bBuyPopup;
    }
    
    public static void Buy_Updata()
    {
    	// Hit boxes for four buttons, as x,y pairs in px and width,height pairs in size: buttons 0
    	// and 1 lie on popup frame 0, and buttons 2 and 3 on the second box, frame 2. New arrays
    	// on each call keep the centering offsets from piling up.
    	int[] px = new int[]{64, 74 , 175,216,   68, 84 , 137,84 }; //buy  buybuy
    	int[] size = new int[]{114, 109, 36, 38,  59, 59, 56, 59}; // buy  buybuy
    	
		POINT T_Pt;
		if(CSunUtil.Input_MPush(0) == true)
    	{
			T_Pt = new POINT();
    		for(int i = 0 ; i < 4 ; i++)
        	{
    			// Only the buttons of the box on top are tested: 0-1 when the second box is
    			// closed, 2-3 when it is open.
    			if(m_bBuyBuyPopup == false)
    			{
    				if(i >=2 )
            		{
            			continue;
            		}
    				// Offsets become screen coordinates by adding the centered box's top-left, the
    				// same centering Buy_Draw uses; button 0's box, for example, starts 64 pixels
    				// right of the popup's left edge.
    				px[i*2+0] += (CDefine.gnScreenSize_W  - m_pBuyImg[0].ptSpr.GetFrameWidth(0))/2;
    				px[i*2+1] += (CDefine.gnScreenSize_H  - m_pBuyImg[0].ptSpr.GetFrameHeight(0))/2;
    			}
    			else
    			{
    				if(i<2 )
            		{
            			continue;
            		}
    				px[i*2+0] += (CDefine.gnScreenSize_W  - m_pBuyImg[0].ptSpr.GetFrameWidth(2))/2;
    				px[i*2+1] += (CDefine.gnScreenSize_H  - m_pBuyImg[0].ptSpr.GetFrameHeight(2))/2;
    			}
    			
    			T_Pt = CSunUtil.Input_MGetXY(0);
        		TSystem.Debug("Touch_Px", "Pxy:"+px[i*2+0]+" "+px[i*2+1]+" "+"Txy:"+T_Pt.x+" "+T_Pt.y );
        		// Edges are inclusive, and the first button hit acts and returns.
        		if(px[i*2+0] <= T_Pt.x && px[i*2+0] + size[i*2+0] >= T_Pt.x )
        		{
        			if(px[i*2+1] <= T_Pt.y && px[i*2+1] + size[i*2+1] >= T_Pt.y )
            		{
        				switch(i)
                		{
                			case 0 : //buy
                				// Buy opens the second box for item 2 only while themes 2 and 4
                				// are both locked; otherwise the tap is used up with no effect.
                				if( CDefine.gnThemaOpen[2] == 0 
                						&& CDefine.gnThemaOpen[4] == 0)
                				{
                					m_nItemIdx = 2;
               						m_bBuyBuyPopup = true;
                				}
                				return;
            				case 1 : // popup close
            					m_bBuyPopup = false;
            					return;
            				case 2 : // O.K
            					// The stored item index chooses which theme pack the purchase
            					// dialog offers, and both boxes close afterwards.
            					switch(m_nItemIdx)
            					{
            						case 0: 
                					Monstertapper.me.IAP_popPurchaseDlg(TGame.ThemePackID[0], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][0]);
                					break;
                					case 1: 
		                					Monstertapper.me.IAP_popPurchaseDlg(TGame.ThemePackID[1], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][1]);
	                				break;
            						case 2: 
		                					Monstertapper.me.IAP_popPurchaseDlg(TGame.ThemePackID[2], TGame.ThemePackResult[TDefine._GAME_LANGUAGE][2]);
	                				
            					}
            					m_bBuyBuyPopup = false;
		                		m_bBuyPopup = false;
                				return;
            				case 3 : // O.K O.K
        						m_bBuyBuyPopup = false;
            					return;
            			}
            		}	
        		} 
        	}
    	}
    }
    /**
     * Set while the second box is shown over the popup.
     */
    public static boolean m_bBuyBuyPopup = false;
    /**
     * Theme pack index passed to the purchase dialog on O.K.
     */
    public static int m_nItemIdx = 0;
    public static void Buy_Draw()
    {
    	// Both boxes are centered on screen from their sprite frame sizes, with the second drawn
    	// over the first.
    	CSunUtil.GImageDraw(m_pBuyImg[0], (CDefine.gnScreenSize_W - m_pBuyImg[0].ptSpr.GetFrameWidth(0))/2, 
    			(CDefine.gnScreenSize_H - m_pBuyImg[0].ptSpr.GetFrameHeight(0))/2, 0);
    	if(m_bBuyBuyPopup == true )
    	{
    		CSunUtil.GImageDraw(m_pBuyImg[2], (CDefine.gnScreenSize_W - m_pBuyImg[0].ptSpr.GetFrameWidth(2))/2,
        			(CDefine.gnScreenSize_H - m_pBuyImg[0].ptSpr.GetFrameHeight(2))/2, 0);	
    	}
    	
    }
  //---------------------------------------------
}
