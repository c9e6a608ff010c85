/*
 * Keeps the static state for a themed background scene: one animation and a set of placed
 * instances per image slot, plus a pulse value for each instance. The five-argument ImageSetting
 * must run first. It stores the theme, allocates every GAni and ObjPT, and fills instance
 * positions and options. Init then resets the frame counter and, for theme 0, staggers instance
 * frames. On each tick, Updata advances the frame of every animated instance and recomputes its
 * pulse value, and Draw reads those values back through the same per-theme index ranges when it
 * calls PutFrame.
 */
package selviBex.app;

import engine.app.SIZE;
import engine.app.TAni;

public class CBackground {

	/**
	 * Slot indices into m_AniBG and m_ObjectPt, and the first index of the lamp and option tables;
	 * _IMG_BG holds one backdrop, drawn from its first position.
	 */
	public static final int			_IMG_BG = 0;
	public static final int			_IMG_OBJ0 =	1;
	public static final int			_IMG_OBJ1 =	2;
	public static final int			_IMG_OBJ2 =	3;
	public static final int			_IMG_OBJ3 =	4;
	public static final int			_IMG_OBJ4 =	5;
	public static final int			_IMG_OBJ5 =	6;
	public static final int			_IMG_OBJ6 =	7;
	public static final int			_IMG_OBJ7 =	8;

	/**
	 * Row count of the lamp and option tables, so only slots 0 to 8 may be filled by ImageSetting.
	 */
	public static final int			_IMG_MAXCNT	= 9;

	/**
	 * Length of m_AniBG and m_ObjectPt; ImageSetting allocates all twenty even when fewer are
	 * filled.
	 */
	public static final int			_BG_IMGMAXCNT	= 20;
	/**
	 * Instances per slot held by the lamp and option tables, so nCnt[0] of any drawn or pulsing
	 * slot must stay at or below 15.
	 */
	public static final int			_BG_OBJMAXCNT	= 15;


	/**
	 * Frames in one half of a pulse, so a full rise and fall takes 90 frames.
	 */
	public static final int			_T1_LAMP_FARME = 45;

	public static GAni				m_AniBG[] = new GAni[_BG_IMGMAXCNT];
	public static ObjPT				m_ObjectPt[] = new ObjPT[_BG_IMGMAXCNT];

	/**
	 * Theme 0 to 4, set by ImageSetting, which picks the Init, Updata and Draw routines.
	 */
	public static int				m_nThema;
	
	/**
	 * Counts Updata calls and wraps back to 0 once the int overflows.
	 */
	public static int				m_nFrmae;

	/**
	 * Integer pulse per slot and instance, ranging from 100 to 255, passed to PutFrame in the slot
	 * where the backdrop passes 255.
	 */
	public static int[][]			m_LampValue0 = new int[_IMG_MAXCNT][_BG_OBJMAXCNT];			
	/**
	 * Float pulse per slot and instance, ranging from 0.85 to 1.15, passed to PutFrame in the slot
	 * where the backdrop passes 1.0f.
	 */
	public static float[][]			m_LampValue1 = new float[_IMG_MAXCNT][_BG_OBJMAXCNT];			 

	/**
	 * Per-instance option filled by GetGameData and passed through unchanged as the eighth
	 * PutFrame argument.
	 */
	public static int[][]			m_ObjOption = new int[_IMG_MAXCNT][_BG_OBJMAXCNT];

	/**
	 * Call after ImageSetting, which creates the ObjPT entries read here. Only theme 0 seeds the
	 * frames of slots OBJ3 to OBJ5 with CSunUtil.Random(45), so their lamps start at different
	 * points of the cycle. Other themes keep whatever frames the ObjPT entries already hold.
	 */
	public static void Init() {
		m_nFrmae = 0;
		switch(m_nThema) {
		case 0:
			for( int i = _IMG_OBJ3; i <= _IMG_OBJ5; i++ ) {
				for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
					m_ObjectPt[i].nFrame[j] = CSunUtil.Random( _T1_LAMP_FARME );
				}
			}
			break;
		}
	}

	/**
	 * Passes straight through to CSunUtil.SunImageSetting; nThema is ignored and m_nThema is left
	 * unchanged.
	 */
	public static void ImageSetting( int nThema, TAni[] ptAni, GAniNum[] pimg, int nCnt )
	{
		CSunUtil.SunImageSetting(m_AniBG, ptAni, pimg, nCnt);
	}

	/**
	 * Rebuilds every slot from scratch, replacing all earlier GAni and ObjPT entries. For each of
	 * the first nCnt descriptors, it takes the animation page, action and frame from tAni. It then
	 * asks ptPtData[0] for the instance count, positions and options of the page and ID in tImg,
	 * using the action and frame that gtGameBGPtData holds for the theme. nCnt must be at most 9,
	 * since m_ObjOption has nine rows.
	 */
	public static void ImageSetting( int nThema, TAni[] ptPtData, TAni[] ptAni, GImageData[] pimg, int nCnt ) {
		GAniNum					pGameData = new GAniNum();
		SIZE					sz = new SIZE();

		// Stored before the loop because the gtGameBGPtData lookup inside it is keyed on the
		// theme.
		m_nThema = nThema;

		for( int i = 0; i < _BG_IMGMAXCNT; i++ ) {
			m_AniBG[i] = new GAni();
			m_ObjectPt[i] = new ObjPT();
		}

		for( int i = 0; i < nCnt; i++ ) {
			// Page picks which of the supplied animations this slot draws with.
			m_AniBG[i].ptAni = ptAni[pimg[i].tAni.Page];
			m_AniBG[i].action = pimg[i].tAni.action;
			m_AniBG[i].frame = pimg[i].tAni.frame;

			pGameData = GameImageData.gtGameBGPtData[m_nThema];
			ptPtData[0].GetGameData(pGameData.action, pGameData.frame, pimg[i].tImg.Page, pimg[i].tImg.ID, m_ObjectPt[i].nCnt, m_ObjectPt[i].tPostion, m_ObjOption[i], sz);
		}
	}

	/**
	 * Theme 0 update: slots OBJ3 to OBJ5 get the float pulse and OBJ0 to OBJ2 the integer pulse,
	 * matching what Draw_Thema1 reads.
	 */
	public static void Updata_Thema1() {
		int				nFrameCount;
		int				nGrogFrame;

		// Each object fades in for one lamp period and out for the next
		for( int i = _IMG_OBJ3; i <= _IMG_OBJ5; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				// Worked example: frame 60 gives a count of 15 and a phase of 60, so the falling
				// branch yields 0.3 - 0.1 + 0.85 = 1.05. Frame 15 takes the rising branch: 0.1 +
				// 0.85 = 0.95.
				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue1[i][j] = 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;
				else
					m_LampValue1[i][j] = 0.3f - 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;

				// Resets the frame to 0 if the increment overflows, which keeps both remainders
				// above non-negative.
				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;

			}
		}

		for( int i = _IMG_OBJ0; i <= _IMG_OBJ2; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				// Integer division rounds down. Frame 20 gives 155*20/45 = 68, so 168; frame 70
				// gives a count of 25 and 155 - 86 + 100 = 169.
				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue0[i][j] = 155* nFrameCount /_T1_LAMP_FARME +100;
				else
					m_LampValue0[i][j] = 155 - 155* nFrameCount /_T1_LAMP_FARME +100;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;
			}
		}
	}
	/**
	 * Same pulses and slot ranges as Updata_Thema1, paired with Draw_Thema2.
	 */
	public static void Updata_Thema2() {
		int				nFrameCount;
		int				nGrogFrame;


		for( int i = _IMG_OBJ3; i <= _IMG_OBJ5; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);



				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue1[i][j] = 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;
				else
					m_LampValue1[i][j] = 0.3f - 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;

			}
		}


		for( int i = _IMG_OBJ0; i <= _IMG_OBJ2; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue0[i][j] = 155* nFrameCount /_T1_LAMP_FARME +100;
				else
					m_LampValue0[i][j] = 155 - 155* nFrameCount /_T1_LAMP_FARME +100;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;
			}
		}
	}

	/**
	 * Theme 2: float pulse for OBJ2 and OBJ3, integer pulse for OBJ0 and OBJ1.
	 */
	public static void Updata_Thema3() {
		int				nFrameCount;
		int				nGrogFrame;


		for( int i = _IMG_OBJ2; i <= _IMG_OBJ3; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue1[i][j] = 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;
				else
					m_LampValue1[i][j] = 0.3f - 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;

			}
		}

		for( int i = _IMG_OBJ0; i <= _IMG_OBJ1; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue0[i][j] = 155* nFrameCount /_T1_LAMP_FARME +100;
				else
					m_LampValue0[i][j] = 155 - 155* nFrameCount /_T1_LAMP_FARME +100;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;
			}
		}
	}

	/**
	 * Theme 3 uses only the float pulse, across OBJ0 to OBJ4; m_LampValue0 is not touched.
	 */
	public static void Updata_Thema4() {
		int				nFrameCount;
		int				nGrogFrame;


		for( int i = _IMG_OBJ0; i <= _IMG_OBJ4; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue1[i][j] = 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;
				else
					m_LampValue1[i][j] = 0.3f - 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;

			}
		}
	}

	/**
	 * Theme 4: float pulse for OBJ4 to OBJ6, integer pulse for OBJ1 to OBJ3; OBJ0 gets no pulse.
	 */
	public static void Updata_Thema5() {
		int				nFrameCount;
		int				nGrogFrame;


		for( int i = _IMG_OBJ4; i <= _IMG_OBJ6; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue1[i][j] = 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;
				else
					m_LampValue1[i][j] = 0.3f - 0.3f* nFrameCount /_T1_LAMP_FARME +0.85f;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;

			}
		}
		for( int i = _IMG_OBJ1; i <= _IMG_OBJ3; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				nFrameCount = m_ObjectPt[i].nFrame[j] % _T1_LAMP_FARME;
				nGrogFrame = m_ObjectPt[i].nFrame[j] % (_T1_LAMP_FARME*2);

				if(nGrogFrame< _T1_LAMP_FARME)
					m_LampValue0[i][j] = 155* nFrameCount /_T1_LAMP_FARME +100;
				else
					m_LampValue0[i][j] = 155 - 155* nFrameCount /_T1_LAMP_FARME +100;

				m_ObjectPt[i].nFrame[j]++;
				if(m_ObjectPt[i].nFrame[j]<0)
					m_ObjectPt[i].nFrame[j] = 0;
			}
		}
	}

	/**
	 * Dispatches on m_nThema; any other value skips the pulse update but still advances m_nFrmae.
	 */
	public static void Updata() {
		switch(m_nThema) {
		case 0:
			Updata_Thema1();
			break;
		case 1:
			Updata_Thema2();
			break;
		case 2:
			Updata_Thema3();
			break;
		case 3:
			Updata_Thema4();
			break;
		case 4:
			Updata_Thema5();
			break;
		}

		m_nFrmae ++;
		if( m_nFrmae < 0 ) m_nFrmae = 0;
	}
	/**
	 * Draws the backdrop first, from its first position with the fixed 255 and 1.0f. It then draws
	 * each instance of the pulsing slots with its latest lamp value and option.
	 */
	public static void Draw_Thema1() {
		m_AniBG[_IMG_BG].ptAni.PutFrame( m_ObjectPt[_IMG_BG].tPostion[0].x, m_ObjectPt[_IMG_BG].tPostion[0].y, m_AniBG[_IMG_BG].action, m_AniBG[_IMG_BG].frame, 255, 1.0f, 0.0f, 0, 0 );

		for( int i = _IMG_OBJ3; i <= _IMG_OBJ5; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						255, 
						m_LampValue1[i][j],0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}

		// Integer-pulse slots pass the lamp value as the fifth argument and a fixed 1.0f as the
		// sixth, the reverse of the float-pulse slots above.
		for( int i = _IMG_OBJ0; i <= _IMG_OBJ2; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						m_LampValue0[i][j],1.0f, 
						0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
	}
	/**
	 * Draws exactly as Draw_Thema1 does.
	 */
	public static void Draw_Thema2() {
		m_AniBG[_IMG_BG].ptAni.PutFrame( m_ObjectPt[_IMG_BG].tPostion[0].x, m_ObjectPt[_IMG_BG].tPostion[0].y, m_AniBG[_IMG_BG].action, m_AniBG[_IMG_BG].frame, 255, 1.0f, 0.0f, 0, 0 );

		for( int i = _IMG_OBJ3; i <= _IMG_OBJ5; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						255, 
						m_LampValue1[i][j],0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}

		for( int i = _IMG_OBJ0; i <= _IMG_OBJ2; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						m_LampValue0[i][j],1.0f, 
						0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
	}
	/**
	 * Slot ranges match Updata_Thema3, so every lamp value read here was written there.
	 */
	public static void Draw_Thema3() {
		m_AniBG[_IMG_BG].ptAni.PutFrame( m_ObjectPt[_IMG_BG].tPostion[0].x, m_ObjectPt[_IMG_BG].tPostion[0].y, m_AniBG[_IMG_BG].action, m_AniBG[_IMG_BG].frame, 255, 1.0f, 0.0f, 0, 0 );


		for( int i = _IMG_OBJ2; i <= _IMG_OBJ3; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						255, 
						m_LampValue1[i][j],0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}

		for( int i = _IMG_OBJ0; i <= _IMG_OBJ1; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						m_LampValue0[i][j],1.0f, 
						0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
	}
	/**
	 * Every instance of OBJ0 to OBJ4 uses the float pulse with a fixed 255.
	 */
	public static void Draw_Thema4() {
		m_AniBG[_IMG_BG].ptAni.PutFrame( m_ObjectPt[_IMG_BG].tPostion[0].x, m_ObjectPt[_IMG_BG].tPostion[0].y, m_AniBG[_IMG_BG].action, m_AniBG[_IMG_BG].frame, 255, 1.0f, 0.0f, 0, 0 );


		for( int i = _IMG_OBJ0; i <= _IMG_OBJ4; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						255, 
						m_LampValue1[i][j],0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
	}
	/**
	 * Also draws OBJ0 once, from its first position with fixed values, since Updata_Thema5 gives
	 * it no pulse.
	 */
	public static void Draw_Thema5() {
		m_AniBG[_IMG_BG].ptAni.PutFrame( m_ObjectPt[_IMG_BG].tPostion[0].x, m_ObjectPt[_IMG_BG].tPostion[0].y, m_AniBG[_IMG_BG].action, m_AniBG[_IMG_BG].frame, 255, 1.0f, 0.0f, 0, 0 );

		m_AniBG[_IMG_OBJ0].ptAni.PutFrame( m_ObjectPt[_IMG_OBJ0].tPostion[0].x, m_ObjectPt[_IMG_OBJ0].tPostion[0].y, m_AniBG[_IMG_OBJ0].action, m_AniBG[_IMG_OBJ0].frame, 255, 1.0f, 0.0f, 0, 0 );
		
		for( int i = _IMG_OBJ4; i <= _IMG_OBJ6; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						255, 
						m_LampValue1[i][j],0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
		
		for( int i = _IMG_OBJ1; i <= _IMG_OBJ3; i++ ) {
			for( int j = 0; j < m_ObjectPt[i].nCnt[0]; j++ ) {
				m_AniBG[i].ptAni.PutFrame( 
						m_ObjectPt[i].tPostion[j].x, m_ObjectPt[i].tPostion[j].y, 
						m_AniBG[i].action, m_AniBG[i].frame, 
						m_LampValue0[i][j],1.0f, 
						0.0f, 
						m_ObjOption[i][j], 0 );				
			}
		}
	}
	
	/**
	 * Themes outside 0 to 4 draw nothing, not even the backdrop.
	 */
	public static void Draw() {
		switch(m_nThema) {
		case 0:
			Draw_Thema1();
			break;
		case 1:
			Draw_Thema2();
			break;
		case 2:
			Draw_Thema3();
			break;
		case 3:
			Draw_Thema4();
			break;
		case 4:
			Draw_Thema5();
			break;
		}
	}

}
