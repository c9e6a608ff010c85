package selviBex.app;

import java.lang.reflect.Array;

/**
 * nRate is a 5 by 10 by 4 table, zero-filled at construction.
 */
class TPRCS1 {
    int[][][] nRate = (int[][][]) Array.newInstance(Integer.TYPE, 5, 10, 4);

    TPRCS1() {
    }
}
