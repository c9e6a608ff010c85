package selviBex.app;

/**
 * Pairs a GAni with an int index; each instance gets its own fresh GAni.
 */
class TCOFFINANI {
    GAni pAni = new GAni();
    int idx = 0;

    TCOFFINANI() {
        this.pAni = new GAni();
    }
}
