package selviBex.app;

/**
 * <PRE>
 * 클 래 스 : GAniNum
 * 파 일 명 : GAniNum.java
 * 기    능 : Ani값과 이미지 정보 구조체 페이지번호?
 * </PRE>
 */

class GAniNum
{
	/**
	 * Page is not read in the code shown; action and frame are.
	 */
	int	Page;
	int	action;
	int	frame;
}
