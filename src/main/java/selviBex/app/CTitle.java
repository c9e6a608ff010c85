/*
 * Runs the title menu scene: a background, three buttons, five animated animals, a fade in on
 * entry and a fade out that switches scene after Play. ImageSetting must run before Updata or Draw
 * because it fills m_ptAni and the touch boxes, and OptionImageLoad must have stored m_ptOptionAni
 * before the Option button is tapped. Each frame Updata handles taps, animal animation and the
 * fades, while the option panel or the more-games popup can take over input. Draw renders either
 * the menu or, while m_bMoreGameLoad is true, only the popup.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TBanner;
import engine.app.TDefine;
import engine.app.TDraw;
import engine.app.TMoreGame;
import engine.app.TSystem;

public class CTitle {

	public static final int E_TITLEMENU_PLAY = 0;
	public static final int E_TITLEMENU_OPTION = 1;
	public static final int E_TITLEMENU_HELP = 2;

	/**
	 * Slots as drawn and tested below: 0 is the background, 1 to 3 the buttons, 6 to 10 the
	 * animals.
	 */
	public static GAni[] m_ptAni				= new GAni[11];
	public static TAni[] m_ptOptionAni 		= new TAni[1];//< 옵션 
	
	/**
	 * Touch centre points per slot read from the animation data; only [i][0] is tested for taps.
	 */
	public static POINT m_ptPosition[][]  = new POINT[11][10];
	public static SIZE m_ptSize[]   = new SIZE[11];
	
	
	
	public static int[][] m_nImageCnt = new int[11][1];
	/**
	 * Per-animal tick counters; the frame shown is the counter divided by that animal's delay.
	 */
	public static int m_nAniFrame[]					= new int [11];
	public static int m_nButtonFrame;

	
	public static int m_nSel;
	public static int FadeCount;
	public static int Step;
	
	public static boolean gbGameLinkDraw = false;

	public static boolean m_bStartScreenEff; 
	public static boolean m_bNextScreenEff; 
	
	public static int m_nStartAlpha;
	public static int m_nEndAlpha;
	
	public static int m_nStartVolume;
	public static int m_nEndVolume;
	/**
	 * Ticks since entry, and the alpha of the sprite that starts fading after 150 ticks.
	 */
	public static int m_simiFrame;
	public static int m_simiAlpha;
	
	
	static void InitGameLink() {
		
	}
	static boolean Get_GameLink()
	{
		return gbGameLinkDraw;
	}
	static void GameLink_Updata() {
		
	}
	static void GameLink_Draw() {
		
	}


	
	
	/**
	 * Limits TMoreGame.Init to the first Init only; m_bMoreGameLoad is true while the popup is
	 * showing.
	 */
	static boolean m_bMoreGameFirst = false;
	static boolean m_bMoreGameLoad = false;
			
	/**
	 * Resets counters, selection and fade state for a fresh entry, sets up the bottom banner, and
	 * loads the more-games popup only once, choosing the English or the default sprite set by
	 * language.
	 */
	static void Init() {
		
		int i=0;
		
		for (i = 0; i < 11; i++) {
			m_nAniFrame[i] = 0;
		}
		
		m_nButtonFrame = 0;
		
		m_nSel = CTitle.E_TITLEMENU_PLAY;
		
		m_bStartScreenEff = true;
		m_nStartAlpha = 255;
		m_bNextScreenEff = false;
		m_nEndAlpha = 0;

		m_nStartVolume = 0;
		m_nEndVolume = 100;
		
		m_simiFrame = 0;
		m_simiAlpha = 255;
		
		
		TBanner.Init(R.drawable.dat_bannerlink, R.drawable.spr_banner, 150);
		

		if(m_bMoreGameFirst == false)
		{
			if(TDefine._GAME_LANGUAGE == TDefine._GAME_ENG)
				m_bMoreGameLoad = TMoreGame.Init(R.drawable.spr_monster,R.drawable.spr_moregame1e, R.drawable.spr_moregame2e, R.drawable.spr_moregame3e,R.drawable.dat_popbannerlinke,true);
			else
				m_bMoreGameLoad = TMoreGame.Init(R.drawable.spr_monster,R.drawable.spr_moregame1, R.drawable.spr_moregame2, R.drawable.spr_moregame3,R.drawable.dat_popbannerlink,true);
			
			m_bMoreGameFirst = true;
		}
		
		
		// With no popup showing, sends message 1 to the ad handler, the same message Draw sends
		// when the popup closes.
		if(m_bMoreGameLoad==false)
		{
			//광고 호출 하라고 신호 준다
			Monstertapper.me.mAdView_Handler.sendEmptyMessage(1);
		}	
		
		
	}

	///< 이미지 셋팅
	static void ImageSetting(TAni[] ptAni) {
		// Allocates all handles, positions and sizes before binding, then reads each slot's touch
		// box from the shared touch animation frame.
		int i=0;
		
		for (i = 0; i < 11; i++) {
			m_ptAni[i] = new GAni();
			for (int j = 0; j < 10; j++) {
				m_ptPosition[i][j] = new POINT();
			}
			m_ptSize[i] = new SIZE();
		}

		for (i = 0; i < 11; i++) {
			m_ptAni[i].ptAni = 	ptAni[MenuImageData.gtTitleData[i].Page];
			m_ptAni[i].action = MenuImageData.gtTitleData[i].action;
			m_ptAni[i].frame = MenuImageData.gtTitleData[i].frame;
			
			m_ptAni[i].ptAni.GetGameData(MenuImageData.gtTitleTouchData.action,
										MenuImageData.gtTitleTouchData.frame,
										MenuImageData.gtTitleTouchButtonData[i].Page,
										MenuImageData.gtTitleTouchButtonData[i].ID,
										m_nImageCnt[i],
										m_ptPosition[i],
										null,
										m_ptSize[i]);
			
			///< 터치 영역은 최소 50으로 잡는다.
			if (m_ptSize[i].cx < 50) {
				m_ptSize[i].cx = 50;
			}
			
			if (m_ptSize[i].cy < 50) {
				m_ptSize[i].cy = 50;
			}
			
		}
	}

	static void ImageSettingOption(TAni[] ptAni) {
		
	}

	static void OptionImageLoad(TAni[] ptAni) {
		COption.LoadAniData(ptAni);
		
		m_ptOptionAni[0] = ptAni[0];
	}

	static void Updata() {
		///< 게임링크가 켜져있다면 
		if (Get_GameLink() == true) {
			GameLink_Updata();
		}
		else {
			// While the option panel or the more-games popup takes the frame, menu input and
			// animal animation pause, but the fades still run.
			if(COption.Updata() == false && m_bMoreGameLoad == false)
			{
				TBanner.Input();
				
				int i = 0;
		
				// A tap inside button 1 starts the fade out, button 2 opens the option panel and
				// button 3 opens help; each of these plays the menu button sound.
				if (CSunUtil.Input_MPush(0)) {
		
					for (i = 1; i <= 5; i++) {
						if (CSunUtil.Input_Contain(0,m_ptPosition[i][0], m_ptSize[i])) {
							switch (i) {
							case 1:
								m_nSel = CTitle.E_TITLEMENU_PLAY;
								///< 다음장면 효과 시작								
								m_bNextScreenEff = true;
								
								break;
							case 2:
								m_nSel = CTitle.E_TITLEMENU_OPTION;
								
								///< 옵션 초기화
								COption.Init();
								COption.Setting(2);
								COption.ImageSetting(m_ptOptionAni);
								
								break;
							case 3:
								m_nSel = CTitle.E_TITLEMENU_HELP;
								CGHelp.Set(CGHelp.E_HELPOFF_FULL, 0);
								
								break;
								
							}
							switch (i) {
							case 1:
							case 2:
							case 3:
								CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
								break;
							}
						}
					}
		
				}
				
				int[] nAniDelay = new int[10];
				nAniDelay[0] = 7;
				nAniDelay[1] = 8;
				nAniDelay[2] = 3;
				nAniDelay[3] = 3;
				nAniDelay[4] = 6;
				//< 동물 움직임 처리 
				int nMaxFrame = 0;
				// Animal i uses delay nAniDelay[i-6]; its counter wraps at the action's full delay
				// frame count times that delay, so a delay of 3 and a count of 10 wrap at 30, with
				// each frame held for 3 ticks.
				for (i = 6; i <= 10; i++) {
					nMaxFrame = m_ptAni[i].ptAni.GetFullDelayFrame(m_ptAni[i].action, 0)*nAniDelay[i-6];

					m_ptAni[i].frame = (m_nAniFrame[i]/nAniDelay[i-6]);
					m_nAniFrame[i]++;
					
					
					if (m_nAniFrame[i] >= nMaxFrame) {
						m_nAniFrame[i] = 0;
					}
				}
			}
			
			// After 150 ticks the alpha drops 6 per tick and reaches 0 about 43 ticks later.
			m_simiFrame++;
			if(m_simiFrame > 150)
			{
				m_simiAlpha -= 6;
				if(m_simiAlpha < 0)
					m_simiAlpha = 0;
			}
		}
		
		// Runs outside the game-link branch, so the fade out continues either way. Volume drops 4
		// per tick and BGM stops at 0 after 25 ticks; alpha rises 8 per tick and passes 255 after
		// 32 ticks. The scene then changes to menu 1 if CIntro.Get() is true and to the intro
		// otherwise, the ad handler gets message 0, and the banner and popup are released.
		if(m_bNextScreenEff==true)
		{	
			if(CDefine.gbSoundPlay==1)
			{
				m_nEndVolume-=4;
			
				if(m_nEndVolume <= 0)
				{
					m_nEndVolume = 0;	
					TBGM.Stop();
				}
	
				TBGM.SetMasterVolume(m_nEndVolume);
				
			}
			
			m_nEndAlpha += 8;
			if(m_nEndAlpha > 255)
			{ 
				if(CIntro.Get())
				{
					SunGame.G_Chang(SunGame.E_MANGER_MENU1,false);
				}
				else
				{
					SunGame.G_Chang(SunGame.E_MANGER_INTRO,false);
				}
				
				
				//--- 광고호출 -----
				Monstertapper.me.mAdView_Handler.sendEmptyMessage(0);
				
				TMoreGame.Release();
				TBanner.Release();
					
				m_nEndAlpha = 255;
			}
			
		}

		// Fade in: the alpha falls 8 per tick and the effect ends after 32 ticks, once it drops
		// below 0; the volume climbs 4 per tick up to 100 when sound is on.
		if(m_bStartScreenEff==true)
		{	
			if(CDefine.gbSoundPlay==1)
			{
				m_nStartVolume+=4;
			
				if(m_nStartVolume >= 100)
				{
					m_nStartVolume = 100;	
				}
	
				TBGM.SetMasterVolume(m_nStartVolume);
				
			}
			
			m_nStartAlpha -= 8;
			if(m_nStartAlpha < 0)
			{ 
				m_bStartScreenEff = false;					
				m_nStartAlpha = 0;
			}
			
		}
	}

	//--- Tile 및 메뉴 백판 ---------
	static void Draw() {
		
		if(m_bMoreGameLoad==false)
		{
			//< 배경출력
			CSunUtil.GAniDraw(m_ptAni[0],0,0);
			
			///< 동물 출력
			for (int i = 6; i <= 10; i++) {
				CSunUtil.GAniDraw(m_ptAni[i],0,0);
			}
			
			///< 버튼 출력
			for (int i = 1; i <= 3; i++){
				// Skips the button whose slot minus one equals m_nSel, so slot 1 pairs with
				// E_TITLEMENU_PLAY, slot 2 with OPTION and slot 3 with HELP.
				if((i-1) != m_nSel)
					CSunUtil.GAniDraw(m_ptAni[i], 0, 0);
			}

			//< 옵션 출력
			COption.Draw();

			
			if(TDefine._GAME_LANGUAGE == TDefine._GAME_KOR)
			{
				// Only when the language is Korean: sprite 21 at (395,5), faded by m_simiAlpha.
				m_ptAni[0].ptAni.GetSprite(0).Put(395.0f,5.0f,21,TSystem.RGBAToColor(255,255,255,m_simiAlpha));
			}
			
			if(m_bNextScreenEff == true)
			{
				// The fade overlays are drawn after the menu so they cover it.
				TDraw.Fill(0,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H,TSystem.RGBAToColor(0,0,0,m_nEndAlpha));		
			}

			if(m_bStartScreenEff == true)
			{
				TDraw.Fill(0,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H,TSystem.RGBAToColor(0,0,0,m_nStartAlpha));		
			}
			

			TBanner.PutBottom(0.8f);
		}
		else{
			// When Put returns true, the popup is released, message 1 goes to the ad handler and
			// the menu draws again from the next frame.
			if(TMoreGame.Put())
			{
				{
					TMoreGame.Release();
				
					Monstertapper.me.mAdView_Handler.sendEmptyMessage(1);
					
					m_bMoreGameLoad = false;
				}
			}
		}
	}
}
