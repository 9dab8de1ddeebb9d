/*
 * Dialog button handler that clears SettingActivity's cache whichever button was pressed.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

class SettingDialogClick implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDialogClick(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.clearCache();
    }
}
