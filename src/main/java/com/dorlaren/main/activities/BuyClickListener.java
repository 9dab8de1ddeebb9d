/*
 * On a tap, makes the holder's course the activity's current course. The course is read at click
 * time, not when the listener is built.
 */
package com.dorlaren.main.activities;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final BuyActivity activity;
    BuyViewHolder holder;

    public BuyClickListener(BuyActivity activity,BuyViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    public void onClick(View view) {
        activity.setCurrentCourse(holder.course);
    }
}
