/*
 * Runs a stage-select menu screen in which coffins stand for the stages of the current theme. The
 * screen also has a shop button, pulsing candle and light images, and black fades with BGM volume
 * ramps on entry and exit. All state is static and indexed by image slot (0 to 22). ImageSetting
 * must run before Draw or Updata, because it creates the slot images, points and sizes they read.
 * Init must also run before Draw, since it creates the coffin offset points. After that, Updata
 * advances animation, input and fades once per frame, and calls SunGame.G_Chang once the exit fade
 * covers the screen. Draw paints back to front from the same state.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class CMenu2
{
	static public final int _MENU2_COFFIN_SIZE_FRME     = 12             ;        // 관 선택시 관 사이즈 변경 프레임
	static public final int _MENU2_CANDLELIGHT_FRMGAP   = 40             ;        // 관 뒤에 촛불 거리
    /**
     * 1.0 plus the 1.5 growth added over _MENU2_COFFIN_SIZE_FRME frames lands exactly on this
     * value, so the clamp only trims frames past that point.
     */
    static public final float _MENU2_COFFIN_MAXSIZE      = 2.5F          ;        // 관 사이즈 최대 변화 값

	/**
	 * Slot i of these two arrays holds whichever of animation or sprite MenuImageData marks for
	 * entry i; the other stays an empty object.
	 */
	static public GAni      m_pAni[]        = new GAni[23]               ;
	static public GImage    m_pImg[]        = new GImage[23]             ;    

	static public POINT     m_nPt[][]       = new POINT[23][10]          ;        // 점 추가시 최대 래벨 추가됨 레벨 점(관위치)
	static public int       m_nOption[][]   = new int[23][10]            ;
	static public SIZE      m_tSize[]       = new SIZE[23]               ;
	/**
	 * One-element arrays so GetGameData can write each slot's point count back through the
	 * reference; [i][0] bounds the point loops in Draw.
	 */
	static public int       m_PtCnt[][]     = new int[23][1]             ;

	/**
	 * Per-slot frame counters; only slots 5, 6 and 21 are advanced, by Updata.
	 */
	static public int       m_nFrame[]      = new int[23]                ;
	static public float     m_pZoom[]       = new float[23]              ;
	
	static public int       m_nStartVolume                               ;                    //  스타트 화면 볼륨
	static public int       m_nEndVolume                                 ;                    //  엔드 화면 볼륨
	static public int       m_nStartAlpha                                ;                    //  스타트 화면 알파
	static public int       m_nEndAlpha                                  ;                    //  엔드 화면 알파
	
	//  광선 효과 관련
	static public float     m_pLightZoomV                                ;                    //  광선 렌즈 가속도
	
	//  관 선택 관련
	static public POINT     m_pfCoffinFixPt[] = new POINT[10]            ;                    // 각 관마다의 좌표 보정 값
	static public float     m_pfCoffinSize[]  = new float[10]            ;                    // 관마다의 확대
	static public float     m_pfCoffinAlpha[] = new float[10]            ;                    // 관마다의 알파 값
	static public int       m_nSelectFrame                               ;                    // 관이 선택 된 후 부터의 프레임

	//  화면 전환 관련
	static public boolean   m_bSelect                                    ;
	static public boolean   m_bNextScreenEff                             ;                    // 다음 화면 전환 되기전 엔드 화면 (페이드 인)
	static public boolean   m_bStartScreenEff                            ;                    // 스타트 화면 (페이드 아웃)
	static public int       m_nNextMng                                   ;
	static public int       m_nSel                                       ;                    // 선택된 스테이지
	
	/**
	 * Resets animation, selection and fade state; the start fade is switched on here, so the
	 * screen opens from black and input stays blocked until it ends.
	 */
	static public void Init(boolean bBackMng)
	{
		int nFrame                 = 0               ;

		for(int j = 0; j < CDefine._GAME_THEMA_MAXCNT; j++)                   { CDefine.gnStageOpen[j][0] = 1;} // 모든 테마의 1스테이지는 열려 있다

		for(int i = 0; i < 23; i++)                  { m_nFrame[i] = 0;}

		// nFrame grows by 40 per slot, so slot 5 gets frame 40 and zoom 1.1 - 0.2 = 0.9, and slot
		// 6 gets frame 80 and zoom 0.7.
		for(int i = 5; i <= 6; i++)                  { nFrame += _MENU2_CANDLELIGHT_FRMGAP; m_nFrame[i] = nFrame ; m_pZoom[i]  = 1.1F - 0.005F * m_nFrame [i]; }

		m_pLightZoomV   =  0.0F                      ;

		// Alpha is kept as a float from 0 to 255 and cast to int when a color is built in Draw.
		for(int i = 0; i < 10;  i++)                 { m_pfCoffinSize[i] = 1.0F ; m_pfCoffinAlpha[i] = 255; }

		m_nSelectFrame             = 0               ;    
		// Offsets are added to every coffin, label and selected-mark position in Draw, so they
		// must exist before the first Draw.
		for(int i = 0; i < 10; i++)                  { m_pfCoffinFixPt[i] = new POINT() ;}    

		m_bSelect                  = false           ;    

		m_pZoom       [21]         = 1.0F            ;

		m_bNextScreenEff           = false           ;                                                                        
		m_nEndAlpha                = 0               ;                                                      
		m_bStartScreenEff          = true            ;                                                                                 
		m_nStartAlpha              = 255             ;               
		m_nStartVolume             = 0               ;               
		m_nEndVolume               = 100             ;              
		m_nSel                     = 0               ;
	}

	/**
	 * Builds every slot's drawable and reads its layout (point count, up to 10 points, options and
	 * size) from the menu data tables.
	 */
	static public void ImageSetting(TAni [] ptAni,TSprite [] ptSprite)
	{
		for(int i = 0 ; i < 23; i++)     { m_pAni[i] = new GAni(); m_pImg[i] = new GImage(); }

		for(int i = 0 ; i < 23; i++)     {for(int j = 0; j < 10; j++) { m_nPt[i][j]  = new POINT(); } m_tSize[i] = new SIZE(); }

		for(int i = 0 ; i < 23; i++)
		{ 
			// Animated entries take page, action and frame; sprite entries take page and sprite
			// ID.
			if(MenuImageData.gtMenu2Image[i].bAni        == true)               // 애니메이션 이라면
			{ 
				 m_pAni[i].ptAni             = ptAni[MenuImageData.gtMenu2Image[i].tAni.Page]                    ; 
				 m_pAni[i].action                 = MenuImageData.gtMenu2Image[i].tAni.action                    ; 
				 m_pAni[i].frame                  = MenuImageData.gtMenu2Image[i].tAni.frame                     ; 
			}  
			else                                                                    // 스프라이트 라면
			{    
				 m_pImg[i].ptSpr           = ptSprite[MenuImageData.gtMenu2Image[i].tImg.Page];
				 m_pImg[i].ID              = MenuImageData.gtMenu2Image[i].tImg.ID                ;
			}

			// Layout is requested with the entry's tImg page and ID for every slot, animated ones
			// included, and the results land in that slot's count, point, option and size arrays.
			ptAni[MenuImageData.gtMenu1Point[0].Page].GetGameData(MenuImageData.gtMenu2Point.action, MenuImageData.gtMenu2Point.frame, MenuImageData.gtMenu2Image[i].tImg.Page , MenuImageData.gtMenu2Image[i].tImg.ID,m_PtCnt[i],m_nPt[i],m_nOption[i],m_tSize[i]);
		}
	}		

	/**
	 * Per-frame step, in order: candle and light pulses, touch handling, growth of the selected
	 * coffin, the exit fade and then the entry fade.
	 */
	static public void Updata()
	{

		// 촛불 애니 시작
		for(int i = 5; i <= 6; i++)
		{
			// The zoom rises for the first 20 frames of each 40-frame period and falls for the
			// other 20, so slot 5 swings between 0.9 and 1.0 and slot 6 between 0.7 and 0.8.
			if(m_nFrame[i] % _MENU2_CANDLELIGHT_FRMGAP < _MENU2_CANDLELIGHT_FRMGAP / 2)  { m_pZoom[i] += 0.005F; }
			else                                                                        { m_pZoom[i] -= 0.005F; }

			m_nFrame[i]++;
		}                                                                     
		// 촛불 애니 끝

		// 광선 효과 업데이트 시작
		if(m_nFrame[21] % 90 < 45)   { m_pLightZoomV += 0.0002F; m_pZoom[21] += m_pLightZoomV; }
		else                         { m_pZoom[21] -= m_pLightZoomV; m_pLightZoomV -= 0.0002F;                                              
									   // In the first 45 frames of each 90-frame cycle the speed
									   // climbs to 0.009 and zoom rises by 0.207. The falling half
									   // subtracts the same speeds in reverse, so zoom returns to
									   // about 1.0, and this clamp clears the float residue left
									   // in the speed.
									   if(m_pLightZoomV < 0.00001F)  { m_pLightZoomV = 0.0F;} }
		m_nFrame[21] += 1;  
		// 광선 효과 업데이트 끝

		// 관이 선택되었음 시작
		if( m_bSelect  == false && m_bStartScreenEff == false && m_bNextScreenEff  == false)
		{
			//  1터치 동작 처리
			boolean bTouch[] = new boolean[2] ;
			// Only bTouch[0] is read; it marks a push this frame, and touches are ignored while
			// either fade runs or after a coffin is chosen.
			CSunUtil.Input_MPush(bTouch) ;
			if (bTouch[0]) //  Push가 있다면
			{
				//  관 처리
				for(int i = 0; i < 10; i++)                                                                                                                     
				{
					// Each coffin is hit-tested at its own point with the shared slot-7 size;
					// locked stages (value 0) are skipped. All ten are checked, so overlapping
					// hits leave the last index in m_nSel.
					if (CSunUtil.Input_Contain(0, m_nPt[7][i], m_tSize[7])) //  현재 테마가 열려 있을때
					    if( CDefine.gnStageOpen[CDefine.gnThema][i] == 1 )
					    {
							CSunUtil.SoundPlay( CDefine.E_SND_COFFINOPEN , false ) ;

							// Starting the exit fade and setting m_bSelect closes the input gate
							// on the next frame.
							m_bNextScreenEff = true             ;  //  화면 전환 효과 켜기
							m_nSel           = i                ;  //  선택 된 관 정보 저장 
							m_nNextMng       = SunGame.E_MANGER_GAME;  //  다음 매니져 지정
							m_bSelect        = true             ;  //  관 선택 됨
					    }
				}

				//  상점 동작 처리
				if (CSunUtil.Input_Contain(0, m_nPt[22][0], m_tSize[22]))
				{
					// The shop check runs after the coffin loop, so if both contain the touch,
					// m_nNextMng ends as E_MANGER_MENU1. m_bSelect stays false, so no coffin
					// grows.
					CSunUtil.SoundPlay( CDefine.E_SND_MENUBUTTON , false ) ;
					m_bNextScreenEff = true             ;             
					m_nNextMng       = SunGame.E_MANGER_MENU1; 
				}
			}
		}

		if(m_bSelect == true)
		{

			// The float multiply keeps fractions: frame 6 gives 1.0 + 9.0 / 12 = 1.75.
			m_pfCoffinSize[m_nSel]  = 1.0F + 1.5F * m_nSelectFrame / _MENU2_COFFIN_SIZE_FRME ;                  // 크기 변경
			// Integer math: frame 6 gives 255 - 1530 / 12 = 255 - 127 = 128, and frame 12 gives 0.
			m_pfCoffinAlpha[m_nSel] = 255 -  m_nSelectFrame * 255 / _MENU2_COFFIN_SIZE_FRME ;

			// The clamps hold size at 2.5 and alpha at 0 once the frame count reaches 12 or more.
			if(m_pfCoffinSize [m_nSel]	  > _MENU2_COFFIN_MAXSIZE)	 { m_pfCoffinSize [m_nSel]	   = _MENU2_COFFIN_MAXSIZE; }                  // 크기 제한
			if(m_pfCoffinAlpha[m_nSel]	 <= 0.0F)		{ m_pfCoffinAlpha[m_nSel]	 = 0.0F;		                      }                  // 알파 제한


			m_nSelectFrame++;                                                        // 크기 변경과 알파 변경을 위한 프레임 
			if(m_nSelectFrame == _MENU2_COFFIN_SIZE_FRME)        { m_nSelectFrame = _MENU2_COFFIN_SIZE_FRME; }
		}
		// 관이 선택되었음 끝


		// 화면 전환 시작
		if(m_bNextScreenEff == true )                                                                   
		{
			// The BGM volume ramps only while gbSoundPlay is 1; alpha fades either way.
			if(CDefine.gbSoundPlay        == 1)
			{
				// Steps of 4 take the volume from 100 to 0 in 25 frames.
				m_nEndVolume -= 4; if(m_nEndVolume <= 0)        m_nEndVolume  = 0; TBGM.SetMasterVolume(m_nEndVolume);
			}

			// 21 steps reach 252, and the 22nd gives 264, which passes the test below.
			m_nEndAlpha     += 12;

			if(m_nEndAlpha	 > 255)                                                                //  화면을 가린다면 스테이지나 상점이나로 가기위해 설정
			{
				// m_nSel is copied for both targets; after a shop push it still holds its Init
				// value of 0.
				CDefine.gnGameStage= m_nSel;

				if (m_nNextMng == SunGame.E_MANGER_GAME)                                                                //  스테이지 설정이라면 스테이지 설정화면넘어간다
				{
					// The stage path passes false and stops the BGM; the shop path passes true and
					// leaves the music running.
					SunGame.G_Chang(m_nNextMng, false);
					TBGM.Stop();
				}	
				else                                                                                //  상점 설정이라면 넘어간다
				{
					SunGame.G_Chang(m_nNextMng, true);
				}

				// Capped so the overlay alpha in Draw stays at 255.
				m_nEndAlpha = 255;                                                                  
			}
		}
		// 화면 전환 끝
			                                                                 
		if(m_bStartScreenEff == true)                                                               // 스타트전에 시작화면이 있다면
		{
			if(CDefine.gbSoundPlay == 1)
			{
				// The volume rises by 4 to a cap of 100, mirroring the exit ramp.
				m_nStartVolume += 4; if(m_nStartVolume >= 100) m_nStartVolume = 100; TBGM.SetMasterVolume(m_nStartVolume);
			}

			m_nStartAlpha -= 8;
			// 255 minus 8 per frame stays at 7 or more for 31 frames and hits -1 on the 32nd,
			// which ends the fade and opens input.
			if( m_nStartAlpha < 0)                                                                  { m_bStartScreenEff = false; m_nStartAlpha = 0; }
		}
		                                                       
	}

	/**
	 * Paints back to front: shop art, candles, slot 4, logs, coffins with level marks, the
	 * selected coffin on top, light, shop button, then black fade overlays.
	 */
	static public void Draw()
	{
		// 샵 그리기 
		CSunUtil.GImageDraw(m_pImg[0],	m_nPt[0] [0].x, m_nPt[0] [0].y, m_nOption[0] [0] | 8);
		CSunUtil.GImageDraw(m_pImg[1],	m_nPt[1] [0].x, m_nPt[1] [0].y, m_nOption[1] [0] | 8);
		                                                                                                                                                           
		// 촛불 뒷 배경 그리기
		for(int i = 5; i <= 6; i++)                                                                                                            
		{                                                                                                                                        
			// Each candle slot is drawn at every point the layout gave it, scaled by its pulsing
			// zoom.
			for(int j = 0; j < m_PtCnt[i][0]; j++)
			{
				CSunUtil.GImageDraw(m_pImg[i], m_nPt[i] [j].x, m_nPt[i] [j].y, TSystem.RGBAToColor(255, 255, 255, 255), m_pZoom[i], 0.0F, m_nOption[i]   [j]   | 8);
			}                                                                                                                                                        
		}

		//  관 그리기 및 업글 노트 그리기                                                                                                          
		for(int i = 0; i < m_PtCnt[4][0]; i++)                                                                             
		{                                                                                                                                        
			CSunUtil.GImageDraw(m_pImg[4],	m_nPt[4] [i].x, m_nPt[4] [i].y, m_nOption[4] [i] | 8);
		}                                                                                                                                        
                                                                                                                                                          
		//  장작 그리기                                                                                                                
		{                                                                                                                                 
			CSunUtil.GImageDraw(m_pImg[2],	m_nPt[2][0].x, m_nPt[2][0].y, m_nOption[2][0] | 8);
			CSunUtil.GImageDraw(m_pImg[3],	m_nPt[3][0].x, m_nPt[3][0].y, m_nOption[3][0] | 8);
		}                                                                                                                                        

		//  관 선택 화면 그리기                                                                                                            
		{                                                                                                                                
			// Level marks are placed by reusing, for every coffin, the offset between coffin 0 and
			// the empty-mark slot.
			POINT tGap  = new POINT();                                                                  // 관 위치와 레벨 표시 위치의 차이
			POINT tPt2  = new POINT();
			POINT tPt;

			tGap.x = m_nPt[7][0].x -  m_nPt[20][0].x;                                                                                                          
			tGap.y = m_nPt[7][0].y -  m_nPt[20][0].y;                                                                                                          

			//  관 정보 그리기                                                                                                           
	        for(int i = 0; i < 10; i++)                                                                                                            
	        {                                                                                               
	        	tPt = m_nPt[7][i];        
	        	// The selected coffin is skipped here and drawn last so it scales over its
	        	// neighbours.
	        	if(m_bSelect!=true||i!=m_nSel) // 선택된 관은 아래에서 따로 그린다
	        	{
		            CSunUtil.GImageDraw(m_pImg[7],	tPt.x + m_pfCoffinFixPt[i].x, tPt.y + m_pfCoffinFixPt[i].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[i] ), m_pfCoffinSize[i], 0F, m_nOption[7] [i] | 8);
		            // Label slots 8 to 17 pair with coffins 0 to 9 and share their alpha and
		            // scale.
		            CSunUtil.GImageDraw(m_pImg[i + 8],	m_nPt[i + 8] [0].x + m_pfCoffinFixPt[i].x, m_nPt[i + 8] [0].y + m_pfCoffinFixPt[i].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[i] ), m_pfCoffinSize[i], 0F, m_nOption[i + 8] [0] | 8);
		            // The lock image ignores the coffin offset and scale, because only unlocked
		            // coffins can be selected and grow.
		            if (CDefine.gnStageOpen[CDefine.gnThema][i] == 0) //잠긴 스테이지 (해금 X)
		            {
		              	CSunUtil.GImageDraw(m_pImg[18],	tPt.x, tPt.y, m_nOption[18] [0] | 8);
		            } 

		            // Three marks per coffin are placed one image width apart, filled while j is
		            // below the stage result. A result of 2 gives filled, filled, empty.
		            for (int j = 0; j < 3; j++) 
		            {
		            	tPt2.x = tPt.x - tGap.x;
		            	tPt2.y = tPt.y - tGap.y;

		            	if(j < CDefine.gnStageLvResult[CDefine.gnThema][i])
		            	{
		            		CSunUtil.GImageDraw(m_pImg[19],	tPt2.x + m_tSize[19].cx * j, tPt2.y, m_nOption[19] [0] | 8);
		            	}
		            	else
		            	{
		            		CSunUtil.GImageDraw(m_pImg[20],	tPt2.x + m_tSize[20].cx * j, tPt2.y, m_nOption[20] [0] | 8);
		            	}
		            }
	        	}
	        }                           

	        // 선택된 관을 위에

	        if(m_bSelect == true)
	        {
	        	// The same layout as above, with the gap and mark spacing multiplied by the
	        	// coffin's size. At size 2.0 the marks sit twice as far from the coffin and twice
	        	// as far apart.
	        	tPt = m_nPt[7][m_nSel];	        	
	        	CSunUtil.GImageDraw(m_pImg[7],	tPt.x + m_pfCoffinFixPt[m_nSel].x, tPt.y + m_pfCoffinFixPt[m_nSel].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[m_nSel] ), m_pfCoffinSize[m_nSel], 0F, m_nOption[7] [m_nSel] | 8);
	        	CSunUtil.GImageDraw(m_pImg[m_nSel + 8],	m_nPt[m_nSel + 8] [0].x + m_pfCoffinFixPt[m_nSel].x, m_nPt[m_nSel + 8] [0].y + m_pfCoffinFixPt[m_nSel].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[m_nSel] ), m_pfCoffinSize[m_nSel], 0F, m_nOption[m_nSel + 8] [0] | 8);

 		
				for (int j = 0; j < 3; j++) 
				{
					// Truncated to int because size is a float.
					tPt2.x = (int)(tPt.x - tGap.x * m_pfCoffinSize[m_nSel]);
					tPt2.y = (int)(tPt.y - tGap.y * m_pfCoffinSize[m_nSel]);

					if(j < CDefine.gnStageLvResult[CDefine.gnThema][m_nSel])
					{
						CSunUtil.GImageDraw(m_pImg[19],(int)( tPt2.x + m_tSize[19].cx * j * m_pfCoffinSize[m_nSel] + m_pfCoffinFixPt[m_nSel].x), tPt2.y + m_pfCoffinFixPt[m_nSel].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[m_nSel] ), m_pfCoffinSize[m_nSel], 0F, m_nOption[19] [0] | 8);
					}
					else
					{
						CSunUtil.GImageDraw(m_pImg[20],(int)( tPt2.x + m_tSize[20].cx * j * m_pfCoffinSize[m_nSel]+ m_pfCoffinFixPt[m_nSel].x), tPt2.y + m_pfCoffinFixPt[m_nSel].y, TSystem.RGBAToColor(255, 255, 255,(int)m_pfCoffinAlpha[m_nSel] ), m_pfCoffinSize[m_nSel], 0F, m_nOption[20] [0] | 8);		
					}
	        	}
	        }
		}   

		// 태양빛 그리기 
		CSunUtil.GImageDraw(m_pImg[21],	m_nPt[21][0].x, m_nPt[21][0].y, TSystem.RGBAToColor(255, 255, 255, 255), m_pZoom[21], 0.0F, 1032);

		// The shop button is drawn after the light so it stays on top.
		CSunUtil.GImageDraw(m_pImg[22],	m_nPt[22][0].x, m_nPt[22][0].y, m_nOption[22][0] | 8);
		// Fill alpha follows m_nEndAlpha, going from 0 up to 255 as the exit fade advances.
		if(m_bNextScreenEff == true)                  TDraw.Fill(0.0F,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H, TSystem.RGBAToColor( 0,0 ,0, m_nEndAlpha));    //  화면을 가린다면 검은색을 채워준다 
		// Fill alpha follows m_nStartAlpha, going from 255 down to 0 during the entry fade.
		if(m_bStartScreenEff== true)                  TDraw.Fill(0.0F,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H, TSystem.RGBAToColor( 0,0 ,0, m_nStartAlpha)); 
	}
}
