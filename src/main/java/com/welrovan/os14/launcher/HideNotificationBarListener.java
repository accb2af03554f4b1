/*
 * Guards the hide-status-bar checkbox. Checking it opens a confirmation, and only OK leaves it
 * checked, disables the dark status icon option on Marshmallow and later, closes the settings
 * screen and broadcasts the force-stop action that LauncherApp turns into a process kill.
 * Unchecking it enables the dark icon option again. Both checkbox references are captured before
 * the dialog is shown, so the OK lambda works on those same preference objects.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class HideNotificationBarListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    HideNotificationBarListener(LauncherSetting setting) {
        launcherSetting=setting;
}
        @Override public boolean onPreferenceClick(Preference preference) {LauncherSetting.GAOnPreferenceClick(preference);
        // The click has already toggled the box, so checked here means the user is asking to hide
        // the bar.
        if (launcherSetting.pref_desktop_hide_notification_bar.isChecked()) {
			// hiding the status bar asks for confirmation first
			CheckBoxPreference hide_status = launcherSetting.pref_desktop_hide_notification_bar;
			CheckBoxPreference darkIcon = launcherSetting.pref_desktop_status_dark_icon;
			new MaterialAlertDialogBuilder(launcherSetting)
				.setTitle(R.string.notice)
				.setMessage(R.string.manually_close_launcher_notice)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					// On OK the screen closes, the box is checked again and the launcher gets a
					// force-stop broadcast. The dark-icon box may be null.
					launcherSetting.finish();
                    hide_status.setChecked(true);

                    // Dark status icons stay disabled while the bar is hidden and are enabled
                    // again when it is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hide_status.setChecked(true);
						if (darkIcon != null)
                        darkIcon.setEnabled(false);
                    }
					// LauncherApp.ACTION_FORCE_STOP is one of the two actions its receiver listens
					// for, and either one ends the process.
					Intent in = new Intent().setAction(LauncherApp.ACTION_FORCE_STOP);
					in.setPackage("com.welrovan.os14.launcher");

					launcherSetting.sendBroadcast(in);
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
			// The box stays unchecked until OK confirms.
			launcherSetting.pref_desktop_hide_notification_bar.setChecked(false);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (launcherSetting.pref_desktop_status_dark_icon != null)
				launcherSetting.pref_desktop_status_dark_icon.setEnabled(true);
		}
                return false;
        }

    
}
