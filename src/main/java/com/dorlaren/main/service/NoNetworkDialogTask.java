/*
 * Runnable posted to the main looper that shows the no-network warning over the current activity
 * and stores it in the service's dialog field. Both listeners get this task to reach the service:
 * the first opens network settings, the second dismisses and confirms.
 */
package com.dorlaren.main.service;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.DialogUtil;

class NoNetworkDialogTask implements Runnable {
    final DownloadService service;

    NoNetworkDialogTask(final DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.dialog = DialogUtil.showAlert(App.getInstance().getCurrentActivity(),
                this.service.getString(R.string.dialog_net),
                this.service.getString(R.string.dialog_msg_download_no_net),
                this.service.getString(R.string.dialog_net_set),
                this.service.getString(R.string.cancel),
                new NoNetworkDialogSettingsListener(this),
                new NoNetworkDialogContinueListener(this));
    }
}
