/*
 * Holds global settings read across the engine: the language index, the server hosts and a fixed
 * RGB palette. The hosts come from system properties read once, when the class is first loaded, so
 * later changes to those properties have no effect.
 */
package engine.app;

/**
 * Build-wide constants. _GAME_LANGUAGE is also an index into TGame.ThemePackResult, so the two
 * language values are 0 and 1.
 */
public class TDefine
{
	public static final int _GAME_KOR = 0;
	public static final int _GAME_ENG = 1;

	public static int _GAME_LANGUAGE = _GAME_KOR;

	// 배너, 상점 서버 주소 (설정 monstertapper.server)
	public static String SERVER_ADDRESS = System.getProperty( "monstertapper.server", "203.0.113.10" );

	// 업데이트 서버 호스트[:포트], TUpdate 주소의 호스트 대신 (설정 monstertapper.updatehost)
	public static String UPDATE_HOST = System.getProperty( "monstertapper.updatehost", "banner.example" );

	// 색상 테이블: TAni의 색상 바이트 상위 4비트가 번호 (R, G, B)
	public static int[][] ColorTable =
	{
		{ 255, 255, 255 },
		{ 255,   0,   0 },
		{   0, 255,   0 },
		{   0,   0, 255 },
		{ 255, 255,   0 },
		{   0, 255, 255 },
		{ 255,   0, 255 },
		{   0,   0,   0 },
	};
}
