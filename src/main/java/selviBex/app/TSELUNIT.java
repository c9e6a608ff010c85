package selviBex.app;

/**
 * Holds six 25-entry arrays plus a unit count and a frame counter, all starting at zero or false.
 */
class TSELUNIT {
    short[] nSel = new short[25];
    short[] nOff = new short[25];
    short[] nLv = new short[25];
    short[] nMobOff = new short[25];
    short[] nDelay = new short[25];
    boolean[] bDraw = new boolean[25];
    int nUnitCnt = 0;
    int nFrame = 0;

    public TSELUNIT() {
    }
}
