/*
 * Switches the loading, image binding, init, update, draw and release of the non-game screens on
 * CDefine.gnNowManager. The screens are the logo, title, intro, the two menus and the ending, and
 * these static arrays own their images. Menu_LoadImage fills the arrays for a screen. Menu_Init or
 * Menu_ImageSetting then passes them to that screen's class, and Menu_Updata and Menu_Draw forward
 * each frame to that class. Menu_Destroy releases whatever was created, so screens can share these
 * slots.
 */
package selviBex.app;

import engine.app.TAni;
import engine.app.TDefine;
import engine.app.TSprite;
import engine.app.TSystem;

public class CMenu0 {
	/**
	 * Ten slots each. Most screens load only slot 0; the menus use the character, menu and sprite
	 * slots counted in Menu_Destroy.
	 */
	public static TAni[] 	gtAni_Title 		= new TAni[10];
	public static TAni[] 	gtAni_TitleOption 	= new TAni[10];
	public static TAni[] 	gtAni_Intro 		= new TAni[10];
	public static TAni[] 	gtAni_Ending 		= new TAni[10];
	public static TAni[] 	gtAniCha_Menu 		= new TAni[10];
	public static TAni[] 	gtAni_Menu 			= new TAni[10];
	public static TSprite[] gtSpr_Menu 			= new TSprite[10];

	public static TSprite[] 	gtSpr_Logo 		= new TSprite[10];//LOGO IMAGE

	public static TSprite[] 	gtSpr_Buy 		= new TSprite[10];
	
    /**
     * Binds images before calling Init. MENU1 and MENU2 pass bBackMng through to their Init. An
     * unmatched manager does nothing.
     */
    public static void Menu_Init(boolean bBackMng) {

        switch(CDefine.gnNowManager) {
            case SunGame.E_MANGER_LOGO: 
					CLogo.ImageSetting(gtSpr_Logo);
					CLogo.Init();
                    break;
            case SunGame.E_MANGER_TITLE: 	
            		CTitle.ImageSetting(gtAni_Title);
            		CTitle.ImageSettingOption(gtAni_TitleOption);
            		CTitle.Init();
                    break;
            case SunGame.E_MANGER_INTRO: 
            		CIntro.ImageSetting(gtAni_Intro);
            		CIntro.Init();
                    break;
            case SunGame.E_MANGER_MENU1: 
					CMenu1.ImageSetting(gtAni_Menu, gtSpr_Menu);
					CMenu1.Init(bBackMng);
                    break;
            case SunGame.E_MANGER_MENU2: 
					CMenu2.ImageSetting(gtAni_Menu, gtSpr_Menu);
					CMenu2.Init(bBackMng);
                    break;
            case SunGame.E_MANGER_ENDING: 
					CEnding.ImageSetting(gtAni_Ending);
					CEnding.Init();
                    break;
        }
    }

    // Returns false while menu images are still being loaded frame by frame
    public static boolean Menu_LoadImage(int nMng, int nFrame) {
    	
    	boolean bEnd = true;	
    	
        // Screens other than the menus create all ten slots and load slot 0 in a single call, so
        // they return true at once.
        switch(nMng) {
            case SunGame.E_MANGER_LOGO: 
            	for(int i = 0;  i<10; i++) 
            	{
            		gtSpr_Logo[i] 		= new TSprite();
            	}
            	gtSpr_Logo[ 0 ].Load(true,R.drawable.spr_logo);
                break;
            case SunGame.E_MANGER_TITLE: 
            	for(int i = 0;  i<10; i++) 
            	{
            		gtAni_Title[i] 	 		= new TAni();
            		gtAni_TitleOption[i] 	= new TAni();
            	}
            	gtAni_Title[0].Load(0, 0, MenuImageData.gpcTitleFilename);
            	CTitle.OptionImageLoad(gtAni_TitleOption);
                break;
            case SunGame.E_MANGER_INTRO: 
            	for(int i = 0;  i<10; i++) 
            	{
            		gtAni_Intro[i] 	= new TAni();
            	}
            	gtAni_Intro[0].Load(0, 0, MenuImageData.gpcIntroInfoFilename);
                break;
            case SunGame.E_MANGER_MENU1: 
            case SunGame.E_MANGER_MENU2: 
            	
            	// Loads one asset per nFrame. Frames 0–4 load the five character animations into
            	// slots 0–4, and frame 5 loads the menu animation and the buy sprite. Frames 6–8
            	// load menu sprites into slots 0–2 (for example, frame 7 fills slot 1).
            	if(nFrame < 5) {
            		 gtAniCha_Menu[(nFrame+0)] = new TAni();
            		 gtAniCha_Menu[(nFrame+0)].Load(0, 0, MenuImageData.gpcMenuChaAniFilename[(nFrame+0)]);
            	} else if(nFrame < 6) {
            		 gtAni_Menu[(nFrame-5)] = new TAni();
            		 gtAni_Menu[(nFrame-5)].Load(0, 0, MenuImageData.gpcMenuAniFilename[(nFrame-5)]);
            		 
            		 gtSpr_Buy[0] 		= new TSprite();
            		 // The buy image depends on the build language: the Korean setting picks one
            		 // drawable and every other setting picks the other.
            		 if(TDefine._GAME_LANGUAGE == TDefine._GAME_KOR) {
            			 gtSpr_Buy[ 0 ].Load(true,R.drawable.spr_buy1);
            		 } else {
            			 gtSpr_Buy[ 0 ].Load(true,R.drawable.spr_buy0);
            		 }
            		 
            	} else if(nFrame < 9) 
            	{           		            	
                	gtSpr_Menu[(nFrame-6)] 	= new TSprite();
                	TSystem.Debug("Menu_LoadImage", "E_MANGER_MENU1~2_3 : "+(nFrame-6));
                	gtSpr_Menu[(nFrame-6)].Load(true, MenuImageData.gpcMenuSprFilename[(nFrame-6)]);
            	} else 
            	{
            		// From frame 9 on, this leaves the switch with bEnd still true, which tells
            		// the caller that loading is done.
            		break;
            	}
            	bEnd = false;
                break;
            case SunGame.E_MANGER_ENDING: 
            	for(int i = 0;  i<10; i++) 
            	{
            		gtAni_Ending[i] 	= new TAni();
            	}
            	gtAni_Ending[0].Load(0, 0, MenuImageData.gpcEndingFilename);
                break;

        }
        return bEnd;
    }

    /**
     * Rebinds loaded arrays to the current screen without calling Init. For MENU1 it also binds
     * the buy and character images, which Menu_Init does not.
     */
    public static void Menu_ImageSetting() {
    	
        switch(CDefine.gnNowManager) {
            case SunGame.E_MANGER_LOGO: 
            		CLogo.ImageSetting(gtSpr_Logo);
                    break;
            case SunGame.E_MANGER_TITLE: 
            		CTitle.ImageSetting(gtAni_Title);
                    break;
            case SunGame.E_MANGER_INTRO:     
            		CIntro.ImageSetting(gtAni_Intro);
                    break;
            case SunGame.E_MANGER_MENU1: 
            	    CMenu1.ImageSetting(gtAni_Menu, gtSpr_Menu);
            	    CMenu1.BuyImageSetting(gtSpr_Buy);
            	    CMenu1.Chrater_ImageSetting(gtAniCha_Menu);
                    break;    
            case SunGame.E_MANGER_MENU2: 
            		CMenu2.ImageSetting(gtAni_Menu, gtSpr_Menu);
                    break;
            case SunGame.E_MANGER_ENDING: 
        		    CEnding.ImageSetting(gtAni_Ending);
                    break;	
        }
    }

    public static void Menu_Destroy() {
	    // Only the buy slot 0 is ever created, so only that slot is released.
	    if( gtSpr_Buy[0] != null) 		gtSpr_Buy[0].Delete();	   
	    // Deletes every non-null slot. The logo screen creates all ten sprites even though it
	    // loads only the first.
	    for(int i = 0; i<10; i++) { 	    	
	        if( gtSpr_Logo[i] != null) 			gtSpr_Logo[i].Delete();	        
	        if( gtAni_Title[i] != null) 		gtAni_Title[i].Delete();
	        if( gtAni_TitleOption[i] != null) 	gtAni_TitleOption[i].Delete();	        
	        if( gtAni_Intro[i] != null) 		gtAni_Intro[i].Delete();	        
	        if( gtAni_Ending[i] != null) 		gtAni_Ending[i].Delete();
	    }
	    
	    // The loop counts 5, 1 and 3 match the slots that the menu frames fill.
	    for(int i = 0; i<5; i++) { 
	        if( gtAniCha_Menu[i] != null) 		gtAniCha_Menu[i].Delete();
	    }
	    for(int i = 0; i<1; i++) { 
	    	if( gtAni_Menu[i] != null) 			gtAni_Menu[i].Delete();
	    }
	    
	    for(int i = 0; i<3; i++) { 
	    	if( gtSpr_Menu[i] != null) gtSpr_Menu[i].Delete();
	    }
	    
    }

    /**
     * Runs one update step for the current screen only. An unmatched manager does nothing.
     */
    public static void Menu_Updata() {
        switch(CDefine.gnNowManager) {
            case SunGame.E_MANGER_LOGO: 
                    CLogo.Updata();
                    break;
            case SunGame.E_MANGER_TITLE: 
                    CTitle.Updata();
                    break;
            case SunGame.E_MANGER_INTRO:     
                    CIntro.Updata();
                    break;
            case SunGame.E_MANGER_MENU1: 
                    CMenu1.Updata();
                    break;
            case SunGame.E_MANGER_MENU2: 
                    CMenu2.Updata();
                    break;
            case SunGame.E_MANGER_ENDING: 
                    CEnding.Updata();
                    break;    
        }
    }
    
    /**
     * Draws the current screen, using the same manager dispatch as Menu_Updata.
     */
    public static void Menu_Draw() {
        switch(CDefine.gnNowManager) {
        	case SunGame.E_MANGER_LOGO: 
                    CLogo.Draw();
                    break;
            case SunGame.E_MANGER_TITLE: 
                    CTitle.Draw();
                    break;
            case SunGame.E_MANGER_INTRO:     
                    CIntro.Draw();
                    break;
            case SunGame.E_MANGER_MENU1: 
                    CMenu1.Draw();
                    break;
            case SunGame.E_MANGER_MENU2: 
                    CMenu2.Draw();
                    break;
            case SunGame.E_MANGER_ENDING: 
                    CEnding.Draw();
                    break;    
        }
    }
}
