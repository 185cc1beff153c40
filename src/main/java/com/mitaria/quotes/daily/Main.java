package com.mitaria.quotes.daily;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The launcher: an entry that opens the quote cards, and the speech settings that
 * AbstractTtsActivity reads under the keys in Constants.
 */
public class Main extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
