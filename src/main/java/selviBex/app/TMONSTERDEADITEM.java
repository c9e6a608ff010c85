package selviBex.app;

import java.lang.reflect.Array;

/**
 * Array.newInstance builds a 4 by 3 boolean grid, all false.
 */
class TMONSTERDEADITEM {
    boolean[][] bboolean;

    TMONSTERDEADITEM() {
        this.bboolean = (boolean[][]) Array.newInstance(Boolean.TYPE, 4, 3);
    }
}
