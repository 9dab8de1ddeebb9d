/*
 * Caches one course grid cell's title, count, lesson, cover, playing and layout views, along with
 * the bound course, for CourseActivity_New and CourseGridClickListener.
 */
package com.dorlaren.main.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

class CourseViewHolder {
    final CourseActivity_New activity;
	
    TextView titleView;

    TextView countView;
	
    ImageView coverView;
    
    ImageView playingView;
    
    FrameLayout layout;
    
    Course course;
    
    TextView lessonView;

	CourseViewHolder(CourseActivity_New activity){
		this.activity = activity;
	}
}
