/*
 * Runs a full-screen result overlay in three variants chosen by the offset given to Setting: 0 is
 * a mission banner that leaves on its own, 1 a clear screen that counts the score up, stamps and
 * offers three buttons, and 2 a fail screen that stamps and offers two. LoadAniData must run first
 * to allocate the image and point objects and load the layout file, and ImageSetting then fills
 * them from GameImageData. Each frame, Updata drives a START, UPDATA, END state machine that
 * slides every image point between layout frames and fades alpha, and Draw renders the result
 * through one handler per variant. All state is static, so only one result screen can be active at
 * a time, and the pressed button is read back through GetButton.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSystem;

public class CResult 
{	
	
	/**
	 * Length in frames of the slide-in and slide-out; positions and alpha both move in steps of
	 * 1/15 of their range.
	 */
	public static final int	_RESULTDR_ANI_FRAME = 15;
	/**
	 * Frames that variant 0 stays at rest before it slides out by itself.
	 */
	public static final int	_RESULTDR_MISSIONSTART_FRAME = 50;
	/**
	 * Frames the clear screen takes to count from 0 to the final score; a float so the per-frame
	 * step keeps its fraction.
	 */
	public static final float	_RESULTDR_NUMADD_FRAME = 120;
	/**
	 * Starting scale of the stamp image, which shrinks linearly to 1.0.
	 */
	public static final float	_RESULTDR_STEMP_RATE = 3.5f;
	/**
	 * Frames the stamp scale takes to go from 3.5 to 1.0.
	 */
	public static final int	_RESULTDR_STEMP_RATE_FRAME = 12;
	/**
	 * Frames the stamp alpha takes to reach 255, in steps of 25.5.
	 */
	public static final int	_RESULTDR_STEMP_ALPHA_FRAME = 10;
	
	
	
	/**
	 * Screen states: START slides in, UPDATA runs the variant's middle phase, and END slides out;
	 * CNT is the number of states.
	 */
	public static final int E_RESULTACT_START = 0;
	public static final int E_RESULTACT_UPDATA = E_RESULTACT_START+1;
	public static final int E_RESULTACT_END = E_RESULTACT_START+2;
	public static final int E_RESULTACT_CNT = E_RESULTACT_START+3;
	
	/**
	 * Indexed [variant][image]; Updata and Draw use the first 10, 18 and 12 images of variants 0,
	 * 1 and 2.
	 */
	public static GImage[][]	m_tImg						= new GImage[3][18];
	public static GAni[][]		m_tAni						= new GAni[3][18];
	/**
	 * Digit glyphs indexed by digit value, 0 to 9, for the large and small mission numbers and for
	 * scores.
	 */
	public static GImage[]		m_tMissionLNum				= new GImage[10]; 
	public static GImage[]		m_tMissionSNum				= new GImage[10]; 
	public static GImage[]		m_tScoreNum					= new GImage[10];
	/**
	 * Theme name images, indexed directly by CDefine.gnThema.
	 */
	public static GImage[]		m_tThemaName				= new GImage[5];
	
	/**
	 * Resting layout points, up to 12 per image; Input also uses the first point of an image for
	 * its hit test.
	 */
	public static POINT[][][]	m_imgPt						= new POINT[3][18][12]; 
	/**
	 * Points the slide-in starts from, taken from the layout frame after the resting one.
	 */
	public static POINT[][][]	m_imgprvPt0					= new POINT[3][18][12];
	/**
	 * Points the slide-out heads toward, taken from two frames after the resting one.
	 */
	public static POINT[][][]	m_imgprvPt1					= new POINT[3][18][12];
	/**
	 * Interpolated points that are actually drawn this frame.
	 */
	public static POINT[][][]	m_imgnowPt					= new POINT[3][18][12];
	/**
	 * Point count per image, kept in a one-element array so it can be passed to GetGameData as an
	 * output.
	 */
	public static int[][][]	m_imgPtCnt						= new int[3][18][1];
	/**
	 * Resting size of each image; with the first resting point it forms a button's touch area.
	 */
	public static SIZE[][]		m_imgSz						= new SIZE[3][18];
	
	
	public static int			m_nState					= 0;
	public static int			m_nOff;
	/**
	 * Frame counter shared by every phase: it counts 15 down to 0 in START, and up from 0 in
	 * UPDATA and END.
	 */
	public static int			m_nFrame					= 0;
	public static int			m_nAlpha;
	/**
	 * Final score; m_nprvScore below is the value shown while counting toward it.
	 */
	public static int 			m_nScore;
	public static float			m_fAddScore;
	public static float		m_nprvScore;
	/**
	 * Stamp scale and alpha, driven in Updata_Stop and used only by the stamp images.
	 */
	public static float			m_fStampRate;
	public static float			m_fStampAlpha;
	/**
	 * Alpha of the black backdrop, held between 0 and 130.
	 */
	public static float			m_fBoxAlpha;
	/**
	 * Alpha applied to every image, 0 to 255.
	 */
	public static float			m_fAlpha;
	
	/**
	 * Updata clears m_bDraw0 when the slide-out ends, and Draw copies it into m_bDraw1 only after
	 * drawing, so the last frame is still rendered once.
	 */
	public static boolean		m_bDraw0					= false;
	public static boolean		m_bDraw1					= false;
	/**
	 * Set once the stamp has landed; it gates both drawing the button images and responding to
	 * touches on them.
	 */
	public static boolean		m_bIcon						= false;
	/**
	 * Button chosen in Input: 0, 1, or 2 (2 only on the clear screen), returned by GetButton.
	 */
	public static int			m_nButtonState				= 0;
	
	/**
	 * Maps a theme index to a value whose successor is drawn as the mission's first digit; for
	 * example, theme 1 gives 2, drawn as glyph 3.
	 */
	public static int[]		gnThemaNum					= {0, 2,3,1,4};



	
	/**
	 * Resets to START and hides the screen for both Updata and Draw until Setting runs.
	 */
	public static void Init()
	{
		m_nState	= E_RESULTACT_START;
		m_bDraw0	= false;
		m_bDraw1	= false;
	}
	
	/**
	 * Starts variant nRoff with final score nScore; every variant enters START at frame 15 with
	 * its images fully transparent.
	 */
	public static void Setting(int nRoff, int nScore)
	{
		m_nState	= E_RESULTACT_START;
		m_nOff		= nRoff;
		m_nprvScore = 0;
		
		// Variant 0 shows its backdrop at 130 from the start and ignores nScore, while variants 1
		// and 2 fade it in; for example, a score of 600 gives a count-up step of 600/120 = 5 per
		// frame.
		switch(m_nOff)
		{
		case 0:
			m_nAlpha		= 255;
			m_nFrame		= _RESULTDR_ANI_FRAME;
			m_fBoxAlpha		= 130.0f;
			
			break;
		case 1:
			m_nScore			= nScore;
			m_fAddScore			= m_nScore/_RESULTDR_NUMADD_FRAME;
			m_nFrame			= _RESULTDR_ANI_FRAME;
			m_nAlpha			= 255;
			m_fBoxAlpha			= 0.0f;
			
			break;
		case 2:
			m_nScore			= nScore;
			m_fAddScore			= m_nScore/_RESULTDR_NUMADD_FRAME;
			m_nFrame			= _RESULTDR_ANI_FRAME;
			m_nAlpha			= 0;
			m_fBoxAlpha			= 0.0f;

			break;
		default:
			break;
		}
		
		// The stamp starts at scale 3.5 and invisible.
		m_fStampRate	= _RESULTDR_STEMP_RATE;
		m_fStampAlpha	= 0.0f;
		
		m_fAlpha		= 0.0f;
		
		// Setting both flags lets the next Updata and Draw calls run the screen.
		m_bDraw0		= true;
		m_bDraw1		= true;
		
		m_bIcon			= false;
	}
	
	
	/**
	 * Fills the objects that LoadAniData created, so it must run after that method; it reads the
	 * sprites and layout points from ptPtData[0].
	 */
	public static void ImageSetting(TAni [] ptPtData)
	{
		SIZE[][]	imgSz			= new SIZE[3][18];
		int[][][]	imgPtCnt		= new int[3][18][1];
		
		for(int i = 0; i < 3; i++)
		{
			for(int j = 0; j < 18; j++) 
			{
				imgSz[i][j] = new SIZE();
				
				// A Page of 0 ends the variant's list, so that image and every one after it keep
				// no sprite and a point count of 0.
				if(GameImageData.gtResultInfo[i][j].Page  == 0)
				{
					break;
				}
				
				m_tImg[i][j].ptSpr = ptPtData[0].GetSprite(GameImageData.gtResultInfo[i][j].Page);
				m_tImg[i][j].ID	   = GameImageData.gtResultInfo[i][j].ID;
				
				// The base layout frame supplies the resting points, their count and the image
				// size.
				ptPtData[0].GetGameData(GameImageData.gtResultInfoData[i].action,
															GameImageData.gtResultInfoData[i].frame,
															GameImageData.gtResultInfo[i][j].Page,
															GameImageData.gtResultInfo[i][j].ID,
															m_imgPtCnt[i][j],
															m_imgPt[i][j],
															null,
															m_imgSz[i][j]);
				
				// Frames +1 and +2 supply the start and end points; their counts and sizes go into
				// local scratch arrays so the resting count and size stay untouched.
				ptPtData[0].GetGameData(GameImageData.gtResultInfoData[i].action,
															GameImageData.gtResultInfoData[i].frame + 1,
															GameImageData.gtResultInfo[i][j].Page,
															GameImageData.gtResultInfo[i][j].ID,
															imgPtCnt[i][j],
															m_imgprvPt0[i][j],
															null,
															imgSz[i][j]);
				
				ptPtData[0].GetGameData(GameImageData.gtResultInfoData[i].action,
															GameImageData.gtResultInfoData[i].frame + 2,
															GameImageData.gtResultInfo[i][j].Page,
															GameImageData.gtResultInfo[i][j].ID,
															imgPtCnt[i][j],
															m_imgprvPt1[i][j],
															null,
															imgSz[i][j]);
					
			}
		}

		// Wires up the ten digit glyphs of each of the three number sets.
		for(int i = 0; i < 10; i++)
		{
			m_tMissionLNum[i].ptSpr	= ptPtData[0].GetSprite(GameImageData.gtRMissionLNum[i].Page);
			m_tMissionLNum[i].ID	= GameImageData.gtRMissionLNum[i].ID;
			
			m_tMissionSNum[i].ptSpr	= ptPtData[0].GetSprite(GameImageData.gtRMissionSNum[i].Page);
			m_tMissionSNum[i].ID	= GameImageData.gtRMissionSNum[i].ID;
			
			m_tScoreNum[i].ptSpr	= ptPtData[0].GetSprite(GameImageData.gtRScoreNum[i].Page);
			m_tScoreNum[i].ID		= GameImageData.gtRScoreNum[i].ID;
		}
		
		for(int i = 0; i < 5; i++) 
		{
			m_tThemaName[i].ptSpr = ptPtData[0].GetSprite(GameImageData.gtRThemeName[i].Page);
			m_tThemaName[i].ID	  = GameImageData.gtRThemeName[i].ID;
		}
	}
	
	/**
	 * Allocates every image, animation and point object and zeroes the counts, so images the data
	 * never fills are drawn at no points; it then loads the layout file into ptAni[0].
	 */
	public static void LoadAniData(TAni [] ptAni) 
	{	
		for(int i = 0; i < 10; i++)
		{
			m_tMissionLNum[i]	= new GImage();	
			m_tMissionSNum[i]	= new GImage();
			m_tScoreNum[i]		= new GImage();
		}
		
		for(int i = 0; i < 5; i++)
		{
			m_tThemaName[i] = new GImage(); 
		}
		
		for(int i = 0; i < 3; i++)
		{
			for(int j = 0; j < 18; j++)
			{
				m_tImg[i][j] = new GImage();
				m_tAni[i][j] = new GAni();
					
				for(int k = 0; k < 12; k++)
				{
					m_imgPt[i][j][k]	 = new POINT();
					m_imgprvPt0[i][j][k] = new POINT();
					m_imgprvPt1[i][j][k] = new POINT();
					m_imgnowPt[i][j][k]  = new POINT();
				}
					
				m_imgPtCnt[i][j][0] = 0;
				m_imgSz[i][j] = new SIZE();					
			}
		}
		
		ptAni[0].Load(0,0,GameImageData.gprResultDataFile);
	}
	
	/**
	 * Places each point of the first Cnt images between its resting point (frame 0) and start
	 * point (frame 15) by integer interpolation. For example, rest x 100 and start x -200: frame
	 * 15 gives -200, frame 10 gives 100 + (-300*10)/15 = -100, and frame 0 gives 100.
	 */
	public static void Updata_StartMove(int nOff, int Cnt)
	{
		int sub_x;
		int sub_y;
		
		for(int i = 0; i < Cnt; i++)
		{
			for(int j = 0; j < m_imgPtCnt[nOff][i][0]; j++)
			{
				sub_x = m_imgprvPt0[nOff][i][j].x - m_imgPt[nOff][i][j].x;
				sub_y = m_imgprvPt0[nOff][i][j].y - m_imgPt[nOff][i][j].y;
				
				m_imgnowPt[nOff][i][j].x = m_imgPt[nOff][i][j].x + ((sub_x*m_nFrame)/_RESULTDR_ANI_FRAME);
				m_imgnowPt[nOff][i][j].y = m_imgPt[nOff][i][j].y + ((sub_y*m_nFrame)/_RESULTDR_ANI_FRAME);
			}
		}	
			
	}
	
	/**
	 * Mirrors Updata_StartMove toward the end points; here the frame counts up, so a higher frame
	 * means further out.
	 */
	public static void Updata_EndMove(int nOff, int Cnt) 
	{
		int sub_x;
		int sub_y;
			
		for(int i = 0; i < Cnt; i++)
		{
			for(int j = 0; j < m_imgPtCnt[nOff][i][0]; j++)
			{
				sub_x = m_imgprvPt1[nOff][i][j].x - m_imgPt[nOff][i][j].x;
				sub_y = m_imgprvPt1[nOff][i][j].y - m_imgPt[nOff][i][j].y;
				
				m_imgnowPt[nOff][i][j].x = m_imgPt[nOff][i][j].x + ((sub_x*m_nFrame)/_RESULTDR_ANI_FRAME);
				m_imgnowPt[nOff][i][j].y = m_imgPt[nOff][i][j].y + ((sub_y*m_nFrame)/_RESULTDR_ANI_FRAME);
			}
		}			
	}
	
	public static int GetButton()
	{
		return m_nButtonState;
	}
	
	/**
	 * Only a push reported in bTouch[0] counts. Hit tests use the resting point and size, which
	 * match what is drawn, because Input runs only in UPDATA, after the slide-in has placed every
	 * point at rest.
	 */
	public static void Input()
	{
		boolean [] bTouch = new boolean[2];
		CSunUtil.Input_MPush(bTouch);
		
		if(bTouch[0] == true) 
		{
			switch(m_nOff)
			{
			case 1:
				if(m_bIcon == true)
				{
					// Clear-screen buttons are images 5, 6 and 7, giving 0, 1 and 2; each press
					// sets the frame to 0 so END slides out from the start.
					if(CSunUtil.Input_Contain(0, m_imgPt[m_nOff][5][0], m_imgSz[m_nOff][5]) == true)
					{
						CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
						
						m_nButtonState = 0;
						
						m_nFrame = 0;
						m_nState = E_RESULTACT_END;
					}
					if(CSunUtil.Input_Contain(0, m_imgPt[m_nOff][6][0], m_imgSz[m_nOff][6]) == true)
					{
						CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
						
						m_nButtonState = 1;
						
						m_nFrame = 0;
						m_nState = E_RESULTACT_END;
					}
					// Image 7 responds only below stage index 9, matching Draw_CLEAR, which does
					// not draw it there.
					if(CDefine.gnGameStage < 9)
					{
						if(CSunUtil.Input_Contain(0, m_imgPt[m_nOff][7][0], m_imgSz[m_nOff][7]) == true)
						{
							CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
							
							m_nButtonState = 2;
							
							m_nFrame = 0;
							m_nState = E_RESULTACT_END;
						}
					}
				}

				// A tap while the score is still counting jumps the shown score to the final
				// value.
				if(m_nScore != m_nprvScore && bTouch[0] == true) 
				{
					m_nprvScore = m_nScore;
				}

				break;
				
			case 2:
				// Fail-screen buttons are images 4 and 5, giving 0 and 1.
				if(m_bIcon == true)
				{
					if(CSunUtil.Input_Contain(0, m_imgPt[m_nOff][4][0], m_imgSz[m_nOff][4]) == true)
					{
						CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
						
						m_nButtonState = 0;
						
						m_nFrame = 0;
						m_nState = E_RESULTACT_END;
					}
					if(CSunUtil.Input_Contain(0, m_imgPt[m_nOff][5][0], m_imgSz[m_nOff][5]) == true)
					{
						CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
						
						m_nButtonState = 1;
						
						m_nFrame = 0;
						m_nState = E_RESULTACT_END;
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Runs the middle phase of the current variant once per frame while the state is UPDATA.
	 */
	public static void Updata_Stop()
	{
		switch(m_nOff)
		{
		case 0:
			m_nFrame ++;
			
			// Variant 0 only waits: after 50 frames it switches to END with the frame reset for
			// the slide-out.
			if(m_nFrame >= _RESULTDR_MISSIONSTART_FRAME) 
			{
				m_nState = E_RESULTACT_END;
				m_nFrame = 0;
			}	
			break;
		case 1:
			// Variant 1 raises the shown score by a 120th of the final score each frame; once it
			// reaches or passes the final value, it is clamped and the point-up sound is stopped.
			m_nprvScore += m_fAddScore;
			
			if(m_nScore <= m_nprvScore) 
			{
				m_nprvScore = m_nScore;
				
				CSunUtil.SoundSingleStop(CDefine.E_SND_GAMEPOINTUP);
				TSystem.Debug("SOUND", "SOUND STOP : 22");
			}
						
			// The stamp starts only after the count-up, with the frame counting from the 0 that
			// START left. Scale = 3.5 - frame*2.5/12: 3.5 at frame 0, 2.25 at 6 and 1.0 at 12,
			// clamped after that. Alpha reaches 255 after 10 frames.
			if(m_nScore == m_nprvScore) 
			{
				m_fStampRate	= _RESULTDR_STEMP_RATE - (m_nFrame*(_RESULTDR_STEMP_RATE -1))/(float)_RESULTDR_STEMP_RATE_FRAME;
				
				if(m_fStampRate < 1.0f)
				{
					m_fStampRate = 1.0f;
				}
							
				m_fStampAlpha	+= (255/(float)_RESULTDR_STEMP_ALPHA_FRAME);
				
				if(m_fStampAlpha > 255.0f) 
				{
					m_fStampAlpha = 255.0f;
				}
				
				// The clamp makes the exact 1.0 test hold on every later frame; the m_bIcon guard
				// plays the landing sound only on the first one.
				if(m_fStampRate == 1.0f) 
				{
					if(m_bIcon == false) 
					{
						CSunUtil.SoundPlay(CDefine.E_SND_PANGPANG, false);
					}
				
					m_bIcon = true;
				}
				m_nFrame ++;
			}
			
			// Input runs every frame, even during the count-up, so a tap can skip it; the buttons
			// still need m_bIcon.
			Input();
			
			break;
		// Variant 2 stamps at once, using the same scale and alpha curves, plays its sound at
		// frame 2, and takes touches only after the scale has reached 1.0.
		case 2:
			
			if(m_nFrame == 2) 
			{
				CSunUtil.SoundPlay(CDefine.E_SND_GAMEOVER, false);
			}
			
			m_fStampRate	= _RESULTDR_STEMP_RATE - (m_nFrame*(_RESULTDR_STEMP_RATE -1))/(float)_RESULTDR_STEMP_RATE_FRAME;
			
			if(m_fStampRate < 1.0f)
			{
				m_fStampRate = 1.0f;
			}
						
			m_fStampAlpha	+= (255/(float)_RESULTDR_STEMP_ALPHA_FRAME);
			
			if(m_fStampAlpha > 255.0f) 
			{
				m_fStampAlpha = 255.0f;
			}
			
			if(m_fStampRate == 1.0f) 
			{
				m_bIcon = true;
				
				Input();
			}
			
			m_nFrame ++;
			
			break;
		}
	}
	/**
	 * Advances one frame and returns true while m_bDraw0 is set; it returns false once the screen
	 * has finished sliding out.
	 */
	public static boolean Updata()
	{	
		boolean bRet = false;
		if(m_bDraw0 == true)
		{
			int imgCnt = 0;
			
			// These image counts must match the ones Draw uses for the same variant.
			switch(m_nOff)
			{
			case 0:
				imgCnt = 10;
				break;
			case 1:
				imgCnt = 18;
				break;
			case 2:
				imgCnt = 12;
				break;
			}	
			
			switch(m_nState)
			{
			case E_RESULTACT_START:
				// The frame is decremented first, so the first slide-in frame is 14 and the sound
				// fires at 11. Alpha gains 17 and the backdrop about 8.67 per frame, reaching 255
				// and 130 at frame 0; variant 0's backdrop is already at 130 and stays clamped
				// there.
				m_nFrame--;
				
				if(m_nFrame == _RESULTDR_ANI_FRAME - 4) 
				{
					CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
				}
				
				m_fAlpha		+= 255/(float)_RESULTDR_ANI_FRAME;
				m_fBoxAlpha		+= 130/(float)_RESULTDR_ANI_FRAME;
				
				if(m_fBoxAlpha > 130.0f)
				{
					m_fBoxAlpha = 130.0f;
				}
				
				if(m_fAlpha > 255.0f)
				{
					m_fAlpha = 255.0f;
				}
				// At frame 0 the state changes, but Updata_StartMove still runs with 0, leaving
				// every point exactly at rest for UPDATA.
				if(m_nFrame <= 0) 
				{
					 m_nFrame = 0;
					 m_nState = E_RESULTACT_UPDATA;
				}
				
				Updata_StartMove(m_nOff, imgCnt);
				
				break;
				
			case E_RESULTACT_UPDATA:
				
				Updata_Stop();
				
				break;
				
			case E_RESULTACT_END:
				
				// The move runs before the increment, so frames 0 to 14 are placed; by the last
				// one, alpha has dropped 15 times 17 to 0, so the images fade out before reaching
				// the end points.
				Updata_EndMove(m_nOff, imgCnt);
				
				if(m_nFrame == 3) 
				{
					CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
				}
				
				m_nFrame ++;
				
				m_fAlpha	-= 255/(float)_RESULTDR_ANI_FRAME;
				
				if(m_fAlpha < 0.0f)
				{
					m_fAlpha = 0.0f;
				}
				
				// Variant 0 fades its backdrop out with the images; clear and fail hold theirs at
				// 130 until the screen is gone.
				switch(m_nOff)
				{
				case 0:
					
					m_fBoxAlpha	-= 130/(float)_RESULTDR_ANI_FRAME;
					
					if(m_fBoxAlpha < 0.0f)
					{
						m_fBoxAlpha = 0.0f;
					}
					 break;
				case 1:
				
					m_fBoxAlpha = 130.0f;
					 
					 break;
				case 2:
				
					m_fBoxAlpha = 130.0f;
					 break;
				}
				
				
				// After 15 frames this clears m_bDraw0; Draw renders once more and then stops.
				if(m_nFrame == _RESULTDR_ANI_FRAME) 
				{
				 	m_nFrame = 0;
					
				 	m_bDraw0 = false;
				}
				break;
				
			}
			bRet = true;
	 	}
		return bRet;
	}
	
	/**
	 * Returns true when it drew image idx itself; false sends the image to the generic loop in
	 * Draw, which draws it at all of its points.
	 */
	public static boolean Draw_START(int idx)
	{
		boolean bRet = true;
		int nThemaNum = gnThemaNum[CDefine.gnThema];
		
		switch(idx)	
		{
		case 2:
			
			// The mission label is the theme digit at point 0, followed by two stage digits at
			// points 4 and 5.
			CSunUtil.GImageDraw((m_tMissionLNum[nThemaNum+1]), 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
			
			// (stage+1)/10 and (stage+1)%10 give the tens and units of the 1-based stage; for
			// example, index 9 shows 1 and 0, and index 11 shows 1 and 2.
			CSunUtil.GImageDraw(m_tMissionLNum[(CDefine.gnGameStage+1)/10], 
					m_imgnowPt[m_nOff][idx][4].x, 
					m_imgnowPt[m_nOff][idx][4].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			CSunUtil.GImageDraw(m_tMissionLNum[(CDefine.gnGameStage+1)%10], 
					m_imgnowPt[m_nOff][idx][5].x, 
					m_imgnowPt[m_nOff][idx][5].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			
			break;
			
		case 4:
			
			CSunUtil.GImageDraw(m_tThemaName[CDefine.gnThema], 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
			
			break;
			
		case 5:
			
			CSunUtil.GImageDraw(m_tMissionSNum[nThemaNum+1], 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)/10], 
					m_imgnowPt[m_nOff][idx][4].x, 
					m_imgnowPt[m_nOff][idx][4].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)%10], 
					m_imgnowPt[m_nOff][idx][5].x, 
					m_imgnowPt[m_nOff][idx][5].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
				
			break;
			
		case 7:
			
			// filled icon for each reached level, empty icon for the rest
			for(int i = 0; i < 3; i++)
			{
				// gnStageLvResult gives how many of the three points get the filled image; for
				// example, 2 fills points 0 and 1 and leaves point 2 empty.
				if(i < CDefine.gnStageLvResult[CDefine.gnThema][CDefine.gnGameStage])
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][8], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
				else
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][7], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
			}
			break;
			
		default:
			bRet = false;	
			break;
		}		
		return bRet;
	}
	
	/**
	 * Clear-layout handler with the same contract as Draw_START; images 13, 15 and 16 appear only
	 * during UPDATA, so they are absent while the screen slides.
	 */
	public static boolean Draw_CLEAR(int idx)
	{
		boolean bRet = true;
		int nThemaNum = gnThemaNum[CDefine.gnThema];	
		POINT[]	NumPt = new POINT[5];
		
		switch(idx)
		{
		case 9:

			CSunUtil.GImageDraw(m_tMissionSNum[nThemaNum+1], 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)/10], 
					m_imgnowPt[m_nOff][idx][4].x, 
					m_imgnowPt[m_nOff][idx][4].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)%10], 
					m_imgnowPt[m_nOff][idx][5].x, 
					m_imgnowPt[m_nOff][idx][5].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			break;
			
		case 8:
			
			CSunUtil.GImageDraw(m_tThemaName[CDefine.gnThema], 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
		
			break;
			
		case 11:
			
			for(int i = 0; i < 3; i++)
			{
				if(i < CDefine.gnStageLvResult[CDefine.gnThema][CDefine.gnGameStage])
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][12], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
				else
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][11], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
			}
			break;
			
		case 4:

			// first five points: best score, next five points: current score
			for(int i = 0; i < 5; i++)
			{
				NumPt[i] = m_imgnowPt[m_nOff][idx][i];
			}
			
			// Each number gets five digit positions taken from the image's layout points.
			CSunUtil.GImageNumDraw(CDefine.gnMaxGamePoint[CDefine.gnThema][CDefine.gnGameStage], 
					m_tScoreNum, 
					NumPt, 
					5,
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f,
					0.0f,
					8);
			
			for(int i = 0; i < 5; i++)
			{
				NumPt[i] = m_imgnowPt[m_nOff][idx][i + 5];
			}
			
			// Uses the counting value, truncated to int, so the number visibly rises during
			// UPDATA.
			CSunUtil.GImageNumDraw((int)(m_nprvScore), 
					m_tScoreNum, 
					NumPt, 
					5,
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f,
					0.0f,
					8);
			
			break;
			
		case 7:
			
			// no next button on the last stage
			if(CDefine.gnGameStage >= 9) 
			{
				break;
			}
			
		// Below stage index 9, case 7 falls through to share the button drawing with images 5 and
		// 6.
		case 5:
		case 6:
			
			if(m_bIcon == true)
			{
				CSunUtil.GImageDraw(m_tImg[m_nOff][idx], 
									m_imgnowPt[m_nOff][idx][0].x, 
									m_imgnowPt[m_nOff][idx][0].y, 
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
									1.0f, 
									0.0f,
									8);
			}
			break;
			
		case 15:
		case 16:
			
			if(m_nState == E_RESULTACT_UPDATA)
			{
				CSunUtil.GImageDraw(m_tImg[m_nOff][idx], 
									m_imgnowPt[m_nOff][idx][0].x, 
									m_imgnowPt[m_nOff][idx][0].y, 
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
									1.0f, 
									0.0f,
									8);
			}
			break;
			
		case 13:
			
			if(m_nState == E_RESULTACT_UPDATA)
			{
				// The stamp's alpha is the screen alpha scaled by the stamp alpha (for example,
				// 255 and 127.5 give 127), and its scale is the shrinking stamp rate.
				CSunUtil.GImageDraw(m_tImg[m_nOff][idx], 
									m_imgnowPt[m_nOff][idx][0].x, 
									m_imgnowPt[m_nOff][idx][0].y, 
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha*m_fStampAlpha/255.0f)),
									m_fStampRate, 
									0.0f,
									8);
			}
			break;
		default:
			bRet = false;
			break;
		}	
		return bRet;
	}
	/**
	 * Fail-layout handler with the same contract: mission label 7, theme 6, best score 3, stamp
	 * 11, buttons 4 and 5, and level icons 9.
	 */
	public static boolean Draw_FAIL(int idx)
	{
		boolean bRet = true;
		int nThemaNum = gnThemaNum[CDefine.gnThema];	
		POINT[]	NumPt = new POINT[10];
		
		switch (idx) 
		{
		case 7:
			
			CSunUtil.GImageDraw(m_tMissionSNum[nThemaNum+1], 
					m_imgnowPt[m_nOff][idx][0].x, 
					m_imgnowPt[m_nOff][idx][0].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)/10], 
					m_imgnowPt[m_nOff][idx][4].x, 
					m_imgnowPt[m_nOff][idx][4].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			CSunUtil.GImageDraw(m_tMissionSNum[(CDefine.gnGameStage+1)%10], 
					m_imgnowPt[m_nOff][idx][5].x, 
					m_imgnowPt[m_nOff][idx][5].y, 
					TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
					1.0f, 
					0.0f,
					8);
			
			break;
		case 6:
			
			CSunUtil.GImageDraw(m_tThemaName[CDefine.gnThema], 
								m_imgnowPt[m_nOff][idx][0].x, 
								m_imgnowPt[m_nOff][idx][0].y, 
								TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
								1.0f, 
								0.0f,
								8);
			break;
		case 3:
			
			// The digit count comes from image 3's layout point count, and NumPt has room for 10.
			for(int i = 0; i < m_imgPtCnt[m_nOff][idx][0]; i++)
			{
				NumPt[i] = m_imgnowPt[m_nOff][idx][i];
			}
			
			CSunUtil.GImageNumDraw(CDefine.gnMaxGamePoint[CDefine.gnThema][CDefine.gnGameStage], 
									m_tScoreNum, 
				                    NumPt, 
									m_imgPtCnt[m_nOff][idx][0],
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
									1.0f,
									0.0f,
									8);
			break;
		case 11:
			
			if(m_nState == E_RESULTACT_UPDATA)
			{
				CSunUtil.GImageDraw(m_tImg[m_nOff][idx], 
									m_imgnowPt[m_nOff][idx][0].x, 
									m_imgnowPt[m_nOff][idx][0].y, 
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha*m_fStampAlpha/255.0f)),
									m_fStampRate, 
									0.0f,
									8);
			}
			break;
		case 4:
		case 5:
			
			if(m_bIcon == true)
			{
				CSunUtil.GImageDraw(m_tImg[m_nOff][idx], 
									m_imgnowPt[m_nOff][idx][0].x, 
									m_imgnowPt[m_nOff][idx][0].y, 
									TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
									1.0f, 
									0.0f,
									8);
				
			}
			break;
			
		case 9:
			
			for(int i = 0; i < 3; i++)
			{
				if(i < CDefine.gnStageLvResult[CDefine.gnThema][CDefine.gnGameStage])
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][10], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
				else
				{
					CSunUtil.GImageDraw(m_tImg[m_nOff][9], 
							m_imgnowPt[m_nOff][idx][i].x, 
							m_imgnowPt[m_nOff][idx][i].y, 
							TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
							1.0f, 
							0.0f,
							8);
				}
			}
			
			break;
		default:
			bRet = false;
			break;
		}
		return bRet; 
	}
	/**
	 * Covers the screen with black at the backdrop alpha, then draws each image index of the
	 * variant through its handler.
	 */
	public static void Draw()
	{
		boolean bContinue = true;
		
		if(m_bDraw1 == true)
		{
			int imgCnt = 0;
			
			TDraw.Fill( 0.0f, 0.0f, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H,TSystem.RGBAToColor(0, 0, 0, (int)m_fBoxAlpha));
			
			switch(m_nOff)
			{
			case 0:
				imgCnt = 10;
				break;
			case 1:
				imgCnt = 18;
				break;
			case 2:
				imgCnt = 12;
				break;
			}	
			
			for(int i = 0; i < imgCnt; i++)
			{
				bContinue = false;
				
				switch(m_nOff)
				{
				case 0:
					bContinue = Draw_START(i);
					break;
				case 1:
					bContinue = Draw_CLEAR(i);
					break;
				case 2:
					bContinue = Draw_FAIL(i);
					break;
				}	
				
				// images without special handling are drawn at every point
				if(bContinue == false)
				{
					for(int j = 0; j < m_imgPtCnt[m_nOff][i][0]; j++)
					{
						CSunUtil.GImageDraw(m_tImg[m_nOff][i], 
											m_imgnowPt[m_nOff][i][j].x, 
											m_imgnowPt[m_nOff][i][j].y, 
											TSystem.RGBAToColor(255, 255, 255, (int)(m_fAlpha)),
											1.0f, 
											0.0f,
											8);
					}
				}
			}	
			
			// Copying m_bDraw0 after drawing gives one last render in the call where Updata has
			// just hidden the screen.
			m_bDraw1 = m_bDraw0  ;
		}
		else
		{
			m_bDraw1 = m_bDraw0  ;
		}
	}
}
