package selviBex.app;

/**
 * A 4 by 3 boolean grid, all false.
 */
class TMONSTERDEADITEM {
    boolean[][] bboolean;

    TMONSTERDEADITEM() {
        this.bboolean = new boolean[4][3];
    }
}
