package selviBex.app;

/**
 * Holds short fields and a boolean, plus a one-element frame array and a ten-entry index array,
 * all zero at construction.
 */
class TUNITSEL {
    boolean bDraw;
    short nAniIdx;
    short nDelay;
    short nDelaytotalFrame;
    short nLevel;
    short nMobOff;
    short nOff;
    short nState;
    short nUnit;
    short sDelayLoofCnt;
    short[] sFrame = new short[1];
    short[] nDelayAniIdx = new short[10];

    TUNITSEL() {
    }
}
