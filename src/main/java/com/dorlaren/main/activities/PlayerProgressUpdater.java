/*
 * Refreshes the player's progress and its play and pause buttons, rescheduling itself every 300 ms
 * while playback runs.
 */
package com.dorlaren.main.activities;

import android.view.View;

class PlayerProgressUpdater implements Runnable {
    final PlayerActivity_New activity;

    PlayerProgressUpdater(PlayerActivity_New activity) {
        this.activity = activity;
    }

    public void run() {
        boolean isPlaying = false;
        // The play button is shown by default. Only a confirmed isPlaying swaps in pause and
        // schedules the next run, so a missing player or an exception ends the updates.
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        if (activity.player != null) {
            activity.updateProgress();
            try {
                isPlaying = activity.player.isPlaying();
                if(isPlaying){
                	activity.playButton.setVisibility(View.GONE);
                    activity.pauseButton.setVisibility(View.VISIBLE);
                	activity.handler.postDelayed(activity.progressUpdater, 300L);
                }
            } catch (Exception e) {
            }
        }
    }
}
