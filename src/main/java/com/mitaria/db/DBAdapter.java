package com.mitaria.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mitaria.quotes.daily.R;

import java.util.Scanner;

/**
 * The quote database: one table of quotes with their authors, filled on creation from
 * res/raw/quotes.txt, one "quote TAB author" a line.
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "quotes.db";
	private static final int DATABASE_VERSION = 1;

	private final DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		private final Context mContext;

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE quotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "quote TEXT NOT NULL, author TEXT NOT NULL)");
			Scanner lines = new Scanner(mContext.getResources().openRawResource(R.raw.quotes), "UTF-8");
			while (lines.hasNextLine()) {
				db.execSQL("INSERT INTO quotes (quote, author) VALUES (?, ?)",
						lines.nextLine().split("\t"));
			}
			lines.close();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// only version 1 exists
		}
	}

	public DBAdapter(Context context) {
		mDbHelper = new DatabaseHelper(context);
	}

	public DBAdapter open() {
		mDb = mDbHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the quote and author at a card position. The list is shorter than the positions,
	 * so they count round it: position p reads row (p - 1) % count + 1.
	 */
	public Cursor queryByPos(int pos) {
		return mDb.rawQuery("SELECT quote, author FROM quotes "
				+ "WHERE _id = (? - 1) % (SELECT COUNT(*) FROM quotes) + 1",
				new String[] { String.valueOf(pos) });
	}
}
