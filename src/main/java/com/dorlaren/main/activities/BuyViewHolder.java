package com.dorlaren.main.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

/**
 * Caches one purchasable cover's views, its course and where it sits in its row.
 */
class BuyViewHolder {
    final BuyActivity activity;
    TextView title;
    TextView price;
    Course course;
    int leftMargin;
    int rightMargin;
    int gravity;
    ImageView cover;

    BuyViewHolder(BuyActivity activity) {
       this.activity = activity;
    }
}
