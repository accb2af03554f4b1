/*
 * Handles the exit preference by broadcasting the exit action, which LauncherApp's receiver
 * answers by killing the process. It then calls HomeReset.a only when this app is the default
 * home, and finally closes the settings screen.
 */
package com.welrovan.os14.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.liblauncher.launcherguide.HomeReset;

class ExitLauncherListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    ExitLauncherListener(LauncherSetting setting) {
        launcherSetting=setting;
    }
        /**
         * setPackage limits the exit broadcast to this package's receivers. Home reset runs only
         * when this launcher is the default home.
         */
        @Override public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // This action string must match the one LauncherApp adds to its receiver's filter, or
        // nothing ends the process.
        Intent intent = new Intent("com.welrovan.os14.launcher.broadcast.action_exit_launcher");
		intent.setPackage("com.welrovan.os14.launcher");
		launcherSetting.sendBroadcast(intent);
		if (LauncherSetting.isDefaultLauncher(launcherSetting)) {
			HomeReset.a(launcherSetting);
		}
		launcherSetting.finish();
                return false;
        }

    
}
