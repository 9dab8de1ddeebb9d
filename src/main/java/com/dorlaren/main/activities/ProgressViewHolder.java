/*
 * Caches one progress row's views, including its seek bar, cover and status image, along with the
 * CourseProgressItem currently bound to it.
 */
package com.dorlaren.main.activities;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorlaren.net.json.object.CourseProgressItem;

class ProgressViewHolder {
    final ProgressActivity activity;
    TextView title;
    TextView subtitle;
    SeekBar seekBar;
    CourseProgressItem section;
    ImageView cover;
    ImageView status;

    ProgressViewHolder(ProgressActivity activity){
       this.activity = activity;
    }
}
