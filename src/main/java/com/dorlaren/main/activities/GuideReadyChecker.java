/*
 * Every two seconds, checks that the guide resource, guide image and common resource files all
 * exist. Once they do, it sends GuideActivity to the main activity and then calls its
 * reservedHook.
 */
package com.dorlaren.main.activities;

import com.dorlaren.download.FileUtils;
import com.dorlaren.main.App;

class GuideReadyChecker implements Runnable {
    final GuideActivity activity;

    GuideReadyChecker(GuideActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!FileUtils.fileExists(App.guideResourcePath)
                || !FileUtils.fileExists(App.guideImagePath)
                || !FileUtils.fileExists(App.commonResourcePath)) {
            // Any missing file reposts this runnable for another try.
            activity.handler.postDelayed(this, 2000L);
        } else {
            activity.goToMainActivity();
            activity.reservedHook();
        }
    }
}
