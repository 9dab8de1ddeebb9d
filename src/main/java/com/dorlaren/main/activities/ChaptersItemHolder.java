package com.dorlaren.main.activities;

import com.dorlaren.net.json.object.Chapter;

class ChaptersItemHolder
{

    ChaptersItemHolder(ChaptersActivity activity1){
      this.activity = activity1;
    }

    void setHighlighted(boolean flag)
    {
        highlighted = flag;
        icon = flag ? 2130837518 : 2130837517;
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
