/*
 * Second listener of the no-network warning, doing the same as the mobile-data one: marks the
 * dialog shown, stores dismissAlert's result as the service dialog and sets downloadConfirmed.
 */
package com.dorlaren.main.service;

import android.content.DialogInterface;

import com.dorlaren.main.activities.DialogUtil;

class NoNetworkDialogContinueListener implements DialogInterface.OnClickListener {
    final NoNetworkDialogTask task;

    NoNetworkDialogContinueListener(final NoNetworkDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        DialogUtil.setDialogShown(this.task.service.dialog);
        this.task.service.dialog = DialogUtil.dismissAlert(this.task.service.dialog);
        this.task.service.downloadConfirmed = true;
    }
}
