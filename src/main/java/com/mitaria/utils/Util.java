/*
 * Small static helpers: sharing a quote through the system chooser, formatting a verse reference,
 * showing a one-button dialog, and reading the quote and author stored at a position through
 * DBAdapter.
 */
package com.mitaria.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.mitaria.db.DBAdapter;
import com.mitaria.quotes.daily.R;

public class Util {
	public static void share(Context ctx, String quote, String author) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		// The shared text is the quote, a spaced dash, then the author, as in "Be kind - Anon".
		i.putExtra(Intent.EXTRA_TEXT ,quote+" - "+author);
		ctx.startActivity(Intent.createChooser(i, ctx.getString(R.string.share)));
	}
	public static String getVerseTitle(String verse, String chapter, String numVerse){
		// For example, "John", "3" and "16" give "John 3:16".
		StringBuilder buf = new StringBuilder(verse).append(' ').append(chapter).append(':').append(numVerse);
 		return buf.toString();
	}
	public static void showInfoDialog(Context ctx, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		// message is a string resource id; with cancelling off, the dialog closes only through its
		// OK button.
		builder.setMessage(ctx.getString(message))
				.setCancelable(false)                        
				.setPositiveButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	public static String[] getItemFromDb(DBAdapter db, int pos){
		Cursor c = db.queryByPos(pos);
		String[] sonnetArray = new String[2];
		try {
			// Only the first row is read; if the cursor has no rows both slots stay null, and the
			// cursor is closed in finally either way.
			if (c.moveToFirst()) {
				sonnetArray[0] = c.getString(c.getColumnIndex("quote"));
				sonnetArray[1] = c.getString(c.getColumnIndex("author"));
				c.moveToNext();
			}
		} finally {
			c.close();
		}
		return sonnetArray;
	}
}
