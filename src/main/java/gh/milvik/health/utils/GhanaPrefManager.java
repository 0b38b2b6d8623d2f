/*
 * Reads and writes string and boolean values in one private SharedPreferences file. Every instance
 * shares the static pref field, which the constructor reassigns, so an instance must be
 * constructed before any getter or setter is used.
 */
package gh.milvik.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPref manager for the ghana app, backed by its own shared pref
 * file.
 */

public class GhanaPrefManager {
    public static SharedPreferences pref;

    public GhanaPrefManager(Context context) {
        pref = context.getSharedPreferences("milvik_bima_ghana_pref", Context.MODE_PRIVATE);
    }

    public boolean containsKey(Context context, String key) {
        // Opens the file through the given context instead of the static field.
        SharedPreferences prefs = context.getSharedPreferences("milvik_bima_ghana_pref", Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public String getStringPref(String key) {
        // Missing keys give null here and false in getBooleanPref.
        return pref.getString(key,null);
    }

    public boolean getBooleanPref(String key) {
        return pref.getBoolean(key, false);
    }

    public void setStringPref(String key, String value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void setBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

}
