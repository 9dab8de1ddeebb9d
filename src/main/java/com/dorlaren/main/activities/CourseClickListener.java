/*
 * Click listener for a course cover: it logs the tap, records a clesson event and opens the detail
 * page of the holder's course. CourseAdapter sets its position and holder before attaching it.
 */
package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.net.json.object.Course;

class CourseClickListener implements View.OnClickListener {
	final CustomActivity activity;
	private CourseHolder holder;
	private int position;

	CourseClickListener(CustomActivity activity) {
		this.activity = activity;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setHolder(CourseHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The course is read when the tap happens, so a recycled holder opens the course it shows
		// now.
		Course course = holder.course;
		Logger.logInfo(this.activity.logTag, "imagecover is clicked course:"
				+ course.name + ",mLayoutCourse.txtName:"
				+ holder.nameText.getText().toString() + ",mPosition:"
				+ this.position);
		EventLogger.logEvent(activity, "clesson");
		this.activity.openCourseDetail(this.holder.course);
	}
}
