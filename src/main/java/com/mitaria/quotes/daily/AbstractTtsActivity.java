package com.mitaria.quotes.daily;

import static com.mitaria.quotes.daily.Constants.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public abstract class AbstractTtsActivity extends Activity implements
        TextToSpeech.OnInitListener {

	private static final String TAG = "AbstractTtsActivity";

	protected SharedPreferences mSharedPrefs;

	protected boolean mIsSpeechEnabled = true;

	private String mPrefLocale;

	private TextToSpeech mTts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The field starts true but is overwritten here, so speech stays off unless the preference
		// was explicitly set.
		mIsSpeechEnabled = mSharedPrefs.getBoolean(PREF_ENABLE_TTS, false);

		if (mIsSpeechEnabled) {
			mPrefLocale = mSharedPrefs.getString(PREF_TTS_LOCALE, null);
			if (mPrefLocale == null) {
				// With no stored choice, a device country of "US" picks en-US; any other country,
				// including an empty one, falls back to en-UK.
				if (Locale.getDefault().getCountry().equals("US")) {
					mPrefLocale = LOCALE_NAME_EN_US;
				} else {
					mPrefLocale = LOCALE_NAME_EN_UK;
				}
			}
			// If no activity handles the check intent, startActivityForResult throws. Only the
			// stored preference is cleared, so this run keeps mIsSpeechEnabled and later launches
			// skip the check.
			try {
				// this is all we need to check if there is TTS installed
				Intent checkIntent = new Intent();
				checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, TTS_DATA_CHECK_CODE);
			} catch (Exception e) {
				e.printStackTrace();
				SharedPreferences.Editor e2 = mSharedPrefs.edit();
				e2.putBoolean(PREF_ENABLE_TTS, false);
				e2.commit();
			}
		}
	}

	@Override
	public void onDestroy() {
		// mTts exists only after the data check passed; shutdown releases the engine, and stop
		// first halts any speech still playing.
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
		}

		super.onDestroy();
	}

	/**
	 * Called when the TTS data check intent gets back: starts the TTS engine
	 * if its data is installed, otherwise offers to install it
	 */
	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Because this method is final, subclasses cannot see results for other request codes;
		// they are silently ignored.
		if (requestCode == TTS_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// data is already installed - so start the TTS engine now
				mTts = new TextToSpeech(this, this);
			} else if (mIsSpeechEnabled) {
				// for some reason we can't use the TTS engine right now -
				// so try to install it
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The dialog cannot be dismissed with back, so the user must answer. After
				// installing, mTts stays null until the activity is created again.
				builder.setMessage(getString(R.string.tts_prompt))
						.setCancelable(false)
						.setPositiveButton(getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										Intent installIntent = new Intent();
										installIntent
												.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
										startActivity(installIntent);
									}
								})
						.setNegativeButton(getString(R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// Declining switches the preference off, so the check and
										// this prompt do not come back on later launches.
										SharedPreferences.Editor e = mSharedPrefs.edit();
										e.putBoolean(PREF_ENABLE_TTS, false);
										e.commit();
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}

	/**
	 * TTS callback Called to signal the completion of the TTS engine
	 * initialization
	 */
	@Override
	public final void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// mPrefLocale was set in onCreate whenever the check intent was started, so it is
			// non-null here. A missing language is only logged and speak still runs.
			int result = mTts.setLanguage(getLocaleFromPrefs());
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e(TAG, "Language is not available.");
			}
		} else {
			Log.e(TAG, "Could not initialize TextToSpeech.");
		}
	}

	/**
	 * Method to use whenever you want to make TTS to speech the text parameter
	 * 
	 * @param text
	 *            text to be used
	 */
	protected final void speak(String text) {
		if (mTts != null) {
			// QUEUE_FLUSH drops anything still being spoken. Before the engine exists this is a
			// no-op.
			mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	/**
	 * Helper method to convert the typical way of storing the preferance to
	 * android way
	 * 
	 * @return the locale matching the stored preference
	 */
	private Locale getLocaleFromPrefs() {

		// Maps "en-US" to US and "en-UK" to GB; any other stored string gets the language-only
		// default locale.
		return mPrefLocale.equals(LOCALE_NAME_EN_US) ? US_LOCALE : mPrefLocale
				.equals(LOCALE_NAME_EN_UK) ? UK_LOCALE : DEFAULT_LOCALE;
	}
}
