package selviBex.app;

/**
 * <PRE>
 * 클 래 스 : GImageData
 * 파 일 명 : GImageData.java
 * 기    능 : Ani값, Spr값 에 작성한 이미지 정보
 * </PRE>
 */

class GImageData
{
	/**
	 * One table entry: an animation reference plus a sprite reference.
	 */
	GAniNum		tAni	= new GAniNum();
	GImageNum	tImg	= new GImageNum();
}
