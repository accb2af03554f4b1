/*
 * Reacts to a change of the default-launcher preference by flagging LauncherSetting to refresh
 * that preference's summary and then calling HomeReset.a. LauncherSetting.onResume reads and
 * clears the flag, so the summary is recomputed when the user comes back to the settings screen.
 */
package com.welrovan.os14.launcher;

import android.preference.Preference;

import com.liblauncher.launcherguide.HomeReset;

class DefaultLauncherListener implements Preference.OnPreferenceChangeListener{
    final LauncherSetting launcherSetting;
    DefaultLauncherListener(LauncherSetting setting) {
        launcherSetting=setting;
}
        /**
         * Marks the default-launcher summary for refresh, then starts the home reset. Returning
         * true stores the new value.
         */
        @Override public boolean onPreferenceChange(Preference preference, Object newValue) {LauncherSetting.GAOnPreferenceChange(preference, newValue);
            launcherSetting.isUpdateDefaultLauncherSummary = true;
			HomeReset.a(launcherSetting);
                return true;
        }

}
