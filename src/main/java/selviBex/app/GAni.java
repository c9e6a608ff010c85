package selviBex.app;

import engine.app.TAni;

/**
 * <PRE>
 * 클 래 스 : GAni
 * 파 일 명 : GAni.java
 * 기    능 : Ani용 구조체
 * </PRE>
 */

class GAni
{
	/**
	 * An animation handle paired with the action and frame to draw.
	 */
	TAni	ptAni	= new TAni();
	int action;
	int frame;
}
