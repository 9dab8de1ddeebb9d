/*
 * Refreshes ChapterActivity's chapter list whenever a broadcast with the player service action
 * arrives; every other action is ignored.
 */
package com.dorlaren.main.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChapterReceiver extends BroadcastReceiver
{

    ChapterReceiver(ChapterActivity chapteractivity)
    {
        activity = chapteractivity;
    }

    public void onReceive(Context context, Intent intent)
    {
        if("com.dorlaren.main.player.PlayerService".equals(intent.getAction())){
        	activity.refreshChapterList();
        }
    }

    final ChapterActivity activity;
}
