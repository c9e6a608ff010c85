/*
 * Loads a binary animation resource into a tree of actions, frames and bits, where each bit places
 * one sprite cell, and draws those frames relative to a caller origin with combined zoom, angle,
 * tint and mirroring. Load must succeed before any drawing or query call: it reads the whole
 * resource, checks a 4-byte ID, skips a 96-byte header, binds up to three sprite sheets and parses
 * the records in order. Put keeps playback state in CurrAction, CurrFrame, CurrDelay and LoopCount
 * and advances it once per call, while PutFrame and PutFrameColor draw a chosen frame without
 * touching that state. Delete releases the sheets and drops the tree.
 */
package engine.app;

import java.io.InputStream;

import selviBex.app.R;

public class TAni
{
	/**
	 * One sprite placement within a frame, filled by Load from a 21-byte record: X, Y, Zoom, Angle
	 * and the four area fields take two bytes each, the other fields one byte.
	 */
	public class SBit
	{
		short X, Y; // 환산 좌표
		byte SpriteGroup;
		short SpriteIndex;
		short Alpha;
		short Zoom;
		short Angle;
		/**
		 * Load writes only indices 0 to 2; a zero color byte in the file stores -1 in each of
		 * them.
		 */
		byte[] Color = new byte[4]; 
		/**
		 * Flag bits read by the drawing code: 0x01 lifts the sprite by half its area height, 0x10
		 * adds 0x200 to the draw option, and 0x40 and 0x80 are the bit's own vertical and
		 * horizontal flips.
		 */
		short Option; 
		/**
		 * Cell size used to centre the sprite on its X, Y offset when drawing.
		 */
		SArea stArea = new SArea();
	};

	public class SFrame
	{
		short BitNumber;
		SBit[] stBit;
		short Delay;
	};

	public class SAction
	{
		short FrameNumber;
		SFrame[] stFrame;
	};

	/**
	 * Three sheets indexed by SBit.SpriteGroup; GetSprite(int) guards the index.
	 */
	public TSprite[]				lpSprite;
	/**
	 * Indexed directly by the action byte read from the file, so slots can stay null.
	 */
	public SAction[] stAction;
	public int						m_ResID;
	/**
	 * Set from the last action record parsed, as its index plus one.
	 */
	public int						Action_Cnt;
	/**
	 * Zero or less means Put never reports completion.
	 */
	public int						LoopNumber;
	public int						LoopCount;
	public int						CurrAction;
	public int						CurrFrame;
	public int						CurrDelay;
	public float						RotateX, RotateY;
	/**
	 * Multiplies each frame's delay in Put; SetDelay keeps it at least 1.
	 */
	public int						MasterDelay;
	public boolean						Pause;
	public int						Timer;
	/**
	 * Scratch values for decoding the packed color byte in Load.
	 */
	public byte TempColor;
	public byte TempLevel;
	public int						Alpha;
	
	public TAni()
	{
		lpSprite = new TSprite[3];
		stAction = new SAction[32];
	}

	/**
	 * Maps an animation resource ID to the IDs of up to three sprite sheets, with 0 meaning no
	 * sheet for that slot. An unknown ID hits the default branch and leaves the array as passed
	 * in; Load passes a fresh zeroed array, so no sheet is loaded then.
	 */
	public static void GetSprite(int AniID, int[] Sprite_ID)
	{
		switch (AniID)
		{
			case R.drawable.anx_bg02: //배경   
				Sprite_ID[0] = R.drawable.spr_bg02;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_d00:
				Sprite_ID[0] = R.drawable.spr_01;
				Sprite_ID[1] = R.drawable.spr_02;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_d01:
				Sprite_ID[0] = R.drawable.spr_bg02;
				Sprite_ID[1] = R.drawable.spr_02;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_001:
				Sprite_ID[0] = R.drawable.spr_01;
				Sprite_ID[1] = R.drawable.spr_02;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_002:
				Sprite_ID[0] = R.drawable.spr_bg02;
				Sprite_ID[1] = R.drawable.spr_02;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_003:
				Sprite_ID[0] = R.drawable.spr_02;
				Sprite_ID[1] = R.drawable.spr_dolbal;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_vam:
				Sprite_ID[0] = R.drawable.spr_vam;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_zom:
				Sprite_ID[0] = R.drawable.spr_zom;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_fran:
				Sprite_ID[0] = R.drawable.spr_fran;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_spiderbat:
				Sprite_ID[0] = R.drawable.spr_dolbal;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_gang:
				Sprite_ID[0] = R.drawable.spr_gang;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_obg1:
				Sprite_ID[0] = 0;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = R.drawable.spr_02;
				break;

			case R.drawable.anx_intro: //인트로
				Sprite_ID[0] = R.drawable.spr_intro;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;				
				
			case R.drawable.anx_title:
				Sprite_ID[0] = R.drawable.spr_title;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;				
				
			
			case R.drawable.anx_menu01: //메뉴
				Sprite_ID[0] = R.drawable.spr_menu02;
				Sprite_ID[1] = R.drawable.spr_menu01;
				Sprite_ID[2] = R.drawable.spr_menu03;
				break;	
				
			case R.drawable.anx_option: //옵션
				Sprite_ID[0] = R.drawable.spr_pause;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;	
				
			case R.drawable.anx_help:
				Sprite_ID[0] = R.drawable.spr_help02;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;	
				
			case R.drawable.anx_loading:
				Sprite_ID[0] = R.drawable.spr_loading;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;	
				
			case R.drawable.anx_ending: //엔딩
				Sprite_ID[0] = R.drawable.spr_ending;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;				

			case R.drawable.anx_theme_ani01:
				Sprite_ID[0] = R.drawable.spr_t01;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_theme_ani02:
				Sprite_ID[0] = R.drawable.spr_t02;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;


			case R.drawable.anx_theme_ani03:
				Sprite_ID[0] = R.drawable.spr_t03;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_theme_ani04:
				Sprite_ID[0] = R.drawable.spr_t04;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;


			case R.drawable.anx_theme_ani05:
				Sprite_ID[0] = R.drawable.spr_t05;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;

			case R.drawable.anx_mira:
				Sprite_ID[0] = R.drawable.spr_mira;
				Sprite_ID[1] = 0;
				Sprite_ID[2] = 0;
				break;	
				
			default:
				break;
		}
	}

	/**
	 * Passes null for every sheet, so all sheets come from the GetSprite mapping.
	 */
	public boolean Load(int pLoopNumber, int pDelay, int pResAniID)
	{
		return Load(pLoopNumber, pDelay, null, null, null, pResAniID);
	}

	public boolean Load(int pLoopNumber, int pDelay, TSprite pSprite1, TSprite pSprite2, TSprite pSprite3, int pResAniID)
	{
		byte[] tempBuffer;
		int Pos, ID, ReadSize, TotalSize;

		try
		{
			// The buffer is sized from available(), and the loop reads in 1024-byte chunks,
			// shrinking the last read to fit. For 2500 bytes that is 1024, 1024, then 452. A
			// negative read ends the loop early.
			InputStream Res = TDraw.Context.getResources().openRawResource(pResAniID);
			tempBuffer = new byte[Res.available()];
			ReadSize = 1024;
			TotalSize = 0;
			do
			{
				if (TotalSize + ReadSize > tempBuffer.length) {
					ReadSize = tempBuffer.length - TotalSize;
				}
				int Ret = Res.read(tempBuffer, TotalSize, ReadSize);
				if (Ret < 0) {
					break;
				}
				TotalSize += Ret;
			} while (TotalSize != tempBuffer.length);
			Res.close();
		}
		catch (Exception e) 
		{
			// Any failure while reading ends the load before the object is changed.
			TSystem.Debug("TAni::Load()", e.getMessage());
			return false;
		}

		Pos = 0;

		ID = TSystem.ByteToInt(tempBuffer, Pos);
		Pos += 4;
		// The first four bytes must form this ID, or the load fails before any sheet is bound.
		if (ID != 0xC07A)
		{                
			TSystem.Debug("TAni::Load()", "ID\u5a9b\u0080 \uf9cd\uc68e? ?\ub506\uc4ec : " + pResAniID);
			return false;
		}

		// Skips a 96-byte header, so records start at offset 100.
		Pos += 96;
		int[] nSprite_ID = new int[3]; 
		GetSprite(pResAniID, nSprite_ID); 

		// 스프라이트 연결
		if (pSprite1 != null)
		{
			lpSprite[0] = pSprite1;
		}
		else if (nSprite_ID[0] != 0)
		{
			lpSprite[0] = new TSprite();
			lpSprite[0].Load(true, nSprite_ID[0]);
		}

		if (pSprite2 != null)
		{
			lpSprite[1] = pSprite2;
		}
		else if (nSprite_ID[1] != 0)
		{
			lpSprite[1] = new TSprite();
			lpSprite[1].Load(true, nSprite_ID[1]);
		}

		if (pSprite3 != null)
		{
			lpSprite[2] = pSprite3;
		}
		else if (nSprite_ID[2] != 0)
		{
			lpSprite[2] = new TSprite();
			lpSprite[2].Load(true, nSprite_ID[2]);
		}

		// 액션과 프레임 데이터 준비
		Action_Cnt = 0;
		byte Action;
		short Frame, Bit;
		// Action records run to the end of the buffer: an index byte and a frame count, then per
		// frame a bit count and a delay byte, then that many 21-byte bit records. A repeated
		// action index replaces the earlier action.
		while (Pos < tempBuffer.length)
		{
			Action = tempBuffer[Pos];
			Action_Cnt = Action + 1;
			Pos++;

			stAction[Action] = new SAction();
			stAction[Action].FrameNumber = TSystem.ByteToShort(tempBuffer[Pos]);
			Pos++;
			stAction[Action].stFrame = new SFrame[stAction[Action].FrameNumber];
			for (Frame = 0; Frame < stAction[Action].FrameNumber; Frame++)
			{
				stAction[Action].stFrame[Frame] = new SFrame();
				stAction[Action].stFrame[Frame].BitNumber = TSystem.ByteToShort(tempBuffer[Pos]);
				Pos++;
				stAction[Action].stFrame[Frame].Delay = TSystem.ByteToShort(tempBuffer[Pos]);
				Pos++;
				stAction[Action].stFrame[Frame].stBit = new SBit[stAction[Action].stFrame[Frame].BitNumber];
				for (Bit = 0; Bit < stAction[Action].stFrame[Frame].BitNumber; Bit++)
				{
					stAction[Action].stFrame[Frame].stBit[Bit] = new SBit();
					SBit lpBit = stAction[Action].stFrame[Frame].stBit[Bit];
					lpBit.X = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;
					lpBit.Y = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;
					lpBit.SpriteGroup = tempBuffer[Pos];
					Pos++;
					lpBit.SpriteIndex = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos++;
					lpBit.Alpha = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos++;
					lpBit.Zoom = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;
					lpBit.Angle = TSystem.ByteToShort(tempBuffer, Pos);
					Pos += 2;
					TempColor = tempBuffer[Pos];
					Pos++;

					// 상위 4비트: 색상 테이블 번호, 하위 4비트: 단계
					if (TempColor != 0)
					{
						TempLevel = (byte) (TempColor & 0xf);
						TempColor = (byte) (TempColor >> 4);
                        
						lpBit.Color[0] = (byte) (TDefine.ColorTable[TempColor][0] * (15 - TempLevel) / 15);
						lpBit.Color[1] = (byte) (TDefine.ColorTable[TempColor][1] * (15 - TempLevel) / 15);
						lpBit.Color[2] = (byte) (TDefine.ColorTable[TempColor][2] * (15 - TempLevel) / 15);
					}
					else
					{
						lpBit.Color[0] = -1;
						lpBit.Color[1] = -1;
						lpBit.Color[2] = -1;
					}                    

					lpBit.Option = TSystem.ByteToShort(tempBuffer[Pos]);
					Pos++;
					// The four area values are read at fixed offsets before one shared advance of
					// 8.
					lpBit.stArea.Left = TSystem.ByteToShort(tempBuffer, Pos+0);
					lpBit.stArea.Top = TSystem.ByteToShort(tempBuffer, Pos+2);
					lpBit.stArea.Width = TSystem.ByteToShort(tempBuffer, Pos+4);
					lpBit.stArea.Height = TSystem.ByteToShort(tempBuffer, Pos+6);			
					Pos += 8;
				}
			}
		}

		TSystem.Debug("TAni::Load()_COMPLET", pResAniID + " " + Action_Cnt);

		// CurrFrame is not reset here; Put restarts at frame 0 only when the action differs from
		// CurrAction.
		m_ResID = pResAniID;

		// 컨트롤 변수 초기화
		CurrDelay = 0;
		SetLoopNumber(pLoopNumber);
		SetDelay(pDelay);
		Pause = false;
		return true;
	}

	/**
	 * Writes the X, Y offsets of every bit in the frame that uses sprite idx of group page into
	 * pout_Pt. pout_Pt must already hold enough POINT objects for all matches. Each bit's 0x40
	 * flag becomes 0x20 and its 0x80 flag becomes 0x10 in pout_Option. The match count goes to
	 * pout_cnt[0], which is 0 when the frame index is out of range.
	 */
	public void GetGameData(int action, int frame, int page, int idx, int[] pout_cnt, POINT[] pout_Pt, int[] pout_Option, SIZE pout_size)
	{
		int Option;
		if (this.stAction[action].FrameNumber > frame)
		{
			SBit lpBit;
			int i, nCnt;
			SFrame lpFrame = this.stAction[action].stFrame[frame];
			nCnt = 0;

			for (i = 0; i < lpFrame.BitNumber; i++)
			{
				lpBit = this.stAction[action].stFrame[frame].stBit[i];
				if ((lpBit.SpriteIndex == idx) && (lpBit.SpriteGroup == page))
				{
					Option = 0;
					pout_Pt[nCnt].x = lpBit.X;
					pout_Pt[nCnt].y = lpBit.Y;

					if (((lpBit.Option & 0x40) != 0) && ((lpBit.Option & 0x80) != 0))
						Option |= 0x30;//FLIP_TB | FLIP_LR;
					else if ((lpBit.Option & 0x40) != 0)
						Option |= 0x20;//FLIP_TB;
					else if ((lpBit.Option & 0x80) != 0)
						Option |= 0x10;//FLIP_LR;
					if (pout_Option != null)
						pout_Option[nCnt] = Option;
					nCnt++;
				}
			}

			if (pout_size != null)
			{
				// Needs lpSprite[page] to be loaded whenever a size is requested, even if nothing
				// matched.
				pout_size.cx = lpSprite[page].Get_SpriteSize(idx).cx;
				pout_size.cy = lpSprite[page].Get_SpriteSize(idx).cy;
			}

			pout_cnt[0] = nCnt;
		}
		else
		{
			pout_cnt[0] = 0;
		}
	}


	/**
	 * Releases every bound sheet and clears all 32 action slots, leaving the object empty, as it
	 * was before Load.
	 */
	public void Delete()
	{
		int i, j, k;
		for (i = 0; i < 3; i++)
		{
			if (lpSprite[i] != null)
			{
				lpSprite[i].Delete();
				lpSprite[i] = null;
			}
		}

		for (i = 0; i < 32; i++)
		{
			if (stAction[i] != null)
			{
				for (j = 0; j < stAction[i].FrameNumber; j++){
					for (k = 0; k < stAction[i].stFrame[j].BitNumber; k++){
						stAction[i].stFrame[j].stBit[k] = null;
					}
					stAction[i].stFrame[j].stBit = null;
					stAction[i].stFrame[j] = null;
				}
				stAction[i].stFrame = null;
				stAction[i] = null;
			}
		}
	}

	public void SetLoopNumber(int pLoopNumber) 
	{
		LoopNumber = pLoopNumber;
		// Restarting the count lets a finished animation play its loops again.
		LoopCount = 0;
	}

	public void SetDelay(int pDelay) 
	{
		// Clamped to 1 so that a zero or negative delay cannot stop frame timing in Put.
		MasterDelay = (pDelay < 1 ? 1 : pDelay);
		Timer = 0;
	}

	public void SetRotateXY(int pRotateX, int pRotateY) 
	{
		RotateX = pRotateX;
		RotateY = pRotateY;
	}

	public TSprite GetSprite(int pGroup) {
		return ((pGroup < 0 || pGroup >= 3) ? null : lpSprite[pGroup]);
	}

	/**
	 * Adds Delay + 1 for each frame. A nonzero imgFrame stops before that frame; zero means the
	 * whole action. With delays 2, 0, 3 the full total is 8, and imgFrame 2 gives 3 + 1 = 4.
	 */
	public int GetFullDelayFrame(int pAction, int imgFrame)
	{
		int Frame;
		int i;
		Frame = 0;
		for (i = 0; this.stAction[pAction].FrameNumber != i; i++)
		{
			if (imgFrame != 0 && imgFrame <= i)
				break;
			Frame += (this.stAction[pAction].stFrame[i].Delay + 1);

		}
		return Frame;
	}

	/**
	 * With bDelay set, pFullFrame is an elapsed tick count, turned into a frame by subtracting
	 * each frame's Delay + 1 until the result is negative, and capped at the last frame. With
	 * delays 2, 0, 3, a count of 3 gives 0 after frame 0 and -1 after frame 1, so frame 1 is
	 * drawn; a count of 20 gives frame 2. Otherwise pFullFrame is used as the frame index. Drawing
	 * uses no mirroring, and the frame drawn is returned.
	 */
	public int PutFrame(int pX, int pY, int pAction, int pFullFrame, int pAlpha, float pZoom, float pDegree, int pOption, boolean bDelay)
	{
		int pFrame = 0;

		if (bDelay)
		{
			for (int i = 0; i < 100; i++)
			{
				pFullFrame -= (this.stAction[pAction].stFrame[i].Delay + 1);

				if (pFullFrame < 0){
					pFrame = i;
					break;
				}
				else if (this.stAction[pAction].FrameNumber - 1 == i){
					pFrame = i;
					break;
				}
			}
		}
		else{
			pFrame = pFullFrame;
		}

		PutFrame(pX, pY, pAction, pFrame, pAlpha, pZoom, pDegree, pOption, 0);
		return pFrame;
	}

	/**
	 * Draws every bit of one frame. A null action draws nothing and returns false, and an
	 * out-of-range frame falls back to frame 0.
	 */
	public boolean PutFrameColor(float pX, float pY, int pAction, int pFrame, int pColor, float pZoom, float pDegree, int pOption, int pMirror)
	{
		int Option = pOption;
		int X, Y;
		int TmpColor;
		int byR, byG, byB, byA;
		byte mColorR, mColorG, mColorB, mColorA;

		if (this.stAction[pAction] != null)
		{
			if (pFrame >= this.stAction[pAction].FrameNumber)
				pFrame = 0;


			for (int i = 0; i < this.stAction[pAction].stFrame[pFrame].BitNumber; i++)
			{
				SBit lpBit = this.stAction[pAction].stFrame[pFrame].stBit[i];
				Option = pOption;
				if ((lpBit.Option & 0x10) != 0)	// 고정좌표														
				{
					Option |= 0x200;
				}

				X = lpBit.X; 
				Y = lpBit.Y; 

				// pMirror mirrors the whole frame, so each bit's offset from the origin is negated
				// on the mirrored axis.
				if (pMirror == 0x10)
				{
					X *= -1;
				}
				else if (pMirror == 0x20)
				{
					Y *= -1;
				}
				else if (pMirror == 0x30)
				{
					X *= -1;
					Y *= -1;
				}

				// For pMirror values 0, 0x10, 0x20 and 0x30, the branches below give the bit's own
				// flip XORed with pMirror, where 0x40 counts as 0x20 and 0x80 as 0x10. Example: a
				// bit flipped by 0x80 and drawn with pMirror 0x10 ends up unflipped.
				if (((lpBit.Option & 0x40) != 0) && ((lpBit.Option & 0x80) != 0))
				{
					if (pMirror == 0x10) // LR
					{
						Option |= 0x20;
					}
					else if (pMirror == 0x20) // TB
					{
						Option |= 0x10;
					}
					else if (pMirror == 0x30) // LRTB
					{						
					}
					else
					{
						Option |= 0x30;
					}

				}
				else if ((lpBit.Option & 0x40) != 0)
				{
					if (pMirror == 0x10) // LR
					{
						Option |= 0x30;
					}
					else if (pMirror == 0x20) // TB
					{						
					}
					else if (pMirror == 0x30) // LRTB
					{
						Option |= 0x10;
					}
					else if (pMirror == 0x0)
					{
						Option |= 0x20;
					}
				}
				else if ((lpBit.Option & 0x80) != 0)
				{
					if (pMirror == 0x10)
					{
						Option |= 0x0;
					}
					else if (pMirror == 0x20)
					{
						Option |= 0x30;
					}
					else if (pMirror == 0x30)
					{
						Option |= 0x20;
					}
					else if (pMirror == 0x0)
					{
						Option |= 0x10;
					}
				}
				else
				{
					Option |= pMirror;
				}				

				// Each channel is the bit's color times the caller's channel over 255, and alpha
				// is the bit's Alpha scaled the same way. A bit channel of 160 with a caller
				// channel of 128 gives 80.
				mColorR = TSystem.ColorToR(pColor);
				byR = TSystem.ByteToShort(lpBit.Color[0]) * TSystem.ByteToShort(mColorR) / 255; // Hue 조절			
				mColorG = TSystem.ColorToG(pColor);
				byG = TSystem.ByteToShort(lpBit.Color[1]) * TSystem.ByteToShort(mColorG) / 255; // Hue 조절
				mColorB = TSystem.ColorToB(pColor);
				byB = TSystem.ByteToShort(lpBit.Color[2]) * TSystem.ByteToShort(mColorB) / 255; // Hue 조절				
				mColorA = TSystem.ColorToA(pColor);
				byA = lpBit.Alpha * TSystem.ByteToShort(mColorA) / 255;    //투명도 조절

				TmpColor = TSystem.RGBAToColor(byR, byG, byB, byA);				

				// The sprite is centred on origin + offset * pZoom, using the area size scaled by
				// the bit's percent zoom and pZoom. Example: width 40, Zoom 100, pZoom 2, X 10 and
				// pX 100 give 100 - 40 + 20 = 80. Flag 0x01 also lifts it by half the area height
				// times pZoom, without the bit's zoom.
				if ((lpBit.Option & 1) != 0)
				{
					float BottomY = -lpBit.stArea.Height / 2.0f * pZoom;
					lpSprite[lpBit.SpriteGroup].Put(
							pX - lpBit.stArea.Width * lpBit.Zoom / 100.0f * pZoom / 2.0f
							+ X * pZoom,
							pY - lpBit.stArea.Height * lpBit.Zoom / 100.0f * pZoom / 2.0f
							+ Y * pZoom + BottomY,
							lpBit.SpriteIndex, TmpColor, lpBit.Zoom * pZoom / 100.0f,
							lpBit.Angle + pDegree, Option);
				}
				else
				{
					lpSprite[lpBit.SpriteGroup].Put(
							pX - lpBit.stArea.Width * lpBit.Zoom / 100.0f / 2.0f * pZoom
							+ X * pZoom,
							pY - lpBit.stArea.Height * lpBit.Zoom / 100.0f / 2.0f * pZoom
							+ Y * pZoom,
							lpBit.SpriteIndex, TmpColor, lpBit.Zoom * pZoom / 100.0f,
							lpBit.Angle + pDegree, Option);
				}
				// Resets the sheet's rotation centre after each bit, so the next caller of that
				// shared sheet starts from 0, 0.
				lpSprite[lpBit.SpriteGroup].SetRotateXY(0, 0);
			}

			return (pFrame >= this.stAction[pAction].FrameNumber) ? true : false;
		}
		return false;
	}

	public boolean PutFrame(float pX, float pY, int pAction, int pFrame, int pAlpha, float pZoom, float pDegree, int pOption, int pMirror)
	{
		// The tint is opaque white with the given alpha, so the colors come only from the bits.
		return PutFrameColor(pX, pY, pAction, pFrame, TSystem.RGBAToColor(255,255,255,pAlpha), pZoom, pDegree, pOption, pMirror);
	}

	/**
	 * Meant to be called once per tick. It returns true only after LoopNumber loops have finished;
	 * that call draws nothing. Switching action restarts at frame 0. While paused, the current
	 * frame is still drawn but not advanced.
	 */
	public boolean Put(float pX, float pY, int pAction, int pAlpha, float pZoom, float pDegree, int pMirror)
	{
		if (this.stAction[pAction] == null)
			return false;

		if (LoopNumber > 0 && LoopCount >= LoopNumber)
			return true;

		if (this.CurrAction != pAction) 
		{
			this.CurrAction = pAction;
			this.CurrFrame = 0;
			this.CurrDelay = 0;
		} 

		PutFrame(pX, pY, pAction, CurrFrame, pAlpha, pZoom, pDegree, 0, pMirror);

		if (Pause)
			return false;

		// CurrDelay counts up to (Delay + 1) * MasterDelay, and the frame advances on the call
		// that reaches it. Delay 1 with MasterDelay 2 shows the frame for 5 calls. Passing the
		// last frame wraps to 0 and counts one loop.
		if (CurrDelay >= (this.stAction[pAction].stFrame[CurrFrame].Delay + 1) * MasterDelay) 
		{
			CurrFrame++;
			CurrDelay = 0;

			if (this.stAction[pAction].FrameNumber == CurrFrame) 
			{
				CurrFrame = 0;
				LoopCount++;
			}
		} 
		else 
		{
			CurrDelay++;
		}

		return false;
	}
}
