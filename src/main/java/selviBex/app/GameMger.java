/*
 * Runs the in-game screen for the current theme and stage as a static state machine keyed on
 * CDefine.gnGamePlayState. Init_Data must allocate the resource slots first. ImgLoad_GameMgr is
 * then called with frame numbers 0, 1, 2 and so on until it returns true, and ImgSetting_GameMgr
 * hands the loaded arrays to the unit classes. Init_GameMgr resets every stage object.
 * Updata_GameMgr moves through fade-in, start banner, play, result or pause, and fade-out, while
 * Draw_GameMgr paints the layers plus a black overlay whose alpha fields both methods share.
 * Set_ChangePlayState keeps the previous state, which the end state reads to choose where to go.
 */
package selviBex.app;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class GameMger {
	/**
	 * Size of every resource array; Init_Data and ImgDestroy walk all ten slots, so loaders must
	 * stay within indexes 0 to 9.
	 */
	public static final int _IMGDATA_MAXCNT = 10;

	// 일반 오브젝트
	public static boolean gbGameStartScreenEff;
	public static int gnGameStartAlpha;
	/**
	 * Fade-out overlay: the alpha starts at 130 and rises by 8 per update until it passes 255,
	 * then is clamped.
	 */
	public static boolean gbGameNextScreenEff;
	public static int gnGameEndAlpha;

	// 리소스 데이터
	public static TAni gtAni_Backgound[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Coffin[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Corpse[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_UI[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Eff[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Result[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Spider[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Bat[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Data[] = new TAni[_IMGDATA_MAXCNT];
	public static TAni gtAni_Option[] = new TAni[_IMGDATA_MAXCNT];
	public static TSprite gtImg_NUM[] = new TSprite[_IMGDATA_MAXCNT];
	public static int m_nTipCnt = 0;
	
	/**
	 * Calls Delete on every slot of every array, so Init_Data must have run. The objects stay in
	 * the arrays, and Set_ChangeThema loads into the same objects right after this.
	 */
	public static void ImgDestroy() {
		for (int i = 0; i < _IMGDATA_MAXCNT; i++) {
			gtAni_Backgound[i].Delete();
			gtAni_Coffin[i].Delete();
			gtAni_Corpse[i].Delete();
			gtAni_UI[i].Delete();
			gtAni_Eff[i].Delete();
			gtImg_NUM[i].Delete();
			gtAni_Result[i].Delete();
			gtAni_Spider[i].Delete();
			gtAni_Bat[i].Delete();
			gtAni_Data[i].Delete();
			gtAni_Option[i].Delete();
		}
	}
	
	public static void Init_Data() {
		for (int i = 0; i < _IMGDATA_MAXCNT; i++) {
			gtAni_Backgound[i] = new TAni();
			gtAni_Coffin[i] = new TAni();
			gtAni_Corpse[i] = new TAni();
			gtAni_UI[i] = new TAni();
			gtAni_Eff[i] = new TAni();
			gtImg_NUM[i] = new TSprite();
			gtAni_Result[i] = new TAni();
			gtAni_Spider[i] = new TAni();
			gtAni_Bat[i] = new TAni();
			gtAni_Data[i] = new TAni();
			gtAni_Option[i] = new TAni();
		}
	}

	// 이미지 불러오기
	public static boolean ImgLoad_GameMgr(int nFrame) {
		// Each call loads one resource group chosen by nFrame and returns false; any frame outside
		// 0 to 10 returns true to end the caller's loop, e.g. nFrame 11 falls to default.
		boolean bNoMore = false;

		switch (nFrame) {
		case 0:
			// Only the theme's gnBGImgCnt background slots are loaded; the remaining slots keep
			// their previous contents.
			for (int i = 0; i < GameImageData.gnBGImgCnt[CDefine.gnThema]; i++)
				gtAni_Backgound[i].Load(0, 0, GameImageData.gprfilename_BG[CDefine.gnThema][i]);
			break;

		case 1:
			CUnit.LoadImageData_Coffin(CDefine.gnThema, gtAni_Coffin);
			break;

		case 2:
			CUnit.LoadImageData_Corpse(CDefine.gnThema, gtAni_Corpse);
			break;

		case 3:
			CUnit.LoadImageData_Effect(CDefine.gnThema, gtAni_Eff);
			break;

		case 4:
			CUser.LoadAniData(CDefine.gnThema, gtAni_UI);
			break;

		case 5:
			CUser.LoadSprData(CDefine.gnThema, gtImg_NUM);
			break;

		case 6:
			CResult.LoadAniData(gtAni_Result);
			break;

		case 7:
			COption.LoadAniData(gtAni_Option);
			break;

		case 8:
			CSpider.LoadImage(gtAni_Spider);
			break;

		case 9:
			CBat.LoadImage(gtAni_Bat);
			break;

		case 10:
			// The shared data sheet lives only in slot 0, and several ImageSetting calls below
			// receive this array.
			gtAni_Data[0].Load(0, 0, GameImageData.gprfilename_Data[CDefine.gnThema]);
			break;

		default:
			bNoMore = true;
			break;
		}

		return bNoMore;
	}

	// 이미지 데이터 설정
	public static void ImgSetting_GameMgr() {

		// The background array is passed for both image parameters.
		CBackground.ImageSetting(CDefine.gnThema, gtAni_Backgound, gtAni_Backgound, GameImageData.gtBgInfo[CDefine.gnThema], GameImageData.gnBgInfoCnt[CDefine.gnThema]);

		CUnit.ImageSetting_Coffin(CDefine.gnThema, gtAni_Data);
		CUnit.ImageSetting_Corpse(CDefine.gnThema, gtAni_Data);
		CUnit.ImageSetting_Effect(CDefine.gnThema);
		CUser.ImageSetting(CDefine.gnThema, gtAni_Data);
		CUser.NumberImageSetting(CDefine.gnThema);
		CResult.ImageSetting(gtAni_Result);
		COption.ImageSetting(gtAni_Option);
		CSpider.ImageSetting(CDefine.gnThema, gtAni_Data);
		CBat.ImageSetting(gtAni_Data);
	}
	
	// GameMgr 초기화
	public static void Init_GameMgr() {
		
		// One single-element row per theme, with the row equal to its index; pnUnit[gnThema] feeds
		// CProccess.Init, so a theme of 6 or above would throw. Theme 3 gives {3}.
		int[][] pnUnit = new int[][] {
			{0},
			{1},
			{2},
			{3},
			{4},
			{5}
		};
	
		// Only the start and next-stage states rebuild the stage; any other state just resets the
		// tip counter below.
		switch (Get_ChangePlayState()) {
		case CDefine.E_GPLAY_INTI:
			// A fresh start snapshots the theme ending flags into gnThemaBkEnding. The next-stage
			// branch skips this, so the snapshot reflects the flags at theme entry.
			for (int i = 0; i < CDefine._GAME_THEMA_MAXCNT; i++) {
				CDefine.gnThemaBkEnding[i] = CDefine.gnThemaEnding[i];
			}
			
			// 스테이지 세팅
			ImgSetting_GameMgr();
			// The stage play time from the table is multiplied by 30, and the same product goes to
			// CProccess, CSpider and CBat; a table value of 60 gives 1800.
			CProccess.Init(CDefine.gnThema, GameImageData.gnInfoStageCoffinCnt[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30, pnUnit[CDefine.gnThema], 1);
			CSpider.Init(CDefine.gnThema, CDefine.gnSpiderMakeCnt[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnSpiderSpeed[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnSpiderSecMakePer[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30);
			// The bat speed table holds hundredths: a value of 150 becomes 1.5f.
			CBat.Init(CDefine.gnBatCnt[CDefine.gnThema][CDefine.gnGameStage], CDefine.gnBatSpeed[CDefine.gnThema][CDefine.gnGameStage] / 100f,
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30
					,CDefine.gnBatFlyTime[CDefine.gnThema][CDefine.gnGameStage], CDefine.gnBatBatSpeedPer[CDefine.gnThema][CDefine.gnGameStage]);
			CBackground.Init();
			CUser.Init(CDefine.gnThema);
			CResult.Init();
			COption.Init();

			// 게임 화면에서 페이드로 화면 전환
			gbGameNextScreenEff = false;
			// Re-arms the fade-in at full black and resets the fade-out start value, so a replay
			// fades in again.
			gnGameEndAlpha = 130;
			gbGameStartScreenEff = true;
			gnGameStartAlpha = 255;
			break;
		// Same rebuild as a fresh start, without the ending snapshot; replay and next stage both
		// arrive here.
		case CDefine.E_GPLAY_NEXTSTAGE:
			ImgSetting_GameMgr();
			CProccess.Init(CDefine.gnThema, GameImageData.gnInfoStageCoffinCnt[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30, pnUnit[CDefine.gnThema], 1);
			CSpider.Init(CDefine.gnThema, CDefine.gnSpiderMakeCnt[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnSpiderSpeed[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnSpiderSecMakePer[CDefine.gnThema][CDefine.gnGameStage],
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30);
			CBat.Init(CDefine.gnBatCnt[CDefine.gnThema][CDefine.gnGameStage], CDefine.gnBatSpeed[CDefine.gnThema][CDefine.gnGameStage] / 100f,
					CDefine.gnPlayTime[CDefine.gnThema][CDefine.gnGameStage] * 30
					,CDefine.gnBatFlyTime[CDefine.gnThema][CDefine.gnGameStage], CDefine.gnBatBatSpeedPer[CDefine.gnThema][CDefine.gnGameStage]);
			CBackground.Init();
			CUser.Init(CDefine.gnThema);
			CResult.Init();
			COption.Init();
			
			// 게임 화면에서 페이드로 화면 전환
			gbGameNextScreenEff = false;
			gnGameEndAlpha = 130;
			gbGameStartScreenEff = true;
			gnGameStartAlpha = 255;
			break;

		default:
			break;
		}
		
		// 랜덤 힌트 초기화
		m_nTipCnt = 0;
	}

	// 현재 설정 값 넘긴다.
	public static int Get_ChangePlayState() {
		return CDefine.gnGamePlayState;
	}

	public static int Get_ChangePlayPrvState() {
		return CDefine.gnGamePlayPrvState;
	}

	// 입력 받은 값으로 변경
	public static void Set_ChangePlayState(int nState) {
		// The previous state must be saved before it is overwritten. The end state checks whether
		// it came from the result or pause screen. Set_ChangeThema writes the state directly and
		// leaves the previous value untouched.
		CDefine.gnGamePlayPrvState = CDefine.gnGamePlayState;
		CDefine.gnGamePlayState = nState;
	}

	/**
	 * Order matters: the theme and start state are set first, because the loaders and Init_GameMgr
	 * read them. The images are destroyed and reloaded, frames 0 to 10 are loaded before frame 11
	 * stops the loop, and then setup runs. ImgSetting_GameMgr runs here and again inside
	 * Init_GameMgr.
	 */
	public static void Set_ChangeThema(int nThema) {
		CDefine.gnThema = nThema;
		CDefine.gnGamePlayState = CDefine.E_GPLAY_INTI;

		ImgDestroy();
		// 이미지 Load
		for (int i = 0; i < 20; i++) {
			if (ImgLoad_GameMgr(i) == true)
				break;
		}
		ImgSetting_GameMgr();
		Init_GameMgr();
	}

	public static void Updata_GameMgr() {
		// Filled by CSpider.Get_ItemID and consumed by CUser.Input in the same update.
		boolean[] bNetItem = new boolean[3];

		switch (Get_ChangePlayState()) {
		case CDefine.E_GPLAY_INTI:
		case CDefine.E_GPLAY_NEXTSTAGE:
			// 게임 화면에서 페이드로 화면 전환
			if (gbGameStartScreenEff == true)
			{
				// From 255 it takes 16 updates to reach 127, the first value below 130. The state
				// then moves to START and the alpha is clamped to 130.
				gnGameStartAlpha -= 8;
				if (gnGameStartAlpha < 130)
				{
					Set_ChangePlayState(CDefine.E_GPLAY_START);
					// Starts the result panel in mode 0; the START state waits until
					// CResult.Updata no longer returns true.
					CResult.Setting(0, 0);
					gnGameStartAlpha = 130;
				}
			}
			break;

		case CDefine.E_GPLAY_START:
			// Once the banner finishes, play begins and the play music starts looping.
			if (CResult.Updata() != true) {
				Set_ChangePlayState(CDefine.E_GPLAY_PLAY);
				TBGM.Load(R.raw.bgm_play, 100);
				TBGM.Play(true);
			}
			break;

		case CDefine.E_GPLAY_PLAY:
			{
				// 랜덤 힌트 조건
				if (CDefine.gnThema == 0)
				{
					if (CDefine.gnGameStage == 0)
					{
						// m_nTipCnt counts PLAY updates since Init_GameMgr, so a check against 0
						// fires only on the first play update and against 1 only on the second.
						// The CDefine flags keep each tip from showing again.
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterKill == false)
						{
							CDefine.gbTipMonsterKill = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 1);
						}
						else if (m_nTipCnt == 1 && CDefine.gbTipMonsterOff[CDefine.gnThema][1] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnGameStage][1] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
					else if (CDefine.gnGameStage == 2)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterOff[CDefine.gnThema][2] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnThema][2] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
					else if (CDefine.gnGameStage == 3)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipsSpider == false && CDefine.gbTipBat == false)
						{
							CDefine.gbTipsSpider = true;
							CDefine.gbTipBat = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 2);
						}
					}
				}
				else if (CDefine.gnThema == 1)
				{
					if (CDefine.gnGameStage == 0)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterOff[CDefine.gnThema][1] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnThema][1] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
				}
				else if (CDefine.gnThema == 2)
				{
					if (CDefine.gnGameStage == 0)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterOff[CDefine.gnThema][1] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnThema][1] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
				}
				else if (CDefine.gnThema == 3)
				{
					if (CDefine.gnGameStage == 0 || CDefine.gnGameStage == 1)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterOff[CDefine.gnThema][1] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnThema][1] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
				}
				else if (CDefine.gnThema == 4)
				{
					if (CDefine.gnGameStage == 0)
					{
						if (m_nTipCnt == 0 && CDefine.gbTipMonsterOff[CDefine.gnThema][1] == false)
						{
							CDefine.gbTipMonsterOff[CDefine.gnThema][1] = true;
							CGHelp.Set(CGHelp.E_HELPOFF_TIP, 3);
						}
					}
				}
				// Incremented on every PLAY update, so each tip check above can match at most once
				// per stage.
				m_nTipCnt++;
				
				// Inputs run before updates. The spider's item flags and current dead index reach
				// CUser before CUser.Input reads them.
				CBat.Input();
				CSpider.Input();
				CSpider.Get_ItemID(bNetItem);
				CUser.Set_NoTouchIdx(CSpider.Get_NowDead());
				CUser.Input(bNetItem);
				CProccess.Input();

				CSpider.Updata();
				CUser.Updata();
				CBackground.Updata();
				CProccess.Updata();
				CBat.Updata();
				
				// Points are awarded per dead unit counted this update; two dead bats worth 10
				// each add 20.
				for (int i = 0; i < CBat.Get_DeadBat(); i++)
					CUser.AddGamePoint(CDefine.gnBatDeadGamePoint[CDefine.gnThema]);
				for (int i = 0; i < CSpider.Get_DeadCnt(); i++)
					CUser.AddGamePoint(CDefine.gnSpiderDeadGamePoint[CDefine.gnThema]);

				// 게임 오버
				if (CProccess.Get_GameEnd()) {
					CSunUtil.SoundSingleStop(102);
					Set_ChangePlayState(CDefine.E_GPLAY_RESULT);
					CResult.Setting(2, 0);
				}

				// 스테이지 클리어
				if (CProccess.Get_StageEnd()) {
					CSunUtil.SoundSingleStop(102);
					Set_ChangePlayState(CDefine.E_GPLAY_RESULT);
					if (CUser.GetGamePoint() > CDefine.gnMaxGamePoint[CDefine.gnThema][CDefine.gnGameStage])
						CDefine.gnMaxGamePoint[CDefine.gnThema][CDefine.gnGameStage] = CUser.GetGamePoint();
					
					int LvResult;
					// HP decides the grade: HP 10 gives 3, HP 30 gives 2, HP 60 gives 1. The
					// stored grade below only ever rises.
					if ( CUser.GetHp() <= 15 )
						LvResult = 3;
					else if ( CUser.GetHp() <= 45 )
						LvResult = 2;
					else
						LvResult = 1;
					
					if (LvResult > CDefine.gnStageLvResult[CDefine.gnThema][CDefine.gnGameStage])
						CDefine.gnStageLvResult[CDefine.gnThema][CDefine.gnGameStage] = (short)LvResult;
					
					// 스테이지 해금처리
					if ( CDefine.gnGameStage < 9 )
						CDefine.gnStageOpen[CDefine.gnThema][CDefine.gnGameStage + 1] = 1;
					
					// 스테이지 최종 클리어 시 해당 테마 클리어
					if (CDefine.gnGameStage == 9)
					{
						CDefine.gnThemaEnding[CDefine.gnThema] = 1;
						
						// 다음 테마 해금
						if ( CDefine.gnThema != 1 && CDefine.gnThema != 2 )
							CDefine.gnThemaOpen[CDefine.gnGameThemaOpenOrder[(CDefine.gnThema + 1) % CDefine._GAME_THEMA_MAXCNT]] = 1;
					}

					// 저장
					TGame.SaveConfig();
					
					CResult.Setting(1, CUser.GetGamePoint());
				}
				
				break;
			}
			
		case CDefine.E_GPLAY_RESULT:
			// When the result panel finishes, the fade-out starts and END picks the next step from
			// the result buttons.
			if (CResult.Updata() != true) {
				Set_ChangePlayState(CDefine.E_GPLAY_END);
				gbGameNextScreenEff = true;
			}
			break;
			
		// Button 0 resumes, button 2 toggles the sound flag while staying paused, and button 3
		// leaves through the fade-out; other buttons do nothing.
		case CDefine.E_GPLAY_PAUSE:
			if (COption.Updata() != true) {
				switch (COption.GetButton()) {
				case 0:
					Set_ChangePlayState(CDefine.E_GPLAY_PLAY);
					break;
				case 2:
					if( CDefine.gbSoundPlay == 0 )
						CDefine.gbSoundPlay = 1;
					else
						CDefine.gbSoundPlay = 0;
					break;
				case 3:
					Set_ChangePlayState(CDefine.E_GPLAY_END);
					gbGameNextScreenEff = true;
					break;
				default:
					break;
				}
			} else {
				switch (COption.GetButton()) {
				default:
					break;
				}
			}
			break;
		
		// 화면 전환 후 결과 처리
		case CDefine.E_GPLAY_END:
			
			// From 130 it passes 255 after 16 updates (258). It is clamped each time, so from then
			// on every update re-runs the checks below.
			gnGameEndAlpha += 8;
			
			if ( Get_ChangePlayPrvState() == CDefine.E_GPLAY_RESULT)
			{
				if ( gnGameEndAlpha > 255 )
				{
					gnGameEndAlpha = 255;
					if (CResult.Updata() != true) {
						// Button 0 replays the same stage and button 2 advances gnGameStage; both
						// rebuild through NEXTSTAGE. Button 1 goes to the ending after stage 9,
						// otherwise to the menu.
						switch (CResult.GetButton()) {
								// Replay
							case 0:
								// The state must be set before Init_GameMgr, because that method
								// switches on it.
								Set_ChangePlayState(CDefine.E_GPLAY_NEXTSTAGE);
								Init_GameMgr();
								break;
								// Menu
							case 1:
								if ( CDefine.gnGameStage == 9 )
									SunGame.G_Chang(SunGame.E_MANGER_ENDING, true);
								else
									SunGame.G_Chang(SunGame.E_MANGER_MENU2, true);
									
								break;
								// Next stage
							case 2:
								CDefine.gnGameStage++;
								Set_ChangePlayState(CDefine.E_GPLAY_NEXTSTAGE);
								Init_GameMgr();
								break;
							default:
								break;
						}
					}
					else
					{
						SunGame.G_Chang(SunGame.E_MANGER_MENU2, true);
					}
				}
			}
			else if ( Get_ChangePlayPrvState() == CDefine.E_GPLAY_PAUSE)
			{
				if ( gnGameEndAlpha > 255 )
				{
					gnGameEndAlpha = 255;
					SunGame.G_Chang(SunGame.E_MANGER_MENU2, true);
				}
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * Draws the background and process layers, then units, result and option panels. The fade
	 * overlay is drawn last so it covers everything; the outer switch has only a default, so every
	 * state takes this path.
	 */
	public static void Draw_GameMgr() {

		CBackground.Draw();

		CProccess.Draw();

		switch (Get_ChangePlayState()) {
		default:
			CUser.Draw();
			CSpider.Draw();
			CBat.Draw();
			CResult.Draw();
			COption.Draw();

			switch (Get_ChangePlayState()) {
			// The overlay darkens by gnGameStartAlpha only while the fade-in flag is on, in the
			// start and next-stage states.
			case CDefine.E_GPLAY_INTI:
				// 게임 화면에서 페이드로 화면 전환
				if (gbGameStartScreenEff == true)
					TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, gnGameStartAlpha));
				break;
			case CDefine.E_GPLAY_NEXTSTAGE:
				// 게임 화면에서 페이드로 화면 전환
				if (gbGameStartScreenEff == true)
					TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, gnGameStartAlpha));
				break;
			case CDefine.E_GPLAY_END:
				// The fade-out overlay reaches opaque black once gnGameEndAlpha is clamped at 255.
				if (gbGameNextScreenEff == true)
					TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, gnGameEndAlpha));
				break;
			default:
				break;
			}
			
			break;
		}
	}
}
