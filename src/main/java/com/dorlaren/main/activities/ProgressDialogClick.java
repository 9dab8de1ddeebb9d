/*
 * Dialog button that switches MainActivity to tab 0, selects a course entry chosen from this
 * course's chapter count, and then cancels the dialog.
 */
package com.dorlaren.main.activities;

import android.content.DialogInterface;

import com.dorlaren.net.json.object.Course;

class ProgressDialogClick implements DialogInterface.OnClickListener {
	final ProgressActivity activity;
	private final Course course;

	ProgressDialogClick(ProgressActivity activity, Course course) {
		this.activity = activity;
		this.course = course;
	}

	public void onClick(DialogInterface dialog, int which) {
		// More than one chapter gives index 0; for example, 3 chapters gives 0, while 1 or 0
		// chapters gives 1.
		int idx = course.chapters.size() > 1 ? 0
				: 1;
		activity.app.getMainActivity().selectTab(0).selectCourse(idx);
		dialog.cancel();
	}
}
