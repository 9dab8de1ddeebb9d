/*
 * Runnable posted to the main looper that shows the mobile-data warning over the current activity
 * and stores it as the service dialog. Its settings listener is built around a new
 * NoNetworkDialogTask, since that listener reaches the service only through a task.
 */
package com.dorlaren.main.service;

import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.activities.DialogUtil;

class MobileDataDialogTask implements Runnable {
    final DownloadService service;

    MobileDataDialogTask(final DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.dialog = DialogUtil.showAlert(App.getInstance().getCurrentActivity(),
                this.service.getString(R.string.dialog_net),
                this.service.getString(R.string.dialog_msg_download_no_wifi),
                this.service.getString(R.string.dialog_net_set),
                this.service.getString(R.string.cancel),
                new NoNetworkDialogSettingsListener(new NoNetworkDialogTask(this.service)),
                new MobileDataDialogContinueListener(this));
    }
}
