/*
 * Opens a course's detail screen when its grid cover is tapped, after logging the course id, shown
 * title and position and recording a "clesson" event. setHolder must be called before any click,
 * because onClick reads both the course and the title through the holder.
 */
package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.net.json.object.Course;

class CourseGridClickListener implements View.OnClickListener {
	final CourseActivity_New activity;

	private CourseViewHolder holder;
	private int position;

	CourseGridClickListener(CourseActivity_New activity) {
		this.activity = activity;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setHolder(CourseViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Course course = this.holder.course;

		Logger.logInfo(activity.TAG, "imagecover is clicked course:"
				+ course.id + ",mLayoutCourse.txtName:"
				+ this.holder.titleView.getText().toString() + ",mPosition:"
				+ position);

		EventLogger.logEvent(activity, "clesson");
		activity.openCourseDetail(this.holder.course);
	}
}
