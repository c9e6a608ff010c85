package selviBex.app;

/**
 * Holds a single 5 by 10 by 4 int table, zero-filled.
 */
class TPRCS1 {
    int[][][] nRate = new int[5][10][4];

    TPRCS1() {
    }
}
