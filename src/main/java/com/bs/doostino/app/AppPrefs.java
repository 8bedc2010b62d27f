package com.bs.doostino.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bs.doostino.app.model.PackageResponse;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.google.gson.Gson;

import services.ServiceLocator;

/**
 * Every value is stored in the default SharedPreferences. Objects are saved as Gson JSON strings,
 * and the matching getter and setter use the same key.
 */
public final class AppPrefs {
    /**
     * Helper to easily access persisted token
     */
    @SuppressWarnings("ConstantConditions")
    public static Token getToken(Context context) {
        // Returns null both when no context is given and when nothing is stored.
        if (context == null) return null;
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        var gson = new Gson();
        var json = preferences.getString("token", "");
        // An empty string is the default for a missing key, so it also stands for "no token".
        if (json.equals("")) return null;
        else return gson.fromJson(json, Token.class);
    }

    /**
     * Helper to save the token, or remove it when null
     */
    @SuppressWarnings("UnusedReturnValue")
    public static void saveToken(Context context,
                                  Token token) {
        if (context == null) return;
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        var editor = preferences.edit();
        // Writes use apply(), which returns before the change is written to disk.
        if (token == null) editor.remove("token").apply();
        else {
            editor.putString("token", new Gson().toJson(token));
            editor.apply();
        }
    }

    /**
     * Helper to get String value of key stored in default preferences
     */
    public static String getStringPref(String key) {
        ServiceLocator serviceLocator = myApplication.serviceLocator;
        Context context = myApplication.appContext;
        // Reads through the application-wide context and returns an empty string until that
        // context is set.
        if (context == null) return "";
        else return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /**
     * Helper to get boolean value of key stored in default preferences
     */
    public static boolean getBooleanPref(String key) {
        Context context = myApplication.appContext;
        if (context == null) return false;
        else return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean getBooleanPrefOrDefault(String key, boolean def) {
        Context context = myApplication.appContext;
        // Without the application context this returns false, even if def is true.
        if (context == null) return false;
        else return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
    }

    /**
     * Helper to get long value of key stored in default preferences
     */
    public static long getLongPref(String key) {
        Context context = myApplication.appContext;
        // A missing key and a missing context both read as 0.
        if (context == null) return 0;
        else return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    /**
     * Helper to store a String value to default preferences, or remove the key when null
     */
    public static void putStringPref(Context context,
                                     String key, String value) {
        if (context == null) return;
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (value == null)
            preferences.edit().remove(key).apply();
        else
            preferences.edit().putString(key, value).apply();
    }

    /**
     * Helper to store a boolean value to default preferences
     */
    public static void putBooleanPref(Context context,
                                      String key, boolean value) {
        if (context == null) return;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Helper to store a Long value to default preferences
     */
    public static void putLongPref(Context context,
                                   String key, long value) {
        if (context == null) return;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * Helper to get the stored user profile
     */
    public static Users.User getProfile(Context context) {
        if (context == null) return null;
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        var gson = new Gson();
        var json = preferences.getString("profile", "");
        // Reads the "profile" key that saveProfile writes.
        if (json.equals("")) return null;
        else return gson.fromJson(json, Users.User.class);
    }


    /**
     * This is a static field held in memory only; nothing in this class writes it to preferences.
     */
    public static PackageResponse.Package cachedPackage;

    /**
     * Helper to save the user profile;
     * passing null removes it from preferences
     */
    @SuppressWarnings("UnusedReturnValue")
    public static void saveProfile(Users.User profile) {
        ServiceLocator serviceLocator = myApplication.serviceLocator;
        var context = myApplication.appContext;
        // Does nothing when the application context is not yet set.
        if (context == null) return;
        var preferences = PreferenceManager.getDefaultSharedPreferences(context);
        var editor = preferences.edit();
        if (profile == null) editor.remove("profile").apply();
        else {
            editor.putString("profile", new Gson().toJson(profile));
            editor.apply();
        }
    }
}
