/*
 * Starts the app against host.UpdateServer, whose answers follow the system properties update.dir
 * and update.version, steps frames with until() and reads the latest dialog through
 * ShadowAlertDialog. Both properties and TDefine.UPDATE_HOST are JVM-wide, so reset() puts them
 * back after each test.
 */
package selviBex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import engine.app.TDefine;
import engine.app.TBanner;
import engine.app.TUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J4: the data update at start against the stand-in update server (host.UpdateServer).
 */
@RunWith( RobolectricTestRunner.class )
@Config( qualifiers = "w800dp-h480dp-land-mdpi" )
public class UpdateTest
{
	@Rule
	public TemporaryFolder	folder	= new TemporaryFolder();
	/**
	 * JUnit makes a new instance per test, so each test gets a fresh Start.
	 */
	Start					start	= new Start();
	/**
	 * Kept so reset() can undo the port change in serverDownGivesTheFailureDialog.
	 */
	String					host	= TDefine.UPDATE_HOST;

	@After
	public void reset()
	{
		System.clearProperty( "update.dir" );
		System.clearProperty( "update.version" );
		TDefine.UPDATE_HOST = host;
	}

	boolean shows( String text )
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only the latest dialog counts; contains("") is true for any message, so shows("") means
		// any dialog at all.
		return dialog != null && shadowOf( dialog ).getMessage().toString().contains( text );
	}

	// Frames (at most 150, before the title screen) until the dialog shows or the update ends.
	void until( String text )
	{
		// With null it steps while TUpdate is processing, otherwise until the text shows; the cap
		// keeps a stuck test from hanging and leaves the failing to the assert after it.
		for( int i = 0; i < 150 && ( text == null ? TUpdate.IsProcessing() : !shows( text ) ); ++i )
		{
			start.frames( 1 );
		}
	}

	@Test
	public void newerVersionYesDownloadsTheFilesTheTitleBannerDraws() throws Exception
	{
		// A sheet whose frame 0 is 8x8 (the bundled spr_banner's frames are all 0x0).
		byte[] sheet = new byte[ 2060 + 8 * 8 * 4 ];
		// Header 8, 8, 0 as 4-byte ints, then at offset 12 frame 0's x, y, w, h as 2-byte values
		// 0, 0, 8, 8; 2060 is that header with all 256 rectangles.
		ByteBuffer.wrap( sheet ).order( ByteOrder.LITTLE_ENDIAN ).putInt( 8 ).putInt( 8 ).putInt( 0 ).putLong( 12, 0x0008000800000000L );
		ZipEntry entry = new ZipEntry( "spr_banner" );
		CRC32 crc = new CRC32();
		crc.update( sheet );
		// STORED entries need size and CRC before putNextEntry, hence the CRC over the whole sheet
		// first.
		entry.setMethod( ZipEntry.STORED );
		entry.setSize( sheet.length );
		entry.setCrc( crc.getValue() );
		try( ZipOutputStream zip = new ZipOutputStream( new FileOutputStream( new File( folder.getRoot(), "spr_banner" ) ) ) )
		{
			zip.putNextEntry( entry );
			zip.write( sheet );
		}
		Files.write( folder.newFile( "dat_bannerlink" ).toPath(), "http://example.com/new\n".getBytes() );
		System.setProperty( "update.dir", folder.getRoot().getPath() );
		// Above the default 1.0.0, so the start asks about the update.
		System.setProperty( "update.version", "1.0.1" );

		start.launch();
		until( "최신 버전" );
		start.answer( true );
		until( "완료" );
		assertTrue( shows( "완료" ) );

		File got = new File( Monstertapper.me.getDir( "Download", 0 ), "spr_banner" );
		assertArrayEquals( Files.readAllBytes( new File( folder.getRoot(), "spr_banner" ).toPath() ), Files.readAllBytes( got.toPath() ) );
		// The title banner draws the downloaded sheet once the popup is closed.
		while( CDefine.gnNowManager != SunGame.E_MANGER_TITLE )
		{
			start.frames( 1 );
		}
		start.frames( 40 );
		start.tap( 400, 393 );
		start.frames( 2 );
		// Only the downloaded sheet has a frame 0 of width 8.
		assertEquals( 8, TBanner.clSprite.Get_SpriteSize( 0 ).cx );

		// The downloaded version is now the current one: the next start asks nothing.
		ShadowAlertDialog.reset();
		new TUpdate( "1.0.0", "http://banner.example/banner/game/GooglePlay", false );
		until( null );
		assertFalse( TUpdate.IsProcessing() );
		assertFalse( shows( "" ) );
	}

	@Test
	public void noEndsTheUpdate()
	{
		System.setProperty( "update.version", "1.0.1" );
		start.launch();
		until( "최신 버전" );
		start.answer( false );
		until( null );
		assertFalse( TUpdate.IsProcessing() );
		assertTrue( shows( "최신 버전" ) );
	}

	@Test
	public void serverDownGivesTheFailureDialog() throws Exception
	{
		// Port 0 picks a free port; the socket closes before launch, so nothing listens there and
		// the connection fails.
		try( ServerSocket free = new ServerSocket( 0 ) )
		{
			TDefine.UPDATE_HOST = "127.0.0.1:" + free.getLocalPort();
		}
		start.launch();
		until( "실패" );
		assertTrue( shows( "실패" ) );
	}

	@Test
	public void sameVersionAsksNothing()
	{
		start.launch();
		until( null );
		assertFalse( TUpdate.IsProcessing() );
		assertFalse( shows( "" ) );
	}
}
