/*
 * Snaps the desktop icon size seek bar to evenly spaced steps and keeps the snapped value in
 * LauncherSetting.mDesktopIconSize, which the dialog's OK button later saves. The number of steps
 * allowed depends on the stored desktop grid rows and columns.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.data.SettingData;

class DesktopIconSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final LauncherSetting launcherSetting;
    DesktopIconSizeSeekBarListener(LauncherSetting setting) {
        launcherSetting=setting;
}
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The inequality check stops the loop that setProgress would start by calling this
            // listener again.
            if (launcherSetting.mDesktopIconSize != progress) {
		// snap the progress to the nearest step, capped by the desktop grid shape
		int part = seekBar.getMax() / launcherSetting.mIconPart;
		int current = seekBar.getProgress();
		int step = current / part;
		int half = part / 2;
		if (current % part >= half) {
			step++;
		}
		int desktopGridRow = SettingData.getDesktopGridRow(launcherSetting.getApplicationContext());
		// Up to 5 rows, or rows minus columns of at least 2, allows 8 steps. A difference of
		// exactly 1 keeps 5 steps, and smaller differences allow 4.
		int maxStep = 5;
		if (desktopGridRow > 5) {
			int diff = desktopGridRow - SettingData.getDesktopGridColumn(launcherSetting.getApplicationContext());
			if (diff < 2) {
				if (diff != 1) {
					maxStep = 4;
				}
			} else {
				maxStep = 8;
			}
		} else {
			maxStep = 8;
		}
		// Step 2 gives 24. On a 6 by 6 grid the difference is 0, so maxStep is 4 and progress 100
		// is capped at 48.
		int size = (step > maxStep ? maxStep : step) * part;
		// Sizes within half a step of either end snap to 0 or to max, so step 8 (96, above 100 -
		// 6) becomes 100.
		if (size <= half) {
			size = 0;
		} else if (size > seekBar.getMax() - half) {
			size = seekBar.getMax();
		}
		launcherSetting.mDesktopIconSize = size;
		seekBar.setProgress(launcherSetting.mDesktopIconSize);
	    }
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
    
}
