/*
 * Holds the image and animation lookup tables for the menu, help, intro, ending and title screens
 * as shared, mutable static state. Static blocks run at class load and fill the drawable resource
 * arrays and the per-monster coffin flags. MenuImageData_Init then builds fresh descriptor objects
 * from inline int tables and stores them in the preallocated arrays. Until Init runs, the elements
 * of those arrays are null, so it must be called before any screen reads them.
 */
package selviBex.app;

public class MenuImageData {
	
	final public static int gnMenuSprFileCnt = 3;
	final public static int gnMenuAniFileCnt = 1;
	final public static int gnMenuChaAniFileCnt = 5;	
	
	final public static int gpcLogoFilename = R.drawable.spr_logo;
	final public static int[] gpcMenuAniFilename = new int[2];
	static {
		gpcMenuAniFilename[0] = R.drawable.anx_menu01;
	}
	
	/**
	 * One theme animation resource per slot 0 to 4, the same count as _MENU_MOSTERCNT.
	 */
	final public static int[] gpcMenuChaAniFilename = new int[gnMenuChaAniFileCnt];	
	static {
		gpcMenuChaAniFilename[0] = R.drawable.anx_theme_ani01;
		gpcMenuChaAniFilename[1] =  R.drawable.anx_theme_ani02;
		gpcMenuChaAniFilename[2] =  R.drawable.anx_theme_ani03;
		gpcMenuChaAniFilename[3] =  R.drawable.anx_theme_ani04;
		gpcMenuChaAniFilename[4] =  R.drawable.anx_theme_ani05;
	}
	
	/**
	 * Slot order here, not the numbering in the resource names, decides which sheet sits at each
	 * index: slot 0 holds spr_menu02 and slot 1 holds spr_menu01.
	 */
	final public static int[] gpcMenuSprFilename = new int[gnMenuSprFileCnt];
	
	static {			
		gpcMenuSprFilename[0] = R.drawable.spr_menu02;			
		gpcMenuSprFilename[1] = R.drawable.spr_menu01;
		gpcMenuSprFilename[2] = R.drawable.spr_menu03;
					
	}		
	
	/**
	 * Sets the first dimension of gtMenu1Point, gtMenu1CoffinPostionIdx, gtMenu1ChaAni and
	 * gbMenu1ChaState, and bounds the monster loops in MenuImageData_Init, so the Init tables must
	 * have exactly this many rows.
	 */
	final public static int _MENU_MOSTERCNT = 5;
	
	/**
	 * The E_MENU1COF_* values index the second dimension of gtMenu1ChaAni and gbMenu1ChaState. A
	 * new state must take a value below E_MENU1COF_CNT, and that count must be raised along with
	 * it.
	 */
	final public static int E_MENU1COF_CLOSE = 0;
	final public static int E_MENU1COF_OPEN0 = 1;
	final public static int E_MENU1COF_OPEN1 = 2;
	final public static int E_MENU1COF_TOUCH = 3;
	final public static int E_MENU1COF_CNT = 4;
	public static GAniNum[] gtMenu1Point = new GAniNum[_MENU_MOSTERCNT];
	public static int[] gtMenu1CoffinPostionIdx = new int[_MENU_MOSTERCNT];
	
	final public static int E_MENU1IMG_00 = 0;
	final public static int E_MENU1IMG_01 = 1;
	final public static int E_MENU1IMG_02 = 2;
	final public static int E_MENU1IMG_03 = 3;
	final public static int E_MENU1IMG_04 = 4;
	final public static int E_MENU1IMG_05 = 5;
	final public static int E_MENU1IMG_06 = 6;
	final public static int E_MENU1IMG_07 = 7;
	final public static int E_MENU1IMG_08 = 8;
	final public static int E_MENU1IMG_09 = 9;
	final public static int E_MENU1IMG_10 = 10;
	final public static int E_MENU1IMG_11 = 11;
	final public static int E_MENU1IMG_12 = 12;
	final public static int E_MENU1IMG_13 = 13;
	final public static int E_MENU1IMG_14 = 14;
	final public static int E_MENU1IMG_15 = 15;
	final public static int E_MENU1IMG_16 = 16;
	
	/**
	 * Used as both the gtMenu1Image length and the Init loop bound, so gtMenu1Image_data needs
	 * exactly 17 rows, one per E_MENU1IMG_* index.
	 */
	final public static int E_MENU1IMG_CNT = 17;
	
	public static TTImg[] gtMenu1Image = new TTImg[E_MENU1IMG_CNT];
	public static GAniNum[][] gtMenu1ChaAni = new GAniNum[_MENU_MOSTERCNT][E_MENU1COF_CNT]; 
	public static boolean[][] gbMenu1ChaState = new boolean[_MENU_MOSTERCNT][E_MENU1COF_CNT];
	static {
		gbMenu1ChaState[0][E_MENU1COF_OPEN0] = true; 
		gbMenu1ChaState[0][E_MENU1COF_OPEN1] = true; 
		gbMenu1ChaState[0][E_MENU1COF_TOUCH] = true; 

		gbMenu1ChaState[1][E_MENU1COF_OPEN1] = true; 
		gbMenu1ChaState[1][E_MENU1COF_TOUCH] = true;
		
		gbMenu1ChaState[2][E_MENU1COF_OPEN1] = true; 
		gbMenu1ChaState[2][E_MENU1COF_TOUCH] = true;
		
		gbMenu1ChaState[3][E_MENU1COF_OPEN1] = true; 
		gbMenu1ChaState[3][E_MENU1COF_TOUCH] = true;
		
		gbMenu1ChaState[4][E_MENU1COF_OPEN0] = true;
		gbMenu1ChaState[4][E_MENU1COF_OPEN1] = true; 
		gbMenu1ChaState[4][E_MENU1COF_TOUCH] = true;
	}
	
	final public static int E_MENU2IMG_BG = 0;
	final public static int E_MENU2IMG_BANNER = 1;
	final public static int E_MENU2IMG_BGSEL01 = 2;
	final public static int E_MENU2IMG_BGSEL02 = 3;
	final public static int E_MENU2IMG_CANDLE = 4;
	final public static int E_MENU2IMG_CLIGHT01 = 5;
	final public static int E_MENU2IMG_CLIGHT02 = 6;
	final public static int E_MENU2IMG_COFFIN_L = 7;
	final public static int E_MENU2IMG_CNUM01 = 8;
	final public static int E_MENU2IMG_CNUM02 = 9;
	final public static int E_MENU2IMG_CNUM03 = 10;
	final public static int E_MENU2IMG_CNUM04 = 11;
	final public static int E_MENU2IMG_CNUM05 = 12;
	final public static int E_MENU2IMG_CNUM06 = 13;
	final public static int E_MENU2IMG_CNUM07 = 14;
	final public static int E_MENU2IMG_CNUM08 = 15;
	final public static int E_MENU2IMG_CNUM09 = 16;
	final public static int E_MENU2IMG_CNUM10 = 17;
	final public static int E_MENU2IMG_COFFIN_CLOSE = 18;
	final public static int E_MENU2IMG_BONE01 = 19;
	final public static int E_MENU2IMG_BONE02 = 20;
	final public static int E_MENU2IMG_BGLIGHT = 21;
	final public static int E_MENU2IMG_BACKSIMBAL = 22;
	
	final public static int E_MENU2IMG_CNT = 23;
	/**
	 * Allocated here but replaced by a new object in MenuImageData_Init, so a reference taken
	 * before Init runs keeps pointing at the older, zeroed object.
	 */
	public static GAniNum gtMenu2Point = new GAniNum();
	public static TTImg[] gtMenu2Image = new TTImg[E_MENU2IMG_CNT];
	
	final public static int E_HELPPAGE_SCREENINFO = 0;
	final public static int E_HELPPAGE_ITEMUSEINFO = 1;
	final public static int E_HELPPAGE_OTHERKILLINFO = 2;
	final public static int E_HELPPAGE_THEME01 = 3;
	final public static int E_HELPPAGE_THEME02 = 4;
	final public static int E_HELPPAGE_THEME03 = 5;
	final public static int E_HELPPAGE_THEME04 = 6;
	final public static int E_HELPPAGE_THEME05 = 7;
	final public static int E_HELPPAGE_MAXPAGE = 8;
	
	final public static int E_HELP_ARROW00 = 0;
	final public static int E_HELP_ARROW01 = 1;
	final public static int E_HELP_OUT00 = 2;
	final public static int E_HELP_OUT01 = 3;
	final public static int E_HELP_MAXCNT = 4;
	
	/**
	 * Not final, but gpcHelpSprFilename is sized only once, at class load, from the value 2.
	 * Reassigning this field later does not resize the array.
	 */
	public static int gnHelpSprFilenameCnt = 2;
	public static int[] gpcHelpSprFilename = new int[gnHelpSprFilenameCnt];
	public static int gpcHelpAniFilename = R.drawable.anx_help;
	/**
	 * Sizes gtHelpData at class load and also bounds the fill loop in Init. Raising it above 8
	 * after class load would make that loop index past the array's end.
	 */
	public static int gnHelpMaxPage = E_HELPPAGE_MAXPAGE;
	static {
		gpcHelpSprFilename[0] = R.drawable.spr_help01;
		gpcHelpSprFilename[1] = R.drawable.spr_help02;
	}
	
	public static GImageData[] gtHelpAniData = new GImageData[E_HELP_MAXCNT];
	public static GImageNum[] gtHelpData = new GImageNum[gnHelpMaxPage];
	
	public static int gpcIntroInfoFilename = R.drawable.anx_intro;
	public static GAniNum[] gtIntroTotalData = new GAniNum[3];
	/**
	 * The qualified name allows a reference to a constant declared further down. Because
	 * E_INTRO_BGCNT and E_INTRO_FONTCNT are compile-time constants, both arrays get length 3, not
	 * 0.
	 */
	public static GImageData[] gtIntroBGData = new GImageData[MenuImageData.E_INTRO_BGCNT];
	public static GImageData[] gtIntroFontData = new GImageData[MenuImageData.E_INTRO_FONTCNT];
	
	final public static int E_INTRO_BG01 = 0;
	final public static int E_INTRO_BG02 = 1;
	final public static int E_INTRO_BG03 = 2;
	final public static int E_INTRO_BGCNT = 3;
	
	final public static int E_INTRO_FONT01 = 0;
	final public static int E_INTRO_FONT02 = 1;
	final public static int E_INTRO_FONT03 = 2;
	final public static int E_INTRO_FONTCNT = 3;
	
	public static int gpcEndingFilename = R.drawable.anx_ending;
	public static GImageData[] gtEndingBGData = new GImageData[MenuImageData.E_ENDING_IMGCNT];
	
	final public static int E_ENDING_THEMA1 = 0;
	final public static int E_ENDING_THEMA2 = 1;
	final public static int E_ENDING_THEMA3 = 2;
	final public static int E_ENDING_THEMA4 = 3;
	final public static int E_ENDING_THEMA5 = 4;
	final public static int E_ENDING_BG = 5;
	final public static int E_ENDING_IMGCNT = 6;
	
	final public static int E_LOGO_NATE = 0;
	final public static int E_LOGO_JELLYOASIS = 1;
	final public static int E_LOGO_ELECTRICCIRCUS = 2;
	
	final public static int E_LOGO_CNT = 3;
	
	public static int gpcTitleFilename = R.drawable.anx_title;
	
	final public static int E_TITLE_BG = 0;
	final public static int E_TITLE_PLAYBT = 1;
	final public static int E_TITLE_OPTIONBT = 2;
	final public static int E_TITLE_HELPBT = 3;
	final public static int E_TITLE_GAMECENTERBT = 4;
	final public static int E_TITLE_MOREGAMESBT = 5;
	final public static int E_TITLE_THEMA1ANI = 6;
	final public static int E_TITLE_THEMA2ANI = 7;
	final public static int E_TITLE_THEMA3ANI = 8;
	final public static int E_TITLE_THEMA4ANI = 9;
	final public static int E_TITLE_THEMA5ANI = 10;
	final public static int E_TITLE_MAXCNT = 11;
	
	/**
	 * Both title arrays are indexed by the E_TITLE_* values, so their length is E_TITLE_MAXCNT,
	 * 11.
	 */
	public static GAniNum[] gtTitleData = new GAniNum[E_TITLE_MAXCNT];
	public static GAniNum gtTitleTouchData = new GAniNum();
	public static GImageNum[] gtTitleTouchButtonData = new GImageNum[E_TITLE_MAXCNT];
	
	
	
	/**
	 * Builds every descriptor array from local int tables. Each row maps onto one object's fields
	 * in order, so a row's position must match the index constant it stands for. Each call
	 * allocates new objects instead of editing the old ones, so earlier references are not
	 * updated.
	 */
	public static void MenuImageData_Init(){
		
		int i, j;		
	
		// Each row is {Page, action, frame} for one monster. Only monster 0 gets a nonzero action
		// (5); the other four are all zero.
		final int[][] gtMenu1Point_data = {
				new int[]{0, 5, 0}, new int[]{0, 0, 0}, new int[]{0, 0, 0},
				new int[]{0, 0, 0}, new int[]{0, 0, 0},
		};
		for (i = 0; i < _MENU_MOSTERCNT; i++) {
			gtMenu1Point[i] = new GAniNum();
			gtMenu1Point[i].Page = gtMenu1Point_data[i][0];
			gtMenu1Point[i].action = gtMenu1Point_data[i][1];
			gtMenu1Point[i].frame = gtMenu1Point_data[i][2];			
		}
		
		// The bAni flags are true only for E_MENU1IMG_01 through E_MENU1IMG_05. These are the same
		// rows whose tAni action values are nonzero or whose tImg fields are zero.
		boolean[] gtMenu1Image_bool = new boolean[E_MENU1IMG_CNT];	
		gtMenu1Image_bool[1] = true;
		gtMenu1Image_bool[2] = true;
		gtMenu1Image_bool[3] = true;
		gtMenu1Image_bool[4] = true;
		gtMenu1Image_bool[5] = true;
		// Each row is {tAni.Page, tAni.action, tAni.frame, tImg.Page, tImg.ID}. For example, row 2
		// gives bAni true, tAni action 1, and a tImg of page 0 with ID 2.
		final int[][] gtMenu1Image_data = {
			new int[]{0, 0, 0, 1, 41}, new int[]{0, 0, 0, 0, 0}, new int[]{0, 1, 0, 0, 2},
			new int[]{0, 2, 0, 0, 4}, new int[]{0, 3, 0, 0, 8}, new int[]{0, 4, 0, 0, 6},
			new int[]{0, 0, 0, 1, 52}, new int[]{0, 0, 0, 1, 49}, new int[]{0, 0, 0, 1, 48}, new int[]{0, 0, 0, 1, 9}, 
			new int[]{0, 0, 0, 1, 7}, new int[]{0, 0, 0, 1, 4}, new int[]{0, 0, 0, 1, 8}, 
			new int[]{0, 0, 0, 1, 10}, new int[]{0, 0, 0, 2, 0}, new int[]{0, 0, 0, 1, 18},
			new int[]{0, 0, 0, 0, 19},
		};
		// Writes straight into tAni and tImg on a just-constructed TTImg, so those members must
		// already be non-null when the constructor returns.
		for(i = 0; i < E_MENU1IMG_CNT; i++) { 
			gtMenu1Image[i] = new TTImg();
			gtMenu1Image[i].bAni = gtMenu1Image_bool[i];
			gtMenu1Image[i].tAni.Page = gtMenu1Image_data[i][0];
			gtMenu1Image[i].tAni.action = gtMenu1Image_data[i][1];
			gtMenu1Image[i].tAni.frame = gtMenu1Image_data[i][2];
			gtMenu1Image[i].tImg.Page = gtMenu1Image_data[i][3];
			gtMenu1Image[i].tImg.ID = gtMenu1Image_data[i][4];			
		}
		
		// Indexed [monster][coffin state], each entry {Page, action, frame}. Page always equals
		// the monster index. Monsters 0 and 4 step through actions 0, 1 and 2 across the states,
		// while monsters 1 to 3 use action 0 for every state but TOUCH, which gets action 1.
		final int[][][] gtMenu1ChaAni_data = {
			new int[][]{new int[]{0,0,0}, new int[]{0,0,0}, new int[]{0,1,0}, new int[]{0,2,0}}, 
			new int[][]{new int[]{1,0,0}, new int[]{1,0,0}, new int[]{1,0,0}, new int[]{1,1,0}},
			new int[][]{new int[]{2,0,0}, new int[]{2,0,0}, new int[]{2,0,0}, new int[]{2,1,0}},
			new int[][]{new int[]{3,0,0}, new int[]{3,0,0}, new int[]{3,0,0}, new int[]{3,1,0}}, 
			new int[][]{new int[]{4,0,0}, new int[]{4,0,0}, new int[]{4,1,0}, new int[]{4,2,0}}
		};
		for(i = 0; i < MenuImageData._MENU_MOSTERCNT; i++){
			for(j = 0; j < E_MENU1COF_CNT ; j++){
				gtMenu1ChaAni[i][j] = new GAniNum();
				gtMenu1ChaAni[i][j].Page = gtMenu1ChaAni_data[i][j][0];
				gtMenu1ChaAni[i][j].action = gtMenu1ChaAni_data[i][j][1];
				gtMenu1ChaAni[i][j].frame = gtMenu1ChaAni_data[i][j][2];				
			}
		}
		
		// Same {Page, action, frame} layout as gtMenu1Point_data; the only nonzero value is action
		// 6.
		final int[] gtMenu2Point_data = {
			0, 6, 0
		};
		gtMenu2Point = new GAniNum();
		gtMenu2Point.Page = gtMenu2Point_data[0];
		gtMenu2Point.action = gtMenu2Point_data[1];
		gtMenu2Point.frame = gtMenu2Point_data[2];
		
		// Nothing sets these flags, so every gtMenu2Image entry has bAni false.
		boolean[] gtMenu2Image_bool = new boolean[E_MENU2IMG_CNT];		
		// Uses the same five-field row layout as gtMenu1Image_data and must have 23 rows. Several
		// rows repeat Menu1 rows: BG matches E_MENU1IMG_00, CANDLE through CLIGHT02 match rows 06
		// to 08, and BGLIGHT and BACKSIMBAL match rows 14 and 15.
		final int[][] gtMenu2Image_data = {
			new int[]{0, 0, 0, 1, 41}, new int[]{0, 0, 0, 1, 5}, new int[]{0, 0, 0, 1, 0},
			new int[]{0, 0, 0, 1, 11}, new int[]{0, 0, 0, 1, 52}, new int[]{0, 0, 0, 1, 49}, 
			new int[]{0, 0, 0, 1, 48}, new int[]{0, 0, 0, 0, 20}, new int[]{0, 0, 0, 0, 14}, 
			new int[]{0, 0, 0, 0, 11}, new int[]{0, 0, 0, 0, 12}, new int[]{0, 0, 0, 0, 10}, 
			new int[]{0, 0, 0, 0, 13}, new int[]{0, 0, 0, 0, 15}, new int[]{0, 0, 0, 0, 21}, 
			new int[]{0, 0, 0, 0, 16}, new int[]{0, 0, 0, 0, 17}, new int[]{0, 0, 0, 0, 18},
			new int[]{0, 0, 0, 1, 3},
			new int[]{0, 0, 0, 1, 1},
			new int[]{0, 0, 0, 1, 2},
			new int[]{0, 0, 0, 2, 0},
			new int[]{0, 0, 0, 1, 18},
		};
		for(i = 0; i < E_MENU2IMG_CNT; i++) { 
			gtMenu2Image[i] = new TTImg();
			gtMenu2Image[i].bAni = gtMenu2Image_bool[i];
			gtMenu2Image[i].tAni.Page = gtMenu2Image_data[i][0];
			gtMenu2Image[i].tAni.action = gtMenu2Image_data[i][1];
			gtMenu2Image[i].tAni.frame = gtMenu2Image_data[i][2];
			gtMenu2Image[i].tImg.Page = gtMenu2Image_data[i][3];
			gtMenu2Image[i].tImg.ID = gtMenu2Image_data[i][4];			
		}	
		
		// Indexed by the E_HELP_* values. Every tAni is zero and every tImg.Page is 0, so only the
		// IDs differ: 4, 5, 2 and 3 for ARROW00, ARROW01, OUT00 and OUT01.
		final int[][] gtHelpAniData_data = {
			new int[]{0, 0, 0, 0, 4}, new int[]{0, 0, 0, 0, 5}, new int[]{0, 0, 0, 0, 2},
			new int[]{0, 0, 0, 0, 3},
		};
		for (i = 0; i < E_HELP_MAXCNT; i++) {
			gtHelpAniData[i] = new GImageData();
			gtHelpAniData[i].tAni.Page = gtHelpAniData_data[i][0];
			gtHelpAniData[i].tAni.action = gtHelpAniData_data[i][1];
			gtHelpAniData[i].tAni.frame = gtHelpAniData_data[i][2];
			gtHelpAniData[i].tImg.Page = gtHelpAniData_data[i][3];
			gtHelpAniData[i].tImg.ID = gtHelpAniData_data[i][4];			
		}
		
		// Each row is {Page, ID} for one E_HELPPAGE_* index. Pages 0 to 5 use sheet 0 with IDs 0
		// to 5. THEME04 and THEME05 use sheet 1 with IDs 1 and then 0, in reverse order.
		final int[][] gtHelpData_data = {
			new int[]{0, 0}, new int[]{0, 1}, new int[]{0, 2},
			new int[]{0, 3}, new int[]{0, 4}, new int[]{0, 5},
			new int[]{1,1}, new int[]{1, 0}
		};
		for (i = 0; i < gnHelpMaxPage; i++) {
			gtHelpData[i] = new GImageNum();
			gtHelpData[i].Page = gtHelpData_data[i][0];
			gtHelpData[i].ID = gtHelpData_data[i][1];			
		}
		
		final int[][] gtIntroTotalData_data = {
				new int[]{0, 0, 0}, new int[]{0, 0, 1}, new int[]{0, 0, 2},				
		};
		// The literal 3 matches the array length given at the field declaration, so both must
		// change together.
		for (i = 0; i < 3; i++) {
			gtIntroTotalData[i] = new GAniNum();
			gtIntroTotalData[i].Page = gtIntroTotalData_data[i][0];
			gtIntroTotalData[i].action = gtIntroTotalData_data[i][1];
			gtIntroTotalData[i].frame = gtIntroTotalData_data[i][2];
		}
		
		// Backgrounds use action 1 with frames 0 to 2, and fonts below use action 2 with frames 0
		// to 2, each row following the five-field layout used above.
		final int[][] gtIntroBGData_data = {
			new int[]{0, 1, 0, 0, 0}, new int[]{0, 1, 1, 0, 1}, new int[]{0, 1, 2, 0, 81}, 				
		};
		
		final int[][] gtIntroFontData_data = {
			new int[]{0, 2, 0, 0, 2}, new int[]{0, 2, 1, 0, 3}, new int[]{0, 2, 2, 0, 4},				
		};
		// One loop fills both intro arrays with E_INTRO_BGCNT as the bound. This works only while
		// E_INTRO_FONTCNT equals it; both are 3.
		for (i = 0; i < E_INTRO_BGCNT; i++) {
			gtIntroBGData[i] = new GImageData();
			gtIntroBGData[i].tAni.Page = gtIntroBGData_data[i][0];
			gtIntroBGData[i].tAni.action = gtIntroBGData_data[i][1];
			gtIntroBGData[i].tAni.frame = gtIntroBGData_data[i][2];
			gtIntroBGData[i].tImg.Page = gtIntroBGData_data[i][3];
			gtIntroBGData[i].tImg.ID = gtIntroBGData_data[i][4];
			
			gtIntroFontData[i] = new GImageData();
			gtIntroFontData[i].tAni.Page = gtIntroFontData_data[i][0];
			gtIntroFontData[i].tAni.action = gtIntroFontData_data[i][1];
			gtIntroFontData[i].tAni.frame = gtIntroFontData_data[i][2];
			gtIntroFontData[i].tImg.Page = gtIntroFontData_data[i][3];
			gtIntroFontData[i].tImg.ID = gtIntroFontData_data[i][4];
		}
		
		// The five theme rows use action 1 with frames 0 to 4, and E_ENDING_BG uses action 2,
		// frame 0. The tImg IDs run 2, 3, 0, 1, 4, 6, not in index order.
		final int[][] gtEndingBGData_data = {
			new int[]{0, 1, 0, 0, 2}, new int[]{0, 1, 1, 0, 3}, new int[]{0, 1, 2, 0, 0}, 
			new int[]{0, 1, 3, 0, 1}, new int[]{0, 1, 4, 0, 4}, new int[]{0, 2, 0, 0, 6},
		};
		for (i = 0; i < E_ENDING_IMGCNT; i++) {
			gtEndingBGData[i] = new GImageData();
			gtEndingBGData[i].tAni.Page = gtEndingBGData_data[i][0];
			gtEndingBGData[i].tAni.action = gtEndingBGData_data[i][1];
			gtEndingBGData[i].tAni.frame = gtEndingBGData_data[i][2];
			gtEndingBGData[i].tImg.Page = gtEndingBGData_data[i][3];
			gtEndingBGData[i].tImg.ID = gtEndingBGData_data[i][4];			
		}
		
		// Each row is {Page, action, frame} per E_TITLE_* index. For example, E_TITLE_BG gets
		// action 9, while GAMECENTERBT and MOREGAMESBT share action 0 and differ only by frame, 0
		// and 1.
		final int[][] gtTitleData_data = {
			new int[]{0, 9, 0}, new int[]{0, 1, 0}, new int[]{0, 2, 0},
			new int[]{0, 3, 0}, new int[]{0, 0, 0}, new int[]{0, 0, 1},
			new int[]{0, 4, 0}, new int[]{0, 7, 0}, new int[]{0, 6, 0},
			new int[]{0, 8, 0}, new int[]{0, 5, 0},
		};
		for(i = 0; i < E_TITLE_MAXCNT; i++){
			gtTitleData[i] = new GAniNum();
			gtTitleData[i].Page = gtTitleData_data[i][0];
			gtTitleData[i].action = gtTitleData_data[i][1];
			gtTitleData[i].frame = gtTitleData_data[i][2];
		}
		
		// Shares action 9 with E_TITLE_BG but uses frame 1 instead of 0.
		final int[] gtTitleTouchData_data = {
			0, 9, 1
		};
		gtTitleTouchData = new GAniNum();
		gtTitleTouchData.Page = gtTitleTouchData_data[0];
		gtTitleTouchData.action = gtTitleTouchData_data[1];
		gtTitleTouchData.frame = gtTitleTouchData_data[2];
		
		// Each row is {Page, ID}. Only PLAYBT, OPTIONBT, HELPBT and MOREGAMESBT get nonzero IDs
		// (16 to 19), and every other title index is left at {0, 0}.
		final int[][] gtTitleTouchButtonData_data = {
			new int[]{0, 0}, new int[]{0, 16}, new int[]{0, 17},
			new int[]{0, 18}, new int[]{0, 0}, new int[]{0, 19},
			new int[]{0, 0}, new int[]{0, 0}, new int[]{0, 0},
			new int[]{0, 0}, new int[]{0, 0},
		};
		for(i = 0; i < E_TITLE_MAXCNT; i++){
			gtTitleTouchButtonData[i] = new GImageNum();
			gtTitleTouchButtonData[i].Page = gtTitleTouchButtonData_data[i][0];
			gtTitleTouchButtonData[i].ID = gtTitleTouchButtonData_data[i][1];
		}
		
	}
}
