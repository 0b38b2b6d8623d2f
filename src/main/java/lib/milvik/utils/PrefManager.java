/*
 * Keeps one private SharedPreferences file, "milvik_bima_common_pref", behind typed getters and
 * committing setters, and stores a Language list in it as a Gson JSON string. The file handle and
 * its editor live in static fields, so every instance shares one pair, as does any code that
 * writes those fields directly. Each constructor call rebinds both fields. A constructor call must
 * come before any getter or setter, because both fields start null. For absent keys the getters
 * return fixed defaults: false, 0, 0L or null.
 */
package lib.milvik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lib.milvik.retrofit.splashscreen.Language;

public class PrefManager {

    /**
     * Shared by all instances and replaced on every construction; each setter commits through
     * whichever editor is current at that moment.
     */
    public static SharedPreferences.Editor editor;
    public static SharedPreferences pref;

    public PrefManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        pref = context.getSharedPreferences("milvik_bima_common_pref", 0);
        editor = pref.edit();
    }

    /**
     * clear() uses apply(), which writes asynchronously. The setters use commit(), which blocks
     * until the write is done. The shared editor is read once, so a PrefManager built meanwhile on
     * another thread cannot leave the clear on one editor and the apply on the next.
     */
    public void clear() {
        editor.clear().apply();
    }

    public boolean getBooleanPref(String prefName) {
        return pref.getBoolean(prefName, false);
    }

    public int getIntPref(String prefName) {
        return pref.getInt(prefName, 0);
    }

    public List<Language> getLanguages(String prefName) {
        List<Language> languages = new ArrayList<>();
        Gson gson = new Gson();
        // A missing key yields "", so the method returns an empty list rather than null.
        String json = pref.getString(prefName, "");
        if (!json.isEmpty()) {
            languages = gson.fromJson(json, new TypeToken<List<Language>>() {
            }.getType());
        }
        return languages;
    }

    public long getLongPref(String prefName) {
        return pref.getLong(prefName, 0L);
    }

    public String getStringPref(String prefName) {
        return pref.getString(prefName, null);
    }

    /**
     * Each setter calls commit(), which blocks the calling thread until the value is on disk.
     */
    public void setBooleanPref(String prefName, boolean prefValue) {
        editor.putBoolean(prefName, prefValue);
        editor.commit();
    }

    public void setIntPref(String prefName, int prefValue) {
        editor.putInt(prefName, prefValue);
        editor.commit();
    }

    public void setLanguages(String prefName, List<Language> languages) {
        Gson gson = new Gson();
        String json = gson.toJson(languages);
        editor.putString(prefName, json);
        editor.commit();
    }

    public void setLongPref(String prefName, long prefValue) {
        editor.putLong(prefName, prefValue);
        editor.commit();
    }

    public void setStringPref(String prefName, String prefValue) {
        editor.putString(prefName, prefValue);
        editor.commit();
    }
}
