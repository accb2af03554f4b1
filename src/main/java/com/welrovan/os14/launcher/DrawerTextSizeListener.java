/*
 * Opens a dialog with a seek bar for the app drawer text size, sets the bar from the stored value
 * and attaches DrawerTextSizeSeekBarListener, which records each move in
 * LauncherSetting.mDrawerTextSize. On OK, LauncherSetting.saveDrawerTextSize stores that field,
 * and Cancel leaves the stored size unchanged.
 */
package com.welrovan.os14.launcher;

import android.app.Dialog;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.setting.data.SettingData;

class DrawerTextSizeListener implements Preference.OnPreferenceClickListener{
    final LauncherSetting launcherSetting;
    DrawerTextSizeListener(LauncherSetting setting) {
        launcherSetting=setting;
}
        @Override public boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
       MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting)
				.setTitle(R.string.drawer_text_size_dialog_title)
				.setView(R.layout.drawer_text_size_dialog)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					launcherSetting.saveDrawerTextSize(launcherSetting, dialog, which);
				}).setNegativeButton(R.string.cancel, null);
		// The views in the setView layout exist only after show().
		Dialog dialog = builder.show();
		View v = dialog.getWindow().getDecorView();
		if (v != null) {
			// The layout must contain sb_drawer_text_size, since the following setProgress call
			// has no null check.
			SeekBar seekBar = v.findViewById(R.id.sb_drawer_text_size);
			// The stored size is a fraction scaled by 100, and the int cast truncates, so 0.857
			// becomes progress 85.
			int progress = (int) (SettingData.getDrawerTextSize(launcherSetting) * 100.0f);
			seekBar.setProgress(progress);
			// The listener is attached after setProgress, so the initial value does not trigger
			// it.
			seekBar.setOnSeekBarChangeListener(new DrawerTextSizeSeekBarListener(launcherSetting));
		}
                // Returning false leaves the preference's default click handling in place.
                return false;
        }
    
}
