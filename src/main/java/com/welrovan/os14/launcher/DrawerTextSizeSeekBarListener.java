/*
 * Converts drawer text size seek bar progress into a fraction, so progress 60 becomes 0.6, and
 * keeps it in LauncherSetting.mDrawerTextSize until the dialog's OK button saves it. Only
 * onProgressChanged does any work, and touch start and stop are ignored.
 */
package com.welrovan.os14.launcher;

import android.widget.SeekBar;

import com.welrovan.os14.launcher.setting.data.SettingData;

class DrawerTextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final LauncherSetting launcherSetting;
    DrawerTextSizeSeekBarListener(LauncherSetting setting) {
        launcherSetting=setting;
        // Each dialog starts from the saved size, so OK without a move keeps it.
        setting.mDrawerTextSize = SettingData.getDrawerTextSize(setting);
}
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            launcherSetting.mDrawerTextSize = progress / 100.0f;
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }

}
