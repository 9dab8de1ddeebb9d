package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.net.json.object.Course;

class CourseClickListener2 implements View.OnClickListener {
	final CourseActivity_New activity;

	/**
	 * The adapter sets the holder and position on each bind, and the course is read from the
	 * holder only at click time.
	 */
	private CourseViewHolder holder;
	private int position;

	CourseClickListener2(CourseActivity_New activity) {
		this.activity = activity;
	}

	public void setPosition(int i) {
		this.position = i;
	}

	public void setHolder(CourseViewHolder second) {
		this.holder = second;
	}

	@Override
	public void onClick(View v) {
		// setHolder must run before any click, since a null holder throws here.
		Course course = this.holder.course;

		Logger.logInfo(activity.TAG, "imagecover is clicked course:"
				+ course.id + ",mLayoutCourse.txtName:"
				+ this.holder.titleView.getText().toString() + ",mPosition:"
				+ position);

		EventLogger.logEvent(activity, "clesson");
		activity.openCourseDetail(this.holder.course);
	}
}
