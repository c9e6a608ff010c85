/*
 * Runs a paged help overlay: it fades in, turns pages horizontally by buttons or swipe, and fades
 * out, freeing its images at the end. Set only records the requested mode and page and raises
 * m_bPrcHelp. The next Updata calls DataSet, which loads the sprites and animation, builds the
 * page list and starts the fade-in. Updata reads touch input only while no fade or scroll is
 * running, then advances button highlights, the scroll offset and the fade alpha. Draw renders
 * from that shared static state.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.SIZE;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TSprite;
import engine.app.TSystem;

public class CGHelp {
    public static final int E_HELPOFF_FULL = 0;
    public static final int E_HELPOFF_THEMA = 1;
    public static final int E_HELPOFF_TIP = 2;
    /**
     * Highlight fade length in frames: alpha = 255 - frame*255/15, so frame 15 gives 0, and frame
     * 16 goes negative and ends the highlight.
     */
    public static final int E_HELP_PUSHFRAME = 15;
    /**
     * Release speed from TInput.GetMoveHorz above which a release counts as a fling and keeps its
     * own speed.
     */
    public static final float _HELP_MIN_SCROLLSPD = 14.0f;
    /**
     * Frames used to finish a slow swipe or a snap-back; speed and deceleration are both derived
     * from it.
     */
    public static final float _HELP_MIN_TIME = 10.0f;
    public static final float _HELP_SCREENFOLW_FRAME = 30.0f;
    /**
     * Mode and page index saved by Set and read by DataSet on the next Updata.
     */
    public static int m_bknOff = 0;
    public static TSprite[] m_ptSpr = new TSprite[2];
    public static TAni m_ptAni = new TAni();
    public static GImage[] m_tImage = new GImage[10];
    public static GImage[] m_tObjImage = new GImage[4];
    /**
     * Per object group, the screen points taken from the animation data, with m_tPostionCnt[g][0]
     * holding how many are valid. Group 0 holds the next and previous buttons, 1 their highlights,
     * 2 the close button and 3 its highlight.
     */
    public static POINT[][] m_tPostion = new POINT[4][4];
    public static int[][] m_tPostionCnt = new int[4][1];
    public static SIZE[] m_tSize = new SIZE[4];
    public static int[][] m_nOption = new int[4][4];
    public static boolean[][] m_bPush = new boolean[4][4];
    public static boolean[][] m_bPull = new boolean[4][4];
    public static int[][] m_nPushFrame = new int[4][4];
    public static int[][] m_nPushAlpha = new int[4][4];
    /**
     * m_bDraw keeps the overlay alive from DataSet until the fade-out ends. m_bStartDraw and
     * m_bEndtDraw mark the fade-in and fade-out that m_nAlpha steps through.
     */
    public static boolean m_bDraw = false;
    public static boolean m_bStartDraw = false;
    public static boolean m_bEndtDraw = false;
    public static float m_nAlpha = 0.0f;
    public static int nbknPageIdx = 0;
    /**
     * Horizontal offset of the page strip: the drag distance while touching, otherwise the
     * integrated scroll. Each page is 480 pixels wide.
     */
    public static float m_fMoveDist = 0.0f;
    public static POINT m_tNowPostion = new POINT();
    public static POINT m_tPrvPostion = new POINT();
    /**
     * Per-frame scroll step, and the amount subtracted from it each frame, so the speed decays
     * linearly toward zero.
     */
    public static float m_fScrolSpeed = 0.0f;
    public static float m_fAddV = 0.0f;
    public static int m_HelpMaxPage = 0;
    /**
     * m_nSel is the centred page and m_nNxtSel the page it becomes when the scroll settles; new
     * input is taken only while the two match.
     */
    public static int m_nSel = 0;
    public static int m_nNxtSel = 0;
    public static boolean m_nTouchMove = false;
    /**
     * Set on every frame without a drag and cleared when the scroll settles, blocking button and
     * drag input until then.
     */
    public static boolean m_bMoveScreen = false;
    public static int m_nPrcFrame = 0;
    public static boolean m_bPrcHelp = false;

    /**
     * Performs the load queued by Set. While rendering is skipped it returns before touching
     * m_bPrcHelp, so the request waits for a rendered frame.
     */
    public static void DataSet() {
        if (TDraw.RenderSkip) {
            return;
        }
        if (m_bPrcHelp) {
            int nOff = m_bknOff;
            int nPageIdx = nbknPageIdx;
            m_bPrcHelp = false;
            int i = 0;
            // Sprite, animation and image objects are created anew on every load, and every
            // group's counts, options and push state are reset.
            while (i < 2) {
                m_ptSpr[i] = new TSprite();
                i++;
            }
            m_ptAni = new TAni();
            for (int k = 0; k < 10; k++) {
                m_tImage[k] = new GImage();
            }
            for (int k = 0; k < 4; k++) {
                m_tObjImage[k] = new GImage();
                m_tPostionCnt[k][0] = 0;
                m_tSize[k] = new SIZE();
                for (int j = 0; j < 4; j++) {
                    m_tPostion[k][j] = new POINT();
                    m_nOption[k][j] = 0;
                    m_bPush[k][j] = false;
                    m_bPull[k][j] = false;
                    m_nPushFrame[k][j] = 0;
                }
            }
            // One sprite sheet per file name; m_ptSpr has two slots, so the count must not exceed
            // 2.
            for (int k = 0; k < MenuImageData.gnHelpSprFilenameCnt; k++) {
                m_ptSpr[k].Load(true, MenuImageData.gpcHelpSprFilename[k]);
            }
            m_ptAni.Load(0, 0, MenuImageData.gpcHelpAniFilename);
            int idx = 0;
            // m_tImage has 10 slots, so full mode fits three common pages plus at most seven
            // themes.
            if (nOff == E_HELPOFF_FULL) {
                // common pages followed by every theme page
                while (idx <= 2) {
                    m_tImage[idx].ptSpr = m_ptSpr[MenuImageData.gtHelpData[idx + 0].Page];
                    m_tImage[idx].ID = MenuImageData.gtHelpData[idx + 0].ID;
                    idx++;
                }
                for (int j = 0; j < CDefine._GAME_THEMA_MAXCNT; j++) {
                    m_tImage[idx].ptSpr = m_ptSpr[MenuImageData.gtHelpData[j + 3].Page];
                    m_tImage[idx].ID = MenuImageData.gtHelpData[j + 3].ID;
                    idx++;
                }
                m_HelpMaxPage = idx;
            } else if (nOff == E_HELPOFF_THEMA) {
                // common pages followed by the current theme page
                while (idx <= 2) {
                    m_tImage[idx].ptSpr = m_ptSpr[MenuImageData.gtHelpData[idx + 0].Page];
                    m_tImage[idx].ID = MenuImageData.gtHelpData[idx + 0].ID;
                    idx++;
                }
                m_tImage[idx].ptSpr = m_ptSpr[MenuImageData.gtHelpData[3 + CDefine.gnThema].Page];
                m_tImage[idx].ID = MenuImageData.gtHelpData[3 + CDefine.gnThema].ID;
                idx++;
                m_HelpMaxPage = idx;
            } else if (nOff == E_HELPOFF_TIP) {
                // a single page picked by nPageIdx
                for (int j = 0; j <= 2; j++) {
                    // idx counts candidate pages: nPageIdx 0 to 2 picks a common page and 3 picks
                    // the current theme page. Any other value leaves m_tImage[0] with no page
                    // assigned.
                    if (nPageIdx == idx) {
                        m_tImage[0].ptSpr = m_ptSpr[MenuImageData.gtHelpData[j + 0].Page];
                        m_tImage[0].ID = MenuImageData.gtHelpData[j + 0].ID;
                    }
                    idx++;
                }
                if (nPageIdx == idx) {
                    m_tImage[0].ptSpr = m_ptSpr[MenuImageData.gtHelpData[3 + CDefine.gnThema].Page];
                    m_tImage[0].ID = MenuImageData.gtHelpData[3 + CDefine.gnThema].ID;
                }
                idx++;
                m_HelpMaxPage = 1;
            }
            m_nSel = 0;
            m_nNxtSel = 0;
            // For each of the four groups, binds its image and asks the animation for the point
            // count, points, draw options and size that Updata hit-tests and Draw uses.
            for (int j = 0; j < 4; j++) {
                m_tObjImage[j].ptSpr = m_ptAni.GetSprite(MenuImageData.gtHelpAniData[j].tImg.Page);
                m_tObjImage[j].ID = MenuImageData.gtHelpAniData[j].tImg.ID;
                m_ptAni.GetGameData(MenuImageData.gtHelpAniData[j].tAni.Page, MenuImageData.gtHelpAniData[j].tAni.frame, MenuImageData.gtHelpAniData[j].tImg.Page, MenuImageData.gtHelpAniData[j].tImg.ID, m_tPostionCnt[j], m_tPostion[j], m_nOption[j], m_tSize[j]);
            }
            // Starts the fade-in from alpha 0 with no scroll; input waits until m_bStartDraw
            // clears.
            m_bStartDraw = true;
            m_bEndtDraw = false;
            m_bDraw = true;
            m_nAlpha = 0.0f;
            m_fMoveDist = 0.0f;
            m_fScrolSpeed = 0.0f;
            m_nTouchMove = false;
            m_bMoveScreen = false;
        }
    }

    /**
     * Only queues the request, so Draw and Get keep reporting the old state until the next Updata.
     */
    public static void Set(int nOff, int nPageIdx) {
        m_nPrcFrame = 0;
        m_bknOff = nOff;
        nbknPageIdx = nPageIdx;
        m_bPrcHelp = true;
    }

    /**
     * Per-frame order: deferred load, input, highlight fades, scroll, then the fade of the whole
     * overlay.
     */
    public static void Updata() {
        DataSet();
        if (!m_bDraw) {
            return;
        }
        // A single page shows no arrows, so any press closes it.
        if (m_HelpMaxPage == 1 && !m_bEndtDraw && !m_bStartDraw) {
            if (CSunUtil.Input_MPush(0)) {
                CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
                m_bPush[3][0] = true;
                m_nPushFrame[3][0] = 0;
                m_bEndtDraw = true;
            }
        } else if (m_HelpMaxPage > 1 && !m_bEndtDraw && !m_bStartDraw && !m_bMoveScreen) {
            if (CSunUtil.Input_MDown() && m_nSel == m_nNxtSel) {
                // Each button is hit-tested with a 50 by 50 size at its animation point.
                SIZE size = new SIZE();
                size.cx = 50;
                size.cy = 50;
                if (!m_nTouchMove && CSunUtil.Input_Contain(0, m_tPostion[0][1], size)) {
                    CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
                    CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
                    // Button scroll covers one 480-pixel page with a linear slowdown: time =
                    // 960/50 = 19.2 frames, m_fAddV = 50/19.2 ≈ 2.6, and the summed steps approach
                    // 480. Positive speed shifts pages right, bringing in the previous page.
                    float dist = 480.0f;
                    m_fScrolSpeed = 50.0f;
                    float time = dist * 2.0f / m_fScrolSpeed;
                    m_fAddV = m_fScrolSpeed / Math.abs(time);
                    m_nNxtSel = m_nSel - 1;
                    m_bPush[1][1] = true;
                    m_nPushFrame[1][1] = 0;
                } else if (!m_nTouchMove && CSunUtil.Input_Contain(0, m_tPostion[0][0], size)) {
                    CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
                    CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
                    float dist = 480.0f;
                    m_fScrolSpeed = -50.0f;
                    // Here time comes out as -19.2. Math.abs keeps m_fAddV the same sign as the
                    // speed, so subtracting it still slows the scroll.
                    float time = dist * 2.0f / m_fScrolSpeed;
                    m_fAddV = m_fScrolSpeed / Math.abs(time);
                    m_nNxtSel = m_nSel + 1;
                    m_bPush[1][0] = true;
                    m_nPushFrame[1][0] = 0;
                } else if (!m_nTouchMove && CSunUtil.Input_Contain(0, m_tPostion[2][0], size)) {
                    CSunUtil.SoundPlay(CDefine.E_SND_MENUBUTTON, false);
                    m_bPush[3][0] = true;
                    m_nPushFrame[3][0] = 0;
                    m_bEndtDraw = true;
                } else {
                    m_nTouchMove = true;
                    m_tNowPostion = m_tPrvPostion = CSunUtil.Input_MGetXY(0);
                    m_fScrolSpeed = 0.0f;
                    m_fAddV = 0.0f;
                }
                // Wraps the target into range: going back from page 0 of 4 gives (-1+4)%4 = 3. A
                // drag leaves the target unchanged.
                m_nNxtSel = (m_nNxtSel + m_HelpMaxPage) % m_HelpMaxPage;
            } else if (CSunUtil.Input_MUp(0) && m_nSel == m_nNxtSel) {
                m_nTouchMove = false;
                m_fScrolSpeed = TInput.GetMoveHorz(0);
                Math.abs(m_fMoveDist);
                // minus is the drag direction. A leftward drag turns to the next page and lights
                // the next-arrow highlight; a rightward drag turns to the previous one.
                int minus = 1;
                if (m_fMoveDist < 0.0f) {
                    minus = -1;
                    m_bPush[1][0] = true;
                    m_nPushFrame[1][0] = 0;
                } else if (m_fMoveDist > 0.0f) {
                    minus = 1;
                    m_bPush[1][1] = true;
                    m_nPushFrame[1][1] = 0;
                }
                // A drag longer than a fifth of the page (96 pixels) always turns the page.
                if (Math.abs(m_fMoveDist) > 480.0f / 5.0f) {
                    if (Math.abs(m_fScrolSpeed) > _HELP_MIN_SCROLLSPD) {
                        // A fling keeps its release speed and picks m_fAddV so the remaining
                        // distance is covered as the speed decays. For example, moveDist -200 at
                        // speed -30 gives dist -280, time 18.7 and addV about -1.6.
                        float dist = minus * 480 - m_fMoveDist;
                        float time = dist * 2.0f / m_fScrolSpeed;
                        m_fAddV = m_fScrolSpeed / time;
                    } else {
                        // A slow release is finished in about _HELP_MIN_TIME frames: with 280
                        // pixels left, the speed starts at 56 and drops 5.6 per frame.
                        float dist = 480.0f - Math.abs(m_fMoveDist);
                        m_fScrolSpeed = minus * dist * 2.0f / _HELP_MIN_TIME;
                        m_fAddV = m_fScrolSpeed / _HELP_MIN_TIME;
                    }
                    CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
                    if (minus < 0) {
                        m_nNxtSel = m_nSel + 1;
                    } else {
                        m_nNxtSel = m_nSel - 1;
                    }
                    m_nNxtSel = (m_nNxtSel + m_HelpMaxPage) % m_HelpMaxPage;
                } else {
                    // A short but fast drag still turns the page; with no drag at all, the sign of
                    // the release speed alone sets the direction.
                    if (Math.abs(m_fScrolSpeed) > _HELP_MIN_SCROLLSPD) {
                        if (m_fMoveDist == 0.0f && m_fScrolSpeed < 0.0f) minus = -1;
                        float dist = minus * 480 - m_fMoveDist;
                        float time = dist * 2.0f / m_fScrolSpeed;
                        m_fAddV = m_fScrolSpeed / time;
                        CSunUtil.SoundPlay(CDefine.E_SND_PAPER, false);
                        if (m_fMoveDist == 0.0f) {
                            if (m_fScrolSpeed < 0.0f) {
                                m_nNxtSel = m_nSel + 1;
                            } else {
                                m_nNxtSel = m_nSel - 1;
                            }
                        } else if (minus < 0) {
                            m_nNxtSel = m_nSel + 1;
                        } else if (minus > 0) {
                            m_nNxtSel = m_nSel - 1;
                        }
                    } else {
                        // A drag that is too short and too slow scrolls back against itself:
                        // moveDist 40 gives speed -8 and addV -0.8. m_nNxtSel stays equal to
                        // m_nSel, so the page is kept.
                        float dist = m_fMoveDist;
                        m_fScrolSpeed = -minus * Math.abs(dist) * 2.0f / 10.0f;
                        m_fAddV = m_fScrolSpeed / 10.0f;
                    }
                    m_nNxtSel = (m_nNxtSel + m_HelpMaxPage) % m_HelpMaxPage;
                }
            }
        }
        // Fades the pressed highlights of groups 1 and 3, slots 0 and 1. A highlight ends on the
        // frame its alpha would go negative.
        int[] nPushID = {1, 3};
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                if (m_bPush[nPushID[j]][i]) {
                    m_nPushFrame[nPushID[j]][i] = m_nPushFrame[nPushID[j]][i] + 1;
                    m_nPushAlpha[nPushID[j]][i] = 255 - ((m_nPushFrame[nPushID[j]][i] * 255) / E_HELP_PUSHFRAME);
                    if (m_nPushAlpha[nPushID[j]][i] < 0) {
                        m_nPushAlpha[nPushID[j]][i] = 0;
                        m_bPush[nPushID[j]][i] = false;
                    }
                }
            }
        }
        // While dragging, the offset follows the finger. Otherwise the scroll is integrated and
        // ends once it passes a full page or the speed nearly runs out, committing m_nNxtSel. When
        // idle, speed and m_fAddV are both zero, so this ends at once each frame.
        if (m_nTouchMove) {
            m_tNowPostion = CSunUtil.Input_MGetXY(0);
            m_fMoveDist = m_tNowPostion.x - m_tPrvPostion.x;
        } else {
            m_fMoveDist += m_fScrolSpeed;
            m_fScrolSpeed -= m_fAddV;
            m_bMoveScreen = true;
            if (Math.abs(m_fMoveDist) > 480.0f || Math.abs(m_fScrolSpeed) <= Math.abs(m_fAddV * 2.0f)) {
                m_fMoveDist = 0.0f;
                m_fScrolSpeed = 0.0f;
                m_fAddV = 0.0f;
                m_nSel = m_nNxtSel;
                m_bMoveScreen = false;
            }
        }
        if (m_bEndtDraw) {
            // At 8.5 per frame, alpha falls from 255 to 0 in 30 frames; then the loaded sprites
            // and animation are deleted and drawing stops.
            m_nAlpha -= 8.5f;
            if (m_nAlpha <= 0.0f) {
                for (int i = 0; i < MenuImageData.gnHelpSprFilenameCnt; i++) {
                    m_ptSpr[i].Delete();
                }
                m_ptAni.Delete();
                m_nAlpha = 0.0f;
                m_bDraw = false;
                m_bEndtDraw = false;
            }
        }
        if (m_bStartDraw) {
            // The fade-in also lasts 30 frames, and input is accepted once alpha is clamped at
            // 255.
            m_nAlpha += 8.5f;
            if (m_nAlpha >= 255.0f) {
                m_nAlpha = 255.0f;
                m_bStartDraw = false;
            }
        }
    }

    /**
     * Draws every page side by side, 480 pixels apart and shifted by m_fMoveDist, then the control
     * groups.
     */
    public static void Draw() {
        if (!m_bDraw) {
            return;
        }
        for (int i = 0; i < m_HelpMaxPage; i++) {
            // idx puts the current page at slot 0. With 4 pages and m_nSel 0, slots -2, -1, 0 and
            // 1 show pages 2, 3, 0 and 1, so the next page lies one width right and the previous
            // one width left.
            int idx = ((-m_HelpMaxPage) / 2) + i;
            int nSel = (m_nSel + m_HelpMaxPage - m_HelpMaxPage / 2 + i) % m_HelpMaxPage;
            CSunUtil.GImageDraw(m_tImage[nSel], idx * 480 + (int) m_fMoveDist, 0, TSystem.RGBAToColor(255, 255, 255, (int) m_nAlpha), 1.0f, 0.0f, 0);
        }
        for (int i = 0; i < 4; i++) {
            // Groups 0 and 1 are hidden when there is only one page. Groups 1 and 3 appear only
            // while pushed, each with its own fading alpha.
            if (m_HelpMaxPage > 1 || !(i == 0 || i == 1)) {
                if (i == 1 || i == 3) {
                    for (int j = 0; j < m_tPostionCnt[i][0]; j++) {
                        if (m_bPush[i][j]) {
                            CSunUtil.GImageDraw(m_tObjImage[i], m_tPostion[i][j].x, m_tPostion[i][j].y, TSystem.RGBAToColor(255, 255, 255, m_nPushAlpha[i][j]), 1.0f, 0.0f, m_nOption[i][j] | 8);
                        }
                    }
                } else {
                    for (int j = 0; j < m_tPostionCnt[i][0]; j++) {
                        CSunUtil.GImageDraw(m_tObjImage[i], m_tPostion[i][j].x, m_tPostion[i][j].y, TSystem.RGBAToColor(255, 255, 255, (int) m_nAlpha), 1.0f, 0.0f, m_nOption[i][j] | 8);
                    }
                }
            }
        }
    }

    public static boolean Get() {
        return m_bDraw;
    }
}
