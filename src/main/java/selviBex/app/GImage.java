package selviBex.app;

import engine.app.TSprite;

/**
 * <PRE>
 * 클 래 스 : GImage
 * 파 일 명 : GImage.java
 * 기    능 : Spr관련 구조체
 * </PRE>
 */

class GImage
{
	/**
	 * Sprite ID within ptSpr, used when drawing that sprite.
	 */
	int		ID;
	TSprite	ptSpr	= new TSprite();
}
