package selviBex.app;

/**
 * Holds level and count values, a 20-entry rate array and three 5 by 10 int tables.
 */
class TPRCS0 {
    int nChaCnt;
    int nLevel;
    int nMultyChaCnt;
    int nMultyMaxChaCnt;
    int[] nLevelRate = new int[20];
    int[][] nMaxChaCnt = new int[5][10];
    int[][] nMultyTooChaCnt = new int[5][10];
    int[][] nMultyTooMaxChaCnt = new int[5][10];

    TPRCS0() {
    }
}
