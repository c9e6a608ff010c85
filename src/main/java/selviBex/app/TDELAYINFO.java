package selviBex.app;

/**
 * Holds a count and a five-slot int array, both zero at construction.
 */
class TDELAYINFO {
    int idxcnt;
    int[] nloofcnt = new int[5];

    TDELAYINFO() {
    }
}
