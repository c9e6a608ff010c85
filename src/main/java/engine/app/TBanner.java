/*
 * Rotates a strip of banner frames at the bottom of the screen and turns a tap into a link launch.
 * Init stores the link list and sheet id, calling Release first. PutBottom loads the sheet on the
 * first frame that may touch GL, advances the rotation and copies the drawn area into stArea.
 * Input opens the current link when the sprite reports a push. TMoreGame reuses LoadLink,
 * LoadSprite, Restore and Open.
 */
package engine.app;

import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import selviBex.app.Monstertapper;

/**
 * Cross-promotion banner at the bottom of the title. Frame i of the sheet is banner i and line i
 * of the link file is its link; the banner changes every pChangeFrame frames. A tap opens the
 * link and reports it with BannerCounter. Sheet and links are read from a file of the same name
 * in the app's "Download" folder when one is there.
 */
public class TBanner
{
	public static TSprite	clSprite;
	public static SArea		stArea = new SArea();

	static String[]			Link;
	static int				ResSpriteID;
	static int				ChangeFrame;
	static int				Frame, Index;

	/**
	 * Any earlier sheet is deleted by Release, and the new one is not loaded here but by the next
	 * PutBottom that may make GL calls.
	 */
	public static void Init( int pResLinkID, int pResSpriteID, int pChangeFrame )
	{
		Release();

		Link = LoadLink( pResLinkID );
		ResSpriteID = pResSpriteID;
		ChangeFrame = pChangeFrame;
		Frame = 0;
		Index = 0;
	}

	public static void Input()
	{
		if( clSprite != null && clSprite.IsPush() )
		{
			Open( Link[Index] );
		}
	}

	public static void PutBottom( float pZoom )
	{
		if( Link == null || Link.length == 0 )
		{
			return;
		}

		// 텍스쳐는 그리는 프레임에서 읽는다.
		if( clSprite == null )
		{
			if( TDraw.RenderSkip )
			{
				return;
			}
			clSprite = LoadSprite( ResSpriteID );
		}

		// Index moves on once every ChangeFrame drawn frames and wraps: with ChangeFrame 60 and
		// three links it runs 0, 1, 2, 0, changing every 60 frames.
		if( ++Frame >= ChangeFrame )
		{
			Frame = 0;
			Index = ( Index + 1 ) % Link.length;
		}

		clSprite.Put( TDraw.Width / 2, TDraw.Height, Index, 0xffffffff, pZoom, 0.0f, 5 );

		// Copied field by field, so stArea stays its own object; Release replaces it with a fresh
		// area whose Width of 0 makes every TInput area test fail.
		stArea.Left = clSprite.stPutArea.Left;
		stArea.Top = clSprite.stPutArea.Top;
		stArea.Width = clSprite.stPutArea.Width;
		stArea.Height = clSprite.stPutArea.Height;
	}

	public static void Release()
	{
		// Deleting the sheet and clearing Link makes PutBottom draw nothing until Init runs again.
		if( clSprite != null )
		{
			clSprite.Delete();
			clSprite = null;
		}
		Link = null;
		stArea = new SArea();
	}

	public static void Restore()
	{
		Restore( clSprite );
	}

	// TDraw.Restore가 다시 올리지 않는 (등록되지 않은) 시트만 다시 올린다.
	static void Restore( TSprite pSprite )
	{
		// A sheet that was never loaded has nothing to upload.
		if( pSprite == null )
		{
			return;
		}
		for( int i = 0; i < 256; ++i )
		{
			if( TDraw.Sprite[i] == pSprite.selfSpr )
			{
				return;
			}
		}
		pSprite.Restore();
	}

	static TSprite LoadSprite( int pResID )
	{
		TSprite Sprite = new TSprite();
		Sprite.Load( true, 1, 1, TDraw.Context.getResources().getResourceEntryName( pResID ), pResID );
		return Sprite;
	}

	// 한 줄에 링크 하나
	static String[] LoadLink( int pResID )
	{
		ArrayList<String> Lines = new ArrayList<String>();
		try
		{
			// A file named after the resource entry in the private Download directory, where
			// TUpdate stores its files, takes the place of the packaged raw resource.
			File f = new File( Monstertapper.me.getDir( "Download", 0 ), TDraw.Context.getResources().getResourceEntryName( pResID ) );
			InputStream In = f.isFile() ? new FileInputStream( f ) : TDraw.Context.getResources().openRawResource( pResID );
			BufferedReader Reader = new BufferedReader( new InputStreamReader( In, "UTF-8" ) );
			String Line;
			while( ( Line = Reader.readLine() ) != null )
			{
				// Lines are trimmed and blank ones dropped, so a link's array index counts only
				// non-blank lines; a blank line between links shifts every later link to a lower
				// frame.
				if( Line.trim().length() > 0 )
				{
					Lines.add( Line.trim() );
				}
			}
			Reader.close();
		}
		catch( Exception e )
		{
			// On any failure the lines read so far are kept, so the result may be short or empty
			// but is never null.
			TSystem.Debug( "TBanner::LoadLink()", e.getMessage() );
		}
		return Lines.toArray( new String[ Lines.size() ] );
	}

	static void Open( String pLink )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( pLink ) );
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		Monstertapper.me.startActivity( intent );
		new BannerCounter( pLink ).start();
	}
}
