package selviBex.app;

/**
 * Holds a float rotation value and an int state, both starting at zero.
 */
class TCOFFIN {
    float fRote = 0.0f;
    int nState = 0;

    TCOFFIN() {
    }
}
