/*
 * Polls every two seconds through GuideActivityNew's handler until both the startup and common
 * resource files exist, then sends the activity on to the main screen.
 */
package com.dorlaren.main.activities;

import com.dorlaren.download.FileUtils;
import com.dorlaren.main.App;

class GuideNewReadyChecker implements Runnable {
    final GuideActivityNew activity;

    GuideNewReadyChecker(GuideActivityNew activity) {
        this.activity = activity;
    }

    public void run() {
        if (!FileUtils.fileExists(App.startupResourcePath)
                || !FileUtils.fileExists(App.commonResourcePath)) {
            // Reposting this same runnable keeps the check going without blocking the thread
            // between tries.
            activity.handler.postDelayed(this, 2000L);
        } else {
            activity.goToMain();
            activity.noOp();
        }
    }
}
