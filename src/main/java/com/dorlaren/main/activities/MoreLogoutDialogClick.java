/*
 * Dialog button handler that calls MoreActivity.startLoading whichever button was pressed, because
 * the which argument is never read.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

class MoreLogoutDialogClick implements DialogInterface.OnClickListener {
    final MoreActivity activity;

    MoreLogoutDialogClick(MoreActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        activity.startLoading();
    }
}
