/*
 * Runs a single, static option overlay. LoadAniData allocates ten image slots and loads the layout
 * file. ImageSetting then fills each slot's sprite along with its rest, entry and exit points, and
 * Setting arms a new showing. Each tick, Updata drives a three-state machine: START slides the
 * images from their entry points to their rest points while fading them and a dark backdrop in,
 * UPDATA handles taps, and END slides the images out and fades them. Draw renders from m_imgnowPt,
 * and the sound flag is persisted in a private Option.dat file.
 */
package selviBex.app;

import android.content.Context;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSystem;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class COption {
	public static final int	E_OPTION_START			= 0;
	public static final int	E_OPTION_UPDATA			= 1;
	public static final int	E_OPTION_END			= 2;
	public static final int	E_OPTION_CNT			= 3;
	/**
	 * Length of the slide-in and slide-out: m_nFrame runs 15 down to 0 on entry and 0 up to 15 on
	 * exit, and 255 / 15 = 17 is the alpha step used in Updata.
	 */
	public static final int _OPTION_ANI_FRAME		= 15;
	
	public static int		m_nFrame				= 0;
	public static float		m_fAlpha					= 0;
	public static int		m_nAlpha,m_nState;
	public static float		m_fBoxAlpha;
	/**
	 * m_bDraw0 gates Updata and is cleared when the exit ends; m_bDraw1 copies it at the end of
	 * each Draw, so the final exit frame is still rendered once.
	 */
	public static boolean	m_bDraw0,m_bDraw1;
	public static boolean	m_bMainMenu;
	/**
	 * Layout selector: 6 shows images 2 and 3 and makes image 8 return to the main menu, while 2
	 * hides images 2 and 3 and makes image 8 just close.
	 */
	public static int		m_nOff;
	/**
	 * Last press: -1 none, 0 start/close, 1 help, 2 sound toggled, 3 main menu; only Init resets
	 * it, Setting leaves it as it was.
	 */
	public static int		m_nButtonState;
	
	public static GImage []	m_tImg 		= new GImage[10];

	// Option screen image positions and sizes
	public static		POINT	[][]m_imgPt				= new POINT	[10][5];	
	/**
	 * Entry (prvPt0) and exit (prvPt1) points; m_imgnowPt holds the interpolated point that is
	 * actually drawn.
	 */
	public static		POINT	[][]m_imgprvPt0			= new POINT	[10][5];	
	public static		POINT	[][]m_imgprvPt1			= new POINT	[10][5];	
	public static		POINT	[][]m_imgnowPt			= new POINT	[10][5];	
	/**
	 * One-element rows serve as output holders for GetGameData's point count.
	 */
	public static		int		[][]m_imgPtCnt			= new int	[10][1];	
	public static		SIZE	[]	m_imgSz 			= new SIZE[10];
	
	public COption() {
		
	}

	public static void Init() {
		m_nState		= E_OPTION_START;
		m_bDraw0 		= false;
		m_bDraw1		= false;
		m_nButtonState	= -1;
		m_bMainMenu		= false;
		m_nOff			= 6;
	}	
	
	/**
	 * Frame 15 places every image at its entry point on the first START tick, and both draw flags
	 * are raised so Draw renders right away.
	 */
	public static void Setting(int nOff) {
		m_nState		= E_OPTION_START;
		m_nOff			= nOff;
		m_nFrame		= _OPTION_ANI_FRAME;
		m_nAlpha		= 255;
		m_fBoxAlpha		= 0;
		m_fAlpha		= 0;
		m_bDraw0		= true;
		m_bDraw1		= true;
		m_bMainMenu		= false;
	}
	
	/**
	 * Needs LoadAniData first, because it writes into the GImage, POINT and SIZE objects allocated
	 * there, and it reads m_nOff to pick data entry 1 for layout 2 or entry 0 otherwise; in layout
	 * 2, images 2 and 3 are left unfilled, matching Draw.
	 */
	public static void ImageSetting(TAni [] ptPtData) {
		int 	i, nOff;
		int		[][]prvPtCnt	= new int	[10][1];
		SIZE	[]	prvSz		= new SIZE	[10];
		for (i=0; i<10; i++) {
			prvSz[i] = new SIZE();
		}
		
		for (i=0; i<10; i++) {
			if (m_nOff == 2) {
				if (i==2 || i==3) {
					continue;
				}
				nOff = 1;
			} else {
				nOff = 0;	
			}
			
			m_tImg[i].ptSpr	= ptPtData[0].GetSprite(GameImageData.gtOptionInfo[i].Page);
			m_tImg[i].ID	= GameImageData.gtOptionInfo[i].ID;
			
			// The rest frame supplies the on-screen points, point count and hit size used by
			// Input.
			ptPtData[0].GetGameData(GameImageData.gtOptionInfoData[nOff].action,	
									GameImageData.gtOptionInfoData[nOff].frame,		
									GameImageData.gtOptionInfo[i].Page,				
									GameImageData.gtOptionInfo[i].ID,				
									m_imgPtCnt[i], m_imgPt[i],						
									null, m_imgSz[i]);		
			
			// Both the entry and the exit point sets come from the following frame of the same
			// action.
			ptPtData[0].GetGameData(GameImageData.gtOptionInfoData[nOff].action,	
									GameImageData.gtOptionInfoData[nOff].frame+1,	
									GameImageData.gtOptionInfo[i].Page,				
									GameImageData.gtOptionInfo[i].ID,				
									prvPtCnt[i], m_imgprvPt0[i],					
									null, prvSz[i]);		
			
			ptPtData[0].GetGameData(GameImageData.gtOptionInfoData[nOff].action,	
									GameImageData.gtOptionInfoData[nOff].frame+1,	
									GameImageData.gtOptionInfo[i].Page,				
									GameImageData.gtOptionInfo[i].ID,				
									prvPtCnt[i], m_imgprvPt1[i],					
									null, prvSz[i]);		
			
			if (prvSz[i].cx < 42)
				prvSz[i].cx = 42;
			if (prvSz[i].cy < 42)
				prvSz[i].cy = 42;
			
		}	
	}
	
	public static void LoadAniData(TAni [] ptAni) {
		int i,j;
		//INIT
		for (i=0; i<10; i++) {
			m_tImg[i] = new GImage();
			
			//GET , NOW DATA INIT
			for (j=0; j<5; j++) {
				m_imgPt		[i][j] = new POINT();
				m_imgprvPt0	[i][j] = new POINT();
				m_imgprvPt1	[i][j] = new POINT();
				m_imgnowPt	[i][j] = new POINT();
			}
			//PT COUNT
			m_imgPtCnt		[i][0] = 0;
			//PT SIZE
			m_imgSz[i] = new SIZE();
		}
		
		// Load option screen animation data
		ptAni[0].Load(0,0,GameImageData.gprOptionDataFile);
	}
	
	/**
	 * Integer interpolation from the entry point (frame 15) to the rest point (frame 0); e.g. rest
	 * x 100, entry x 400 and frame 10 give 100 + 10*300/15 = 300.
	 */
	public static void Updata_StartMove(int Cnt) {
		int i,j;
		int sub_x,sub_y;
		
		for (i=0; i<Cnt; i++) {
			for (j=0; j<m_imgPtCnt[i][0]; j++) {
				sub_x = m_imgprvPt0[i][j].x - m_imgPt[i][j].x;
				sub_y = m_imgprvPt0[i][j].y - m_imgPt[i][j].y;
			
				m_imgnowPt[i][j].x = m_imgPt[i][j].x + ( m_nFrame * sub_x / _OPTION_ANI_FRAME);
				m_imgnowPt[i][j].y = m_imgPt[i][j].y + ( m_nFrame * sub_y / _OPTION_ANI_FRAME);
			}
		}

	}

	/**
	 * Mirror of the start move: frame 0 is the rest point and frame 15 lands on prvPt1.
	 */
	public static void Updata_EndMove( int Cnt ) {
		int i,j;
		int sub_x,sub_y;
		
		for (i=0; i<Cnt; i++) {
			for (j=0; j<m_imgPtCnt[i][0]; j++) {
				sub_x = m_imgprvPt1[i][j].x - m_imgPt[i][j].x;
				sub_y = m_imgprvPt1[i][j].y - m_imgPt[i][j].y;
		
				m_imgnowPt[i][j].x = m_imgPt[i][j].x + ( m_nFrame * sub_x / _OPTION_ANI_FRAME);
				m_imgnowPt[i][j].y = m_imgPt[i][j].y + ( m_nFrame * sub_y / _OPTION_ANI_FRAME);
			}
		}
	}

	public static int GetButton() {
		return m_nButtonState;
	}
	
	/**
	 * The first four bytes become the sound flag and are applied at once; a missing or unreadable
	 * file is swallowed, leaving gbSoundPlay unchanged.
	 */
	public static void OptionFileRead() {
		byte[] 	Buffer	= new byte[10];
		int		idx		= 0;
		
		try (FileInputStream	fp = TDraw.Context.openFileInput("Option.dat")) {
			if (fp.available() > 0) {
				TSystem.Debug("LOAD CONFIG", "***** " + fp.read(Buffer));
				
				CDefine.gbSoundPlay	= TSystem.ByteToInt(Buffer, idx);								 idx += 4;
				
				CSunUtil.SoundVolumeSetting();
			}
		}
		catch (Exception e) {			
		}
	}
	
	/**
	 * Only the first four of the ten bytes are set, and all ten are written over Option.dat;
	 * errors are ignored.
	 */
	public static void OptionFileWrite() {
		byte[] 	Buffer	= new byte[10];
		int		idx		= 0;
		try (FileOutputStream fp = TDraw.Context.openFileOutput("Option.dat", Context.MODE_PRIVATE)) {
			if (fp != null) {
				TSystem.IntToByte(CDefine.gbSoundPlay, Buffer, idx);						idx += 4;
				
				fp.write(Buffer);
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Hit tests use each image's first rest point and size, not the animated position, and this
	 * runs only from the UPDATA state.
	 */
	public static void	Input() {
		boolean []	bTouch = new boolean[2];
		CSunUtil.Input_MPush(bTouch);
		
		//MAIN MENU
		if (bTouch[0]) {
			//START GAME
			if (m_nOff == 6) {
				// Start resets the frame to 0 so END can count up to 15, and saves the settings
				// before exiting.
				if (CSunUtil.Input_Contain(0, m_imgPt[2][0], m_imgSz[2])) {
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					m_nButtonState = 0;
					m_nFrame	= 0;
					
					OptionFileWrite();
					
					m_nState = E_OPTION_END;
				}
				if (CSunUtil.Input_Contain(0, m_imgPt[3][0], m_imgSz[3])) {
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					CGHelp.Set(CGHelp.E_HELPOFF_THEMA, 0);	//ACTION PAGE NUM
					m_nButtonState = 1;
				}
			}
			//OPTION SOUND,VIBRATE
			if (CDefine.gbSoundPlay == 1) {
				if (CSunUtil.Input_Contain(0, m_imgPt[4][0], m_imgSz[4]) ||
					CSunUtil.Input_Contain(0, m_imgPt[6][0], m_imgSz[6])) {
					if (CDefine.gbSoundPlay == 0)		CDefine.gbSoundPlay = 1;
					else								CDefine.gbSoundPlay = 0;
					
					CSunUtil.SoundVolumeSetting();
					
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					m_nButtonState = 2;
				}
			} else  {
					if (CSunUtil.Input_Contain(0, m_imgPt[5][0], m_imgSz[5]) ||
					CSunUtil.Input_Contain(0, m_imgPt[7][0], m_imgSz[7])) {
					if (CDefine.gbSoundPlay == 0)		CDefine.gbSoundPlay = 1;
					else								CDefine.gbSoundPlay = 0;
					
					CSunUtil.SoundVolumeSetting();
					
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					m_nButtonState = 2;
				}
			}
				
			// In layout 6, image 8 exits to the main menu with m_bMainMenu set; otherwise it
			// closes like Start with state 0.
			if (CSunUtil.Input_Contain(0, m_imgPt[8][0], m_imgSz[8])) {
				if (m_nOff == 6) {	
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					m_bMainMenu		= true;
					m_nButtonState	= 3;
					m_nFrame		= 0; 
					m_nState		= E_OPTION_END;
					OptionFileWrite();
				} else {
					CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
					m_nButtonState = 0;
					m_nFrame	= 0;
					
					OptionFileWrite();
										
					m_nState = E_OPTION_END;
				}
			}
		}
	}

	/**
	 * Returns false only while m_bDraw0 is cleared, that is before Setting or after the exit;
	 * otherwise it advances one tick and returns true.
	 */
	public static boolean Updata() {
		boolean	bUpdated = false;
		int		imgCnt	= 10;
		
		if (m_bDraw0 == false) return bUpdated;
		
		switch (m_nState) {
		case E_OPTION_START:
			if (m_nFrame == _OPTION_ANI_FRAME-4) {
				CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
			}
			m_nFrame--;
			// 17 per tick over 15 ticks reaches 255, and the backdrop rises by 130/15 per tick to
			// 130.
			m_fAlpha	+= 17;
			m_fBoxAlpha	+= (130.0f / _OPTION_ANI_FRAME);
			if (m_fBoxAlpha > 130)
				m_fBoxAlpha = 130;
			if (m_fAlpha > 255)
				m_fAlpha = 255;
			if (m_nFrame <= 0) {
				m_nFrame	= 0;
				m_nState	= E_OPTION_UPDATA;
			}
			Updata_StartMove(imgCnt);
			break;
		case E_OPTION_UPDATA:
			// The frame counts up here, but both exit paths in Input reset it to 0 before END.
			Updata_Stop();
			Input();	
			break;
		case E_OPTION_END:
			Updata_EndMove(imgCnt);
			if (m_nFrame == 3) {
				CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
			}
			m_nFrame++;
			m_fAlpha	-= 17;
			if (m_fAlpha < 0)
				m_fAlpha = 0;
			// When leaving for the main menu, the backdrop keeps its darkness.
			if (m_bMainMenu == false)
				m_fBoxAlpha	-= 130.0f / _OPTION_ANI_FRAME;
			if (m_fBoxAlpha < 0) {
				m_fBoxAlpha = 0;
			}
			if (m_nFrame == _OPTION_ANI_FRAME) {
				m_nFrame			= 0;
				m_bDraw0			= false;
			}
			break;
		}
		
		bUpdated	= true;
		
		
		return bUpdated;
	}
	
	public static void Updata_Stop() {
		m_nFrame++;
	}
	
	public static void Draw() {
		int i,j;
		int imgCnt = 10;
		
		// When m_bDraw1 is false, this call only syncs the flag and draws nothing.
		if (m_bDraw1 == false) {
			m_bDraw1	= m_bDraw0;
			return;
		}
		
		TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, (int)m_fBoxAlpha));
		// ALL DRAW
		for (i=0; i<imgCnt; i++) {
			if (m_nOff == 2) {
				if (i == 2 || i == 3)
					continue;
			}
			// A flag of 0 shows images 5 and 7; any other value shows 4 and 6, the same pairs
			// Input tests.
			if (CDefine.gbSoundPlay == 0) {
				if (i==4 || i==6)
					continue;
			}
			else {
				if (i==5 || i==7)
					continue;
			}
			for (j=0; j<m_imgPtCnt[i][0]; j++) {
				CSunUtil.GImageDraw(m_tImg[i], 
									m_imgnowPt[i][j].x, m_imgnowPt[i][j].y, 
									TSystem.RGBAToColor(0xff, 0xff, 0xff, (int)m_fAlpha), 1.f, 0, 0x08);
			}
		}
	
		m_bDraw1	= m_bDraw0;
	}
}
