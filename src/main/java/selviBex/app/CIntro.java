/*
 * Plays a three-page intro as a frame-driven state machine, then switches to the first menu. Init
 * resets the counters and starts a fade from black. ImageSetting binds each page's background and
 * caption animations and their positions from the menu image tables. Each Updata advances the
 * current state: START fades in from black, DELAY fades in the caption and holds the page, CHANG
 * fades the next background in over the current one, and END fades to black before calling
 * SunGame.G_Chang. Draw layers the current page, the incoming background and the black fills.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.TAni;
import engine.app.TDraw;
import engine.app.TSystem;

public class CIntro {
    /**
     * State values kept in m_nState and switched on in Updata.
     */
    public static final int E_INTRO_CHANG = 1;
    public static final int E_INTRO_DELAY = 2;
    public static final int E_INTRO_END = 3;
    public static final int E_INTRO_START = 0;
    public static final int _INTRO_CHANG_FRAME = 15;
    /**
     * Frames each page is held in DELAY before moving on.
     */
    public static final int _INTRO_FLOOR_FRAME = 120;
    /**
     * Frames the caption takes to fade in.
     */
    public static final int _INTRO_FONT_FRAME = 10;
    public static final int _INTRO_MAX_PAGE = 3;
    /**
     * m_nPage is the page drawn. m_nNextFloor is the page faded in during CHANG and counts up to
     * _INTRO_MAX_PAGE.
     */
    public static int m_nPage = 0;
    public static int m_nFrame = 0;
    public static int m_nState = 0;
    public static int m_nNextBGAlpha = 0;
    public static int m_nNextFloor = 0;
    public static int m_nFontAlpha = 0;
    public static int m_nFloorFrame = 0;
    public static int m_nStartAlpha = 0;
    public static int m_nEndAlpha = 0;
    public static boolean m_bStartScreenEff = false;
    public static boolean m_bNextScreenEff = false;
    public static GAni[] m_pAniBG = new GAni[3];
    public static GAni[] m_pAniFont = new GAni[3];
    public static boolean m_bDraw = false;
    /**
     * Point counts and points per page, filled in ImageSetting; Draw uses only the first point.
     */
    public static int[][] m_nBGCnt = new int[3][1];
    public static POINT[][] m_tBgPosition = new POINT[3][10];
    public static int[][] m_nFontCnt = new int[3][1];
    public static POINT[][] m_tFontPosition = new POINT[3][10];

    /**
     * Must run before the first Updata: the start alpha of 255 makes the first frames fully black.
     */
    public static void Init() {
        m_bDraw = true;
        m_nPage = 0;
        m_nFrame = 0;
        m_nFrame = 0;
        m_nFloorFrame = 0;
        m_nNextFloor = 0;
        m_nState = E_INTRO_START;
        m_nFontAlpha = 0;
        m_nNextBGAlpha = 0;
        m_nFontAlpha = 0;
        m_nNextBGAlpha = 0;
        m_nStartAlpha = 255;
        m_bStartScreenEff = true;
        m_nEndAlpha = 0;
        m_bNextScreenEff = false;
    }

    /**
     * ptAni must be indexed by the animation page numbers in the intro tables. The first loop
     * binds the three backgrounds and the second the three captions, with table indexes restarting
     * at 0 while i keeps counting.
     */
    public static void ImageSetting(TAni[] ptAni) {
        int fontIdx = 0;
        for (int i = 0; i < 3; i++) {
            m_pAniFont[i] = new GAni();
            for (int j = 0; j < 10; j++) {
                m_tFontPosition[i][j] = new POINT();
            }
        }
        for (int i = 0; i < 3; i++) {
            m_pAniBG[i] = new GAni();
            for (int j = 0; j < 10; j++) {
                m_tBgPosition[i][j] = new POINT();
            }
        }
        int Cnt = 0 + 3;
        int bgIdx = 0;
        int i = 0;
        while (i < Cnt) {
            m_pAniBG[bgIdx].ptAni = ptAni[MenuImageData.gtIntroBGData[bgIdx].tAni.Page];
            m_pAniBG[bgIdx].action = MenuImageData.gtIntroBGData[bgIdx].tAni.action;
            m_pAniBG[bgIdx].frame = MenuImageData.gtIntroBGData[bgIdx].tAni.frame;
            m_pAniBG[bgIdx].ptAni.GetGameData(MenuImageData.gtIntroTotalData[bgIdx].action, MenuImageData.gtIntroTotalData[bgIdx].frame, MenuImageData.gtIntroBGData[bgIdx].tImg.Page, MenuImageData.gtIntroBGData[bgIdx].tImg.ID, m_nBGCnt[bgIdx], m_tBgPosition[bgIdx], null, null);
            i++;
            bgIdx++;
        }
        int fontCnt = Cnt + 3;
        while (i < fontCnt) {
            m_pAniFont[fontIdx].ptAni = ptAni[MenuImageData.gtIntroFontData[fontIdx].tAni.Page];
            m_pAniFont[fontIdx].action = MenuImageData.gtIntroFontData[fontIdx].tAni.action;
            m_pAniFont[fontIdx].frame = MenuImageData.gtIntroFontData[fontIdx].tAni.frame;
            m_pAniBG[fontIdx].ptAni.GetGameData(MenuImageData.gtIntroTotalData[fontIdx].action, MenuImageData.gtIntroTotalData[fontIdx].frame, MenuImageData.gtIntroFontData[fontIdx].tImg.Page, MenuImageData.gtIntroFontData[fontIdx].tImg.ID, m_nFontCnt[fontIdx], m_tFontPosition[fontIdx], null, null);
            i++;
            fontIdx++;
        }
    }

    public static void Updata() {
        switch (m_nState) {
            // Alpha drops 8 per frame and goes below 0 after 32 frames. DELAY then starts with
            // m_nFrame still 0 from Init, so the caption fades in.
            case E_INTRO_START:
                m_bStartScreenEff = true;
                m_nStartAlpha -= 8;
                if (m_nStartAlpha < 0) {
                    m_nState = E_INTRO_DELAY;
                    m_bStartScreenEff = false;
                    m_nStartAlpha = 0;
                    break;
                }
                break;
            case E_INTRO_CHANG:
                // Alpha is computed before the increment, so frames 0-10 give 0 to 255 before the
                // page switches.
                m_nNextBGAlpha = (m_nFrame * 255) / 10;
                m_nFrame++;
                if (m_nFrame > 10) {
                    m_nState = E_INTRO_DELAY;
                    m_nFrame = 0;
                    m_nPage = m_nNextFloor;
                    m_nFontAlpha = 0;
                    break;
                }
                break;
            case E_INTRO_DELAY:
                // A first tap completes the caption fade; a later tap ends the hold, because
                // m_nFloorFrame then reaches 121 on this frame.
                if (CSunUtil.Input_MPush(0)) {
                    if (m_nFrame < _INTRO_FONT_FRAME) {
                        m_nFrame = _INTRO_FONT_FRAME;
                    } else if (m_nFloorFrame < _INTRO_FLOOR_FRAME) {
                        m_nFloorFrame = _INTRO_FLOOR_FRAME;
                    }
                }
                // Caption alpha rises by 25 or 26 per frame and is clamped to 255 from frame 10
                // on.
                m_nFontAlpha = (m_nFrame * 255) / _INTRO_FONT_FRAME;
                m_nFrame++;
                if (m_nFrame > _INTRO_FONT_FRAME) {
                    m_nFontAlpha = 255;
                    m_nFrame = _INTRO_FONT_FRAME;
                }
                m_nFloorFrame++;
                // After the hold, pages 1 and 2 go to CHANG; the third increment reaches
                // _INTRO_MAX_PAGE and ends the intro.
                if (m_nFloorFrame >= _INTRO_FLOOR_FRAME) {
                    m_nFloorFrame = 0;
                    m_nFrame = 0;
                    m_nNextBGAlpha = 0;
                    m_nNextFloor++;
                    if (m_nNextFloor != _INTRO_MAX_PAGE) {
                        m_nState = E_INTRO_CHANG;
                        break;
                    } else {
                        m_nState = E_INTRO_END;
                        break;
                    }
                }
                break;
            case E_INTRO_END:
                // After 32 frames alpha passes 255, is clamped, and the first menu manager is
                // selected.
                m_bNextScreenEff = true;
                m_nEndAlpha += 8;
                if (m_nEndAlpha > 255) {
                    m_nEndAlpha = 255;
                    SunGame.G_Chang(SunGame.E_MANGER_MENU1, false);
                    break;
                }
                break;
        }
    }

    public static void Draw() {
        // Layer order: current background, caption, incoming background during CHANG, then the end
        // and start black overlays on top.
        CSunUtil.GAniDraw(m_pAniBG[m_nPage], m_tBgPosition[m_nPage][0], 0);
        CSunUtil.GAniDraw(m_pAniFont[m_nPage], m_tFontPosition[m_nPage][0], m_nFontAlpha, 1.0f, 0);
        if (m_nState == E_INTRO_CHANG) {
            CSunUtil.GAniDraw(m_pAniBG[m_nNextFloor], m_tBgPosition[m_nNextFloor][0], m_nNextBGAlpha, 1.0f, 0);
        }
        if (m_bNextScreenEff) {
            TDraw.Fill(0.0f, 0.0f, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, m_nEndAlpha));
        }
        if (m_bStartScreenEff) {
            TDraw.Fill(0.0f, 0.0f, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0, 0, 0, m_nStartAlpha));
        }
    }

    public static boolean Get() {
        return m_bDraw;
    }
}
