/*
 * Second listener of the mobile-data warning: marks the dialog shown, stores dismissAlert's result
 * as the service dialog and sets downloadConfirmed, letting later downloads skip the Wi-Fi check.
 */
package com.dorlaren.main.service;

import android.content.DialogInterface;

import com.dorlaren.main.activities.DialogUtil;

class MobileDataDialogContinueListener implements DialogInterface.OnClickListener {
    final MobileDataDialogTask task;

    MobileDataDialogContinueListener(final MobileDataDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        DialogUtil.setDialogShown(this.task.service.dialog);
        this.task.service.dialog = DialogUtil.dismissAlert(this.task.service.dialog);
        this.task.service.downloadConfirmed = true;
    }
}
