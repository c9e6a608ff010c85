package selviBex.app;

/**
 * Holds a GAniNum, a GImageNum and a boolean flag that starts false.
 */
class TTImg {
    GAniNum tAni = new GAniNum();
    GImageNum tImg = new GImageNum();
    boolean bAni = false;

    TTImg() {
    }
}
