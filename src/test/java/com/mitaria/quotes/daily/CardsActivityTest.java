/*
 * Drives the launcher and the cards screen through Robolectric as a user would: clicks, touches
 * sent through the window and activity results fed back. Each test checks the text shown, the
 * intents started and what lands in the default shared preferences, where the screen keeps its
 * card position, speech switch and accent. The helpers build a fully set-up cards screen from an
 * optional intent, read a TextView and make a swipe. withSpeech also answers the voice-data check
 * that the screen starts when speech is on.
 */
package com.mitaria.quotes.daily;

import static com.mitaria.quotes.daily.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitaria.utils.FavoritesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** What the launcher and the cards screen do, driven as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class CardsActivityTest {

    /**
     * The quotes the tests expect at card positions 1 and 2 and at the last row, position 30.
     */
    static final String FIRST = "The unexamined life is not worth living.";
    static final String SECOND = "Well begun is half done.";
    static final String LAST = "I can resist everything except temptation.";

    /**
     * Tests seed positions and speech settings here before building a screen, then read back what
     * the screen stored.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through create, start and resume, so a card is already shown; a
     * null intent is a plain launch with no quote handed in.
     */
    ActivityController<CardsActivity> start(Intent intent) {
        return Robolectric.buildActivity(CardsActivity.class, intent).setup();
    }

    CardsActivity cards() {
        return start(null).get();
    }

    static String text(CardsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A touch from the top middle of v, moved by (dx, dy), dispatched through the window. */
    static void swipe(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // This point is horizontally centred and five pixels below the view's top, so it lands
        // inside v even when v is short.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + 5;
        long t = SystemClock.uptimeMillis();
        // Going through the root view lets normal dispatch pick the view under the point, as a
        // finger would; the up follows the view that took the down, even when x + dx lies outside
        // it.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void mainListsQuotesAndStoresSpeechSettings() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals("Quotes", main.getPreferenceScreen().getPreference(0).getTitle());
        // Item 0 fires the intent for CardsActivity rather than showing cards itself.
        main.getListView().performItemClick(null, 0, 0);
        assertEquals(CardsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Item 1 is the speech switch, off by default; one click stores true.
        main.getListView().performItemClick(null, 1, 1);
        assertTrue(prefs.getBoolean(PREF_ENABLE_TTS, false));
        assertTrue(((CheckBoxPreference) main.findPreference(PREF_ENABLE_TTS)).isChecked());
        ListPreference accent = (ListPreference) main.findPreference(PREF_TTS_LOCALE);
        assertArrayEquals(new String[] {LOCALE_NAME_EN_US, LOCALE_NAME_EN_UK}, accent.getEntryValues());
        // Picking index 1 writes the UK name straight into the preferences.
        accent.setValueIndex(1);
        assertEquals(LOCALE_NAME_EN_UK, prefs.getString(PREF_TTS_LOCALE, null));
    }

    @Test
    public void firstLaunchShowsCardOneThenTheCardAfterTheStoredPosition() {
        CardsActivity a = cards();
        assertEquals(FIRST, text(a, R.id.sonnet));
        assertEquals("Socrates", text(a, R.id.title));
        assertEquals(1, prefs.getInt(PREF_CARD_POS, 0));
        a.findViewById(R.id.button_next).performClick();
        assertEquals(SECOND, text(a, R.id.sonnet));
        a.findViewById(R.id.button_prev).performClick();
        assertEquals(FIRST, text(a, R.id.sonnet));
        assertEquals(1, prefs.getInt(PREF_CARD_POS, 0));

        // 29 stored: card 30, the last row; 31 reads row 1 again
        prefs.edit().putInt(PREF_CARD_POS, 29).commit();
        assertEquals(LAST, text(cards(), R.id.sonnet));
        // Each launch stores one more than before, so this screen reads position 31: (31 - 1) % 30
        // + 1 = row 1.
        assertEquals(FIRST, text(cards(), R.id.sonnet));
    }

    @Test
    public void positionsWrapWithin1To5400() {
        // 5400 is the top of the range, so the next card wraps to 1, not 5401.
        prefs.edit().putInt(PREF_CARD_POS, 5400).commit();
        CardsActivity a = cards();
        assertEquals(1, prefs.getInt(PREF_CARD_POS, 0));
        a.findViewById(R.id.button_prev).performClick();
        assertEquals(5400, prefs.getInt(PREF_CARD_POS, 0));
        assertEquals(LAST, text(a, R.id.sonnet)); // (5400 - 1) % 30 + 1 = row 30
        // The screen steps from the position it already holds, not the stored one: after writing
        // 0, prev still gives 5400 - 1 = 5399.
        prefs.edit().putInt(PREF_CARD_POS, 0).commit();
        a.findViewById(R.id.button_prev).performClick();
        assertEquals(5399, prefs.getInt(PREF_CARD_POS, 0));
    }

    @Test
    public void swipesMoveTheCardButShortOrVerticalMovesDoNot() {
        CardsActivity a = cards();
        // dx -200 outweighs dy 10 and passes the 100-pixel distance, so the left swipe shows the
        // next card; a right swipe on the quote text goes back.
        swipe(a.findViewById(R.id.card), -200, 10);
        assertEquals(SECOND, text(a, R.id.sonnet));
        swipe(a.findViewById(R.id.sonnet), 200, -10);
        assertEquals(FIRST, text(a, R.id.sonnet));
        // 50 is under the distance, and for the next touch dy 200 outweighs dx 150, so neither
        // moves the card.
        swipe(a.findViewById(R.id.sonnet), 50, 0);
        swipe(a.findViewById(R.id.card), 150, 200);
        assertEquals(FIRST, text(a, R.id.sonnet));
    }

    @Test
    public void starMarksFavoritesThatSurviveAPause() {
        ActivityController<CardsActivity> controller = start(null);
        CardsActivity a = controller.get();
        a.findViewById(R.id.cb_fav).performClick();
        assertTrue(FavoritesManager.FAVORITES.containsKey(FIRST));
        // The screen is torn down and the map cleared, so the next launch can only get FIRST back
        // from what the pause saved.
        controller.pause().stop().destroy();
        FavoritesManager.FAVORITES.clear();

        a = cards();
        assertTrue(FavoritesManager.FAVORITES.containsKey(FIRST));
        // The new screen shows card 2, which is not a favorite; prev returns to card 1, whose star
        // is checked again.
        assertFalse(((CheckBox) a.findViewById(R.id.cb_fav)).isChecked());
        a.findViewById(R.id.button_prev).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_fav)).isChecked());
        a.findViewById(R.id.cb_fav).performClick();
        assertFalse(FavoritesManager.FAVORITES.containsKey(FIRST));
    }

    @Test
    public void shareSendsQuoteDashAuthorThroughTheChooser() {
        CardsActivity a = cards();
        a.findViewById(R.id.button_share).performClick();
        // The chooser wraps the send intent, whose text is the quote, a dash, then the author.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FIRST + " - Socrates", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Turns speech on with the given accent name and expects the screen's first started activity
     * to be the voice-data check; checkResult goes back as that check's result code.
     */
    CardsActivity withSpeech(String locale, int checkResult) {
        prefs.edit().putBoolean(PREF_ENABLE_TTS, true).putString(PREF_TTS_LOCALE, locale).commit();
        CardsActivity a = cards();
        Intent check = shadowOf(a).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(a).receiveResult(check, checkResult, null);
        return a;
    }

    @Test
    public void listenSpeaksQuoteAndAuthorInTheChosenAccent() {
        CardsActivity a = withSpeech(null, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The engine is never reported ready on its own, so init success is fed in by hand before
        // the language is checked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(US_LOCALE, shadowOf(tts).getCurrentLanguage()); // device country US
        a.findViewById(R.id.button_listen).performClick();
        assertEquals(FIRST + "\nSocrates", shadowOf(tts).getLastSpokenText());

        // A stored UK name overrides the device country.
        withSpeech(LOCALE_NAME_EN_UK, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(UK_LOCALE, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void missingVoiceDataOffersTheInstallAndNoTurnsSpeechOff() {
        CardsActivity a = withSpeech(null, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.tts_prompt), shadowOf(prompt).getMessage());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button handlers run through the main looper, so it is idled before their effect
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(a).getNextStartedActivity().getAction());

        a = withSpeech(null, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        // No turns speech off in the preferences, and a screen built later hides the listen
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean(PREF_ENABLE_TTS, true));
        assertEquals(View.GONE, cards().findViewById(R.id.button_listen).getVisibility());
    }

    @Test
    public void aQuoteHandedInIsShownAndKeptOnRotation() {
        // A quote passed in the extras is shown instead of a database card, and the stored
        // position is left at 0.
        Intent intent = new Intent().putExtra(EXTRA_SONNET, "Carpe diem.").putExtra(EXTRA_TITLE, "Horace");
        ActivityController<CardsActivity> controller = start(intent);
        assertEquals("Carpe diem.", text(controller.get(), R.id.sonnet));
        assertEquals(0, prefs.getInt(PREF_CARD_POS, 0));
        // recreate() rebuilds the activity as a rotation does; the quote and author handed in must
        // come back.
        CardsActivity turned = controller.recreate().get();
        assertEquals("Carpe diem.", text(turned, R.id.sonnet));
        assertEquals("Horace", text(turned, R.id.title));
    }

    @Test
    public void bannerLoadsAndACardChangeShowsAnInterstitial() {
        CardsActivity a = cards();
        // AdView.loadAd sets this text, so it proves the banner was loaded.
        assertEquals("Ad", text(a, R.id.adView));
        // This may be an earlier dialog or none; a card change must open a new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The interstitial was loaded in onCreate, so this change finds it ready and show() opens
        // a fresh AlertDialog.
        a.findViewById(R.id.button_next).performClick();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, ad);
        assertTrue(ad.isShowing());
    }
}
