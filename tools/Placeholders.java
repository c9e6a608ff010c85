/*
 * Generates the game's placeholder resources: sprite sheets (.spr), animation layouts (.anx),
 * banner link lists, silent WAVs and three PNGs. main writes every sheet before any anx, because
 * sheet() records each frame's size in the static sizes map and anx() copies those sizes into
 * every bit it writes. A sheet packs its labelled colour boxes into the smallest power-of-two
 * atlas found, puts a table of frame rectangles in front of the RGBA pixels and stores the lot as
 * one deflated zip entry. An anx turns the action text into byte records, finding sheets by their
 * place in its own sheet list.
 */
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Writes the placeholder art, layouts, links and sounds into src/main/res.
 * Run from the repo root: java tools/Placeholders.java
 * Sheet frame line: "idx[,idx..] WxH RRGGBB[AA] [^|<]TEXT" ('#' in TEXT = position in the idx list, '^' = text at the top,
 * '<' = at the top left, in three quarters of the width).
 * Anx action line: "A: frame | frame ..."; frame tokens: dN delay, "=" copy of the previous frame,
 * bit "g:idx[@x,y][zZOOM][oOPTION][*COUNT]".
 */
public class Placeholders
{
	/**
	 * Relative to the working directory; drawable/ and raw/ under it must already exist, since
	 * Files.write and FileOutputStream create no folders.
	 */
	static final String RES = "src/main/res/";
	/**
	 * Piece colours shared by spr_01, spr_bg02 and the monster sheets, so the same piece has one
	 * colour across them.
	 */
	static final String G1 = "2e9e3e", G2 = "2f5fd0", G3 = "e07a1f";
	/**
	 * Two rows of six lane centres, 70 px apart across and 100 px down; lanes() uses the first
	 * counts[f] of them, so a count above 12 throws.
	 */
	static final String[] SLOTS = { "65,105", "135,105", "205,105", "275,105", "345,105", "415,105",
		"65,205", "135,205", "205,205", "275,205", "345,205", "415,205" };

	/**
	 * Each row is a sheet name followed by frame lines. A row with the name alone gives an 8x8
	 * sheet whose 256 rectangles are all zero. Lines without a label end in a space, so split(" ",
	 * 4) still yields an empty fourth field rather than too few fields.
	 */
	static final Object[][] SHEETS = {
		{ "spr_loading", "0 160x40 303060 LOADING" },
		{ "spr_logo", "1 480x320 203050 LOGO 1", "2 480x320 502030 LOGO 2" },
		{ "spr_title", "0 480x320 26213a <MONSTER TAPPER", "1 60x60 8a5a2b A1", "2 60x60 5b8a2b A2", "3 60x60 2b8a7a A3",
			"4 60x60 7a2b8a A4", "5 60x60 8a2b4a A5", "16 120x44 2a8f3f PLAY", "17 120x44 2a6fdb OPTION", "18 120x44 c07a1a HELP",
			"19 80x30 777777 MORE", "21 80x30 555555 KR" },
		{ "spr_pause", "31 320x240 202028 ", "0 160x36 404060 PAUSE", "1 160x36 2a8f3f RESUME", "2 160x36 c07a1a HELP",
			"5 160x36 7a3ab0 MENU/CLOSE", "6 40x32 2ab04a SND", "30 40x32 b02a2a MUTE", "3 80x32 2ab04a ON", "4 80x32 b02a2a OFF",
			"18 32x32 e0c090 HAND" },
		{ "spr_banner", "0 320x50 c03030 BANNER 1", "1 320x50 30a030 BANNER 2", "2 320x50 3050c0 BANNER 3" },
		{ "spr_bannere", "0 320x50 c03030 BANNER 1", "1 320x50 30a030 BANNER 2", "2 320x50 3050c0 BANNER 3" },
		{ "spr_monster", "0 400x260 303048 ^MORE GAMES", "1 48x40 c02040 X" },
		{ "spr_moregame1", "0 110x100 b04040 GAME 1" }, { "spr_moregame2", "0 110x100 40b040 GAME 2" },
		{ "spr_moregame3", "0 110x100 4040b0 GAME 3" }, { "spr_moregame1e", "0 110x100 b04040 GAME 1" },
		{ "spr_moregame2e", "0 110x100 40b040 GAME 2" }, { "spr_moregame3e", "0 110x100 4040b0 GAME 3" },
		{ "spr_menu05" }, { "spr_menumap01" }, { "spr_menumap02" }, { "spr_menumap03" }, { "spr_menumap04" },
		{ "spr_menutheme01" }, { "spr_moregames" },
		{ "spr_help01", "0 480x320 30405a HELP 1", "1 480x320 3a5a40 HELP 2", "2 480x320 5a4030 HELP 3",
			"3 480x320 304a5a THEME 1 HELP", "4 480x320 4a305a THEME 2 HELP", "5 480x320 5a5a30 THEME 3 HELP" },
		{ "spr_help02", "0 480x320 305a5a THEME 5 HELP", "1 480x320 5a3050 THEME 4 HELP", "4 40x60 2a8f3f >",
			"5 40x60 a0f0a0 >", "2 40x40 b02a2a X", "3 40x40 f0a0a0 X" },
		{ "spr_intro", "0 480x320 2a3050 ^INTRO 1", "1 480x320 30502a ^INTRO 2", "81 480x320 502a30 ^INTRO 3",
			"2 400x60 d0d0f0 STORY 1", "3 400x60 d0f0d0 STORY 2", "4 400x60 f0d0d0 STORY 3" },
		{ "spr_ending", "6 480x320 302a40 ^THE END", "0 70x90 c04040 T1", "1 70x90 40c040 T2", "2 70x90 4040c0 T3",
			"3 70x90 c0c040 T4", "4 70x90 c040c0 T5" },
		{ "spr_menu02", "0,2,4,8,6 110x160 6a4a2a ^THEME #+", "1,3,5,9,7 110x160 c09a5a ^OPEN", "19 60x90 505050c0 ^LOCK",
			"20 56x72 7a5a3a ", "14,11,12,10,13,15,21,16,17,18 24x24 f0e0b0 #+" },
		{ "spr_menu01", "41 480x320 1e2430 ", "52 60x60 4a4a6a ", "49 20x40 e0e0c0 ", "48 30x30 f0c040 ",
			"9,7,4,8,10 160x36 e0c060 THEME #+", "18 60x40 b02a2a BACK", "5 300x40 e0c060 STAGE SELECT", "0,11 60x40 4a4a6a ",
			"3 24x24 909090 L", "1 14x14 f0f0f0 ", "2 14x14 505050 " },
		{ "spr_menu03", "0 64x64 ffffff " },
		{ "spr_t01", "0,1,2 60x80 d04040 P#" }, { "spr_t02", "0,1 60x80 40d040 P#" }, { "spr_t03", "0,1 60x80 4040d0 P#" },
		{ "spr_t04", "0,1 60x80 d0d040 P#" }, { "spr_t05", "0,1,2 60x80 d040d0 P#" },
		{ "spr_buy0", "1 80x30 e0b020 BUY", "0 300x200 404040 BUY?", "2 240x160 505050 OK?" },
		{ "spr_buy1", "1 80x30 e0b020 BUY", "0 300x200 404040 BUY?", "2 240x160 505050 OK?" },
		{ "spr_01", "6,24,13 50x70 6a4a2a LANE", "0 48x48 " + G1 + " 1", "9,11,14 48x48 " + G2 + " 2", "3,12,15 48x48 " + G3 + " 3",
			"60,61,62 50x70 c09a5a OPEN", "17 480x320 1a2a1a ", "36 480x320 2a2a1a ", "51 480x320 2a1a1a " },
		{ "spr_bg02", "5,20 50x70 6a4a2a LANE", "0 48x48 " + G1 + " 1", "6 48x48 " + G2 + " 2", "1,3 48x48 " + G3 + " 3",
			"60,61 50x70 c09a5a OPEN", "14 480x320 1a1a2a ", "31 480x320 1a2a2a " },
		{ "spr_02", "0 160x16 404040 HP", "1 160x16 d03030 ", "2 24x24 e0e0e0 S", "3 12x12 e0e0e0 ", "13 40x40 5050c0 PAUSE",
			"4,5,6,7,8,9,10,11,31,32 14x20 f0f0f0 #", "119 360x240 e8d8b0 ", "117 100x30 604020 STAGE",
			"114,112,111,110,109,108,107,106,105,104 24x32 302010 #", "113 16x6 302010 ",
			"86,94,25,99,103 120x28 6a3a8a THEME #+", "88,85,83,82,81,80,79,78,77,76 14x20 402060 #", "87 10x4 402060 ",
			"116 24x24 a0a0a0 ", "115 24x24 f0f0f0 B", "75 40x20 806040 ", "27 200x40 2a8f3f CLEAR", "29 200x40 b02a2a FAILED",
			"90 80x20 604020 BEST", "93 80x20 604020 SCORE", "129,128,126,127,124,125,123,122,121,120 16x22 203060 #",
			"73 60x40 c07a1a RETRY", "69 60x40 2a6fdb MENU", "66 60x40 2a8f3f NEXT", "84 80x80 2a8f3f80 OK", "101 80x80 b02a2a80 NG",
			"74 40x40 e0c090 ", "131 200x60 ffff8030 ", "130 200x60 ffffff30 ", "118 60x60 ffffff40 " },
		{ "spr_dolbal", "25 4x320 d0d0d0 ", "10 64x64 c0c0c0a0 WEB", "6 40x40 402020 SPI", "8 40x40 204020 SPI",
			"17 48x32 503050 BAT", "22 48x32 705070 BAT", "28 48x32 a0a0a0 BAT", "40 64x64 f0a020 BOOM", "41 56x56 f0f060 HIT",
			"42 480x320 600000 ", "43 64x64 60f0f0 CHG" },
	};
	/**
	 * Frame lines every monster sheet shares; main copies them behind each name in MONSTERS.
	 */
	static final String[] MONSTER = { "0 44x56 " + G1 + " M1", "1 44x56 " + G2 + " M2", "2 44x56 " + G3 + " M3",
		"3 44x56 d02020 ATK", "4 44x56 808080 DIE", "5 44x56 7a4a9a BYE" };

	/**
	 * Bits on sheet 1, which is spr_02 in anx_d00 and anx_d01; the trailing space lets the item
	 * bits follow straight on.
	 */
	static final String UI = "1:0@120,18 1:1@120,18 1:2@330,18 1:3@350,18 1:4@370,18 1:4@386,18 1:13@455,22 ";
	/**
	 * Each row: file name, the sheets as a space-separated list whose position is a bit's first
	 * number, then the actions. In anx_obg1 the two '-' only hold places 0 and 1 so that spr_02 is
	 * sheet 2; a bit on either would find no sizes. A row with no actions, as anx_bg02, gets the
	 * header alone.
	 */
	static final String[][] ANX = {
		{ "anx_loading", "spr_loading", "0: d30 0:0@240,160" },
		{ "anx_title", "spr_title", "1: 0:16@110,200", "2: 0:17@240,200", "3: 0:18@370,200", "4: 0:1@80,110",
			"5: 0:5@400,110", "6: 0:3@240,110", "7: 0:2@160,110", "8: 0:4@320,110",
			"9: 0:0@240,160 0:16@110,200 | 0:16@110,200 0:17@240,200 0:18@370,200 0:19@440,40" },
		{ "anx_option", "spr_pause", "0: 0:31@240,160 0:0@240,70 0:1@240,115 0:2@240,160 0:6@190,205 0:30@190,205 0:3@265,205 "
			+ "0:4@265,205 0:5@240,250 0:18@140,115 | = | 0:31@240,160 0:0@240,80 0:6@190,150 0:30@190,150 0:3@265,150 "
			+ "0:4@265,150 0:5@240,220 0:18@140,220 | =" },
		{ "anx_help", "spr_help02", "0: 0:4@450,160 0:4@30,160o128 0:5@450,160 0:5@30,160o128 0:2@450,28 0:3@450,28" },
		{ "anx_intro", "spr_intro", "0: 0:0@240,160 0:2@240,280 | 0:1@240,160 0:3@240,280 | 0:81@240,160 0:4@240,280",
			"1: 0:0 | 0:1 | 0:81", "2: 0:2 | 0:3 | 0:4" },
		{ "anx_ending", "spr_ending", "0: 0:6@240,160 0:2@80,210 0:3@160,210 0:0@240,210 0:1@320,210 0:4@400,210",
			"1: 0:2 | 0:3 | 0:0 | 0:1 | 0:4", "2: 0:6" },
		{ "anx_menu01", "spr_menu02 spr_menu01 spr_menu03", "0: 0:0 | 0:1", "1: 0:2 | 0:3", "2: 0:4 | 0:5", "3: 0:8 | 0:9",
			"4: 0:6 | 0:7", "5: 1:41@240,160 0:0@250,165 0:2@250,165 0:4@250,165 0:8@250,165 0:6@250,165 1:9@250,292 "
			+ "1:7@250,292 1:4@250,292 1:8@250,292 1:10@250,292 2:0@250,160 1:18@40,30 1:49@60,210 1:49@420,210 1:48@60,180 "
			+ "1:48@420,180 1:52@420,40",
			"6: 1:41@240,160 1:5@240,28 1:0@60,296 1:11@420,296 0:20@80,110 0:20@160,110 0:20@240,110 0:20@320,110 0:20@400,110 "
			+ "0:20@80,210 0:20@160,210 0:20@240,210 0:20@320,210 0:20@400,210 0:14@80,110 0:11@160,110 0:12@240,110 "
			+ "0:10@320,110 0:13@400,110 0:15@80,210 0:21@160,210 0:16@240,210 0:17@320,210 0:18@400,210 1:2@66,155 "
			+ "2:0@240,160 1:18@40,30 1:49@24,150 1:49@456,150 1:48@24,125 1:48@456,125" },
		{ "anx_theme_ani01", "spr_t01", "0: d10 0:0", "1: d10 0:1", "2: d30 0:2" },
		{ "anx_theme_ani02", "spr_t02", "0: d10 0:0", "1: d30 0:1" },
		{ "anx_theme_ani03", "spr_t03", "0: d10 0:0", "1: d30 0:1" },
		{ "anx_theme_ani04", "spr_t04", "0: d10 0:0", "1: d30 0:1" },
		{ "anx_theme_ani05", "spr_t05", "0: d10 0:0", "1: d10 0:1", "2: d30 0:2" },
		{ "anx_001", "spr_01 spr_02", "0: 0:6 | 0:60 | 0:17@240,160", "1: 0:24 | 0:61 | 0:36@240,160",
			"2: 0:13 | 0:62 | 0:51@240,160", "3: 0:0 | 0:9 | 0:3 | 0:0z120o16 | 0:9z120o16 | 0:3z120o16",
			"4: 0:0 | 0:11 | 0:12 | 0:0z120o16 | 0:11z120o16 | 0:12z120o16",
			"5: 0:0 | 0:14 | 0:15 | 0:0z120o16 | 0:14z120o16 | 0:15z120o16",
			"9: 0:17 | | | | | |", "10: 0:36 | | | | | |", "11: 0:51 | | | |" },
		{ "anx_002", "spr_bg02 spr_02", "0: 0:14@240,160", "1: 0:5 | 0:60", "2: 0:31@240,160 0:24@240,60", "3: 0:20 | 0:61",
			"4: 0:0 | 0:0 | 0:1 | 0:0z120o16 | 0:0z120o16 | 0:1z120o16", "5: 0:0 | 0:6 | 0:3 | 0:0z120o16 | 0:6z120o16 | 0:3z120o16",
			"6: 0:14 | | | | |", "7: 0:31 | | | | | | |" },
		{ "anx_d00", "spr_01 spr_02", lanes(0, "0:6", UI + "0:0@150,292 0:9@240,292 0:3@330,292", 5, 6, 7, 8),
			lanes(1, "0:24", UI + "0:0@150,292 0:11@240,292 0:12@330,292", 7, 8, 9, 10, 11),
			lanes(2, "0:13", UI + "0:0@150,292 0:14@240,292 0:15@330,292", 8, 9, 10, 11, 12) },
		{ "anx_d01", "spr_bg02 spr_02", lanes(0, "0:5", UI + "0:0@195,292 0:1@285,292", 5, 6, 7, 8, 9),
			lanes(1, "0:20", UI + "0:0@150,292 0:6@240,292 0:3@330,292", 9, 10, 11, 12) },
		{ "anx_003", "spr_02 spr_dolbal", "0: d3 1:40", "1: d4 1:41", "2: d2 1:42", "3: d5 1:43" },
		{ "anx_spiderbat", "spr_dolbal", "0: 0:25", "1: 0:10", "2: d15 0:6", "3: 0:8", "4: 0:17", "5: 0:22", "6: 0:28" },
		{ "anx_obg1", "- - spr_02",
			"6: 2:119@240,160 2:117@240,80 2:114@210,125*4 2:114@260,125 2:114@284,125 2:113@235,125 2:86@240,170 "
			+ "2:88@215,210*4 2:88@255,210 2:88@269,210 2:87@235,210 2:116@210,245 2:116@240,245 2:116@270,245 2:75@240,285 | = | =",
			"7: 2:119@240,160 2:27@240,62 2:131@240,62 2:130@240,62 2:90@150,100 2:93@150,128 2:129@250,100 2:129@266,100 "
			+ "2:129@282,100 2:129@298,100 2:129@314,100 2:129@250,128 2:129@266,128 2:129@282,128 2:129@298,128 2:129@314,128 "
			+ "2:86@190,165 2:88@280,165*4 2:88@310,165 2:88@324,165 2:87@295,165 2:116@210,200 2:116@240,200 2:116@270,200 "
			+ "2:84@370,200 2:73@170,250 2:69@240,250 2:66@310,250 | = | =",
			"8: 2:119@240,160 2:29@240,62 2:90@150,110 2:129@250,110 2:129@266,110 2:129@282,110 2:129@298,110 2:129@314,110 "
			+ "2:86@190,160 2:88@280,160*4 2:88@310,160 2:88@324,160 2:87@295,160 2:116@210,200 2:116@240,200 2:116@270,200 "
			+ "2:101@370,200 2:73@180,250 2:69@300,250 | = | =" },
		{ "anx_bg02", "spr_bg02" },
	};

	// monster anx: idle sub-animation counts per level
	static final Object[][] MONSTERS = { { "vam", 5, 5, 5 }, { "mira", 4, 4, 4 }, { "gang", 4, 4, 4 }, { "fran", 4, 4, 4 }, { "zom", 4, 4, 3 } };

	/**
	 * File name and the path word repeated in each of its three link lines.
	 */
	static final String[][] LINKS = { { "dat_bannerlink", "game" }, { "dat_bannerlinke", "game" }, { "dat_popbannerlink", "more" }, { "dat_popbannerlinke", "more" } };

	/**
	 * Each name becomes raw/<name>.wav holding the same short silence.
	 */
	static final String[] SOUNDS = { "ah01", "ah02", "attack01", "attack02", "bat_throw", "bat_wings", "bgm_play", "bgm_select",
		"bgm_title", "boxshake", "change", "china_cash", "door_open", "fanfare", "fran_elecshock", "gameover", "icon_select", "life",
		"menu_button", "monster_die01", "monster_die02", "monster_die03", "mummy_dog", "mummy_water", "paper", "point_up",
		"select_china", "select_franken", "select_mummy", "select_vampire", "select_zombie", "touch_all", "zombie_ball",
		"zombie_head", "zombie_pizza" };


	/**
	 * Sheet name to 256 (width, height) pairs by frame index, filled by sheet() and read by anx();
	 * a frame index the sheet never defines reads as 0x0, and a sheet not yet written gives null
	 * and makes anx() throw.
	 */
	static Map<String, int[][]> sizes = new HashMap<>();

	// game layout action: frame 0 has the UI and item keys, frame f has counts[f] lanes
	static String lanes( int action, String key, String ui, int... counts )
	{
		// Example: lanes(0, "0:6", ui, 5, 6) gives "0: " + ui + five 0:6 bits at SLOTS 0-4, then "
		// |" and six 0:6 bits at SLOTS 0-5, a two-frame action.
		StringBuilder s = new StringBuilder( action + ":" );
		for( int f = 0; f < counts.length; ++f )
		{
			s.append( f == 0 ? " " + ui : " |" );
			for( int i = 0; i < counts[f]; ++i )
				s.append( " " + key + "@" + SLOTS[i] );
		}
		return s.toString();
	}

	public static void main( String[] args ) throws Exception
	{
		for( Object[] m : MONSTERS )
		{
			// A copy of MONSTER with "spr_" + name put first, the same shape as a SHEETS row.
			List<Object> sheet = new ArrayList<>( List.of( (Object[])MONSTER ) );
			sheet.add( 0, "spr_" + m[0] );
			sheet( sheet.toArray() );
		}
		for( Object[] s : SHEETS )
			sheet( s );
		for( String[] a : ANX )
			anx( a[0], a[1], Arrays.copyOfRange( a, 2, a.length ) );
		for( Object[] m : MONSTERS )
		{
			List<String> acts = new ArrayList<>();
			int a = 0;
			// Per level: its idle actions show frame level with delay 5, then three actions on
			// frames 3, 4 and 5 with delays 12, 3 and 3; numbers run on across levels. For vam (5,
			// 5, 5) that is 0-4 idle on frame 0, then 5-7, then level 1 from 8, 24 actions in all.
			for( int level = 0; level < 3; ++level )
			{
				for( int i = 0; i < (int)m[level + 1]; ++i )
					acts.add( a++ + ": d5 0:" + level );
				acts.add( a++ + ": d12 0:3" );
				acts.add( a++ + ": d3 0:4" );
				acts.add( a++ + ": d3 0:5" );
			}
			anx( "anx_" + m[0], "spr_" + m[0], acts.toArray( new String[0] ) );
		}
		for( String[] l : LINKS )
			Files.writeString( Path.of( RES + "drawable/" + l[0] + ".dat" ), String.format( "http://banner.example/%1$s/1\nhttp://banner.example/%1$s/2\nhttp://banner.example/%1$s/3\n", l[1] ) );
		for( String s : SOUNDS )
			Files.write( Path.of( RES + "raw/" + s + ".wav" ), wav() );
		// Filled with the G1 green and labelled in white; banner and kibot get no label.
		png( "icon", 48, 48, "MT" );
		png( "banner", 64, 16, "" );
		png( "kibot", 16, 16, "" );
	}

	static void sheet( Object[] def ) throws Exception
	{
		String name = (String)def[0];
		List<int[]> frames = new ArrayList<>(); // idx, w, h, rgba, pos
		List<String> texts = new ArrayList<>();
		// Indexed by frame number, so indices must be 0-255; a repeated index keeps the last
		// line's size, though both boxes are still packed and drawn.
		int[][] size = new int[256][2];
		for( int d = 1; d < def.length; ++d )
		{
			// Limit 4 keeps any spaces of the label inside p[3].
			String[] p = ( (String)def[d] ).split( " ", 4 );
			String[] wh = p[1].split( "x" );
			String[] idx = p[0].split( "," );
			long c = Long.parseLong( p[2], 16 );
			// Six digits are RRGGBB made opaque: "2a8f3f" becomes 0x2a8f3fff. Eight are taken as
			// RRGGBBAA, so "505050c0" keeps alpha 0xc0; parseLong because such values pass the int
			// range before the cast.
			int rgba = (int)( p[2].length() == 6 ? c << 8 | 0xff : c );
			for( int k = 0; k < idx.length; ++k )
			{
				int i = Integer.parseInt( idx[k] );
				// Per frame: index, width, height, rgba, then x and y, which the packing below
				// fills.
				frames.add( new int[] { i, Integer.parseInt( wh[0] ), Integer.parseInt( wh[1] ), rgba, 0, 0 } );
				size[i][0] = Integer.parseInt( wh[0] );
				size[i][1] = Integer.parseInt( wh[1] );
				// "#+" is replaced first so the '#' inside it does not become a number followed by
				// '+'. Numbers follow the place in the index list: in "0,2,4,8,6 ... THEME #+"
				// frame 0 reads THEME 1 and frame 6 reads THEME 5.
				texts.add( p[3].replace( "#+", "" + ( k + 1 ) ).replace( "#", "" + k ) );
			}
		}
		sizes.put( name, size );
		// shelf packing, tallest first, in the smallest power-of-two atlas that holds them
		Integer[] order = new Integer[frames.size()];
		for( int i = 0; i < order.length; ++i )
			order[i] = i;
		// Tallest first, so each shelf's height is that of its first frame.
		Arrays.sort( order, ( a, b ) -> frames.get( b )[2] - frames.get( a )[2] );
		int W = 8, H = 8;
		// Tries areas 2^e from 64 up and, per area, widths from 8 up, so the first fit is the
		// smallest area and then the narrowest; the first pass allows sides up to 1024, the second
		// up to 2048. Example: spr_loading's one 160x40 frame needs width 256, as 8-128 are too
		// narrow and 256x32 too low, so it fits first at 256x64.
		found:
		for( int max = 10; max <= 11; ++max )
			for( int e = 6; e <= 2 * max; ++e )
				for( int a = 3; a <= max; ++a )
				{
					W = 1 << a;
					H = 1 << e - a;
					// Heights below 8 or above the pass limit are skipped.
					if( e - a < 3 || e - a > max )
						continue;
					int x = 0, y = 0, shelf = 0;
					boolean fits = true;
					for( int o : order )
					{
						int[] f = frames.get( o );
						// Boxes run left to right 2 px apart; one that would pass the right edge
						// starts a new shelf 2 px below the tallest box of the current shelf.
						if( x + f[1] > W )
						{
							x = 0;
							y += shelf + 2;
							shelf = 0;
						}
						fits &= f[1] <= W && y + f[2] <= H;
						f[4] = x;
						f[5] = y;
						x += f[1] + 2;
						shelf = Math.max( shelf, f[2] );
					}
					if( fits )
						break found;
				}
		BufferedImage img = new BufferedImage( W, H, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g = img.createGraphics();
		g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream head = new DataOutputStream( out );
		// Frame data by index for the header; a repeated index keeps the later frame.
		int[][] rect = new int[256][];
		for( int k = 0; k < frames.size(); ++k )
		{
			int[] f = frames.get( k );
			rect[f[0]] = f;
			// rgba is RRGGBBAA, unpacked into Color's red, green, blue and alpha.
			Color c = new Color( f[3] >>> 24, f[3] >> 16 & 0xff, f[3] >> 8 & 0xff, f[3] & 0xff );
			g.setColor( c );
			g.fillRect( f[4], f[5], f[1], f[2] );
			String text = texts.get( k );
			// '<' also puts the label at the top, and either marker is cut off before drawing.
			boolean left = text.startsWith( "<" ), top = left || text.startsWith( "^" );
			text = text.substring( top ? 1 : 0 ).trim();
			// Starts at 60% of the box height, at most 40 pt, and shrinks until the label fits in
			// the width less 4 px, or in three quarters of it for '<'; below 6 pt nothing is
			// drawn. A 60x60 box starts at 36 pt.
			int pt = Math.min( 40, f[2] * 6 / 10 );
			for( ; pt >= 6; --pt )
			{
				g.setFont( new Font( "SansSerif", Font.BOLD, pt ) );
				if( g.getFontMetrics().stringWidth( text ) <= ( left ? f[1] * 3 / 4 : f[1] - 4 ) )
					break;
			}
			if( text.isEmpty() || pt < 6 )
				continue;
			FontMetrics m = g.getFontMetrics();
			// Brightness 3R + 6G + B below 1200 with alpha above 128 gets white text, otherwise
			// black, so translucent boxes always get black. Example: 2a8f3f gives 126 + 858 + 63 =
			// 1047, white; e0c060 gives 672 + 1152 + 96 = 1920, black.
			boolean light = c.getRed() * 3 + c.getGreen() * 6 + c.getBlue() < 1200 && c.getAlpha() > 128;
			g.setColor( light ? Color.WHITE : Color.BLACK );
			// Top labels sit 8 px below the box edge; others put the baseline at (height + ascent
			// − descent) / 2, centring ascent and descent in the box.
			int ty = top ? f[5] + 8 + m.getAscent() : f[5] + ( f[2] + m.getAscent() - m.getDescent() ) / 2;
			g.drawString( text, f[4] + ( left ? 8 : ( f[1] - m.stringWidth( text ) ) / 2 ), ty );
		}
		// head writes straight into out, so the header comes before the pixels: width, height and
		// 0 as 4-byte little-endian ints, then x, y, w, h as 2-byte values for all 256 indices,
		// zeros where unused; 12 + 256 × 8 = 2060 bytes.
		le( head, W, 4 );
		le( head, H, 4 );
		le( head, 0, 4 );
		for( int i = 0; i < 256; ++i )
			for( int v : rect[i] == null ? new int[4] : new int[] { rect[i][4], rect[i][5], rect[i][1], rect[i][2] } )
				le( head, v, 2 );
		// Row by row, four bytes a pixel in R, G, B, A order from getRGB's ARGB; write keeps only
		// the low byte of each shift.
		for( int y = 0; y < H; ++y )
			for( int x = 0; x < W; ++x )
			{
				int p = img.getRGB( x, y );
				out.write( p >> 16 );
				out.write( p >> 8 );
				out.write( p );
				out.write( p >>> 24 );
			}
		byte[] data = out.toByteArray();
		// With size, compressed size and CRC set on the entry, ZipOutputStream writes no data
		// descriptor and at closeEntry throws if its own raw level-9 deflate gives other figures,
		// so this Deflater, also raw and level 9, compresses the same bytes beforehand to learn
		// the compressed size.
		Deflater z = new Deflater( 9, true );
		z.setInput( data );
		z.finish();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		byte[] buf = new byte[65536];
		while( !z.finished() )
			packed.write( buf, 0, z.deflate( buf ) );
		CRC32 crc = new CRC32();
		crc.update( data );
		ZipEntry e = new ZipEntry( name );
		// A fixed entry time, so the archive does not change with the clock.
		e.setTime( 1577836800000L );
		e.setMethod( ZipEntry.DEFLATED );
		e.setSize( data.length );
		e.setCompressedSize( packed.size() );
		e.setCrc( crc.getValue() );
		try( ZipOutputStream zip = new ZipOutputStream( new FileOutputStream( RES + "drawable/" + name + ".spr" ) ) )
		{
			zip.setLevel( 9 );
			zip.putNextEntry( e );
			zip.write( data );
			zip.closeEntry();
		}
	}

	/**
	 * Groups: 1 sheet place, 2 frame, 3 and 4 x and y (may be negative), 5 zoom, 6 option, 7
	 * repeat count, and the parts must come in that order. "2:114@210,125*4" gives four identical
	 * bits of frame 114 of sheet 2 at (210,125).
	 */
	static final Pattern BIT = Pattern.compile( "(\\d+):(\\d+)(?:@(-?\\d+),(-?\\d+))?(?:z(\\d+))?(?:o(\\d+))?(?:\\*(\\d+))?" );

	static void anx( String name, String sheets, String... actions ) throws Exception
	{
		String[] sheet = sheets.split( " " );
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream( b );
		// Every file opens with this 4-byte little-endian value and 96 zero bytes, 100 bytes in
		// all, before the first action.
		le( out, 0xC07A, 4 );
		out.write( new byte[96] );
		for( String act : actions )
		{
			// Limit -1 keeps trailing empty frames: "9: 0:17 | | | | | |" gives seven frames, six
			// of them without bits.
			String[] frames = act.substring( act.indexOf( ':' ) + 1 ).split( "\\|", -1 );
			// Action number, frame count, bit count and delay are one byte each, so values above
			// 255 keep only their low 8 bits.
			out.write( Integer.parseInt( act.substring( 0, act.indexOf( ':' ) ) ) );
			out.write( frames.length );
			String last = "";
			for( String frame : frames )
			{
				// '=' copies the previous frame's text, delay token included, and last takes the
				// copy, so "= | =" repeats one frame twice more.
				frame = frame.trim().equals( "=" ) ? last : frame;
				last = frame;
				int delay = 5;
				List<int[]> bits = new ArrayList<>();
				for( String t : frame.trim().split( "\\s+" ) )
				{
					Matcher m = BIT.matcher( t );
					// Delay tokens are tested first; a frame with no tokens splits to one empty
					// string, skipped below, and any other unmatched token stops the run naming
					// the file.
					if( t.startsWith( "d" ) )
						delay = Integer.parseInt( t.substring( 1 ) );
					else if( m.matches() )
						for( int n = m.group( 7 ) == null ? 1 : Integer.parseInt( m.group( 7 ) ); n > 0; --n )
							bits.add( new int[] { Integer.parseInt( m.group( 1 ) ), Integer.parseInt( m.group( 2 ) ), val( m.group( 3 ), 0 ),
								val( m.group( 4 ), 0 ), val( m.group( 5 ), 100 ), val( m.group( 6 ), 0 ) } );
					else if( !t.isEmpty() )
						throw new IllegalArgumentException( name + ": " + t );
				}
				out.write( bits.size() );
				out.write( delay );
				for( int[] bit : bits )
				{
					// Width and height come from the frame size sheet() recorded; a '-' place has
					// no sizes and throws here.
					int[] wh = sizes.get( sheet[bit[0]] )[bit[1]];
					// 21 bytes a bit: x and y as 2-byte little-endian (-5 gives FB FF), sheet
					// place, frame, 255, zoom (100 when absent), 2 + 1 zero bytes, option, 4 zero
					// bytes, width, height.
					le( out, bit[2], 2 );
					le( out, bit[3], 2 );
					out.write( bit[0] );
					out.write( bit[1] );
					out.write( 255 );
					le( out, bit[4], 2 );
					le( out, 0, 2 );
					out.write( 0 );
					out.write( bit[5] );
					le( out, 0, 2 );
					le( out, 0, 2 );
					le( out, wh[0], 2 );
					le( out, wh[1], 2 );
				}
			}
		}
		Files.write( Path.of( RES + "drawable/" + name + ".anx" ), b.toByteArray() );
	}

	static int val( String s, int def )
	{
		return s == null ? def : Integer.parseInt( s );
	}

	static void le( DataOutputStream out, int v, int n ) throws IOException
	{
		// Low byte first: le(out, 0x1234, 2) writes 34 12, and bytes beyond n are dropped.
		for( int i = 0; i < n; ++i )
			out.write( v >> 8 * i );
	}

	// 0.05 s of 8 kHz 8-bit mono silence
	static byte[] wav() throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream( b );
		out.writeBytes( "RIFF" );
		// RIFF size is the file length less 8: 44 header bytes plus 400 data bytes, less 8, is
		// 436.
		le( out, 36 + 400, 4 );
		out.writeBytes( "WAVEfmt " );
		// Pairs of value and byte count: fmt size 16, PCM format 1, one channel, 8000 Hz, 8000
		// bytes a second, block align 1, 8 bits a sample.
		int[] fmt = { 16, 4, 1, 2, 1, 2, 8000, 4, 8000, 4, 1, 2, 8, 2 };
		for( int i = 0; i < fmt.length; i += 2 )
			le( out, fmt[i], fmt[i + 1] );
		out.writeBytes( "data" );
		le( out, 400, 4 );
		// 0x80 is the midpoint of unsigned 8-bit PCM, so every sample is silent.
		for( int i = 0; i < 400; ++i )
			out.write( 0x80 );
		return b.toByteArray();
	}

	static void png( String name, int w, int h, String text ) throws IOException
	{
		BufferedImage img = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g = img.createGraphics();
		g.setColor( new Color( 0x2e9e3e ) );
		g.fillRect( 0, 0, w, h );
		g.setColor( Color.WHITE );
		// Font half the height, text centred across with its baseline at two thirds of the height.
		g.setFont( new Font( "SansSerif", Font.BOLD, h / 2 ) );
		g.drawString( text, ( w - g.getFontMetrics().stringWidth( text ) ) / 2, h * 2 / 3 );
		javax.imageio.ImageIO.write( img, "png", new File( RES + "drawable/" + name + ".png" ) );
	}
}
