/*
 * Runnable that shows the given string resource as a short toast through the application context
 * when run.
 */
package com.dorlaren.download;

import android.widget.Toast;

import com.dorlaren.main.App;

class ToastResourceAlt implements Runnable {
    private final int resId;

    ToastResourceAlt(int resId) {
        this.resId = resId;
    }

    public void run() {
        // Shows the same as ToastResource.
        Toast.makeText(App.getInstance(), this.resId, Toast.LENGTH_SHORT).show();
    }
}
