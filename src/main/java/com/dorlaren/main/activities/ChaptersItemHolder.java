/*
 * Holds per-row state for the chapters list: the chapter, its counters and progress, and a
 * highlight flag with its matching icon.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Chapter;

class ChaptersItemHolder
{

    ChaptersItemHolder(ChaptersActivity activity){
      this.activity = activity;
    }

    /**
     * Keeps icon in step with the flag, using the selected drawable when highlighted and the
     * normal one otherwise, so the flag should only be set here.
     */
    void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
        icon = highlighted ? R.drawable.activity_chapters_txt_chapter_name_select : R.drawable.activity_chapters_txt_chapter_name_normal;
    }

    Chapter chapter;
    int index;
    boolean highlighted;
    int progress;
    int position;
    int icon;
    int count;
    int total;
    final ChaptersActivity activity;
}
