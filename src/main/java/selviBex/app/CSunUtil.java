/*
 * Static helpers shared by the game screens: binding GImage and GAni handles to loaded sprite and
 * animation pages, drawing them and multi-digit numbers, bounded random numbers, touch input and
 * sound volume. Touch reads go through the per-slot gbInputTouchNoUse gate. Input_Proccess, called
 * once per frame, keeps a ring buffer of recent positions for each touch slot while it is held,
 * and Input_DragLineContain tests the last two of them against a line. Sound calls follow
 * CDefine.gbSoundPlay.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TInput;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

public class CSunUtil {
	public static final int	MAX_INPUT_PRCS_CNT	= 50;
	public static final String	_GAME_VERSION = "001.000.000";

	/**
	 * When set for a slot, Input_MPush and Input_MDown report false for it; Input_MUp clears it
	 * again on every call.
	 */
	public static boolean[] gbInputTouchNoUse = new boolean[4];

	/**
	 * Ring buffer of touch positions indexed [sample][touch slot]; the sample index is
	 * Input_SavePtCnt modulo MAX_INPUT_PRCS_CNT, so only the latest 50 positions survive.
	 */
	public static POINT Input_SavePt[][]		= new POINT[MAX_INPUT_PRCS_CNT][CDefine._TOUCHT_CNT];
	/**
	 * Samples taken since tracking began for each slot; it keeps counting past 50 and is only
	 * wrapped when used as an index.
	 */
	public static int Input_SavePtCnt[]		= new int[4];
	public static boolean Input_SaveMove[]		= new boolean[4];
	public static boolean Input_SaveMoveUp[]	= new boolean[4];
	public static int	gnVolume[]	= new int[30];

	/**
	 * Binds the first nCnt handles: each takes the sprite page named by pimg[i].Page and the image
	 * ID, so ptSpr must hold every page referenced.
	 */
	public static void SunImageSetting(GImage[] img,TSprite[] ptSpr,GImageNum[] pimg,int nCnt)
	{
		for (int i = 0; i < nCnt; ++i) {
			img[i].ptSpr= ptSpr[pimg[i].Page];
			img[i].ID	= pimg[i].ID;
		}
	}
	/**
	 * Same binding for animations, copying action and frame from the table entry.
	 */
	public static void SunImageSetting(GAni[] img,TAni[] ptAni,GAniNum[] pimg,int nCnt)
	{
		for (int i = 0; i < nCnt; ++i) {
			img[i].ptAni= ptAni[pimg[i].Page];
			img[i].action = pimg[i].action;
			img[i].frame = pimg[i].frame;
		}
	}
	public static void GAniDraw(GAni pAni,POINT pt,int pOption) {
		GAniDraw(pAni,pt.x,pt.y, pOption);
	}	
	public static void GAniDrawMIRROR(GAni pAni,POINT pt,int pOption,int pMirror) 
	{
		pAni.ptAni.PutFrame(pt.x,pt.y,pAni.action,pAni.frame,255,1.0f,0,pOption, pMirror);
	}
	public static void GAniDraw(GAni pAni,int pX,int pY) 
	{
		pAni.ptAni.PutFrame(pX,pY,pAni.action,pAni.frame,255,1.0f,0,0,0);
	}
	public static void GAniDraw(GAni pAni,int pX,int pY, int pOption) {
		pAni.ptAni.PutFrame(pX,pY,pAni.action,pAni.frame,255,1.0f,0, pOption, 0);
	}
	
	public static void GAniDraw(GAni pAni,int pX,int pY,int nAlpha, float pZoom, int pOption) {
		pAni.ptAni.PutFrame(pX,pY,pAni.action,pAni.frame, nAlpha,pZoom,0, pOption, 0);
	}	
	public static void GAniDraw(GAni pAni,POINT pt, int nAlpha, float pZoom, int pOption) {
		GAniDraw(pAni,pt.x,pt.y, nAlpha,pZoom, pOption);
	}	
	/**
	 * Passes opaque white as the color, zoom 1 and angle 0.
	 */
	public static void GImageDraw(GImage Img,int pX,int pY,int pOption) 
	{
		Img.ptSpr.Put(pX,pY,Img.ID,TSystem.RGBAToColor(255,255,255,255),1.0f,0,pOption);
}
	public static void GImageDraw(GImage Img,int pX,int pY,int pColor, float pWZoom, float pHZoom, float pDegree, int pOption) 
	{
		Img.ptSpr.Put(pX,pY,Img.ID,pColor,pWZoom,pHZoom,pDegree,pOption);
	}
	/**
	 * The single zoom is passed as both width and height zoom.
	 */
	public static void GImageDraw(GImage Img,int pX,int pY,int pColor, float pZoom, float pDegree, int pOption) 
	{
		Img.ptSpr.Put(pX,pY,Img.ID,pColor,pZoom,pZoom,pDegree,pOption);
	}
	public static SIZE GetGImageSize(GImage Img) {return Img.ptSpr.Get_SpriteSize(Img.ID);}
	//--- 取當前數量點數 -------
	public static int GetNum10Cnt(int nNum) {
		int cnt= 0;
		do {
			++cnt;
			nNum /= 10;
		} while(nNum != 0);
		return cnt;
	}
	/**
	 * A non-zero cnt replaces nNum with 10^(cnt-1) so the digit count equals cnt (cnt 4 gives
	 * 1000, 4 digits); the result is the widest of the ten glyphs Img[0..9] times that count, so
	 * Img needs at least ten entries.
	 */
	public static int GetNum10Wight(GImage[] Img,int nNum,int cnt)
	{
		if(cnt != 0) {
			nNum = 1;
			for(int i = 0; i < cnt-1; ++i) nNum *= 10;
		}
		int digits= GetNum10Cnt(nNum);
		int nMaxNumW = 0;

		for(int i =0; i < 10; ++i) {
			int w = GetGImageSize(Img[i]).cx;
			if(nMaxNumW < w) nMaxNumW = w;
		}
		return nMaxNumW*digits;
	}
	/**
	 * Draws nNum digit by digit, most significant first, on a fixed pitch so digits line up
	 * whatever their glyph widths.
	 */
	public static void GImageNumDraw(int nNum,GImage[] Img,int pX,int pY,int pColor, float pZoom, float pDegree, int pNumOption , int cnt, int pOption)
	{
		int nNumCnt = GetNum10Cnt(nNum);
		int draw_start_px = 0;
		int nMaxNumW = 0;
		int[] viewNums = new int[10];
		int viewNumCnt = 0;

		for(int i =0; i < 10; ++i) {
			int w = GetGImageSize(Img[i]).cx;
			// The pitch is 85% of the widest glyph, truncated, so digits overlap slightly: a 20 px
			// glyph gives 17.
			if(nMaxNumW < (w-w*0.15f)) nMaxNumW = (int)(w-w*0.15f);
		}
		// The compound assignment truncates back to int: 17 at zoom 1.5 gives 25.
		nMaxNumW*=pZoom;
		//--- 數 依合ALing 計算開始點 -----
		switch(pNumOption)
		{
		// pNumOption 0 starts at pX, 1 centres the number on pX, 2 ends it at pX, and any other
		// value keeps a start offset of 0. The offset uses the value's own digit count, taken
		// before cnt overrides it.
		case 0:
			draw_start_px = 0;
			break;
		case 1:
			draw_start_px = nMaxNumW*nNumCnt/2;
			break;
		case 2:
			draw_start_px = nMaxNumW*nNumCnt;
			break;	
		} 
		
		int place = 1;
		// With cnt set, exactly cnt digits are shown: leading zeros pad (305 with cnt 5 shows
		// 00305) and higher digits drop off (305 with cnt 2 shows 05).
		if(cnt != 0) nNumCnt = cnt;
		int _vaule10 = 1;
		for(int i =1; i < nNumCnt; ++i) _vaule10 *= 10;
		for(int i =0; i < nNumCnt; ++i)
		{
			int nViewNum = (nNum/_vaule10)%10;
			_vaule10/=10;	
			viewNums[viewNumCnt] = nViewNum;
			viewNumCnt++;
			place *= 10;
			int viewW = (int)(GetGImageSize(Img[nViewNum]).cx*pZoom);
			GImageDraw(Img[nViewNum],(pX-draw_start_px)+(i*nMaxNumW), pY,pColor, pZoom, pDegree, pOption);		
		}
	}
	/**
	 * Draws the lowest pt_cnt digits, one per given point, starting with the ones digit at
	 * pt[pt_cnt-1] and moving toward pt[0]; 42 with three points puts 2 at pt[2], 4 at pt[1] and 0
	 * at pt[0].
	 */
	public static void GImageNumDraw(int nNum,GImage[] Img, POINT pt[],int pt_cnt,int pColor, float pZoom, float pDegree, int pOption)
	{
		int nNumCnt = GetNum10Cnt(nNum);
		int place = 1;
		int[] viewNums = new int[10];
		int viewNumCnt = 0;
		int _vaule10 = 1;
		for(int i =pt_cnt-1; i >= 0; --i)
		{
			int nViewNum = (nNum/_vaule10)%10;
			_vaule10*=10;	
			viewNums[viewNumCnt] = nViewNum;
			viewNumCnt++;
			place *= 10;
			int viewW = (int)(GetGImageSize(Img[nViewNum]).cx*pZoom);
			GImageDraw(Img[nViewNum],pt[i].x, pt[i].y,pColor, pZoom, pDegree, pOption);		
		}
	}
	/**
	 * The result is a multiple of 64 below value: 200 shifts to 3, Random(3) gives 0 to 2, so the
	 * result is 0, 64 or 128. Values under 64 always give 0.
	 */
	public static int RandomL(int value) {return (Random(value>>6)<<6);}
	
	/**
	 * Retries until the engine result lies in [0, value), logging each out-of-range draw; a value
	 * of 0 or less returns 0 without calling the engine.
	 */
	public static int Random(int value) {
		if(value > 0) {
			while(true) {
				int rnd = TSystem.Random(0, value);
				if(rnd < value) return rnd;
				TSystem.Debug("-Random---------","Random Err-------------------------------------------------------------");
			}
		}
		return 0;
	}
	
	public static long timeGetTime() {return System.currentTimeMillis();}
	
	//--- 工具 ------------------
	public static void Input_NoUse() {
		for(int t = 0; t < CDefine._TOUCHT_CNT; ++t){
			gbInputTouchNoUse[t] = true;
		}
	}
	public static void Input_Use() {
		for(int t = 0; t < CDefine._TOUCHT_CNT; ++t){
			gbInputTouchNoUse[t] = false;
		}
	}
	public static void Input_NoUse(int idx) {gbInputTouchNoUse[idx] = true;}
	public static void Input_Use(int idx) {gbInputTouchNoUse[idx] = false;}
	public static boolean Input_MPush(int idx) {
		if(gbInputTouchNoUse[idx])	return false;
		else						return TInput.IsPush(idx);
	}
	public static void Input_MPush(boolean[] ptTouch) {
		for(int t = 0; t < CDefine._TOUCHT_CNT; ++t){
			ptTouch[t] = Input_MPush(t);
		}
	}
	public static boolean Input_MDown(int idx) {
		if(gbInputTouchNoUse[idx])	return false;
		else						return TInput.IsDown(idx);
	}
	public static boolean Input_MDown() {return Input_MDown(0);}
	
	/**
	 * Re-enables the slot before reading it, so a block set by Input_NoUse lasts only until the
	 * next Input_MUp call for that slot, and Input_Proccess makes one such call per slot each
	 * frame.
	 */
	public static boolean Input_MUp(int idx) {
		Input_Use(idx);
		return TInput.IsUp(idx);
	}
	public static boolean Input_MUp() {return Input_MUp(0);}
	public static void Input_MGetXY(POINT[] ptPoint) {
		for(int t = 0; t < CDefine._TOUCHT_CNT; ++t){
			ptPoint[t].x = (int)TInput.GetX(t);
			ptPoint[t].y = (int)TInput.GetY(t);
		}
	}
	public static POINT Input_MGetXY(int idx) {
		POINT ptPoint = new POINT();
		{
			ptPoint.x = (int)TInput.GetX(idx);
			ptPoint.y = (int)TInput.GetY(idx);
		}
		return ptPoint;
	}
	/**
	 * Reads every slot's position, then tests slot idx against the box.
	 */
	public static boolean Input_Contain(int idx,POINT in_pt1,SIZE in_size1) {
		POINT[] pt = new POINT[CDefine._TOUCHT_CNT];
		for(int i=0; i < CDefine._TOUCHT_CNT; ++i) {
			pt[i] = new POINT();
		}
		
		Input_MGetXY(pt);

		return Input_Contain(pt[idx],in_pt1,in_size1);
	}
	/**
	 * The box is centred on in_pt1, inclusive on the left and top and exclusive on the right and
	 * bottom: centre (100,100) and size 50x50 accept x from 75 to 124. Odd sizes lose a pixel to
	 * integer halving.
	 */
	public static boolean Input_Contain(POINT in_pt0,POINT in_pt1,SIZE in_size1) {
		if(in_pt1.x - in_size1.cx/2 <= in_pt0.x && in_pt1.x + in_size1.cx/2 > in_pt0.x
			&&in_pt1.y - in_size1.cy/2 <= in_pt0.y && in_pt1.y + in_size1.cy/2 > in_pt0.y) return true;
		else return false;
	}
	/**
	 * Call once per frame. Down is checked before sampling so the press frame is already recorded,
	 * and up is checked after so the release frame's position is recorded too; while a slot is not
	 * tracking, its buffer is zeroed and its count reset.
	 */
	public static void Input_Proccess() {
		for(int i = 0; i < CDefine._TOUCHT_CNT; ++i) {
			if(CSunUtil.Input_MDown(i)) {
				Input_SaveMove[i] = true;
				Input_SaveMoveUp[i] = false;
			}
			if(!Input_SaveMove[i]) {
				for(int j=0; j < MAX_INPUT_PRCS_CNT; ++j) {
					Input_SavePt[j][i] = new POINT();
					Input_SavePt[j][i].x = 0;
					Input_SavePt[j][i].y = 0;
				}
				Input_SavePtCnt[i] = 0;
			}
			else {
				Input_SavePt[(Input_SavePtCnt[i]%MAX_INPUT_PRCS_CNT)][i] = new POINT();
				Input_SavePt[(Input_SavePtCnt[i]%MAX_INPUT_PRCS_CNT)][i] = Input_MGetXY(i);
				++Input_SavePtCnt[i];
			}
			if(CSunUtil.Input_MUp(i)) {
				Input_SaveMove[i] = false;
				Input_SaveMoveUp[i] = true;
			}
		}
	}
	/**
	 * For each slot still being dragged with at least two samples, takes the last two positions
	 * and, when bY is set, tests whether the segment between them crosses the vertical line x =
	 * in_pt.x within the span from in_pt.y to in_pt.y+nValue, where nValue may be negative. Both y
	 * values must lie strictly inside the span and the two x values strictly on opposite sides.
	 * Hits set pbout_col and pnout_Value; misses leave them untouched, so callers reset them.
	 */
	public static void Input_DragLineContain(POINT in_pt,int nValue,boolean bY,boolean[] pbout_col,int[] pnout_Value) {
		for(int i = 0; i < CDefine._TOUCHT_CNT; ++i) {
			if(Input_SaveMove[i]&&!Input_SaveMoveUp[i]&&Input_SavePtCnt[i] >= 2) {
				int Cnt0 = ((Input_SavePtCnt[i]-2)+MAX_INPUT_PRCS_CNT)%MAX_INPUT_PRCS_CNT;
				int Cnt1 = ((Input_SavePtCnt[i]-1)+MAX_INPUT_PRCS_CNT)%MAX_INPUT_PRCS_CNT;
				POINT pt0 = Input_SavePt[Cnt0][i];
				POINT pt1 = Input_SavePt[Cnt1][i];
				if(bY) {
					if((in_pt.y < pt0.y&&in_pt.y+nValue > pt0.y)||(in_pt.y > pt0.y&&in_pt.y+nValue < pt0.y)) {
						if((in_pt.y < pt1.y&&in_pt.y+nValue > pt1.y)||(in_pt.y > pt1.y&&in_pt.y+nValue < pt1.y)) {
							if((pt0.x-in_pt.x)*(pt1.x-in_pt.x) < 0) {
								pbout_col[i] = true;
								// Crossing height relative to the line start: in_pt (100,50),
								// nValue 100 and samples (90,80) and (110,100) give 90 - 50 = 40.
								pnout_Value[i] = (pt0.y+pt1.y)/2;
								pnout_Value[i]-= in_pt.y;
							}
						}
					}
				}
			}
		}
	}
	//---- 檔案IO----------------
	public static boolean FileWrite(String filename,byte[] pbuffer,int nbuffersize)
	{
		return false;
	}
	public static boolean FileRead(String filename,byte[] pbuffer,int nbuffersize)
	{
		return true;
	}
	/**
	 * Sets the BGM and effect master volumes to 100 when CDefine.gbSoundPlay is 1, otherwise mutes
	 * both.
	 */
	public static void SoundVolumeSetting() {
		for(int i =0; i < 32; ++i) {
			if(CDefine.gbSoundPlay==1) {
				TBGM.SetMasterVolume(100);
				TSound.SetMasterVolume(100);
			} else {
				TBGM.SetMasterVolume(0);
				TSound.SetMasterVolume(0);
			}
		}
	}
	public static void SoundPlay(int ID,boolean loop) {
		if(CDefine.gbSoundPlay==1) {
			if(loop) TSound.Play(ID,100);
			else TSound.Play(ID,1);
		} else {
			if(loop) TSound.Play(ID,100);
			else TSound.Play(ID,1);
		}
	}
	public static void SoundSingleStop(int ID) {
		TSound.Stop(ID);
	}
}
