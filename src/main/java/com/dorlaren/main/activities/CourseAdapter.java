/*
 * Feeds courses to a list view: one view_course_big row per course, built by
 * CustomActivity.createItemView and filled by CustomActivity.bindItem. Each row's cover gets a
 * CourseClickListener that opens that course's detail page.
 */
package com.dorlaren.main.activities;

import com.dorlaren.main.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;

/**
 * Lists courses.courses. setCourses must be given a non-null list before the adapter is used,
 * because every method reads it directly.
 */
class CourseAdapter extends BaseAdapter {
	private Courses courses;
	private LayoutInflater inflater;
	final CustomActivity activity;
	private CourseClickListener clickListener;

	public CourseAdapter(CustomActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void setCourses(Courses courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		return courses.courses.size();
	}

	@Override
	public Object getItem(int pos) {
		return courses.courses.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so item ids don't tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		Course course = courses.courses.get(position);
		// A new listener is made on each call, so a cover always holds the listener from its
		// latest bind, with that bind's position and holder.
		clickListener = new CourseClickListener(activity);
		CourseHolder holder;
		// Only new rows are inflated and built; recycled rows get back the holder stored in their
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_course_big, null);
			holder = activity.createItemView(
					(FrameLayout) convertView.findViewById(R.id.item_wrapper),
					activity.tagTextSize, 0);
			convertView.setTag(holder);
		} else {
			holder = (CourseHolder) convertView.getTag();
		}
		// The course is stored before binding, because the click listener reads holder.course when
		// the cover is tapped.
		holder.course = course;
		clickListener.setPosition(position);
		clickListener.setHolder(holder);
		holder.cover.setOnClickListener(clickListener);
		activity.bindItem(holder, activity.thumbWidth, activity.thumbHeight,
				position);
		return convertView;
	}
}
