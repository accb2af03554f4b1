/*
 * Hosts the launcher settings screen. onCreate loads the preference XML and attaches one listener
 * object per preference, each holding a reference back to this activity. The listeners share state
 * through its package-private fields: the checkbox references, the seek bar values mDrawerTextSize
 * and mDesktopIconSize that dialog OK buttons save, and the isUpdateDefaultLauncherSummary flag
 * read in onResume. Static helpers check whether this app is the default home and write or read a
 * serialized copy of all default shared preferences for backup and restore.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.setting.data.SettingData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LauncherSetting extends PreferenceActivity {
    /**
     * Kept as fields because the listeners read the checked state of these preferences or change
     * it.
     */
    CheckBoxPreference pref_enable_notification_toolbar;
    CheckBoxPreference pref_desktop_hide_notification_bar;
    CheckBoxPreference pref_desktop_status_dark_icon;
    Preference pref_default_launcher;
    /**
     * Set by DefaultLauncherListener and cleared on the next onResume, so the summary is
     * recomputed once per change.
     */
    boolean isUpdateDefaultLauncherSummary;
    /**
     * Drawer text size as a fraction, 0.6 for progress 60. It is saved only when the dialog's OK
     * button is pressed.
     */
    float mDrawerTextSize;
    /**
     * Snapped icon size in seek bar units, shared between the seek bar listener and the dialog's
     * OK button.
     */
    int mDesktopIconSize;
    /**
     * Number of equal parts the icon size bar is split into. With a max of 100 each step is 12.
     */
    int mIconPart = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.launcher_setting);
        // The casts require these keys to be CheckBoxPreference entries in the XML. findPreference
        // returns null for a missing key, and the next call on the result then fails.
        pref_enable_notification_toolbar = (CheckBoxPreference) findPreference("pref_enable_notification_toolbar");
        pref_enable_notification_toolbar.setOnPreferenceChangeListener(new NotificationToolbarListener(this));
        findPreference("backup").setOnPreferenceClickListener(new BackupListener(this));
        findPreference("restore").setOnPreferenceClickListener(new RestoreListener(this));
        findPreference("exit_launcher").setOnPreferenceClickListener(new ExitLauncherListener(this));
        findPreference("drawer_text_size").setOnPreferenceClickListener(new DrawerTextSizeListener(this));
        findPreference("desktop_icon_size").setOnPreferenceClickListener(this::showDesktopIconSize);
        findPreference("screen_lock").setOnPreferenceClickListener(new ScreenLockListener(this));
        pref_desktop_hide_notification_bar = (CheckBoxPreference) findPreference("pref_desktop_hide_notification_bar");
        pref_desktop_hide_notification_bar.setOnPreferenceClickListener(new HideNotificationBarListener(this));
        pref_desktop_status_dark_icon = (CheckBoxPreference) findPreference("pref_desktop_status_dark_icon");
        pref_default_launcher = findPreference("pref_default_launcher");
        pref_default_launcher.setOnPreferenceChangeListener(new DefaultLauncherListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing only after a default-launcher change makes the summary reflect a home choice
        // made while this screen was in the background.
        if (isUpdateDefaultLauncherSummary) {
            isUpdateDefaultLauncherSummary = false;
            pref_default_launcher.setSummary(isDefaultLauncher(this) ? R.string.is_default_launcher : R.string.not_default_launcher);
        }
    }

    // Analytics stand-in: the analytics service is not part of this build, so events are logged.
    static void GAOnPreferenceClick(Preference preference) {
        // The preference key goes to the log under the tag GA.
        Log.d("GA", "click " + preference.getKey());
    }

    /**
     * newValue is added by string concatenation, so a null value is logged as null.
     */
    static void GAOnPreferenceChange(Preference preference, Object newValue) {
        Log.d("GA", "change " + preference.getKey() + " " + newValue);
    }

    /**
     * Resolves the home intent the way a default launch would. Only a resolved activity in this
     * package counts, and a null result or any other package gives false.
     */
    static boolean isDefaultLauncher(Context context) {
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    /**
     * Takes the button listener's arguments so a dialog button lambda can call it directly. It
     * opens this app's notification settings page.
     */
    void openNotificationSettings(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
    }

    /**
     * Backup and restore both resolve file names against this folder under the app's external
     * files directory.
     */
    static File backupDir(Context context) {
        return context.getExternalFilesDir("backup");
    }

    void backup(DialogInterface dialog, int which) {
        // Names are the current time to the second, so a second backup made within the same second
        // gets the same name and replaces the first file.
        File file = new File(backupDir(this), DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()).toString());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // getAll is copied into a HashMap so that a serializable map is written. Values keep
            // their Boolean, Float, Integer, Long, String or string-set types, and restore relies
            // on those types.
            out.writeObject(new HashMap<>(PreferenceManager.getDefaultSharedPreferences(this).getAll()));
            Toast.makeText(this, getString(R.string.backup_saved, file), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Write errors are shown as a toast and are not rethrown.
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    static void restore(Activity activity, DialogInterface dialog, int which) {
        // The dialog must be the shown restore dialog, because the name is read from its
        // et_file_name field.
        String name = ((EditText) ((Dialog) dialog).findViewById(R.id.et_file_name)).getText().toString();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(backupDir(activity), name)))) {
            // Unchecked cast: the file must hold a map with String keys, as backup writes it.
            Map<String, ?> settings = (Map<String, ?>) in.readObject();
            // clear is applied before the puts when the editor commits, so keys missing from the
            // backup are removed and every restored key stays.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit().clear();
            for (String key : settings.keySet()) {
                Object value = settings.get(key);
                // Each value goes back through the putter for its type. Anything not matched
                // earlier is taken as a string set, the only other type shared preferences store.
                if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Float) editor.putFloat(key, (Float) value);
                else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                else if (value instanceof Long) editor.putLong(key, (Long) value);
                else if (value instanceof String) editor.putString(key, (String) value);
                else editor.putStringSet(key, (Set<String>) value);
            }
            // commit writes synchronously, so the recreated activity reads the restored values.
            editor.commit();
            activity.recreate();
        } catch (IOException | ClassNotFoundException e) {
            // A missing or unreadable file shows backup_missing with the typed name. The
            // preferences stay untouched because the editor is created only after the map has been
            // read.
            Toast.makeText(activity, activity.getString(R.string.backup_missing, name), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the value last set by DrawerTextSizeSeekBarListener. If the bar was not moved, that
     * is the value loaded when the dialog opened.
     */
    void saveDrawerTextSize(Context context, DialogInterface dialog, int which) {
        SettingData.setDrawerTextSize(context, mDrawerTextSize);
    }

    /**
     * Opens the icon size dialog, reusing the drawer text size layout and looking up its seek bar
     * by that id.
     */
    private boolean showDesktopIconSize(Preference preference) {
        GAOnPreferenceClick(preference);
        // OK saves whatever mDesktopIconSize holds at that moment, and Cancel discards it.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.desktop_icon_size)
                .setView(R.layout.drawer_text_size_dialog)
                .setPositiveButton(R.string.ok, (d, which) -> SettingData.setDesktopIconSize(this, mDesktopIconSize))
                .setNegativeButton(R.string.cancel, null)
                .show();
        SeekBar seekBar = dialog.findViewById(R.id.sb_drawer_text_size);
        // The field is loaded before setProgress, so any callback sees an equal value and returns
        // early. The listener is attached only afterwards.
        mDesktopIconSize = SettingData.getDesktopIconSize(this);
        seekBar.setProgress(mDesktopIconSize);
        seekBar.setOnSeekBarChangeListener(new DesktopIconSizeSeekBarListener(this));
        return false;
    }
}
