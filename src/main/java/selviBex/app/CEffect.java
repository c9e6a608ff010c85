/*
 * Plays short sprite effects from one shared animation sheet, and keeps all of its state in static
 * fields. LoadImageData must run first. It allocates the animation and position objects and points
 * every effect at the one sheet, and ImageSetting then picks each effect's action and frame for
 * the theme. Callers start effects with the Set methods, advance them once per tick with Updata
 * and render them with the Draw methods. Each of the three pools (one slot per effect index, a
 * ring of explosions, a small set of change effects) switches a slot off after a fixed multiple of
 * its animation length.
 */
package selviBex.app;

import engine.app.POINT;
import engine.app.TAni;
import engine.app.TSystem;

public class CEffect 
{
	public static final int E_EFFANI_HIT 	= 0;
	public static final int E_EFFANI_ATTACK= 1;
	public static final int E_EFFANI_BOOM	= 2;
	public static final int E_EFFANI_CHANG	= 3;
	public static final int E_EFFANI_CNT	= 4;
	
	/**
	 * Indexed by the E_EFFANI_ constants; E_EFFANI_CNT is the array size, not an effect.
	 */
	public static GAni  [] m_tAni 			= new GAni[ E_EFFANI_CNT ];
	public static GImage[] m_tImg 			= new GImage[ E_EFFANI_CNT ] ;
	/**
	 * A slot is updated and drawn only while its flag is true, and its frame counter goes back to
	 * 0 whenever the flag is set or cleared.
	 */
	public static boolean[] m_bEffing		= new boolean[ E_EFFANI_CNT ] ;
	public static int    [] m_nFrame		= new int[ E_EFFANI_CNT ] ;
	public static int     m_nThema;
	public static POINT[] m_tEffPostion	= new POINT[ E_EFFANI_CNT ] ;
	
	public final static int _BOOMMAXCNT   =20;
	public static boolean     m_bBoomEffing	[] = new boolean[_BOOMMAXCNT];
	public static int         m_nBoomFrame	[] = new int[_BOOMMAXCNT] ;
	public static POINT   []  m_tBoomPostion	= new POINT[_BOOMMAXCNT];
	/**
	 * Counts explosions started since Init; this value modulo _BOOMMAXCNT picks the next slot.
	 */
	public static int  m_bBoomEffingCnt	;

	public final static int		_CHANGEFFCNT   =5;
	public static boolean     m_bChangEff	[] = new boolean[_CHANGEFFCNT];
	public static int         m_nChangFrame	[] = new int[_CHANGEFFCNT] ;
	public static POINT   []  m_tChangPostion	= new POINT[_CHANGEFFCNT];
	public static int  m_nChangEffCnt	;
   	
	public static void LoadImageData(int nThema, TAni[] ptAni )
	{
		
		for(int i=0; i<E_EFFANI_CNT; ++i)
		{
			m_tAni[i] = new GAni();
			m_tImg[i] = new GImage();
		}
		
		for(int i=0;i<E_EFFANI_CNT; ++i)
		{
			m_tEffPostion[i]  = new POINT();
		}
		
		for(int i=0; i<_BOOMMAXCNT; ++i)
		{
			m_tBoomPostion[i] = new POINT();
		}
		
		for(int i=0; i<_CHANGEFFCNT; ++i)
		{
			m_tChangPostion[i] = new POINT();
		}
		
		m_nThema = nThema;
		
		// Only ptAni[0] is loaded, from the theme's attack-effect file; the other entries of ptAni
		// are left untouched.
		ptAni[0].Load(0, 0, GameImageData.gprAtckEffFilename[m_nThema] );
		
		// all effect animations share the same loaded sheet
		for(int i=0; i<E_EFFANI_CNT; ++i)
			m_tAni[i].ptAni = ptAni[0] ;
	}
	
	public static void ImageSetting(int nThema)
	{
		m_nThema		=	nThema;

		for(int i=0; i<E_EFFANI_CNT; ++i)
		{
			// Needs the m_tAni objects made by LoadImageData; gprEffInfo rows are indexed by theme
			// first, then by effect index.
			m_tAni[i].action = GameImageData.gprEffInfo[m_nThema][i].action ;
			m_tAni[i].frame  = GameImageData.gprEffInfo[m_nThema][i].frame ;
		}
	}
	
	public static void Init(int nThema)
	{
		for(int i=0;i<E_EFFANI_CNT; ++i)
		{
			m_bEffing  [i]	   		 = false;
			m_nFrame   [i]	         = 0;
			m_tEffPostion[i]  = new POINT();
		}
		
		for(int i=0;i<_CHANGEFFCNT; ++i)
		{
			m_bChangEff  [i]	   	= false;
			m_nChangFrame   [i]	    = 0;
			m_tChangPostion[i]  = new POINT();
		}
		
		for(int i=0; i<_BOOMMAXCNT; ++i)
		{
			m_bBoomEffing  [i] = false;

			m_nBoomFrame   [i] = 0;

			m_tBoomPostion[i] = new POINT();
		}
		

		m_nThema = nThema;
		m_bBoomEffingCnt =0;
	}
	
	public static void SetAttackEff()
	{
		m_bEffing[E_EFFANI_ATTACK]	=	true;
		m_nFrame [E_EFFANI_ATTACK]	=	0;
		// The attack effect always plays at the fixed point 240,160, whatever the target.
		m_tEffPostion[E_EFFANI_ATTACK].x	= 240;
		m_tEffPostion[E_EFFANI_ATTACK].y	= 160;
	}
	
	public static void SetHitEff(POINT ptPostion)
	{
		m_bEffing[E_EFFANI_HIT]  =   true ; 
		m_nFrame [E_EFFANI_HIT]  =   0 ; 
		// Coordinates are copied into the slot's own point, so the caller can reuse ptPostion
		// afterwards.
		m_tEffPostion[E_EFFANI_HIT].x =   ptPostion.x ;
		m_tEffPostion[E_EFFANI_HIT].y =   ptPostion.y ;
		
		TSystem.Debug("HitEff", m_tEffPostion[E_EFFANI_HIT].x +" "+ m_tEffPostion[E_EFFANI_HIT].y);
	}
	
	public static void SetChang(POINT ptPostion)
	{
		// use the first free slot; ignored if all are busy
		for(int i=0; i<_CHANGEFFCNT; ++i)
		{
			// A busy slot keeps its frame and position; only the first inactive slot is reset and
			// started.
			if(m_bChangEff[i] == true)
			{
				continue;
			}

			m_tChangPostion[i].x =  ptPostion.x ;
			m_tChangPostion[i].y =  ptPostion.y ;
			m_nChangFrame[i]	 =	0;
			
			m_bChangEff   [i] =   true ;
			break;
		}
		
	}
	
	public static void SetBoomEff(POINT ptPostion)
	{
		// ring buffer: the oldest explosion is overwritten
		m_bBoomEffing  [m_bBoomEffingCnt % _BOOMMAXCNT] =   true ; 
		m_nBoomFrame[m_bBoomEffingCnt % _BOOMMAXCNT] =   0 ; 
		m_tBoomPostion[m_bBoomEffingCnt % _BOOMMAXCNT].x =   ptPostion.x ;
		m_tBoomPostion[m_bBoomEffingCnt % _BOOMMAXCNT].y =   ptPostion.y ;
		
		m_bBoomEffingCnt++;
		
	}
	
	public static void Updata()
	{

		for(int i=0; i<E_EFFANI_CNT; ++i)
		{
			if(m_bEffing[i] == true)
			{
				++m_nFrame[i];
				// Each one-off effect lives three times its full delay length. With a full delay
				// of 10, the counter reaches 31 on the update that clears it, so frames 1 to 30
				// are drawn.
				if(m_nFrame[i]  > m_tAni[i].ptAni.GetFullDelayFrame(m_tAni[i].action, 0)*3)
				{
					m_bEffing[i]=false;
					m_nFrame[i]	=	0;
				}
			}
		}
		
		for(int i=0; i<_BOOMMAXCNT; ++i)
		{
			if(m_bBoomEffing[i] == true)
			{
				++m_nBoomFrame[i];
				// Explosions last exactly one full delay length, with no multiplier.
				if(m_nBoomFrame[i] > m_tAni[E_EFFANI_BOOM].ptAni.GetFullDelayFrame(m_tAni[E_EFFANI_BOOM].action, 0) )
				{
					m_bBoomEffing[i]=false;
					m_nBoomFrame[i]	=	0;
				}
			}
		}
		for(int i=0; i<_CHANGEFFCNT; ++i)
		{
			if(m_bChangEff[i] == true)
			{
				++m_nChangFrame[i];
				// Change effects last twice the full delay length; DrawChang halves the counter,
				// so the animation plays once at half speed.
				if(m_nChangFrame[i] > m_tAni[E_EFFANI_CHANG].ptAni.GetFullDelayFrame(m_tAni[E_EFFANI_CHANG].action, 0)*2 )
				{
					m_bChangEff[i]=false;
					m_nChangFrame[i]	=	0;
				}
			}
		}
	}
	
	public static void Draw()
	{
		for(int i=0; i<E_EFFANI_CNT; ++i)
		{
			if(m_bEffing[i] == true)
			{
				// The raw frame counter is passed, so PutFrame receives values up to three times
				// the animation length.
				m_tAni[i].ptAni.PutFrame(  m_tEffPostion[i].x, m_tEffPostion[i].y, 
						m_tAni[i].action, m_nFrame[i], 255, 1.0f, 0.0f, 512, true);
				TSystem.Debug("HitEff_Draw", m_tEffPostion[0].x +" "+ m_tEffPostion[0].y);
			}
		}

	}
	
	public static void DrawBoom()
	{

		for(int i=0; i<_BOOMMAXCNT; ++i)
		{
			if(m_bBoomEffing[i] == true)
			{
				// Explosions are drawn only here, from their own pool, apart from the
				// E_EFFANI_BOOM slot that Draw handles.
				m_tAni[E_EFFANI_BOOM].ptAni.PutFrame(m_tBoomPostion[i].x, m_tBoomPostion[i].y, 
						m_tAni[E_EFFANI_BOOM].action, m_nBoomFrame[i], 255, 1.0f, 0.0f, 0, true);
			
			}
		}

	}
	
	public static void DrawChang()
	{
		for(int i=0; i<_CHANGEFFCNT; ++i)
		{
			if(m_bChangEff[i] == true)
			{
				// The counter is halved to match the doubled lifetime: with a delay of 10, tick 20
				// draws animation frame 10.
				m_tAni[E_EFFANI_CHANG].ptAni.PutFrame(m_tChangPostion[i].x, m_tChangPostion[i].y, 
						m_tAni[E_EFFANI_CHANG].action, m_nChangFrame[i]/2, 255, 1.0f, 0.0f, 0, true);
			}
		}
	}
	
}
