/*
 * Wraps the app's default SharedPreferences in a singleton that namespaces every key by a group.
 * Each key is stored as group + "_" + key. The one-key overloads use the group "default", so
 * getBoolean("x", false) reads "default_x". The preferences object is fetched from the application
 * instance on first use, so creating the singleton never touches RecoApplication. Writes use apply
 * unless the caller forces commit or the SDK is below 9.
 */
package com.bramerel.recovery.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.bramerel.recovery.RecoApplication;

public class Prefs {

    private SharedPreferences preferences;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe without locking.
     */
    private static class InstanceHolder {
        private static Prefs instance = new Prefs();
    }

    public static Prefs getInstance() {
        return Prefs.InstanceHolder.instance;
    }

    private Prefs() {
    }

    /**
     * Every public method reaches this, either directly or through the overload it calls; after
     * the first fetch it does nothing.
     */
    private void ensurePreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(RecoApplication.getInstance());
        }
    }

    private boolean isOldSdk() {
        // Editor.apply arrived in API 9, so older versions must use commit.
        return Build.VERSION.SDK_INT < 9;
    }

    public int getInt(String key, int default_value) {
        ensurePreferences();
        return getInt("default", key, default_value);
    }

    public int getInt(String group, String key, int default_value) {
        ensurePreferences();
        // For example, group "scan" and key "count" read the key "scan_count"; a missing key
        // returns default_value.
        return preferences.getInt(group + "_" + key, default_value);
    }

    public String getString(String key, String default_value) {
        ensurePreferences();
        return getString("default", key, default_value);
    }

    public String getString(String group, String key, String default_value) {
        ensurePreferences();
        return preferences.getString(group + "_" + key, default_value);
    }

    /**
     * A null group or key drops the write silently. commit writes synchronously before returning,
     * while apply updates memory at once and writes to disk later. A null value removes the key,
     * as Editor.putString defines.
     */
    public void putString(String group, String key, String value, boolean force_immediate) {
        if (group == null || key == null) {
            return;
        }

        ensurePreferences();
        if (force_immediate || isOldSdk()) {
            preferences.edit().putString(group + "_" + key, value).commit();
        } else {
            preferences.edit().putString(group + "_" + key, value).apply();
        }
    }

    /**
     * Same rules as putString, except that here the preferences are fetched before the null check.
     */
    public void putBoolean(String group, String key, boolean value, boolean force_immediate) {
        ensurePreferences();
        if (group == null || key == null) {
            return;
        }

        if (force_immediate || isOldSdk()) {
            preferences.edit().putBoolean(group + "_" + key, value).commit();
        } else {
            preferences.edit().putBoolean(group + "_" + key, value).apply();
        }
    }

    public boolean getBoolean(String group, String key, boolean default_value) {
        ensurePreferences();
        return preferences.getBoolean(group + "_" + key, default_value);
    }

    public boolean getBoolean(String key, boolean default_value) {
        return getBoolean("default", key, default_value);
    }

    /**
     * Returns the key as passed in, not the stored "default_" form.
     */
    public String putDefaultString(String key, String value) {
        ensurePreferences();
        putString("default", key, value);
        return key;
    }

    /**
     * Same commit-or-apply choice and null handling as putString, for int values.
     */
    public void putInt(String group, String key, int value, boolean force_immediate) {
        if (group == null || key == null) {
            return;
        }

        ensurePreferences();
        if (force_immediate || isOldSdk()) {
            preferences.edit().putInt(group + "_" + key, value).commit();
        } else {
            preferences.edit().putInt(group + "_" + key, value).apply();
        }
    }


    /**
     * Never forces commit, so the write goes through apply on SDK 9 and above.
     */
    public void putString(String group, String key, String value) {
        ensurePreferences();
        putString(group, key, value, false);
    }

    public void putInt(String group, String key, int value) {
        ensurePreferences();
        putInt(group, key, value, false);
    }

    public void putBoolean(String group, String key, boolean value) {
        // Goes through the four-argument putBoolean, so a null group or key drops the write here
        // too.
        putBoolean(group, key, value, false);
    }

    /**
     * Stores under "default_" + key, through apply on SDK 9 and above.
     */
    public void putDefaultBoolean(String key, boolean value) {
        putBoolean("default", key, value);
    }

    /**
     * Writes "default_" + key without forcing commit.
     */
    public void putDefaultInt(String key, int value) {
        ensurePreferences();
        putInt("default", key, value);
    }

}
