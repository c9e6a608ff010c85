/*
 * Entry points the host calls: Init sets up drawing, input, audio, options and saved progress and
 * preloads images; Loop runs one frame; ScreenOff and ScreenOn pause and restore around display
 * loss. Loop drives SunGame through Menu: MENU_INITLOGO runs SunGame.G_Init once and moves to
 * MENU_LOGO, where each frame updates and draws. SunGame.G_ChangPrc sets Menu back to
 * MENU_INITLOGO on every applied manager change. LoadConfig and SaveConfig read and write the same
 * fixed binary layout of theme and stage progress in GameData.dat.
 */
package selviBex.app;

import android.content.Context;

import engine.app.TBGM;
import engine.app.TBanner;
import engine.app.TDraw;
import engine.app.TInput;
import engine.app.TMoreGame;
import engine.app.TSound;
import engine.app.TSystem;
import engine.app.TUpdate;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

public class TGame {
    public static Context AppContext = null;
    public static final int MENU_EXIT = 1002;
    public static final int MENU_INITLOGO = 1000;
    public static final int MENU_LOGO = 1001;
    public static boolean MenuMode = false;
    /**
     * Top-level frame state: 1000 initialises the current manager, 1001 runs it, and 1002 exits.
     */
    public static int Menu = 0;
    public static boolean First = false;
    public static String GAMEVERSION = "1.0.0";
    public static String ApplicationID = "APPLICATION_ID";
    public static String[] ThemePackID = {"thema", "thema", "thema"};
    public static String[][] ThemePackResult = {new String[]{"1592", "1592", "1592"}, new String[]{"1593", "1593", "1593"}};
    public static TUpdate mtUpdata = null;
    static long t = 0;

    /**
     * Options and saved progress are read before SunGame.G_Load preloads images, and Menu is set
     * to MENU_INITLOGO so the first Loop initialises the starting manager.
     */
    public static void Init(Context pContext, GL10 pGL) {
        TDraw.Init(pContext, pGL, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, 30);
        TInput.Init(15, 1);
        TBGM.Init(100);
        TSound.Init(100);
        COption.OptionFileRead();
        LoadConfig();
        SunGame.G_Load();
        Monstertapper.me.initializeOwnedItems();
        Menu = MENU_INITLOGO;
        LoadConfig();
        mtUpdata = new TUpdate("1.0.0", "http://banner.example/banner/game/GooglePlay", false);
    }

    public static void ScreenOff() {
        TBGM.Pause();
        TSound.Pause();
        TSystem.Debug("TAppEngine", "_______________________________________static public void ScreenOff()");
    }

    /**
     * Runs TDraw.Init again with the new GL context, then resumes music and restores banner,
     * more-games and draw resources.
     */
    public static void ScreenOn(Context pContext, GL10 pGL) {
        TSystem.Debug("TAppEngine", "_______________________________________static public void ScreenOn()");
        TDraw.Init(pContext, pGL, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, 30);
        TBGM.Play(true);
        TBanner.Restore();
        TMoreGame.Restore();
        TDraw.Restore();
    }

    public static void Release() {
    }

    public static void LoadResource() {
    }

    /**
     * Only sound resources are released here.
     */
    public static void DeleteResource() {
        TSound.DeleteAll();
    }

    /**
     * Returns false when the file is missing, unreadable or empty. Layout in file order: for each
     * theme, a 4-byte gnThemaOpen and a 4-byte gnThemaEnding, then for each stage 4 bytes of
     * gnStageOpen, 2 bytes of gnStageLvResult and 4 bytes of gnMaxGamePoint. Each theme therefore
     * takes 8 + 10 × stage count bytes; with 3 stages, theme 1 begins at byte 38.
     */
    public static boolean LoadConfig() {
        byte[] Buffer = new byte[10000];
        int idx = 0;
        First = false;
        try (FileInputStream fp = TDraw.Context.openFileInput("GameData.dat")) {
            if (fp.available() > 0) {
                // A single read fills the buffer and the byte count is only logged; a shorter file
                // leaves the rest of the buffer at zero, so those fields load as zero.
                TSystem.Debug("LOAD CONFIG", "***** " + fp.read(Buffer));
                for (int i = 0; i < CDefine._GAME_THEMA_MAXCNT; i++) {
                    CDefine.gnThemaOpen[i] = TSystem.ByteToInt(Buffer, idx);
                    idx += 4;
                    CDefine.gnThemaEnding[i] = TSystem.ByteToInt(Buffer, idx);
                    idx += 4;
                    for (int j = 0; j < CDefine._GAME_STAGE_MAXCNT; j++) {
                        CDefine.gnStageOpen[i][j] = TSystem.ByteToInt(Buffer, idx);
                        idx += 4;
                        CDefine.gnStageLvResult[i][j] = TSystem.ByteToShort(Buffer, idx);
                        idx += 2;
                        CDefine.gnMaxGamePoint[i][j] = TSystem.ByteToInt(Buffer, idx);
                        idx += 4;
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes the layout that LoadConfig reads, always as the full 10000-byte buffer with zero
     * padding after the data.
     */
    public static void SaveConfig() {
        byte[] Buffer = new byte[10000];
        // Mode 0 is Context.MODE_PRIVATE, which replaces the file instead of appending. A failed
        // save is logged.
        try (FileOutputStream fp = TDraw.Context.openFileOutput("GameData.dat", 0)) {
            int idx = 0;
            if (fp != null) {
                for (int i = 0; i < CDefine._GAME_THEMA_MAXCNT; i++) {
                    TSystem.IntToByte(CDefine.gnThemaOpen[i], Buffer, idx);
                    idx += 4;
                    TSystem.IntToByte(CDefine.gnThemaEnding[i], Buffer, idx);
                    idx += 4;
                    for (int j = 0; j < CDefine._GAME_STAGE_MAXCNT; j++) {
                        TSystem.IntToByte(CDefine.gnStageOpen[i][j], Buffer, idx);
                        idx += 4;
                        TSystem.ShortToByte(CDefine.gnStageLvResult[i][j], Buffer, idx);
                        idx += 2;
                        TSystem.IntToByte(CDefine.gnMaxGamePoint[i][j], Buffer, idx);
                        idx += 4;
                    }
                }
                fp.write(Buffer);
            }
        } catch (Exception e) {
            TSystem.Debug("SAVE CONFIG", e.getMessage());
        }
    }

    public static boolean Loop(boolean pRenderMode) {
        // Frame logic runs either way; only TDraw.RenderSkip reflects pRenderMode.
        TDraw.RenderSkip = !pRenderMode;
        TDraw.Begin();
        switch (Menu) {
            case MENU_INITLOGO /* 1000 */:
                SunGame.G_Init();
                Menu = MENU_LOGO;
                break;
            case MENU_LOGO /* 1001 */:
                SunGame.G_Updata();
                SunGame.G_Draw();
                break;
            // Returns true to signal exit, without calling TDraw.End for this frame.
            case MENU_EXIT /* 1002 */:
                return true;
        }
        TDraw.End();
        return false;
    }
}
