/*
 * When a download finishes, posts message 1000 to BuyActivity's handler, carrying the file path
 * and URL as a two-element String array.
 */
package com.dorlaren.main.activities;

import com.dorlaren.download.DownloadCallback;

class BuyCallback extends DownloadCallback {
    final BuyActivity activity;

    BuyCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(String filePath, String url) {
        activity.handler
                .obtainMessage(1000, new String[] { filePath, url })
                .sendToTarget();
    }
}
