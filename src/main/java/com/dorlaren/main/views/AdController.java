/*
 * Builds a bottom panel that names a course other than the one playing, and whose button passes
 * that course to a CourseLoadListener. The panel is built once in the constructor. show picks the
 * course from App's list and attaches the panel to a FrameLayout, hide detaches it, and isShowing
 * tells by whether the panel has a parent.
 */
package com.dorlaren.main.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.main.App;
import com.dorlaren.net.json.object.Course;

/**
 * The panel shown where an ad would be (no ad service is used): it recommends another course
 * of the app's list, and its button hands that course to the listener.
 */
public class AdController implements View.OnClickListener {
	private final CourseLoadListener listener;
	private final LinearLayout panel;
	private final TextView title;
	private Course course;

	public AdController(Activity activity, CourseLoadListener listener) {
		this.listener = listener;
		panel = new LinearLayout(activity);
		panel.setBackgroundColor(0xe0402020);
		panel.setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(activity);
		panel.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button open = new Button(activity);
		open.setText("去听听");
		open.setOnClickListener(this);
		panel.addView(open);
	}

	public boolean isShowing() {
		return panel.getParent() != null;
	}

	public void show(FrameLayout container) {
		App app = App.getInstance();
		// The current course is the fallback when the list is missing or holds no other course;
		// otherwise the loop takes the first course with a different id, or the very first when
		// nothing plays. E.g. ids 3 and 5 with course 3 playing pick 5.
		course = app.currentCourse;
		if (app.allCourses != null) {
			for (Course c : app.allCourses.courses) {
				if (app.currentCourse == null || c.id != app.currentCourse.id) {
					course = c;
					break;
				}
			}
		}
		title.setText(course == null ? "" : "推荐课程：" + course.name);
		container.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void hide() {
		if (isShowing()) {
			((FrameLayout) panel.getParent()).removeView(panel);
		}
	}

	public void onClick(View v) {
		CourseResult result = new CourseResult();
		result.course = course;
		// Hands over the course picked at the last show, which is null when nothing was playing
		// and the list was absent or empty.
		listener.onCourseLoaded(result);
	}
}
