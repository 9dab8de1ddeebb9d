/*
 * Refreshes MainActivity's tabs whenever the player service action is broadcast; broadcasts with
 * any other action are ignored.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainPlayerReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainPlayerReceiver(MainActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.dorlaren.main.player.PlayerService".equals(intent
                .getAction())) {
            activity.refreshTabs();
        }
    }
}
