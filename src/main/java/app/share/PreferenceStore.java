/*
 * Wraps one preferences file in typed getters and writers. Each getter returns the given default
 * while its key is absent. Each writer opens a fresh editor, stores one value and commits it. The
 * set and save methods only forward to the matching put, so every write takes that same path.
 */
package app.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: one SharedPreferences file named after the package, which RatingDialog
 * also writes directly. Every write is committed at once, because several stores live side by
 * side (screens, receivers and dialogs each create their own).
 */
public class PreferenceStore {

    /**
     * Fetched once in the constructor; every read and write of this store goes through it.
     */
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // MODE_PRIVATE keeps the file to this app, and the file name is the package name, so every
        // store built from any context of this app opens the same file.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Reading a key stored under a different type, such as a string read here, throws
     * ClassCastException rather than returning the default.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk on the calling thread before it returns, so any store that reads
        // the key next sees the new value.
        preferences.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    /**
     * Same as putInt; the set and save variants add no behaviour of their own.
     */
    public void saveInt(String key, int value) {
        putInt(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setFloat(String key, float value) {
        putFloat(key, value);
    }
}
