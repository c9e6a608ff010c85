/*
 * Switches the game between screen managers (load, logo, title, intro, two menus, game, ending)
 * and sends each frame's load, init, update and draw to the module chosen by CDefine.gnNowManager.
 * A change is requested with G_Chang and applied by G_ChangPrc at the end of G_Draw, so it takes
 * effect after the current frame is drawn. Most changes pass through the load manager, which runs
 * until CDataLoad.Load_Updata reports completion and then hands over to gnNextManager. Each
 * applied change sets TGame.Menu to MENU_INITLOGO, so the next TGame.Loop calls G_Init for the new
 * manager.
 */
package selviBex.app;

public class SunGame {
    /**
     * Number of manager ids; valid ids run from 0 to 7.
     */
    public static final int E_MANGER_CNT = 8;
    public static final int E_MANGER_ENDING = 7;
    public static final int E_MANGER_GAME = 6;
    public static final int E_MANGER_INTRO = 3;
    public static final int E_MANGER_LOAD = 0;
    public static final int E_MANGER_LOGO = 1;
    public static final int E_MANGER_MENU1 = 4;
    public static final int E_MANGER_MENU2 = 5;
    public static final int E_MANGER_TITLE = 2;
    /**
     * False when a switch keeps the current images, in which case G_Destroy releases nothing.
     */
    public static boolean gbManagerLoad = true;
    /**
     * Passed to Load_Updata; G_ChangPrc sets it true for logo, title, intro and ending targets.
     */
    public static boolean gbManagerNoImgLoad = false;
    public static boolean gbChangManager = false;
    /**
     * Manager being left; G_Destroy releases its images.
     */
    public static int gnPrvManager = 0;
    public static int gnNextManager = 0;
    /**
     * Forwarded to CMenu0.Menu_Init when a menu-type manager is initialised.
     */
    public static boolean gbBackManger = false;
    /**
     * Set by the load manager's update and consumed by G_ChangPrc, which clears it after the
     * handover.
     */
    public static boolean gbLoadComplet = false;

    /**
     * Loads the loading image, then calls the current manager's image loader with steps 0 to 19,
     * stopping at the first step that returns true. If gbManagerLoad is false or the manager is
     * LOAD, no step loads anything and the loop simply runs out.
     */
    public static void G_Load() {
        boolean bOut = false;
        CDataLoad.Load_LoadImage();
        for (int i = 0; i < 20; i++) {
            if (gbManagerLoad) {
                switch (CDefine.gnNowManager) {
                    case E_MANGER_LOAD:
                    default:
                        break;
                    case E_MANGER_LOGO:
                    case E_MANGER_TITLE:
                    case E_MANGER_INTRO:
                    case E_MANGER_MENU1:
                    case E_MANGER_MENU2:
                    case E_MANGER_ENDING:
                        bOut = CMenu0.Menu_LoadImage(CDefine.gnNowManager, i);
                        break;
                    case E_MANGER_GAME:
                        bOut = GameMger.ImgLoad_GameMgr(i);
                        break;
                }
            }
            if (bOut) {
                return;
            }
        }
    }

    /**
     * Releases the images of gnPrvManager, not the current one; G_ChangPrc calls it after
     * gnNowManager has already moved on.
     */
    public static void G_Destroy() {
        if (gbManagerLoad) {
            switch (gnPrvManager) {
                case E_MANGER_LOAD:
                default:
                    return;
                case E_MANGER_LOGO:
                case E_MANGER_TITLE:
                case E_MANGER_INTRO:
                case E_MANGER_MENU1:
                case E_MANGER_MENU2:
                case E_MANGER_ENDING:
                    CMenu0.Menu_Destroy();
                    return;
                case E_MANGER_GAME:
                    GameMger.ImgDestroy();
                    return;
            }
        }
    }

    /**
     * Runs once per switch, from TGame.Loop while Menu is MENU_INITLOGO.
     */
    public static void G_Init() {
        switch (CDefine.gnNowManager) {
            case E_MANGER_LOAD:
                CDataLoad.Load_Init();
                return;
            case E_MANGER_LOGO:
            case E_MANGER_TITLE:
            case E_MANGER_INTRO:
            case E_MANGER_MENU1:
            case E_MANGER_MENU2:
            case E_MANGER_ENDING:
                CMenu0.Menu_ImageSetting();
                CMenu0.Menu_Init(gbBackManger);
                return;
            case E_MANGER_GAME:
                // Play state is reset before GameMger init, which also covers a GAME to GAME
                // restart that skips the load screen.
                CDefine.gnGamePlayState = CDefine.E_GPLAY_INTI;
                GameMger.Init_GameMgr();
                return;
            default:
                return;
        }
    }

    /**
     * Input and the help overlay update every frame; while CGHelp.Get() is true, the manager
     * update is skipped and the screen beneath stays frozen.
     */
    public static void G_Updata() {
        CSunUtil.Input_Proccess();
        CGHelp.Updata();
        if (!CGHelp.Get()) {
            switch (CDefine.gnNowManager) {
                case E_MANGER_LOAD:
                    // The load screen keeps passing the target and the no-image flag to the loader
                    // until it returns true.
                    gbLoadComplet = CDataLoad.Load_Updata(gnNextManager, gbManagerNoImgLoad);
                    return;
                case E_MANGER_LOGO:
                case E_MANGER_TITLE:
                case E_MANGER_INTRO:
                case E_MANGER_MENU1:
                case E_MANGER_MENU2:
                case E_MANGER_ENDING:
                    CMenu0.Menu_Updata();
                    return;
                case E_MANGER_GAME:
                    GameMger.Updata_GameMgr();
                    return;
                default:
                    return;
            }
        }
    }

    public static void G_Draw() {
        switch (CDefine.gnNowManager) {
            case E_MANGER_LOAD:
                CDataLoad.Load_Draw();
                break;
            case E_MANGER_LOGO:
            case E_MANGER_TITLE:
            case E_MANGER_INTRO:
            case E_MANGER_MENU1:
            case E_MANGER_MENU2:
            case E_MANGER_ENDING:
                CMenu0.Menu_Draw();
                break;
            case E_MANGER_GAME:
                GameMger.Draw_GameMgr();
                break;
        }
        // The help overlay is drawn after the manager so it sits on top, and any pending change is
        // applied last.
        CGHelp.Draw();
        G_ChangPrc();
    }

    /**
     * Only records the request, and nothing switches until G_ChangPrc runs. A second call before
     * then overwrites the first.
     */
    public static void G_Chang(int nManager, boolean bBack) {
        gbChangManager = true;
        gnNextManager = nManager;
        gbBackManger = bBack;
    }

    public static void G_ChangPrc() {
        // With no request, the only task is handing over from a finished load screen. For example,
        // from LOAD with gnNextManager 6 and gbLoadComplet true, gnNowManager becomes 6 and the
        // next loop runs G_Init for the game.
        if (!gbChangManager) {
            if (CDefine.gnNowManager == E_MANGER_LOAD && gbLoadComplet) {
                TGame.Menu = TGame.MENU_INITLOGO;
                CDefine.gnNowManager = gnNextManager;
                gbLoadComplet = false;
                return;
            }
            return;
        }
        CDataLoad.Load_Init();
        TGame.Menu = TGame.MENU_INITLOGO;
        gbManagerLoad = true;
        gnPrvManager = CDefine.gnNowManager;
        gbManagerNoImgLoad = false;
        // Logo, title, intro and ending targets always pass through LOAD with the no-image flag
        // set.
        switch (gnNextManager) {
            case E_MANGER_LOGO:
                gbManagerNoImgLoad = true;
                CDefine.gnNowManager = E_MANGER_LOAD;
                break;
            case E_MANGER_TITLE:
                gbManagerNoImgLoad = true;
                CDefine.gnNowManager = E_MANGER_LOAD;
                break;
            case E_MANGER_INTRO:
                gbManagerNoImgLoad = true;
                CDefine.gnNowManager = E_MANGER_LOAD;
                break;
            case E_MANGER_MENU1:
                // A move between MENU1 and MENU2, or to the same menu, keeps the loaded images:
                // gbManagerLoad false makes G_Destroy skip and the manager switches directly.
                if (gnNextManager == CDefine.gnNowManager || CDefine.gnNowManager == E_MANGER_MENU2) {
                    gbManagerLoad = false;
                    CDefine.gnNowManager = gnNextManager;
                    break;
                } else {
                    CDefine.gnNowManager = E_MANGER_LOAD;
                    break;
                }
            case E_MANGER_MENU2:
                if (gnNextManager == CDefine.gnNowManager || CDefine.gnNowManager == E_MANGER_MENU1) {
                    gbManagerLoad = false;
                    CDefine.gnNowManager = gnNextManager;
                    break;
                } else {
                    CDefine.gnNowManager = E_MANGER_LOAD;
                    break;
                }
            case E_MANGER_GAME:
                // Only GAME to GAME skips the load screen; entering the game from any other
                // manager goes through LOAD.
                if (gnNextManager == CDefine.gnNowManager) {
                    gbManagerLoad = false;
                    CDefine.gnNowManager = gnNextManager;
                    break;
                } else {
                    CDefine.gnNowManager = E_MANGER_LOAD;
                    break;
                }
            case E_MANGER_ENDING:
                gbManagerNoImgLoad = true;
                CDefine.gnNowManager = E_MANGER_LOAD;
                break;
        }
        // Runs after gnPrvManager has been saved, so the images of the manager being left are
        // freed; clearing the flag last ends the request.
        G_Destroy();
        gbChangManager = false;
    }
}
