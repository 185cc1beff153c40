package com.mitaria.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The favorite quotes, keyed by the quote text, in the order they were added. They are stored as
 * one string: a JSON array of [author, quote] pairs.
 */
public class FavoritesManager {

	public static final Map<String, ExtendedCheckBox> FAVORITES = new LinkedHashMap<String, ExtendedCheckBox>();

	public static void addToFavorites(ExtendedCheckBox item) {
		FAVORITES.put(item.getText2(), item);
	}

	public static void removeFromFavorites(ExtendedCheckBox item) {
		FAVORITES.remove(item.getText2());
	}

	public static String favoritesToString() {
		JSONArray favorites = new JSONArray();
		for (ExtendedCheckBox item : FAVORITES.values()) {
			favorites.put(new JSONArray().put(item.getText()).put(item.getText2()));
		}
		return favorites.toString();
	}

	/**
	 * Replaces the favorites with those in a string from favoritesToString; null leaves none.
	 */
	public static void setFavoritesFromString(String favorites) {
		FAVORITES.clear();
		if (favorites == null) return;
		try {
			JSONArray array = new JSONArray(favorites);
			for (int i = 0; i < array.length(); i++) {
				JSONArray item = array.getJSONArray(i);
				addToFavorites(new ExtendedCheckBox(item.getString(0), item.getString(1), true));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
