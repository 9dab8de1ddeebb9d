/*
 * Refreshes PlayerActivity_New's playback state whenever the player service action is broadcast;
 * other actions are ignored.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerServiceReceiver extends BroadcastReceiver {
    final PlayerActivity_New activity;

    PlayerServiceReceiver(PlayerActivity_New activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if ("com.dorlaren.main.player.PlayerService".equals(intent
                .getAction())) {
            activity.refreshPlayback();
        }
    }
}
