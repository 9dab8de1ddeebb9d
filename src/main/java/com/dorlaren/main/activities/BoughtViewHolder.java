/*
 * Caches the views of one bought-course row, together with the course currently bound to it;
 * BoughtAdapter stores it as the row view's tag.
 */
package com.dorlaren.main.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

class BoughtViewHolder {
    final BoughtActivity activity;
    TextView title;
    TextView subtitle;
    Course course;
    TextView status;
    ImageView cover;
    FrameLayout layout;
    ImageView badge;

    BoughtViewHolder(BoughtActivity activity) {
       this.activity = activity;
    }
}
