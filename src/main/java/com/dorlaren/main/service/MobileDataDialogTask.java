package com.dorlaren.main.service;

import com.dorlaren.main.App;
import com.dorlaren.main.activities.DialogUtil;

class MobileDataDialogTask implements Runnable {
    final DownloadService service;

    MobileDataDialogTask(final DownloadService service) {
        this.service = service;
    }

    /**
     * Same dialog as the no-network case except for the message string. Its listeners act on this
     * task's service.
     */
    @Override
    public void run() {
        this.service.dialog = DialogUtil.showAlert(App.getInstance().getCurrentActivity(),
                this.service.getString(2131296281),
                this.service.getString(2131296286),
                this.service.getString(2131296283),
                this.service.getString(2131296259),
                new NoNetworkDialogSettingsListener(new NoNetworkDialogTask(this.service)),
                new MobileDataDialogContinueListener(this));
    }
}
