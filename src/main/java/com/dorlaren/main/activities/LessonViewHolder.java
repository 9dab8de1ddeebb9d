/*
 * Plain view references and the bound course of one lesson item, filled in and read by
 * CourseActivity; it has no behaviour.
 */
package com.dorlaren.main.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

/**
 * One lesson item of the course screen.
 */
class LessonViewHolder {
	final CourseActivity activity;
	ImageView coverView;
	ImageView playIcon;
	TextView titleView;
	TextView priceView;
	Course course;

	LessonViewHolder(CourseActivity activity) {
		this.activity = activity;
	}
}
