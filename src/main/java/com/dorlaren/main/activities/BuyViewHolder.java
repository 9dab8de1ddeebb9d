package com.dorlaren.main.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

/**
 * Caches one purchasable row's views, its course and its per-row counters.
 */
class BuyViewHolder {
    final BuyActivity activity;
    TextView title;
    TextView price;
    Course course;
    int state;
    int count;
    int position;
    ImageView cover;

    BuyViewHolder(BuyActivity buyactivity1) {
       this.activity = buyactivity1;
    }
}
