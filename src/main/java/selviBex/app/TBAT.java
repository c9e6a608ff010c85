/*
 * Holds the state of one bat-type object: three positions, several frame counters, flags, a speed,
 * a direction and a touch id, all at defaults until game code fills them.
 */
package selviBex.app;

import engine.app.POINT;

class TBAT {
    POINT tNowPt = new POINT();
    POINT tPrvPt = new POINT();
    POINT tNxtPt = new POINT();
    int nState = 0;
    boolean bDraw = false;
    boolean bDead = false;
    int nMakeFrame = 0;
    int nChatchFrame = 0;
    int nMoveFrame = 0;
    int nEndFrame = 0;
    boolean bStop = false;
    int nStopFrame = 0;
    int nFrame = 0;
    int nHpDokingIdx = 0;
    boolean bHpDoking = false;
    int nHpFrame = 0;
    float fSpeed = 0.0f;
    boolean bRight = false;
    int nTouchID = 0;

    public TBAT() {
    }
}
