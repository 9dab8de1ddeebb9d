/*
 * Settings handler for both warnings: marks the service dialog hidden without dismissing it or
 * clearing the reference, then opens network settings; while the reference is set, tasks request
 * no new warning.
 */
package com.dorlaren.main.service;

import android.content.DialogInterface;

import com.dorlaren.download.ActivityNavigator;
import com.dorlaren.main.App;
import com.dorlaren.main.activities.DialogUtil;

class NoNetworkDialogSettingsListener implements DialogInterface.OnClickListener {
    final NoNetworkDialogTask task;

    NoNetworkDialogSettingsListener(final NoNetworkDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        DialogUtil.setDialogHidden(this.task.service.dialog);
        ActivityNavigator.openNetworkSettings(App.getInstance().getCurrentActivity());
    }
}
