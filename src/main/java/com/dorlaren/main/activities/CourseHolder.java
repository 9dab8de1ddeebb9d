/*
 * Holds the views of one course row and the course it shows. CourseAdapter keeps it in the row's
 * tag, and CourseClickListener reads its course and name text.
 */
package com.dorlaren.main.activities;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlaren.net.json.object.Course;

class CourseHolder {
	TextView nameText;
	TextView countText;
	TextView authorText;
	FrameLayout container;
	ImageView cover;
	Course course;
	ImageView badgeIcon;
	final CustomActivity activity;
	 
	CourseHolder(CustomActivity activity) {
		this.activity = activity;
	}
	  
}
