package com.dorlaren.download;

import android.widget.Toast;

import com.dorlaren.main.App;

class ToastResourceAlt implements Runnable {
    private final int resId;

    ToastResourceAlt(int i) {
        this.resId = i;
    }

    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT, so this shows the same as ToastResource.
        Toast.makeText(App.getInstance(), this.resId, 0).show();
    }
}
