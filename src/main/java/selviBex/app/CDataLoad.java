/*
 * Runs the loading screen: Load_LoadImage loads the sound effects and loading animation, and
 * Load_Updata is called repeatedly to step the image loader for the next manager, menus through
 * CMenu0 and the game through GameMgr, passing the shared step counter nFrame. When a loader
 * reports done, sound stops and background music is set for the target. Load_Draw paints the
 * loading animation over a black square unless the current load was started with NoImgLoad.
 */
package selviBex.app;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TSound;
import engine.app.TSystem;

/**
 * 로딩 이미지 및 리소스 로딩 제어 클래스
 */
public class CDataLoad
{

    public static TAni gtAni_Loading = new TAni();
    /**
     * Step counter passed to loaders; reset by Load_Init and when a load completes.
     */
    public static int nFrame = 0;



    public static void Load_Init()
    {
        nFrame = 0;
        gtAni_Loading.SetLoopNumber(10);
    }

    public static void Load_Sound(){

        // Each entry's position is the slot number passed to TSound.Load, so reordering changes
        // which slot a sound gets.
        int filename[] =
        {
            R.raw.ah01,
            R.raw.ah02,
            R.raw.attack01,
            R.raw.attack02,
            R.raw.bat_throw,
            R.raw.bat_wings,
            R.raw.boxshake,
            R.raw.change,
            R.raw.china_cash,
            R.raw.door_open,
            R.raw.fanfare,
            R.raw.fran_elecshock,
            R.raw.gameover,
            R.raw.icon_select,
            R.raw.life,
            R.raw.menu_button,
            R.raw.monster_die01,
            R.raw.monster_die02,
            R.raw.monster_die03,
            R.raw.mummy_dog,
            R.raw.mummy_water,
            R.raw.paper,
            R.raw.point_up,
            R.raw.select_china,
            R.raw.select_franken,
            R.raw.select_mummy,
            R.raw.select_vampire,
            R.raw.select_zombie,
            R.raw.touch_all,
            R.raw.zombie_ball,
            R.raw.zombie_head,
            R.raw.zombie_pizza,
            R.raw.bgm_play,
            R.raw.bgm_select,
            R.raw.bgm_title
        };

        //효과음만 로딩 (배경음악은 제외)
        for(int i = 0; i < CDefine.E_SND_MAXCNT; ++i){
            TSound.Load(i,filename[i],0,100);
        }
    }

    /** 처음 로딩 화면용 함수 */
    public static void Load_LoadImage()
    {
    	Load_Sound();
        gtAni_Loading.Load(0,0,R.drawable.anx_loading);
    }

    public static boolean gbNoImgLoad;
    public static boolean Load_Updata(int nNextMng,boolean NoImgLoad)
    {
        // Returns "not done" without stepping while rendering is skipped.
        if(TDraw.RenderSkip) return false;

        gbNoImgLoad = NoImgLoad;

        boolean bOut = true;

        // bOut starts true so the body runs at least once; with NoImgLoad true an unfinished step
        // repeats inside this call, with nFrame unchanged, until the loader returns true;
        // otherwise one step per call.
        while(NoImgLoad | bOut){
            switch(nNextMng)
            {
            	case SunGame.E_MANGER_LOGO:
                case SunGame.E_MANGER_TITLE:
                case SunGame.E_MANGER_INTRO:
                case SunGame.E_MANGER_MENU1:
                case SunGame.E_MANGER_MENU2:
                case SunGame.E_MANGER_ENDING:
                    bOut = CMenu0.Menu_LoadImage(nNextMng,nFrame);
                    break;
                case SunGame.E_MANGER_GAME:
                	bOut = GameMger.ImgLoad_GameMgr(nFrame);
                    break;
                // An unknown manager leaves bOut true and counts as loaded.
                default:
                    break;

            }

            if(!bOut) continue;

            //로딩이 완료 되었을때 ...
            TSound.Stop(); TBGM.Stop();
            switch(nNextMng)
            {

                case SunGame.E_MANGER_TITLE://배경음악
                TBGM.Delete();
                TBGM.Load(R.raw.bgm_title,100);TBGM.Play(true);
                break;
                case SunGame.E_MANGER_MENU1:
                case SunGame.E_MANGER_MENU2:
                TBGM.Delete();
                TBGM.Load(R.raw.bgm_select,100);TBGM.Play(true);
                break;
                // No music is loaded for the game here; the volume is set only when gbSoundPlay is
                // 1.
                case SunGame.E_MANGER_GAME:
                TBGM.Delete();
                if(CDefine.gbSoundPlay==1)
                TBGM.SetMasterVolume(100);
                break;
                default:
                break;
            }
            break;
        }

        // Three unfinished calls leave nFrame at 3; completion resets it to 0.
        ++nFrame;
        if(bOut)nFrame = 0;
        return bOut;
    }

    public static void Load_Draw()
    {

        // Nothing is drawn for loads started with NoImgLoad.
        if(gbNoImgLoad)return ;

        TDraw.Fill(0,0,480,480,TSystem.RGBAToColor(0,0,0,255));
        gtAni_Loading.Put(0,0,0,255,1.0f,0,0);

    }

};
