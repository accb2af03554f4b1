/*
 * Robolectric tests that drive LauncherSetting the way a user would. Each test clicks preference
 * rows through the root adapter, presses dialog buttons and idles the main looper, then checks
 * stored settings, started services and activities, toasts and process kills. JUnit builds a new
 * activity for each test instance. screen keeps that first activity, so after restore recreates it
 * the backup test reads through controller.get().
 */
package com.welrovan.os14.launcher;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.os14.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {
    private final ActivityController<LauncherSetting> controller = Robolectric.buildActivity(LauncherSetting.class).setup();
    private final LauncherSetting screen = controller.get();

    /**
     * Finds the row that holds the preference and calls PreferenceScreen.onItemClick with its
     * index, which performs the click as a real tap would. Idling then runs anything posted to the
     * main looper.
     */
    private void click(String key) {
        PreferenceScreen root = screen.getPreferenceScreen();
        ListAdapter rows = root.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) == screen.findPreference(key)) root.onItemClick(null, null, i, 0);
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The most recently shown dialog is the one the last click opened.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only dialogs built with setMessage have this text view.
     */
    private String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String nextStartedAction() {
        return shadowOf(screen).getNextStartedActivity().getAction();
    }

    /**
     * Registers a home activity in this package, so isDefaultLauncher returns true afterwards.
     */
    private void makeDefaultHome() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = screen.getPackageName();
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
    }

    // The start (README): prints what the screen shows.
    @Test
    public void screenOpensWithEachPreferenceJoinedToItsListener() {
        ListAdapter rows = screen.getPreferenceScreen().getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Preference preference = (Preference) rows.getItem(i);
            System.out.println(preference.getTitle() + " | " + preference.getSummary() + (preference instanceof CheckBoxPreference
                    ? " | " + ((CheckBoxPreference) preference).isChecked() : ""));
            // The dark icon checkbox is the only row expected to have no listener of its own.
            assertTrue(preference.getKey(), preference == screen.pref_desktop_status_dark_icon
                    || preference.getOnPreferenceClickListener() != null || preference.getOnPreferenceChangeListener() != null);
        }
    }

    /**
     * Runs the service with the intent the screen started and counts posted notifications: 1 means
     * the toolbar is shown and 0 that it was cancelled.
     */
    private int runStartedService() {
        Intent intent = shadowOf(screen).getNextStartedService();
        Robolectric.buildService(LauncherService.class, intent).create().startCommand(0, 1);
        return shadowOf(screen.getSystemService(NotificationManager.class)).getAllNotifications().size();
    }

    @Test
    public void notificationToolbarIsShownWhenCheckedAndRemovedWhenUncheckedOrANoticeOpensBlockedSettings() {
        click("pref_enable_notification_toolbar");
        assertEquals(1, runStartedService());
        click("pref_enable_notification_toolbar");
        assertEquals(0, runStartedService());
        // With notifications blocked, enabling is refused: the notice shows, the box stays
        // unchecked and no service starts. The notice's button opens notification settings.
        shadowOf(screen.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        click("pref_enable_notification_toolbar");
        assertEquals(screen.getString(R.string.notifications_blocked), message());
        assertFalse(screen.pref_enable_notification_toolbar.isChecked());
        assertNull(shadowOf(screen).getNextStartedService());
        press(BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStartedAction());
    }

    private void restore(String name) {
        click("restore");
        ((EditText) dialog().findViewById(R.id.et_file_name)).setText(name);
        press(BUTTON_POSITIVE);
    }

    @Test
    public void backupThenRestoreBringsTheSettingsBackAndAMissingNameChangesNothing() {
        // Checking dark icons stores true and the backup captures it. The next click stores false,
        // so only a successful restore can bring true back.
        click("pref_desktop_status_dark_icon");
        click("backup");
        press(BUTTON_POSITIVE);
        click("pref_desktop_status_dark_icon");
        restore("none");
        assertEquals(screen.getString(R.string.backup_missing, "none"), ShadowToast.getTextOfLatestToast());
        assertFalse(controller.get().pref_desktop_status_dark_icon.isChecked());
        // This test made only one backup, so the first listed name is that backup.
        restore(LauncherSetting.backupDir(screen).list()[0]);
        assertTrue(controller.get().pref_desktop_status_dark_icon.isChecked());
    }

    @Test
    public void exitLauncherEndsTheAppAndLetsTheDefaultHomeOnlyBeChosenAgain() {
        // This app is not yet the default home, so only the exit broadcast and finish happen and
        // no activity starts. Once it is the default, the same click is expected to open home
        // settings.
        click("exit_launcher");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        makeDefaultHome();
        click("exit_launcher");
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStartedAction());
    }

    @Test
    public void drawerTextSizeIsSavedAndShownAgain() {
        click("drawer_text_size");
        ((SeekBar) dialog().findViewById(R.id.sb_drawer_text_size)).setProgress(60);
        press(BUTTON_POSITIVE);
        // Progress 60 becomes 0.6 through the seek bar listener, and reopening multiplies it back
        // to 60.
        assertEquals(0.6f, SettingData.getDrawerTextSize(screen), 0);
        click("drawer_text_size");
        assertEquals(60, ((SeekBar) dialog().findViewById(R.id.sb_drawer_text_size)).getProgress());
    }

    /**
     * Stores the grid shape, opens the icon size dialog, moves the bar and presses OK, then
     * returns the saved snapped size.
     */
    private int desktopIconSize(int progress, int rows, int columns) {
        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putInt("pref_desktop_grid_row", rows).putInt("pref_desktop_grid_column", columns).commit();
        click("desktop_icon_size");
        ((SeekBar) dialog().findViewById(R.id.sb_drawer_text_size)).setProgress(progress);
        press(BUTTON_POSITIVE);
        return SettingData.getDesktopIconSize(screen);
    }

    @Test
    public void desktopIconSizeSnapsToStepsCappedByTheGrid() {
        // Assuming a max of 100, each step is 12 and half is 6. So 18 rounds up to 24 and 17 down
        // to 12. A 6 by 6 grid caps at 4 steps (48), 6 by 5 at 5 steps (60), and 5 by 5 allows 8,
        // whose 96 snaps to 100.
        assertEquals(24, desktopIconSize(18, 6, 4));
        assertEquals(12, desktopIconSize(17, 6, 4));
        assertEquals(48, desktopIconSize(100, 6, 6));
        assertEquals(60, desktopIconSize(100, 6, 5));
        assertEquals(100, desktopIconSize(100, 5, 5));
    }

    @Test
    public void screenLockShowsItsInformation() {
        click("screen_lock");
        assertEquals(screen.getString(R.string.screen_lock_settings_summary), message());
    }

    @Test
    public void hideStatusBarAsksFirstThenHidesItAndEndsTheApp() {
        String hide = "pref_desktop_hide_notification_bar";
        // The first click is cancelled, which leaves the box unchecked and the process alive. The
        // second is confirmed, which checks the box, disables dark icons and kills the process
        // through the force-stop broadcast. The third click unchecks the box and enables dark
        // icons again.
        click(hide);
        press(BUTTON_NEGATIVE);
        assertFalse(screen.pref_desktop_hide_notification_bar.isChecked());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        click(hide);
        press(BUTTON_POSITIVE);
        assertTrue(screen.pref_desktop_hide_notification_bar.isChecked());
        assertFalse(screen.pref_desktop_status_dark_icon.isEnabled());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        click(hide);
        assertTrue(screen.pref_desktop_status_dark_icon.isEnabled());
    }

    @Test
    public void defaultLauncherSummaryIsRefreshedOnReturn() {
        // The click must reach the change listener, since only it sets the flag onResume checks.
        // Pausing and resuming then recomputes the summary against the registered home.
        click("pref_default_launcher");
        assertEquals(Settings.ACTION_HOME_SETTINGS, nextStartedAction());
        makeDefaultHome();
        controller.pause().resume();
        assertEquals(screen.getString(R.string.is_default_launcher), screen.pref_default_launcher.getSummary());
    }
}
