package selviBex.app;

/**
 * <PRE>
 * 클 래 스 : GImageNum
 * 파 일 명 : GImageNum.java
 * 기    능 : Spr관련 구조체
 * </PRE>
 */

class GImageNum
{
	/**
	 * Both fields are passed to GetGameData to look up layout points.
	 */
	int	ID;
	int	Page;
}
