/*
 * Holds static lookup tables that tie game graphics to Android drawable resource IDs and to sprite
 * coordinates, stored as Page/action/frame triples (GAniNum), Page/ID pairs (GImageNum), or both
 * together (GImageData). GameImageData_Init fills the object tables and the drawable-ID arrays
 * from local literal arrays, so it has to run before any of them is read; until then object slots
 * are null and unset ints are 0. The int tables written as literals, and the three drawable fields
 * with initializers, are usable at once. Many tables take an index bounded by
 * CDefine._GAME_THEMA_MAXCNT first, and the E_* constants name slot indices into the option,
 * result, spider and bat tables.
 */
package selviBex.app;

public class GameImageData
{
	/**
	 * Slot indices into gtOptionInfo; init fills slot n from row n of its literal table, so
	 * E_OPTIONIMG_HAND (9) gets Page 0, ID 18, and E_OPTIONIMG_MAXCNT both sizes the array and
	 * bounds that loop.
	 */
	public static final int	E_OPTIONIMG_BOX			= 0;
	public static final int	E_OPTIONIMG_PAUSE_FONT	= 1;
	public static final int	E_OPTIONIMG_RESUME_FONT	= 2;
	public static final int	E_OPTIONIMG_HELP_FONT	= 3;
	public static final int	E_OPTIONIMG_ON_ICON		= 4;
	public static final int	E_OPTIONIMG_OFF_ICON	= 5;
	public static final int	E_OPTIONIMG_ON_FONT		= 6;
	public static final int	E_OPTIONIMG_OFF_FONT	= 7;
	public static final int	E_OPTIONIMG_MAINMENU_FONT= 8;
	public static final int	E_OPTIONIMG_HAND		= 9;
	public static final int	E_OPTIONIMG_MAXCNT		= 10;
	// 데이터
	public static int	gprfilename_Data[] = new int[10];	
	
	/**
	 * Init fills each row up to CDefine._GAME_STAGE_MAXCNT columns from literal rows of ten
	 * triples, so that constant must not exceed 10.
	 */
	public static GAniNum gtGameMobPtData[][] = new GAniNum[5][15];
	/**
	 * Only columns 0 to 2 of each row are filled by init; columns 3 to 9 stay null.
	 */
	public static GAniNum gtGamePtData[][] = new GAniNum[5][10];
	
	/**
	 * Holds one Page/action/frame triple per THEMA index.
	 */
	public static GAniNum[] gtGameBGPtData = new GAniNum[5];
	public static int	gnBGImgCnt[] = { 1,1, 1,1,1 };
	/**
	 * Only column 0 of each row is filled by init.
	 */
	public static GImageData gtChaPtInfo[][] = new GImageData[5][10];
		
	/////////////////////////////////////////////////////////////////////////////////////////
	//Coffin
	/////////////////////////////////////////////////////////////////////////////////////////
	public static int	gnCorpseCoffinYGap[] = { -4,-6,-3,-3,-3,-3 };
			
	/////////////////////////////////////////////////////////////////////////////////////////
	//Action
	/////////////////////////////////////////////////////////////////////////////////////////
	public static int gnMonsterAniIdx[][][] = {
		{
			{ -1, -1, 0, 6, 7, 5, -1 },
			{ -1, -1, 8, 14,15,13, -1 },
			{ -1, -1, 16,22,23,21, -1 },
			{ 0, 0, 0, 0, 0, 0, 0 },
		}, 
		{
			{ -1, -1, 0, 5, 6, 4, -1 },
			{ -1, -1, 7, 12,13,11, -1 },
			{ -1, -1, 14,19,20,18, -1 },
			{ 0, 0, 0, 0, 0, 0, 0 },
		},
		{
			{ -1, -1, 0, 5, 6, 4, -1 },
			{ -1, -1, 7, 12,13,11, -1 },
			{ -1, -1, 14,19,20,18, -1 },
			{ -1, -1, 21,26,27,25, -1 },
		},
		{
			{ -1, -1, 0, 5, 6, 4, -1 },
			{ -1, -1, 7, 12,13,11, -1 },
			{ -1, -1, 14,19,20,18, -1 },
			{ -1, -1, 21,26,27,25, -1 },
		},
		{
			{ -1, -1, 0, 5, 6, 4, -1 },
			{ -1, -1, 7, 12,13,11, -1 },
			{ -1, -1, 14,18,19,17, -1 },
			{ -1, -1, 24,30,31,29, -1 },
		}
	};	
	/**
	 * The final modifier fixes only the array reference; init still writes the elements. Only rows
	 * 0 to 4 of the 20 are filled. Each element takes five nloofcnt values and an idxcnt from one
	 * six-int literal row, so row {1,2,2,2,1,5} gives nloofcnt {1,2,2,2,1} and idxcnt 5.
	 */
	public static final TDELAYINFO gtMonsterDelayInfo[][] = new TDELAYINFO[20][4];
	
	/**
	 * Uses the same six-int layout as gtMonsterDelayInfo, with one element per index. Init fills
	 * indices 0 to 4; for example, index 3 gets nloofcnt {3,1,0,0,0} and idxcnt 1.
	 */
	public static final TDELAYINFO gbMonsterDeadInfo[] = new TDELAYINFO[20];
	/**
	 * Init writes four triples per THEMA row. Only the second triple has frame 1, so index 4 gets
	 * action 3 with frames 0, 1, 0, 0.
	 */
	public static final GAniNum gtInfoCoffin[][] = new GAniNum[10][20];	
	/**
	 * Each entry is 4, the number of triples init writes into each row of gtInfoCoffin.
	 */
	public static int	gnInfoCoffinCnt[] = { 4,4,4,4,4,4 };
	/**
	 * Holds five rows of ten counts. Within each row the values never decrease from left to right;
	 * for example, row 1 climbs from 7 to 11.
	 */
	public static int gnInfoStageCoffinCnt[][] = {
		{ 5,5,6,6,6,7,7, 7,8,8 , },
		{ 7,8,8,9,9,9, 10,10,10,11, },
		{ 8,8,9,9,9,10,10,11,11,12, },
		{ 5,6,6 ,7,7,8, 8, 8, 9, 9,},		
		{ 9,9,10,10,10,11,11,12,12,12, },		
	};	
	/**
	 * Only column 0 is filled by init: anx_001 for indices 0 to 2 and anx_002 for 3 and 4.
	 */
	public static int	gprfilename_Coffin[][] = new int[5][10];
	public static int	gnCoffinImgCnt[] = { 1,1,1,1,1,1 };
	//////////////////////////////////////////////////////////////////////////////////
	
	// 스테이지 정보
	public static int	gprfilename_BG[][] = new int[10][10];
	/**
	 * Init fills 8 entries per THEMA row. In each row i, the entries at or past gnBgInfoCnt[i]
	 * repeat earlier ones. With gnBgInfoCnt[2] = 5, entries 5 to 7 of that row are copies of
	 * entries 2 to 4.
	 */
	public static GImageData       	gtBgInfo[][] = new GImageData[10][20];
	public static int           	gnBgInfoCnt[] = { 7,7,5,6,8 };
	
	// 데이터
	public static int 	gnStageUnit[][] =
	{ 
		{0},
		{1},			
		{2},		
		{3},
		{4},
		{5},
	};		
	/**
	 * One count per gnStageUnit row, and each equals the length of that row.
	 */
	public static int 	gnStageUnitCnt[] = { 1,1,1,1,1,1 };

	// 조건 UNIT
	public static int	gprfilename_Unit[] = new int [20];			
	
	/**
	 * Holds one drawable per THEMA index: anx_001 for 0 to 2 and anx_002 for 3 and 4.
	 */
	public static int           	gprUIAnifilename[] = new int[5];
	/**
	 * Init sets all five entries to spr_02.
	 */
	public static int           	gprUISprfilename[] = new int[5];
	/**
	 * Init fills 9 entries per row. Entries 2 to 4 carry both an animation triple and an image;
	 * the rest have a -1,-1,-1 triple and carry only an image.
	 */
	public static GImageData       	gtUIInfo[][] = new GImageData[5][20];
	public static int           	gnUIInfoCnt[] = {3,3,3,3,3};
	/**
	 * Only row 0 is filled, with gtNumberUIInfoCnt pairs. IDs run 4 to 11 for slots 0 to 7, then
	 * 31 and 32.
	 */
	public static GImageNum       	gtNumberUIInfo[][] = new GImageNum[5][10];
	/**
	 * Bounds the fill loop, so it must not exceed 10, which is both the literal row length and the
	 * array's second dimension.
	 */
	public static int		gtNumberUIInfoCnt = 10;		
	
	////////////////////////////////////////////////////////////////////////////
	public static int	gprResultDataFile = R.drawable.anx_obg1;
	/**
	 * Init fills three triples here, with actions 6, 7 and 8 and frame 0.
	 */
	public static GAniNum gtResultInfoData[] = new GAniNum[3];
	/**
	 * The qualified forward reference is legal, and because _RESULT_IMGMAXCNT is a compile-time
	 * constant it already equals 18 when this initializer runs.
	 */
	public static GImageNum gtResultInfo[][] = new GImageNum[3][GameImageData._RESULT_IMGMAXCNT];	
	
	/**
	 * One loop fills this table, gtRMissionSNum and gtRScoreNum with ten pairs each. Entry 0 of
	 * each matches a NUM slot of gtResultInfo; for example, gtRMissionLNum[0] = {2,114} =
	 * gtResultInfo[0][E_RSTIMG01_LNUM].
	 */
	public static GImageNum gtRMissionLNum[] = new GImageNum[10];
	public static GImageNum gtRMissionSNum[] = new GImageNum[10];
	public static GImageNum gtRScoreNum[] = new GImageNum[10];
	/**
	 * Holds one pair per THEMA index. Entry 0, {2,86}, is also the pair stored at the THEMANAME
	 * slot of each gtResultInfo row.
	 */
	public static GImageNum gtRThemeName[] = new GImageNum[5];
	
	////////////////////////////////////////////////////////////////////////////
	public static int           	gprAtckEffFilename[] = new int[5];
	/**
	 * Init fills four triples per row, and every row is identical: actions 1, 2, 0, 3 with frame
	 * 0.
	 */
	public static GAniNum gprEffInfo[][] = new GAniNum[5][10];
	/**
	 * Like gprBatFilename and gprOptionDataFile, this value is assigned again in init to the same
	 * resource, so it is usable before init.
	 */
	public static int           	gprSpiderFilename = R.drawable.anx_spiderbat;
	/**
	 * Sized by E_SPIDERIMG_CNT, which is declared further down; as a compile-time constant it is
	 * already 4 here.
	 */
	public static GImageData gprSpiderInfo[] = new GImageData[GameImageData.E_SPIDERIMG_CNT];
	public static int           	gprBatFilename = R.drawable.anx_spiderbat;
	/**
	 * Sized by the compile-time constant E_BAT_CNT (3), even though that constant is declared
	 * below.
	 */
	public static GImageData gprBatInfo[] = new GImageData[GameImageData.E_BAT_CNT];
	
	////////////////////////////////////////////////////////////////////////////
	public static int				gprOptionDataFile = R.drawable.anx_option;
	/**
	 * Init fills two triples, both action 0, with frames 0 and 2.
	 */
	public static GAniNum gtOptionInfoData[] = new GAniNum[2];
	public static GImageNum gtOptionInfo[] = new GImageNum[E_OPTIONIMG_MAXCNT];
	
	/**
	 * Every call allocates new entry objects from the literal tables, so calling it again replaces
	 * earlier objects and drops any changes made to them. The loops bounded by
	 * CDefine._GAME_THEMA_MAXCNT read literal arrays with five rows, so that constant must not
	 * exceed 5.
	 */
	public static void GameImageData_Init()
	{
		int i,j;
		
		gprfilename_Data[0] = R.drawable.anx_d00;
		gprfilename_Data[1] = R.drawable.anx_d00;
		gprfilename_Data[2] = R.drawable.anx_d00;
		gprfilename_Data[3] = R.drawable.anx_d01;
		gprfilename_Data[4] = R.drawable.anx_d01;
		
		// Each row holds ten triples. The loop reads _GAME_STAGE_MAXCNT of them per row.
		int gtGameMobPtData_data[][][] =
			{
				{		// Page	action frame
					{ 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 1 }, { 0, 0, 1 } ,{ 0, 0, 1 } ,{ 0, 0, 2 } ,{ 0, 0, 2 } ,{ 0, 0, 2 } ,{ 0, 0, 3 } ,{ 0, 0, 3 } 
				},									
				{									
					{ 0, 1, 0 }, { 0, 1, 1 }, { 0, 1, 1 }, { 0, 1, 2 } ,{ 0, 1, 2 } ,{ 0, 1, 2 } ,{ 0, 1, 3 } ,{ 0, 1, 3 } ,{ 0, 1, 3 } ,{ 0, 1, 4 }  
				},									
				{									
					{ 0, 2, 0 }, { 0, 2, 0 }, { 0, 2, 1 }, { 0, 2, 1 } ,{ 0, 2, 1 } ,{ 0, 2, 2 } ,{ 0, 2, 2 } ,{ 0, 2, 3 } ,{ 0, 2, 3 } ,{ 0, 2, 4 } 
				},									
				{									
					{ 0, 0, 0 }, { 0, 0, 1 }, { 0, 0, 1 }, { 0, 0, 2 } ,{ 0, 0, 2 } ,{ 0, 0, 3 } ,{ 0, 0, 3 } ,{ 0, 0, 3 } ,{ 0, 0, 4 } ,{ 0, 0, 4 } 
				},									
				{									
					{ 0, 1, 0 }, { 0, 1, 0 }, { 0, 1, 1 }, { 0, 1, 1 } ,{ 0, 1, 1 } ,{ 0, 1, 2 } ,{ 0, 1, 2 } ,{ 0, 1, 3 } ,{ 0, 1, 3 } ,{ 0, 1, 3 } 
				},									
			};		
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j<CDefine._GAME_STAGE_MAXCNT; j++)
			{
				// The slot starts out null, so a GAniNum has to be created before its fields are
				// set.
				gtGameMobPtData[i][j] = new GAniNum();
				gtGameMobPtData[i][j].Page = gtGameMobPtData_data[i][j][0];
				gtGameMobPtData[i][j].action = gtGameMobPtData_data[i][j][1];
				gtGameMobPtData[i][j].frame = gtGameMobPtData_data[i][j][2];
				
			}
		}
		
		// Three triples per row, matching the j<3 bound below.
		int gtGamePtData_data[][][] =
		{
				{		// Page	action frame
					{ 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 }, 
				},									
				{									
					{ 0, 1, 0 }, { 0, 1, 0 }, { 0, 1, 0 },  
				},									
				{									
					{ 0, 2, 0 }, { 0, 2, 0 }, { 0, 2, 0 }, 
				},									
				{									
					{ 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 },  
				},									
				{									
					{ 0, 1, 0 }, { 0, 1, 0 }, { 0, 1, 0 }, 
				},									
		};		
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j<3; j++)
			{
				gtGamePtData[i][j] = new GAniNum();
				gtGamePtData[i][j].Page = gtGamePtData_data[i][j][0];
				gtGamePtData[i][j].action = gtGamePtData_data[i][j][1];
				gtGamePtData[i][j].frame = gtGamePtData_data[i][j][2];
				
			}
		}		
		
		// Only column 0 of each row is set.
		gprfilename_BG[0][0] = R.drawable.anx_001;
		gprfilename_BG[1][0] = R.drawable.anx_001;
		gprfilename_BG[2][0] = R.drawable.anx_001;
		gprfilename_BG[3][0] = R.drawable.anx_002;
		gprfilename_BG[4][0] = R.drawable.anx_002;
		
		///////////////////////////////////////////////////////////////////////////////
		int gtBgInfo_data[][][][] =
		{								
			{									
				{ {0, 9, 0}, {0, 0, 17} },
				{ {0, 9, 1}, {0, 0, 7} },
				{ {0, 9, 2}, {0, 0, 8} },
				{ {0, 9, 3}, {0, 0, 5} },
				{ {0, 9, 4}, {0, 0, 1} },
				{ {0, 9, 5}, {0, 0, 2} },
				{ {0, 9, 6}, {0, 0, 0} },
				{ {0, 9, 6}, {0, 0, 0} },
			},									
			{									
				{ {0, 10, 0}, {0, 0, 36} },
				{ {0, 10, 1}, {0, 0, 27} },
				{ {0, 10, 2}, {0, 0, 28} },
				{ {0, 10, 3}, {0, 0, 29} },
				{ {0, 10, 4}, {0, 0, 20} },
				{ {0, 10, 5}, {0, 0, 21} },
				{ {0, 10, 6}, {0, 0, 22} },
				{ {0, 10, 6}, {0, 0, 22} },
			},									
			{									
				{ {0, 11, 0}, {0, 0, 51} },
				{ {0, 11, 1}, {0, 0, 41} },
				{ {0, 11, 2}, {0, 0, 42} },
				{ {0, 11, 3}, {0, 0, 43} },
				{ {0, 11, 4}, {0, 0, 44} },
				{ {0, 11, 2}, {0, 0, 42} },
				{ {0, 11, 3}, {0, 0, 43} },
				{ {0, 11, 4}, {0, 0, 44} },
			},			
			{									
				{ {0, 6, 0}, {0, 0, 14} },
				{ {0, 6, 1}, {0, 0, 9} },
				{ {0, 6, 2}, {0, 0, 13} },
				{ {0, 6, 3}, {0, 0, 12} },
				{ {0, 6, 4}, {0, 0, 11} },
				{ {0, 6, 5}, {0, 0, 10} },
				{ {0, 6, 4}, {0, 0, 11} },
				{ {0, 6, 5}, {0, 0, 10} },
			},			
			{									
				{ {0, 7, 0}, {0, 0, 31} },
				{ {0, 7, 1}, {0, 0, 24} },
				{ {0, 7, 5}, {0, 0, 30} },
				{ {0, 7, 6}, {0, 0, 28} },
				{ {0, 7, 7}, {0, 0, 26} },
				{ {0, 7, 2}, {0, 0, 29} },
				{ {0, 7, 3}, {0, 0, 27} },
				{ {0, 7, 4}, {0, 0, 25} },
			},			
		};
		
		// The bound of 8 matches the row count of each literal block; the destination rows have
		// room for 20.
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j < 8; j++)
			{
				// This loop creates tAni and tImg itself before writing to them, unlike the
				// GImageData loops further down.
				gtBgInfo[i][j] = new GImageData();
				gtBgInfo[i][j].tAni = new GAniNum();
				gtBgInfo[i][j].tAni.Page = gtBgInfo_data[i][j][0][0];
				gtBgInfo[i][j].tAni.action = gtBgInfo_data[i][j][0][1];
				gtBgInfo[i][j].tAni.frame = gtBgInfo_data[i][j][0][2];
				
				gtBgInfo[i][j].tImg = new GImageNum();
				gtBgInfo[i][j].tImg.Page = gtBgInfo_data[i][j][1][1];	//IMG_LAYER				
				gtBgInfo[i][j].tImg.ID = gtBgInfo_data[i][j][1][2];		//IMG 
			}
		}
		////////////////////////////////////////////////////////////////////////////////////////
		int gtGameBGPtData_data[][] =
		{
			// Page	action frame
			{ 0, 0, 2 },  		
			{ 0, 1, 2 },  		
			{ 0, 2, 2 },  		
			{ 0, 0, 0 },  		
			{ 0, 2, 0 },  		
		};		
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			gtGameBGPtData[i] = new GAniNum();
			gtGameBGPtData[i].Page = gtGameBGPtData_data[i][0];
			gtGameBGPtData[i].action = gtGameBGPtData_data[i][1];
			gtGameBGPtData[i].frame = gtGameBGPtData_data[i][2];
		
		}		
		///////////////////////////////////////////////////////////////////////////////////////		
		int gtChaPtInfo_data[][][][] =
		{								
			{									
				{ {0, 0, 0}, {0, 0, 6} },
			},									
			{									
				{ {0, 2, 0}, {0, 0, 24} },
			},									
			{									
				{ {0, 4, 0}, {0, 0, 13} },
			},									
			{									
				{ {0, 1, 0}, {0, 0, 5} },
			},									
			{									
				{ {0, 3, 0}, {0, 0, 20} },
			},											
		};
		
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j < 1; j++)
			{
				// tAni and tImg are not assigned here, so the writes below rely on the new
				// GImageData already holding both objects.
				gtChaPtInfo[i][j] = new GImageData();
				gtChaPtInfo[i][j].tAni.Page = gtChaPtInfo_data[i][j][0][0];
				gtChaPtInfo[i][j].tAni.action = gtChaPtInfo_data[i][j][0][1];
				gtChaPtInfo[i][j].tAni.frame = gtChaPtInfo_data[i][j][0][2];
				
				gtChaPtInfo[i][j].tImg.Page = gtChaPtInfo_data[i][j][1][1];	//IMG_LAYER				
				gtChaPtInfo[i][j].tImg.ID = gtChaPtInfo_data[i][j][1][2];		//IMG 
				
			}
		}
		///////////////////////////////////////////////////////////////////////////////////
			
		gprfilename_Unit[0] = R.drawable.anx_vam ;				
		gprfilename_Unit[1] = R.drawable.anx_mira ;				
		gprfilename_Unit[2] = R.drawable.anx_gang ;				
		gprfilename_Unit[3] = R.drawable.anx_fran ;				
		gprfilename_Unit[4] = R.drawable.anx_zom ;				
		
		// Each six-int row is five nloofcnt values followed by idxcnt; for example, {2,2,2,0,0,3}
		// gives nloofcnt {2,2,2,0,0} and idxcnt 3.
		int gtMonsterDelayInfo_data[][][] = 
		{ 	
			{
					{ 1,2 ,2 ,2 , 1  , 5 },
					{ 1,2 ,2 ,2 , 1  , 5 },
					{ 1,2 ,2 ,2 , 1  , 5 },
					{ 1,2 ,2 ,2 , 1  , 5 },	
			},
			{
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },	
			},
			{
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },	
			},
			{
					{ 1,2 ,2 ,2 , 0  , 4 },
					{ 1,2 ,2 ,2 , 0  , 4 },
					{ 1,2 ,2 ,2 , 0  , 4 },
					{ 1,2 ,2 ,2 , 0  , 4 },	
			},
			{
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 3,2 ,2 ,2 , 0  , 4 },
					{ 2,2 ,2 ,0 , 0  , 3 },
					{ 3,2 ,2 ,2 , 0  , 5 },	
			},
		};
		// The literal bound of 5 is not taken from _GAME_THEMA_MAXCNT. It matches the five literal
		// blocks, and the bound of 4 matches the rows per block.
		for(i=0; i<5; i++)
		{
			for(j=0; j<4; j++)
			{
				gtMonsterDelayInfo[i][j] = new TDELAYINFO();
				gtMonsterDelayInfo[i][j].nloofcnt[0] = gtMonsterDelayInfo_data[i][j][0];
				gtMonsterDelayInfo[i][j].nloofcnt[1] = gtMonsterDelayInfo_data[i][j][1]; 
				gtMonsterDelayInfo[i][j].nloofcnt[2] = gtMonsterDelayInfo_data[i][j][2];
				gtMonsterDelayInfo[i][j].nloofcnt[3] = gtMonsterDelayInfo_data[i][j][3];
				gtMonsterDelayInfo[i][j].nloofcnt[4] = gtMonsterDelayInfo_data[i][j][4];
				gtMonsterDelayInfo[i][j].idxcnt = gtMonsterDelayInfo_data[i][j][5]; 
			}
		}				
		
		// Same six-int layout as gtMonsterDelayInfo_data, with one row per index the loop below
		// reads.
		int gbMonsterDeadInfo_data[][] =
		{	
			{ 1,7,0,0,0,1 },
			{ 1,7,0,0,0,1 },
			{ 1,7,0,0,0,1 },
			{ 3,1,0,0,0,1 },
			{ 1,2,0,0,0,1 },
			{ 1,7,0,0,0,1 },
		};
		for(i=0; i<5; i++)
		{
			gbMonsterDeadInfo[i] = new TDELAYINFO();
			gbMonsterDeadInfo[i].nloofcnt[0] = gbMonsterDeadInfo_data[i][0];
			gbMonsterDeadInfo[i].nloofcnt[1] = gbMonsterDeadInfo_data[i][1];
			gbMonsterDeadInfo[i].nloofcnt[2] = gbMonsterDeadInfo_data[i][2];
			gbMonsterDeadInfo[i].nloofcnt[3] = gbMonsterDeadInfo_data[i][3];
			gbMonsterDeadInfo[i].nloofcnt[4] = gbMonsterDeadInfo_data[i][4];
			gbMonsterDeadInfo[i].idxcnt = gbMonsterDeadInfo_data[i][5];
		}		
		///////////////////////////////////////////////////////////////////////////////////////
		int gtInfoCoffin_data[][][] =
		{
			{ 		// Page	action frame
				{0,0,0},{0,0,1},  {0,0,0},{0,0,0},
			},
			{
				{0,1,0},{0,1,1},  {0,1,0},{0,1,0},	
			},
			{
				{0,2,0},{0,2,1},  {0,2,0},{0,2,0},
			},
			{
				{0,1,0},{0,1,1},  {0,1,0},{0,1,0},
			},
			{
				{0,3,0},{0,3,1},  {0,3,0},{0,3,0},
			},	
		};			
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j<4; j++)
			{
				gtInfoCoffin[i][j] = new GAniNum();
				gtInfoCoffin[i][j].Page = gtInfoCoffin_data[i][j][0];
				gtInfoCoffin[i][j].action = gtInfoCoffin_data[i][j][1];
				gtInfoCoffin[i][j].frame = gtInfoCoffin_data[i][j][2];
				
			}
		}		
		
		// Only column 0 is set: anx_001 for indices 0 to 2 and anx_002 for 3 and 4.
		gprfilename_Coffin[0][0] = R.drawable.anx_001;				
		gprfilename_Coffin[1][0] = R.drawable.anx_001;				
		gprfilename_Coffin[2][0] = R.drawable.anx_001;				
		gprfilename_Coffin[3][0] = R.drawable.anx_002;				
		gprfilename_Coffin[4][0] = R.drawable.anx_002;	
		////////////////////////////////////////////////////////////////////////////
		gprUIAnifilename[0] = R.drawable.anx_001;				
		gprUIAnifilename[1] = R.drawable.anx_001;				
		gprUIAnifilename[2] = R.drawable.anx_001;				
		gprUIAnifilename[3] = R.drawable.anx_002;				
		gprUIAnifilename[4] = R.drawable.anx_002;	
		
		gprUISprfilename[0] = R.drawable.spr_02;				
		gprUISprfilename[1] = R.drawable.spr_02;				
		gprUISprfilename[2] = R.drawable.spr_02;				
		gprUISprfilename[3] = R.drawable.spr_02;				
		gprUISprfilename[4] = R.drawable.spr_02;	
		
		// An entry whose animation triple is -1,-1,-1 has no animation part. Only entries 2 to 4
		// of each row carry one, using actions 3, 4 or 5.
		int gtUIInfo_data[][][][] =
		{								
			{									
				{ {-1,-1,-1}, {0, 1, 0} },
				{ {-1,-1,-1}, {0, 1, 1} },
				{ {0, 3, 0},  {0, 0, 0} },
				{ {0, 3, 1},  {0, 0, 9} },
				{ {0, 3, 2},  {0, 0, 3} },
				{ {-1,-1,-1}, {0, 1, 13} },
				{ {-1,-1,-1}, {0, 1, 2} },
				{ {-1,-1,-1}, {0, 1, 3} },
				{ {-1,-1,-1}, {0, 1, 4} },
			},									
			{									
				{ {-1,-1,-1}, {0, 1, 0} },
				{ {-1,-1,-1}, {0, 1, 1} },
				{ {0, 4, 0},  {0, 0, 0} },
				{ {0, 4, 1},  {0, 0, 11} },
				{ {0, 4, 2},  {0, 0, 12} },
				{ {-1,-1,-1}, {0, 1, 13} },
				{ {-1,-1,-1}, {0, 1, 2} },
				{ {-1,-1,-1}, {0, 1, 3} },
				{ {-1,-1,-1}, {0, 1, 4} },
			},	
			{									
				{ {-1,-1,-1}, {0, 1, 0} },
				{ {-1,-1,-1}, {0, 1, 1} },
				{ {0, 5, 0},  {0, 0, 0} },
				{ {0, 5, 1},  {0, 0, 14} },
				{ {0, 5, 2},  {0, 0, 15} },
				{ {-1,-1,-1}, {0, 1, 13} },
				{ {-1,-1,-1}, {0, 1, 2} },
				{ {-1,-1,-1}, {0, 1, 3} },
				{ {-1,-1,-1}, {0, 1, 4} },
			},	
			{									
				{ {-1,-1,-1}, {0, 1, 0} },
				{ {-1,-1,-1}, {0, 1, 1} },
				{ {0, 4, 0},  {0, 0, 0} },
				{ {0, 4, 1},  {0, 0, 0} },
				{ {0, 4, 2},  {0, 0, 1} },
				{ {-1,-1,-1}, {0, 1, 13} },
				{ {-1,-1,-1}, {0, 1, 2} },
				{ {-1,-1,-1}, {0, 1, 3} },
				{ {-1,-1,-1}, {0, 1, 4} },
			},	
			{									
				{ {-1,-1,-1}, {0, 1, 0} },
				{ {-1,-1,-1}, {0, 1, 1} },
				{ {0, 5, 0},  {0, 0, 0} },
				{ {0, 5, 1},  {0, 0, 6} },
				{ {0, 5, 2},  {0, 0, 3} },
				{ {-1,-1,-1}, {0, 1, 13} },
				{ {-1,-1,-1}, {0, 1, 2} },
				{ {-1,-1,-1}, {0, 1, 3} },
				{ {-1,-1,-1}, {0, 1, 4} },
			},	
		};
		
		// Reads nine entries per row; the destination has 20 slots per row.
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j < 9; j++)
			{
				gtUIInfo[i][j] = new GImageData();
				gtUIInfo[i][j].tAni.Page = gtUIInfo_data[i][j][0][0];
				gtUIInfo[i][j].tAni.action = gtUIInfo_data[i][j][0][1];
				gtUIInfo[i][j].tAni.frame = gtUIInfo_data[i][j][0][2];
				
				gtUIInfo[i][j].tImg.Page = gtUIInfo_data[i][j][1][1];	//IMG_LAYER				
				gtUIInfo[i][j].tImg.ID = gtUIInfo_data[i][j][1][2];		//IMG 
				
			}
		}		
		/////////////////////////////////////////////////////////////////////////////////////////
		int gtNumberUIInfo_data[][][] =
		{								
			{									
				{0,4},	
				{0,5},		
				{0,6},
				{0,7},																	
				{0,8},	
				{0,9},	
				{0,10},	
				{0,11},
				{0,31},																	
				{0,32},								
			},																						
		};
		for(i = 0; i<1; i++)
		{
			for(j=0; j<gtNumberUIInfoCnt; j++)
			{
				gtNumberUIInfo[i][j] = new GImageNum();							
				gtNumberUIInfo[i][j].Page = gtNumberUIInfo_data[i][j][0];
				gtNumberUIInfo[i][j].ID = gtNumberUIInfo_data[i][j][1];
						
			}
		}		

		//////////////////////////////////////////////////////////////////////////
		gprResultDataFile = R.drawable.anx_obg1;

		// Three triples with actions 6, 7 and 8, all on Page 0, frame 0.
		int gtResultInfoData_data[][] =
		{						
			{ 0,6,0}, 
			{ 0,7,0},		
			{ 0,8,0}, 				
		};		
		for(i=0; i<3; i++)
		{
			gtResultInfoData[i] = new GAniNum();
			gtResultInfoData[i].Page = gtResultInfoData_data[i][0];
			gtResultInfoData[i].action = gtResultInfoData_data[i][1];
			gtResultInfoData[i].frame = gtResultInfoData_data[i][2];
			
		}

		// Each row has 18 pairs. Row 0 repeats entries 0 to 7 after index 9, and row 2 repeats
		// entries 0 to 5 after index 11, so only 10 and 12 entries are distinct, matching
		// E_RSTIMG01_CNT and E_RSTIMG03_CNT. Row 1 uses all 18, matching E_RSTIMG02_CNT.
		int	gtResultInfo_data[][][] =
		{
				{//0
					{ 2,119 },
					{ 2,117 },
					{ 2,114 },
					{ 2,113 },
					{ 2,86 },
					{ 2,88 },
					{ 2,87 },
					{ 2,116 },
					{ 2,115 },
					{ 2,75 },
					{ 2,119 },
					{ 2,117 },
					{ 2,114 },
					{ 2,113 },
					{ 2,86 },
					{ 2,88 },
					{ 2,87 },
					{ 2,116 },
				},
				{//1
					{ 2,119 },
					{ 2,27 },
					{ 2,90 },
					{ 2,93 },
					{ 2,129 },
					{ 2,73 },
					{ 2,69 },
					{ 2,66 },
					{ 2,86 },
					{ 2,88 },
					{ 2,87 },
					{ 2,116 },
					{ 2,115 },
					{ 2,84 },
					{ 2,74 },
					{ 2,131 },
					{ 2,130 },
					{ 2,118 },
				},
				{//2
					{ 2,119 },
					{ 2,29 },
					{ 2,90 },
					{ 2,129 },
					{ 2,73 },
					{ 2,69 },
					{ 2,86 },
					{ 2,88 },
					{ 2,87 },
					{ 2,116 },
					{ 2,115 },
					{ 2,101 },
					{ 2,119 },
					{ 2,29 },
					{ 2,90 },
					{ 2,129 },
					{ 2,73 },
					{ 2,69 },
				}
			};		
		// Reads all _RESULT_IMGMAXCNT entries of every row, so each literal row must keep at least
		// 18 pairs.
		for(i=0; i<3; i++)
		{
			for(j=0; j<_RESULT_IMGMAXCNT; j++)
			{
				gtResultInfo[i][j] = new GImageNum();
				gtResultInfo[i][j].Page = gtResultInfo_data[i][j][0];
				gtResultInfo[i][j].ID = gtResultInfo_data[i][j][1];
				
			}
		}
		
		
		// Ten pairs; the shared loop below reads all ten.
		int gtRMissionLNum_data[][] =
		{
			{ 2,114 },
			{ 2,112 },
			{ 2,111 },
			{ 2,110 },
			{ 2,109 },
			{ 2,108 },
			{ 2,107 },
			{ 2,106 },
			{ 2,105 },
			{ 2,104 },
		};			
	
		int gtRMissionSNum_data[][] =
		{
			{ 2,88 },
			{ 2,85 },
			{ 2,83 },
			{ 2,82 },
			{ 2,81 },
			{ 2,80 },
			{ 2,79 },
			{ 2,78 },
			{ 2,77 },
			{ 2,76 },
		};		
		int gtRScoreNum_data[][] =
		{
			{ 2,129 },
			{ 2,128 },
			{ 2,126 },
			{ 2,127 },
			{ 2,124 },
			{ 2,125 },
			{ 2,123 },
			{ 2,122 },
			{ 2,121 },
			{ 2,120 },
		};			
	
		// A single loop fills three tables, so each of their literal tables must keep at least ten
		// rows.
		for(i=0; i<10; i++)
		{
			gtRMissionLNum[i] = new GImageNum();	
			gtRMissionLNum[i].Page = gtRMissionLNum_data[i][0];
			gtRMissionLNum[i].ID = gtRMissionLNum_data[i][1];
			
			gtRMissionSNum[i] = new GImageNum();	
			gtRMissionSNum[i].Page = gtRMissionSNum_data[i][0];
			gtRMissionSNum[i].ID = gtRMissionSNum_data[i][1];
			
			gtRScoreNum[i] = new GImageNum();	
			gtRScoreNum[i].Page = gtRScoreNum_data[i][0];
			gtRScoreNum[i].ID = gtRScoreNum_data[i][1];
		}
		
		// Five pairs, read by a loop bounded by _GAME_THEMA_MAXCNT.
		int gtRThemeName_data[][] =
		{
			{ 2,86 },
			{ 2,94 },
			{ 2,25 },
			{ 2,99 },
			{ 2,103 },
		};			
	
		for(i = 0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			gtRThemeName[i] = new GImageNum();	
			gtRThemeName[i].Page = gtRThemeName_data[i][0];
			gtRThemeName[i].ID = gtRThemeName_data[i][1];
			
		}		

		/////////////////////////////////////////////////////////////////////////////////
		gprAtckEffFilename[0] = R.drawable.anx_003;				
		gprAtckEffFilename[1] = R.drawable.anx_003;				
		gprAtckEffFilename[2] = R.drawable.anx_003;				
		gprAtckEffFilename[3] = R.drawable.anx_003;				
		gprAtckEffFilename[4] = R.drawable.anx_003;	
		
		// Four triples per THEMA row; the loop below reads all four.
		int gprEffInfo_data[][][] =
		{								
				{ {0,1,0}, {0,2,0}, {0,0,0}, {0,3,0} },
				{ {0,1,0}, {0,2,0}, {0,0,0}, {0,3,0} },
				{ {0,1,0}, {0,2,0}, {0,0,0}, {0,3,0} },
				{ {0,1,0}, {0,2,0}, {0,0,0}, {0,3,0} },
				{ {0,1,0}, {0,2,0}, {0,0,0}, {0,3,0} },
		};
		
		for(i=0; i<CDefine._GAME_THEMA_MAXCNT; i++)
		{
			for(j=0; j < 4; j++)
			{
				gprEffInfo[i][j] = new GAniNum();
				gprEffInfo[i][j].Page = gprEffInfo_data[i][j][0];
				gprEffInfo[i][j].action = gprEffInfo_data[i][j][1];
				gprEffInfo[i][j].frame = gprEffInfo_data[i][j][2];
				
			}
		}				
		
		///////////////////////////////////////////////////////////////////////////////////
		gprSpiderFilename = R.drawable.anx_spiderbat;
		// The four rows use actions 0 to 3 in order, and their image IDs are 25, 10, 6 and 8.
		int gprSpiderInfo_data[][][] =
		{								
			{ {0,0,0}, {0,0,25} },
			{ {0,1,0}, {0,0,10} },
			{ {0,2,0}, {0,0,6} },
			{ {0,3,0}, {0,0,8} },
		};		
		// Entry order follows E_SPIDERIMG_LINE through E_SPIDERIMG_SPIDER1.
		for(i=0; i<E_SPIDERIMG_CNT; i++)
		{
			gprSpiderInfo[i] = new GImageData();
			gprSpiderInfo[i].tAni.Page = gprSpiderInfo_data[i][0][0];
			gprSpiderInfo[i].tAni.action = gprSpiderInfo_data[i][0][1];
			gprSpiderInfo[i].tAni.frame = gprSpiderInfo_data[i][0][2];
			
			gprSpiderInfo[i].tImg.Page = gprSpiderInfo_data[i][1][1];	//IMG_LAYER				
			gprSpiderInfo[i].tImg.ID = gprSpiderInfo_data[i][1][2];		//IMG 
		}		
		/////////////////////////////////////////////////////////////////////////////////
		gprBatFilename = R.drawable.anx_spiderbat;
		// Row order follows E_BAT_FLY, E_BAT_DELAY and E_BAT_CHATCH, with actions 4, 5 and 6.
		int gprBatInfo_data[][][] =
		{				
			{ {0,4,0}, {0,0,17} },
			{ {0,5,0}, {0,0,22} },
			{ {0,6,0}, {0,0,28} },
		};		
		for(i=0; i<E_BAT_CNT; i++)
		{
			gprBatInfo[i] = new GImageData();	
			gprBatInfo[i].tAni.Page = gprBatInfo_data[i][0][0];
			gprBatInfo[i].tAni.action = gprBatInfo_data[i][0][1];
			gprBatInfo[i].tAni.frame = gprBatInfo_data[i][0][2];
				
			gprBatInfo[i].tImg.Page = gprBatInfo_data[i][1][1];	//IMG_LAYER				
			gprBatInfo[i].tImg.ID = gprBatInfo_data[i][1][2];		//IMG 
		}	
		////////////////////////////////////////////////////////////////////////////
		gprOptionDataFile = R.drawable.anx_option;	
		
		// Two triples with action 0, frames 0 and 2.
		int	gtOptionInfoData_data[][] =
		{
			{ 0,0,0},
			{ 0,0,2},
		};
		for(i=0; i<2; i++)
		{
			gtOptionInfoData[i] = new GAniNum();
			gtOptionInfoData[i].Page = gtOptionInfoData_data[i][0];
			gtOptionInfoData[i].action = gtOptionInfoData_data[i][1];
			gtOptionInfoData[i].frame = gtOptionInfoData_data[i][2];
		}
	
		// Row n becomes gtOptionInfo[n], so the row order must follow the E_OPTIONIMG_* values;
		// for example, E_OPTIONIMG_ON_ICON (4) is {0,6} and E_OPTIONIMG_OFF_ICON (5) is {0,30}.
		int	gtOptionInfo_data[][] =
		{
			{ 0,31 },		// 0 (BOX)
			{ 0,0 },		// 1
			{ 0,1 },		// 2
			{ 0,2 },		// 3
			{ 0,6 },		// 4
			{ 0,30 },		// 5
			{ 0,3 },		// 6
			{ 0,4 },		// 7
			{ 0,5 },		// 8
			{ 0,18 },		// 9
		};
		
		for(i=0; i<E_OPTIONIMG_MAXCNT; i++)
		{
			gtOptionInfo[i] = new GImageNum();
			gtOptionInfo[i].Page = gtOptionInfo_data[i][0];
			gtOptionInfo[i].ID = gtOptionInfo_data[i][1];
		}	
	}
	
	/**
	 * Slot indices into gprBatInfo. E_BAT_CNT sizes that array and bounds its fill loop.
	 */
	public final static int    E_BAT_FLY		= 0;
	public final static int    E_BAT_DELAY		= 1;
	public final static int    E_BAT_CHATCH	= 2;
	public final static int    E_BAT_CNT	= 3;
	
	/**
	 * Second dimension of gtResultInfo and the bound of its fill loop. It equals E_RSTIMG02_CNT,
	 * the largest of the three result slot sets.
	 */
	public final static int	_RESULT_IMGMAXCNT	= 18;
	/**
	 * Slot indices into gtResultInfo[0]; for example, E_RSTIMG01_SNUM (5) holds {2,88}, the same
	 * pair as gtRMissionSNum[0].
	 */
	public final static int	E_RSTIMG01_TICKET	= 0;
	public final static int	E_RSTIMG01_STAGE	= 1;
	public final static int	E_RSTIMG01_LNUM		= 2;
	public final static int	E_RSTIMG01_LBAR		= 3;
	public final static int	E_RSTIMG01_THEMANAME= 4;
	public final static int	E_RSTIMG01_SNUM		= 5;
	public final static int	E_RSTIMG01_SBAR		= 6;
	public final static int	E_RSTIMG01_BONE0	= 7;
	public final static int	E_RSTIMG01_BONE1	= 8;
	public final static int	E_RSTIMG01_HANDLE	= 9;
	public final static int    E_RSTIMG01_CNT		= 10;
	
	/**
	 * Slot indices into gtResultInfo[1]; for example, E_RSTIMG02_SCORENUM (4) holds {2,129}, the
	 * same pair as gtRScoreNum[0].
	 */
	public final static int	E_RSTIMG02_TICKET	= 0;
	public final static int	E_RSTIMG02_CLEARFONT=1;
	public final static int	E_RSTIMG02_BESTSCORE=2;
	public final static int	E_RSTIMG02_YOURSCORE=3;
	public final static int	E_RSTIMG02_SCORENUM	=4;
	public final static int	E_RSTIMG02_ICONE0	=5;
	public final static int	E_RSTIMG02_ICONE1	=6;
	public final static int	E_RSTIMG02_ICONE2	=7;
	public final static int	E_RSTIMG02_THEMANAME=8;
	public final static int	E_RSTIMG02_THEMANUM	=9;
	public final static int	E_RSTIMG02_THEMABAR	=10;
	public final static int	E_RSTIMG02_BONE0	=11;
	public final static int	E_RSTIMG02_BONE1	=12;
	public final static int	E_RSTIMG02_STAMP	=13;
	public final static int	E_RSTIMG02_HAND		=14;
	public final static int	E_RSTIMG02_LIGHT	=15;
	public final static int	E_RSTIMG02_FLASHLIGHT=16;
	public final static int	E_RSTIMG02_FLASH	=17;
	public final static int    E_RSTIMG02_CNT		=18;
		
	/**
	 * Slot indices into gtResultInfo[2]; for example, E_RSTIMG03_SCORENUM (3) holds {2,129}, and
	 * E_RSTIMG03_THEMANAME (6) holds {2,86}.
	 */
	public final static int	E_RSTIMG03_TICKET	= 0;
	public final static int	E_RSTIMG03_FAILEDFONT=1;
	public final static int	E_RSTIMG03_BESTSCORE=2;
	public final static int	E_RSTIMG03_SCORENUM	=3;
	public final static int	E_RSTIMG03_ICONE0	=4;
	public final static int	E_RSTIMG03_ICONE1	=5;
	public final static int	E_RSTIMG03_THEMANAME=6;
	public final static int	E_RSTIMG03_THEMANUM	=7;
	public final static int	E_RSTIMG03_THEMABAR	=8;
	public final static int	E_RSTIMG03_BONE0	=9;
	public final static int	E_RSTIMG03_BONE1	=10;
	public final static int	E_RSTIMG03_STAMP	=11;
	public final static int    E_RSTIMG03_CNT		=12;
	
	/**
	 * Slot indices into gprSpiderInfo. The literal rows in init are written in this order.
	 */
	public final static int	E_SPIDERIMG_LINE	= 0;
	public final static int	E_SPIDERIMG_NET		= 1;
	public final static int	E_SPIDERIMG_SPIDER0	= 2;
	public final static int	E_SPIDERIMG_SPIDER1	= 3;
	public final static int	E_SPIDERIMG_CNT		= 4;
	
	/**
	 * Three values, 0 to 2, as many as the rows of gtResultInfo and gtResultInfoData.
	 */
	public final static int	E_RSTOFF_START	= 0;
	public final static int	E_RSTOFF_CLEAR	= 1;
	public final static int	E_RSTOFF_FAIL	= 2;
	public final static int	E_RSTOFF_CNT	= 3;
	
}
