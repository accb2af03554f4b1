/*
 * Shows a confirmation dialog when the backup preference is clicked and, on OK, hands the dialog
 * and pressed button to LauncherSetting.backup, which writes all current settings to a file named
 * after the current time. The Cancel button has a null listener, so it only dismisses the dialog.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

    class BackupListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    BackupListener(LauncherSetting setting) {
        launcherSetting=setting;
}
       /**
        * Backup runs only through LauncherSetting.backup from the OK button. Returning false leaves any default
        * click handling of the preference in place.
        */
       @Override public boolean onPreferenceClick(Preference preference) {
       LauncherSetting.GAOnPreferenceClick(preference);
                new MaterialAlertDialogBuilder(launcherSetting)
			.setTitle(R.string.setting_backup)
			.setMessage(R.string.setting_backup_tips)
			.setPositiveButton(R.string.ok, (dialog, which) -> {
		    launcherSetting.backup(dialog, which);
			})
			.setNegativeButton(R.string.cancel, null)
			.show();
				return false;}
    
}
