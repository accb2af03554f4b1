/*
 * Logs the click and then shows an information dialog with the screen lock title and its summary
 * text. Nothing is stored and no other component is called.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

class ScreenLockListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    ScreenLockListener(LauncherSetting setting) {
        launcherSetting=setting;
}
        /**
         * This dialog only gives information and has no buttons. It stays cancelable by default,
         * so back or an outside tap closes it.
         */
        @Override public boolean onPreferenceClick(Preference preference) {
         LauncherSetting.GAOnPreferenceClick(preference);
        new MaterialAlertDialogBuilder(launcherSetting)
			.setTitle(R.string.screen_lock)
			.setMessage(R.string.screen_lock_settings_summary)
			.show();
                return false;
        }

    
}
