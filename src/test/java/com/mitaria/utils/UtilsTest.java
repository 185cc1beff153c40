/*
 * Each test drives one helper directly: a star click on a row and the static map it edits, that
 * map through its JSON string and back, text through a file, and a dialog closed by its button.
 */
package com.mitaria.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.mitaria.quotes.daily.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The favorites row, the favorites string, the backup file and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void tappingTheRowStarAddsAndRemovesTheFavorite() {
        // FAVORITES is static and outlives each test, so it is emptied first.
        FavoritesManager.setFavoritesFromString(null);
        ExtendedCheckBox item = new ExtendedCheckBox("Horace", "Seize the day.", false);
        ExtendedCheckBoxListView row = new ExtendedCheckBoxListView(RuntimeEnvironment.getApplication(), item);
        assertEquals("Horace", row.getText());
        assertEquals("Seize the day.", row.getText2());
        // The row's first child is its star.
        CheckBox star = (CheckBox) row.getChildAt(0);
        star.performClick();
        // The click stores the row's own item under its quote text and marks it checked.
        assertSame(item, FavoritesManager.FAVORITES.get("Seize the day."));
        assertTrue(item.getChecked());
        star.performClick();
        assertTrue(FavoritesManager.FAVORITES.isEmpty());
    }

    @Test
    public void favoritesComeBackWholeFromTheirString() {
        FavoritesManager.setFavoritesFromString(null);
        // Double quotes, a comma, a newline, apostrophes, a semicolon and non-ASCII letters test
        // the JSON escaping, and the order of the keys must survive too.
        FavoritesManager.addToFavorites(new ExtendedCheckBox("A \"quoted\" author", "Line one,\nline 'two' ; ünï", true));
        FavoritesManager.addToFavorites(new ExtendedCheckBox("B", "Second", true));
        String stored = FavoritesManager.favoritesToString();
        FavoritesManager.setFavoritesFromString(stored);
        assertArrayEquals(new String[] {"Line one,\nline 'two' ; ünï", "Second"}, FavoritesManager.FAVORITES.keySet().toArray());
        assertEquals("A \"quoted\" author", FavoritesManager.FAVORITES.get("Line one,\nline 'two' ; ünï").getText());
        FavoritesManager.setFavoritesFromString(null);
        assertTrue(FavoritesManager.FAVORITES.isEmpty());
    }

    @Test
    public void backupFileIsWrittenAndReadAsUtf8AndAMissingOneReadsNull() {
        assertTrue(FileUtil.writeInSdCard("backup.txt", "Ünïcode\nsecond"));
        // Each line reads back ending in a newline, so the last line gains one.
        assertEquals("Ünïcode\nsecond\n", FileUtil.readFromSdCard("backup.txt"));
        // A file never written reads as null, not as an empty string.
        assertNull(FileUtil.readFromSdCard("missing.txt"));
    }

    @Test
    public void helpersFormatATitleAndShowAnInfoDialog() {
        // The book comes first, then the chapter and verse joined by a colon.
        assertEquals("Psalms 23:1", Util.getVerseTitle("Psalms", "23", "1"));
        Util.showInfoDialog(RuntimeEnvironment.getApplication(), R.string.tts_prompt);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tts_prompt), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dismissal runs through the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
