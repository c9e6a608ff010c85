/*
 * Holds the game's shared settings as static members: file names, fixed balance tables that are
 * mostly five rows by ten columns, integer codes for play states, unit levels, unit states, items
 * and sounds, and mutable globals for progress and options. There are no instances, so every
 * reader and writer shares the same class-level fields, and a change to a non-final field is seen
 * everywhere at once. Marking an array final only fixes its reference, so its contents can still
 * be changed. CDefine_Init must run before any element of gtMonterDeadItem is read, because that
 * array starts with five null slots and only that method fills them; it also replaces gtMaxPrcs0
 * with a newly filled object.
 */
package selviBex.app;

public class CDefine 
{
	
	/**
	 * Bare file names with no directory part.
	 */
	public static final String _GAMEDATA_FILENAME = "GameData.dat";
	public static final String _OPTION_FILENAME = "Option.dat";
	
	//밎?컞쫜
	public	static final	int		_GAME_MAXRATE		    = 10;	//쫠쩠첲 컀얩쌲퀅 왠콭퀅 풚
	public	static final	int		_GAME_MINCHACNT		    = 25;	//쫠쩠첲 쐉熬첂 왠콭 
	public	static final	int		_GAME_MAXCHACNT		    = 120;//쫠쩠첲 쐉熬쨠 왠콭 
	public	static final	int		_GAME_CHACNT			= 20;	//쫠쩠첇 쐉爍醫 온 왠콭 (
	public	static final	int		_GAME_MAXSELCNT		    = 25;	//썖챶 첕뵠핎

	/**
	 * The five-by-ten tables below have _GAME_THEMA_MAXCNT (5) rows and _GAME_STAGE_MAXCNT (10)
	 * columns, so row indices must stay within 0 to 4 and column indices within 0 to 9.
	 */
	public	static final	int		_GAME_STAGE_MAXCNT		= 10;
	public	static final	int		_GAME_THEMA_MAXCNT		= 5;
	
	public	static final	int		_MAX_MONSTER_LV 		= 4;
	public	static final	int		_TOUCHT_CNT			= 2;
	/**
	 * Typed int rather than boolean, starts at 1, and is public and not final, so any code can
	 * change it at run time.
	 */
	public	static			int		gbSoundPlay         = 1;
	
	
//	참 딜 관련
	public	static final	int		gnScreenSize_W			= 480;
	public	static final	int		gnScreenSize_H			= 320;
	
	
//	컼뱉 읶왩
	public static 			int		gnGamePlayState = 0;
	public static 			int		gnGamePlayPrvState = 0;
	/**
	 * The seven play-state codes run from 0 to 6 with no gaps.
	 */
	public static final		int		E_GPLAY_INTI		= 0;
	public static final		int		E_GPLAY_NEXTSTAGE	= 1;
	public static final		int		E_GPLAY_START		= 2;
	public static final		int		E_GPLAY_PLAY		= 3;
	public static final		int		E_GPLAY_RESULT		= 4;
	public static final		int		E_GPLAY_PAUSE		= 5;
	public static final		int		E_GPLAY_END			= 6;
	
	
	
//	썖챶 첕뵠핎엇
	public	static 			int		gnThema  = 0;
	public	static 			int		gnGameStage = 0;
	public	static 			int		gnNowManager = 1;
	/**
	 * Five entries, one per row of gnStageOpen; only entry 0 starts at 1.
	 */
	public	static 			int[]	gnThemaOpen			=	{1,0,0,0,0};
	public	static 			int[]	gnThemaEnding		=	{0,0,0,0,0};
	/**
	 * Each of the five rows starts with only column 0 set to 1.
	 */
	public	static 			int[][]	gnStageOpen			=	{{1,0,0,0,0,0,0,0,0,0},
														     {1,0,0,0,0,0,0,0,0,0},
														     {1,0,0,0,0,0,0,0,0,0},
														     {1,0,0,0,0,0,0,0,0,0},
														     {1,0,0,0,0,0,0,0,0,0}};
	
	/**
	 * Declared short, unlike the int tables around it; all 50 entries start at 0.
	 */
	public	static 			short[][]	gnStageLvResult			=	{{0,0,0,0,0,0,0,0,0,0},
																	 {0,0,0,0,0,0,0,0,0,0},
																	 {0,0,0,0,0,0,0,0,0,0},
																	 {0,0,0,0,0,0,0,0,0,0},
																	 {0,0,0,0,0,0,0,0,0,0}};
	
	public	static 			int[]		gnThemaBkEnding		=	{0,0,0,0,0};
	
	/**
	 * A permutation of 0 to 4, so each row index of the five-row tables appears exactly once.
	 */
	public	static 			int[]	gnGameThemaOpenOrder = {0,3,2,4,1};
	
	
	/**
	 * No row ever decreases from column 0 to column 9; for example, row 0 rises from 35 to 60 and
	 * row 4 from 55 to 99.
	 */
	public	static 			int[][]	gnPlayTime =	{{35,35,35,40,40,45,45,50,50,60},
													 {45,45,50,55,60,60,65,65,70,75},
													 {50,55,55,60,60,65,65,70,75,80},
													 {40,40,45,50,50,55,55,60,60,70},
													 {55,60,65,70,75,80,85,90,95,99}};

//	쨛첲 칩쒹첂촜

	public static			int[][]	gnMaxGamePoint	=	{{0,0,0,0,0,0,0,0,0,0},
													     {0,0,0,0,0,0,0,0,0,0},
													     {0,0,0,0,0,0,0,0,0,0},
													     {0,0,0,0,0,0,0,0,0,0},
													     {0,0,0,0,0,0,0,0,0,0}};
	/**
	 * CDefine_Init replaces this object, so code that kept a reference to it before that call
	 * still sees this unfilled instance.
	 */
	public static			TPRCS0		gtMaxPrcs0	=	new TPRCS0();							     
	/**
	 * Indexed as [row 0 to 4][column 0 to 9][field 0 to 3], which gives 200 values, with the
	 * fields named in the header above; rows 0 and 3 hold 0 in field 0 for every column.
	 */
	public	static final	int[][][]	gbMaxLvPrcs1	=
		{
												//솤Ц찌쐇 쮅  웒첕 쵔  밎?퀸  웒첕% 
												//rate   max cha  min cha cha cool time
			{
				{0, 0, 50, 1000},{0, 0, 200, 1000}, {0, 50, 300, 1000}, {0, 50, 360, 1000}, {0, 50, 250, 1000}, 
				{0, 180, 260, 1000}, {0, 220, 280, 1000},
				{0, 240, 300, 1000},{0, 240, 300, 1000},{0, 280, 300, 1000}
			},
			{
				{20, 100, 100, 800},{20, 120, 120, 800},{40, 150, 150, 800}, {40, 180, 180, 700}, {60, 220, 240, 700}, 
				{60, 240, 280, 700}, {80, 280, 320, 700},
				{80, 280, 340, 700},{100, 300, 340, 600},{100, 320, 360, 600}
			},
			{
				{50, 120, 120, 600},{50, 160, 150, 600},{60, 180, 160, 600}, {60, 200, 200, 600}, {80, 220, 250, 500}, 
				{80, 280, 300, 500}, {100, 300, 320, 500},
				{100, 320, 320, 400},{120, 360, 340, 400},{150, 360, 380, 400}
			},
			{
				{0, 0, 100, 900},{0, 100, 200, 900},{0, 150, 220, 900}, {0, 160, 240, 900}, {0, 220, 260, 900}, 
				{0, 240, 280, 900}, {0, 240, 280, 900},
				{0, 240, 300, 800},{0, 260, 300, 800},{0, 280, 320, 800}
			},
			{
				{100, 200, 50, 400},{100, 200, 200, 400},{120, 300, 300, 400}, {120, 340, 360, 400}, {140, 360, 380, 300}, 
				{160, 380, 400, 300}, {180, 400, 400, 300},
				{200, 420, 420, 300},{240, 440, 450, 300},{300, 440, 440, 200}
			}
		};
		
	/**
	 * Five rows of four, with columns labelled lv1 to lv4 to match E_UNIT_LVCNT (4); each row
	 * rises from left to right, for example 150, 200, 250, 350 in row 4.
	 */
	public	static final	int[][] gnMonsterGamePoint =
	{
						   //lv1 lv2 lv3 lv4
			{100,120,150,200},  {120,150,180,250},  {125,180,250,300},  {110,130,170,220},  {150,200,250,350}
	};
	
//	Monster 썖챶 첕뵠핎 			
	public static final		short[][]	gnSpiderMakeCnt	=	{{1,1,1,1,2,2,2,3,4,5},
															 {2,2,3,3,4,4,4,5,5,6},
															 {2,2,3,3,4,4,5,5,6,6},
															 {1,2,2,2,3,3,3,4,4,5},
															 {3,3,3,4,4,5,5,6,6,8}};
	/**
	 * Five rows of ten that never decrease along a row; rows 1 and 3 are identical.
	 */
	public static final		int[][]	gnSpiderSecMakePer = {
														  {500,600,858,950,1007,1234,1645,1845,1985,2000}, 
														  {1945,2222,2848,2999,3123,3444,3546,4888,4999,5000}, 
														  {2444,3888,3888,3888,4242,4242,4242,4444,4444,6000}, 
														  {1945,2222,2848,2999,3123,3444,3546,4888,4999,5000}, 
														  {5000,5000,5123,5324,5444,5848,5948,5948,6000,6444}
														}; //1000 
	
	/**
	 * Rows 0, 1 and 3 are identical.
	 */
	public static final		int[][]	gnSpiderSpeed  =  	{{300,320,320,340,340,340,350,350,380,400},
														 {300,320,320,340,340,340,350,350,380,400},
														 {340,340,340,360,360,360,380,400,400,400},
														 {300,320,320,340,340,340,350,350,380,400},
														 {380,380,380,380,400,400,400,400,444,444}
														 };
	/**
	 * Sets the size of gtMonterDeadItem and the bound of the fill loop in CDefine_Init; it is
	 * private, so other classes cannot read it.
	 */
	private static final int	_MAX_MONSTER_TYPE = 5;
	public static final int	gnSpiderNetMaxHp = 2;
	
	public static final int  gnSpiderDeadGamePoint[] = 
	{
				200,240,260,220,300
	};
				
	/**
	 * Allocated at class load with five null references; reading a field of an element before
	 * CDefine_Init runs throws NullPointerException.
	 */
	public static TMONSTERDEADITEM[] gtMonterDeadItem = new TMONSTERDEADITEM[_MAX_MONSTER_TYPE];	
		
	
	/**
	 * Eleven pairs rather than five or ten rows; in each pair the first value is below the second,
	 * and neither value rises from one pair to the next.
	 */
	public	static final int[][] gnMonsterAttackDelay = 
	{
		//초밶몒
			{200,300}	,
			{180,260}	,
			{160,220}   ,
			{150,180}   ,
			{140,160}   ,
			{130,160}   ,
			
		//쫖쫠 몒
			{110,140}	,
			{100,120}   ,
			{90,120}    ,
			{80,100}    ,
			{70, 100}
	};
	
	/**
	 * Ten entries, all 20.
	 */
	public	static final int[] gnMonsterDemege = {20,20,20,20,20,20,20,20,20,20};
	
	

	//첕쎈쟍
	public	static final int[][] gnBatCnt =	{
												   {2,2,2,2,2,3,3,3,3,3},
												   {2,2,2,2,3,4,4,4,5,6},
												   {2,2,2,3,4,4,5,5,6,8},
												   {2,2,2,2,3,3,3,3,3,4},
												   {2,2,3,3,4,4,6,6,8,10}
											     };

	public	static final int[][] gnBatSpeed = {
													  {400,400,400,400,500,400,500,500,600,600}, 
													  {700,700,700,700,700,800,800,800,800,800}, 
													  {800,800,800,800,800,900,900,900,900,900}, 
													  {600,600,600,600,600,700,700,700,700,700}, 
													  {900,900,900,900,900,950,950,950,950,950}
													};
	
	
	/**
	 * Every one of the 50 entries is 1000.
	 */
	public	static final int[][] gnBatFlyTime =   {
														 {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000}, 
														 {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000}, 
														 {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000}, 
														 {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000}, 
														 {1000,1000,1000,1000,1000,1000,1000,1000,1000,1000}
												   };
	/**
	 * Each row holds one constant value, and rows 1 and 3 match.
	 */
	public	static final int[][]	gnBatBatSpeedPer = { 
														 {20,20,20,20,20,20,20,20,20,20}, 
														 {30,30,30,30,30,30,30,30,30,30}, 
														 {40,40,40,40,40,40,40,40,40,40}, 
														 {30,30,30,30,30,30,30,30,30,30}, 
														 {40,40,40,40,40,40,40,40,40,40}
														};
	/**
	 * One value per row, each exactly 100 below the entry at the same index in
	 * gnSpiderDeadGamePoint; for example, 200 against 300 at index 4.
	 */
	public static final int gnBatDeadGamePoint[] = 
	{
				100,140,160,120,200
	};
	
//	냢출朝 젛吉엇
	public static boolean	gbTipsSpider	=	false;
	public static boolean	gbTipBat			=	false;
	public static boolean	gbTipMonsterKill	=	false;
	/**
	 * Five rows of four; all start false and, like the three flags above, are public and mutable.
	 */
	public static boolean[][]	gbTipMonsterOff	=	{{false,false,false,false},
														 {false,false,false,false},
														 {false,false,false,false},
														 {false,false,false,false},
														 {false,false,false,false}};
	
	
//	찎콘임
	public	static	final	float	_PI = 3.1415927f;
	
	//	I짾 첲쌰
	public	static	final	int		E_ITEM_0	=	0;
	public	static	final	int		E_ITEM_1	=	1;
	public	static	final	int		E_ITEM_2	=	2;
	/**
	 * Counts the codes 0 to 2 above and equals the column count of each gtMonterDeadItem table;
	 * E_ITEM_NONE is -1, outside that range, so it cannot match a real item.
	 */
	public	static	final	int		E_ITEM_CNT =	3;
	public	static	final	int		E_ITEM_NONE = -1;
	
	
	//	ª쟓첲쌰
	public	static	final	int		E_UNIT_LV0	= 0;
	public	static	final	int		E_UNIT_LV1	= 1;
	public	static	final	int		E_UNIT_LV2	= 2;
	public	static	final	int		E_UNIT_LV3	= 3;
	/**
	 * Counts the level codes 0 to 3 and equals the row count of each gtMonterDeadItem table.
	 */
	public	static	final	int		E_UNIT_LVCNT=	4;
	
	//	ô쐊 の쟓
	public	static	final	int		E_GCOFFIN_CLOSE 	=	0;
	public	static	final	int		E_GCOFFIN_OPEN	 	=	1;
	
	
	//	ª쟓 の쟓
	public	static	final	int	E_UNIT_END 	= 0;
	public	static	final	int	E_UNIT_MAKED	= 1;
	public	static	final	int	E_UNIT_DELAY	= 2;
	public	static	final	int	E_UNIT_DEAD0	= 3;
	public	static	final	int	E_UNIT_DEAD1	= 4;
	public	static	final	int E_UNIT_ATTACK	= 5;
	public	static	final	int E_UNIT_CHANGE	= 6;
	/**
	 * Equals the number of state codes above (0 to 6), so adding a state means raising it.
	 */
	public	static	final	int	E_UNIT_CNT		= 7;
	
	//	쌰쫙 覈
	public static final int E_SND_DEMEAGE01= 0;	
	public static final int E_SND_DEMEAGE02= 1;	
	public static final int E_SND_ATTACK01= 2;
	public static final int E_SND_ATTACK02= 3;	
	public static final int E_SND_BATTHOWE= 4;
	public static final int E_SND_BATFLY= 5;
	public static final int E_SND_BOXSHKE= 6;
	public static final int E_SND_MOBCHANG= 7;
	public static final int E_SND_TH3LV1ATTACK= 8;	
	public static final int E_SND_COFFINOPEN= 9;		
	public static final int E_SND_PANGPANG= 10;
	public static final int E_SND_TH4LV2ATTACK= 11;			
	public static final int E_SND_GAMEOVER= 12;
	public static final int E_SND_ITEMSEL= 13;	
	public static final int E_SND_LIFEITEM= 14;
	public static final int E_SND_MENUBUTTON= 15;
	public static final int E_SND_MOBDEAD00= 16;
	public static final int E_SND_MOBDEAD01= 17;	
	public static final int E_SND_MOBDEAD02= 18;	
	public static final int E_SND_TH2LV2ATTACK= 19;		
	public static final int E_SND_TH2LV3ATTACK= 20;		
	public static final int E_SND_PAPER= 21;	
	public static final int E_SND_GAMEPOINTUP= 22;		
	public static final int E_SND_TH1SELECT= 23;
	public static final int E_SND_TH2SELECT= 24;	
	public static final int E_SND_TH3SELECT= 25;	
	public static final int E_SND_TH4SELECT= 26;
	public static final int E_SND_TH5SELECT= 27;	
	public static final int E_SND_PLAYTOUCH= 28;
	public static final int E_SND_TH5LV1ATTACK= 29;	
	public static final int E_SND_TH5LV2ATTACK= 30;			
	public static final int E_SND_TH5LV3ATTACK= 31;				
	
	/**
	 * One past the highest sound code (31), so a new sound code needs this raised to match.
	 */
	public static final int E_SND_MAXCNT = 32;
	
	
	/**
	 * Rebuilds gtMaxPrcs0 and all five death-item tables; calling it again discards the earlier
	 * objects along with any changes made to them.
	 */
	public static void CDefine_Init()
	{
		gtMaxPrcs0 = new TPRCS0();
		gtMaxPrcs0.nLevel = 10;
		// Twenty entries: ten nonzero values falling from 10 to 1, one per level of nLevel 10,
		// then ten zeros.
		gtMaxPrcs0.nLevelRate = new int[] {10,8,8,6,6,4,4,2,2,1,0,0,0,0,0,0,0,0,0,0};
		// Five rows of ten like the other tables, and no row ever decreases; for example, row 4
		// runs from 52 to 99.
		gtMaxPrcs0.nMaxChaCnt = new int[][] {
												{32,32,34,38,38,38,42,42,58,64},
												{44,50,52,56,56,58,62,64,66,72},
												{48,54,58,62,62,66,68,72,72,76},
												{38,44,48,48,52,56,58,62,62,68},
												{52,58,66,69,72,73,74,77,88,99}
											};
		// Also non-decreasing along each row; row 1, for example, goes 4, 4, 6 and ends at 11.
		gtMaxPrcs0.nMultyTooChaCnt = new int[][] {
												{2,2,3,3,4,4,5,5,6,6},
												{4,4,6,6,6,8,8,8,10,11},
												{5,5,7,7,9,9,11,11,13,13},
												{3,3,3,5,5,5,7,7,7,8},
												{6,6,8,8,10,10,12,14,16,18}
											};
		// No entry exceeds the matching nMultyTooChaCnt entry; for example, row 4 column 9 holds 6
		// against 18.
		gtMaxPrcs0.nMultyTooMaxChaCnt = new int[][] {
												{2,2,2,2,2,3,3,3,3,3},
												{2,2,3,3,3,3,4,4,4,4},
												{2,3,3,4,4,4,5,5,5,5},
												{2,2,2,3,3,3,3,3,3,3},
												{3,3,4,4,5,5,5,6,6,6}
											};
		
		// Fills every slot before the assignments below dereference them; without this loop those
		// lines would throw NullPointerException.
		for (int i = 0; i < _MAX_MONSTER_TYPE; i++)
		{
			gtMonterDeadItem[i] = new TMONSTERDEADITEM();
		}
		
		// per monster level, one flag per item
		gtMonterDeadItem[0].bboolean = new boolean[][] {{true,false,false},{false,true,false},{false,false,true},{true,false,true}};
		gtMonterDeadItem[1].bboolean = new boolean[][] {{true,false,false},{false,true,false},{false,false,true},{true,false,true}};
		gtMonterDeadItem[2].bboolean = new boolean[][] {{true,false,false},{false,true,false},{false,false,true},{true,true,false}};
		gtMonterDeadItem[3].bboolean = new boolean[][] {{true,false,false},{false,true,false},{false,false,true},{true,false,true}};
		gtMonterDeadItem[4].bboolean = new boolean[][] {{true,false,false},{false,true,false},{false,false,true},{true,true,false}};
	}
	
}
