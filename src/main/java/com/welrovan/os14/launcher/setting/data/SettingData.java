/*
 * Reads and writes launcher settings in the default shared preferences and returns fixed defaults
 * for missing keys. The setters use apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.welrovan.os14.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingData {
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getNightModeEnable(Context context) {
        return prefs(context).getBoolean("pref_night_mode", false);
    }

    /**
     * The default of 1 shows as progress 100 in the drawer text size dialog.
     */
    public static float getDrawerTextSize(Context context) {
        return prefs(context).getFloat("pref_drawer_text_size", 1f);
    }

    public static void setDrawerTextSize(Context context, float size) {
        prefs(context).edit().putFloat("pref_drawer_text_size", size).apply();
    }

    /**
     * The defaults of 6 rows and 4 columns give a difference of 2, which lets the icon size bar
     * use all 8 steps.
     */
    public static int getDesktopGridRow(Context context) {
        return prefs(context).getInt("pref_desktop_grid_row", 6);
    }

    public static int getDesktopGridColumn(Context context) {
        return prefs(context).getInt("pref_desktop_grid_column", 4);
    }

    public static int getDesktopIconSize(Context context) {
        return prefs(context).getInt("pref_desktop_icon_size", 50);
    }

    public static void setDesktopIconSize(Context context, int size) {
        prefs(context).edit().putInt("pref_desktop_icon_size", size).apply();
    }
}
