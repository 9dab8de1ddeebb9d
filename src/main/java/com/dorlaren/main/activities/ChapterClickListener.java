/*
 * Restarts playback at a fixed chapter position when tapped, by stopping the app's player and then
 * playing from the stored index.
 */
package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.main.App;
import com.dorlaren.main.player.IPlayer;

class ChapterClickListener implements View.OnClickListener
{

    public ChapterClickListener(ChapterActivity chapteractivity, int i)
    {
        activity = chapteractivity;
        position = i;
    }

    public void onClick(View view)
    {
        IPlayer iplayer = App.getInstance().getPlayer();
        // With no player the tap does nothing. An exception from stop is caught, so playAt is
        // skipped in that case.
        if(iplayer != null)
            try
            {
                iplayer.stop();
                iplayer.playAt(position);
            }
            catch(Exception exception) { }
    }

    final ChapterActivity activity;
    int position;
}
