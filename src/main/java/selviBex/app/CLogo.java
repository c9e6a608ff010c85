/*
 * Plays a splash of logos using static state that Updata advances and Draw renders once per frame.
 * Each logo fades in from an opaque white cover, holds, then fades back to white; after the last
 * one a black fade runs and the game switches to the title screen. ImageSetting must supply the
 * sprite before the first Draw.
 */
package selviBex.app;

import engine.app.TDraw;
import engine.app.TSprite;
import engine.app.TSystem;

public class CLogo {
	
	/**
	 * Alpha step per update for the white fades: 11 updates (11 × 25 = 275) carry alpha past
	 * either end.
	 */
	public static final int	_LOGO_LOGOCHANG_ALPHAV		= 25;
	/**
	 * Alpha step per update for the black fades, which cross 0..255 in 18 updates (18 × 15 = 270).
	 */
	public static final int	_LOGO_SCREENCHANG_ALPHAV	= 15;
	
	public static int 		m_nFrame = 0;
	
	public static int 		m_nChangOnAlpha;	
	public static boolean 	m_bChangOn;
	
	public static int 		m_nChangOffAlpha;	
	public static boolean 	m_bChangOff;
	
	public static int 		m_nLogoIdx;
	
	public static TSprite m_ptImage;
	
	public static boolean	m_bNextScreenEff;
	public static int 		m_nEndAlpha;
	
	public static boolean	m_bStartScreenEff;
	public static int 		m_nStartAlpha;
	
	public static void Init() {
		Set(1);
		
		// Fade to black before leaving, fade in from black on start
		m_bNextScreenEff	= false;
		m_nEndAlpha			= 0;
		
		m_bStartScreenEff	= true;
		m_nStartAlpha		= 255;
		
	}
	
	
	/**
	 * Restarts the white-cover cycle for logo Idx, with fade-out off and the hold counter cleared.
	 */
	public static void Set(int Idx) {
		m_nLogoIdx 		= Idx;
		m_nFrame		= 0;
			
		m_bChangOn 				= true;
		m_nChangOnAlpha 		= 255;		
						
		m_bChangOff 			= false;
		m_nChangOffAlpha 		= 0;
	}
	
	public static void ImageSetting(TSprite[] ptSpr) {
		m_ptImage 	= ptSpr[0];
	}
	
	public static void Updata() { 		
		
		if( m_bChangOff ) {
			m_nChangOffAlpha += _LOGO_LOGOCHANG_ALPHAV;
			if(m_nChangOffAlpha > 255) {
				// Logo 1 moves on to logo 2. Logo 2 leaves the white cover opaque and starts the
				// black fade.
				switch(m_nLogoIdx) {
				case 0: Set(1); 		break; 
				case 1: Set(2); 		break;
				case 2: m_bNextScreenEff = true; 	break;
				}
				
				m_nChangOffAlpha = 255;
			}
		}
	
		if( m_bChangOn ) {
			m_nChangOnAlpha -= _LOGO_LOGOCHANG_ALPHAV;
			if(m_nChangOnAlpha < 0) {
				
				// The cover clears on the 11th update after Set. m_nFrame then counts from 0 to 51
				// while alpha stays clamped at 0, so the fade-out begins on the 62nd update.
				if(m_nFrame > 50) {
					m_bChangOn		= false;
					
					m_nChangOffAlpha 	= 0;
					m_bChangOff 		= true;	
				}				
				m_nFrame++;				
				m_nChangOnAlpha = 0;
			}			
		}				
		// Fade to black, then switch to the title screen
		if(m_bNextScreenEff) {
			m_nEndAlpha += _LOGO_SCREENCHANG_ALPHAV;
			
			if(m_nEndAlpha > 255) {	
				SunGame.G_Chang(SunGame.E_MANGER_TITLE, true);
				
				m_nEndAlpha = 255;
			}
		}
		
		if(m_bStartScreenEff) {
			m_nStartAlpha -= _LOGO_SCREENCHANG_ALPHAV;
			
			if(m_nStartAlpha < 0) {
				m_bStartScreenEff 	= false;
				m_nStartAlpha 		= 0;
			}
		}
				
	}
	
	public static void Draw() {
		

		// Draws frame m_nLogoIdx of the sprite, then the white overlays, then the black overlays,
		// so the black fade covers everything.
		m_ptImage.Put(0,0, 	 m_nLogoIdx , TSystem.RGBAToColor(255,255,255,255));
		
		
		if(m_bChangOff) TDraw.Fill(0,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H, TSystem.RGBAToColor(255,255,255,m_nChangOffAlpha));
		if(m_bChangOn)  TDraw.Fill(0,0,CDefine.gnScreenSize_W,CDefine.gnScreenSize_H, TSystem.RGBAToColor(255,255,255,m_nChangOnAlpha) );
		
		// Screen fade overlays
		if(m_bNextScreenEff) TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0,0,0,m_nEndAlpha));		
		if(m_bStartScreenEff)TDraw.Fill(0, 0, CDefine.gnScreenSize_W, CDefine.gnScreenSize_H, TSystem.RGBAToColor(0,0,0,m_nStartAlpha));
		
	}
}
