package com.mitaria.quotes.daily;

import java.util.Locale;

/**
 * The preference values below are stored keys; changing one loses the data already saved under it.
 */
public class Constants {

	// Package name of the app
	public static final String PACKAGE_NAME = Main.class.getPackage().getName();

	// Backup
	public static final String SD_BACKUP_DIR = "/com.mitaria.quotes/";
	public static final String BACKUP_FILE_NAME = "inspiring.txt";

	// Using Android preferences
	public static final String PREF_FAVORITES = "PREF_FAVORITES";
	public static final String PREF_HISTORY = "PREF_HISTORY";
	public static final String PREF_ENABLE_TTS = "enable_tts";
	public static final String PREF_TTS_LOCALE = "tts_locale";
	public static final String PREF_DAILY_SONNET = "pref_daily_sonnet";
	public static final String PREF_SEARCH_TYPE = "pref_search_type";
	public static final String PREF_CARD_POS = "PREF_CARD_POS";
	public static final String PREF_KEEP_IN_NOTIF_BAR = "pref_keep_in_notif_bar";

	// Values for searching
	public static final String SEARCH_TYPE_WORD_START = "Word start";
	public static final String SEARCH_TYPE_ANY_SUBSTRING = "Any substring";
	public static final String SEARCH_TYPE_EXACT_MATCH = "Exact match";
	public static final String SEARCH_TYPE_DEFAULT = SEARCH_TYPE_WORD_START;

	// Request code of the check whether TTS data is installed
	public static final int TTS_DATA_CHECK_CODE = 1;
	/**
	 * These strings are what PREF_TTS_LOCALE holds and what getLocaleFromPrefs compares against.
	 * "en-UK" maps to the GB locale.
	 */
	public static final String LOCALE_NAME_EN_US = "en-US";
	public static final String LOCALE_NAME_EN_UK = "en-UK";
	public static final String DEFAULT_LOCALE_NAME = LOCALE_NAME_EN_UK;

	// TTS Locales
	public static final Locale US_LOCALE = new Locale("eng", "US");
	public static final Locale UK_LOCALE = new Locale("eng", "GB");
	public static final Locale DEFAULT_LOCALE = new Locale("eng");

	// Locale used for collation
	public static final Locale COLLATOR_LOCALE = DEFAULT_LOCALE;

	// Quote and author keys for intents and saved state
	public static final String EXTRA_TITLE = "EXTRA_TITLE";
	public static final String EXTRA_SONNET = "EXTRA_SONNET";

}
