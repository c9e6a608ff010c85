/*
 * Keeps the set of owned product ids in a local SQLite table, so ownership survives restarts.
 * ResponseHandler adds a row for each purchase through addPurchasedItem, and
 * queryAllPurchasedItems lists the rows. The helper opens the database on first use and creates
 * the table then.
 */
package selviBex.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Purchased items, one row per product id (_id).
 */
public class PurchaseDatabase
{
	private static final String DATABASE_NAME = "purchase.db";
	/**
	 * Raising this value calls onUpgrade, which leaves the existing table as it is.
	 */
	private static final int DATABASE_VERSION = 1;
	static final String PURCHASED_ITEMS_TABLE_NAME = "purchased";

	private final DatabaseHelper mDatabaseHelper;

	public PurchaseDatabase( Context context )
	{
		mDatabaseHelper = new DatabaseHelper( context );
	}

	public Cursor queryAllPurchasedItems()
	{
		// Only the _id column is returned; the caller owns the cursor and closes it.
		return mDatabaseHelper.getReadableDatabase().query( PURCHASED_ITEMS_TABLE_NAME, new String[] { "_id" }, null, null, null, null, null );
	}

	/**
	 * Records the product as owned; a product already owned keeps its one row.
	 */
	public void addPurchasedItem( String productId )
	{
		ContentValues values = new ContentValues();
		values.put( "_id", productId );
		mDatabaseHelper.getWritableDatabase().replace( PURCHASED_ITEMS_TABLE_NAME, null, values );
	}

	public void close()
	{
		// Closes the helper's open database; a later query or insert opens it again.
		mDatabaseHelper.close();
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper( Context context )
		{
			super( context, DATABASE_NAME, null, DATABASE_VERSION );
		}

		@Override
		public void onCreate( SQLiteDatabase db )
		{
			db.execSQL( "CREATE TABLE " + PURCHASED_ITEMS_TABLE_NAME + " (_id TEXT PRIMARY KEY)" );
		}

		@Override
		public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
		{
		}
	}
}
