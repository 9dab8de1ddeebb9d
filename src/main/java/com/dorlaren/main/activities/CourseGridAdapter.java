/*
 * Adapts a Courses list to grid cells. getView inflates a new cell or reuses an old one, and keeps
 * a CourseViewHolder, built by the activity, in the view's tag. The activity fills the holder and
 * handles cover clicks. CourseListAdapter reuses bind with its own layout.
 */
package com.dorlaren.main.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;

/**
 * The all-courses grid of the course tab: a cover opens the course's detail.
 */
class CourseGridAdapter extends BaseAdapter {
	final CourseActivity_New activity;
	private final LayoutInflater inflater;
	private Courses courses;

	CourseGridAdapter(CourseActivity_New activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public void setCourses(Courses courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		// Before setCourses is called, the grid is empty instead of failing.
		return courses == null ? 0 : courses.courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bind(R.layout.course_grid_item, position, convertView);
	}

	/** A row of the layout for the course at position; its cover opens the course's detail. */
	View bind(int layout, int position, View convertView) {
		CourseViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent. The holder is created once per new view and stored in its
			// tag, so a recycled view reuses it.
			convertView = inflater.inflate(layout, null);
			holder = activity.createHolder((FrameLayout) convertView.findViewById(R.id.content_layout), 0, 0);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		holder.course = (Course) getItem(position);
		// A fresh listener per bind carries this position and holder, so a recycled cell reports
		// its current item when clicked.
		CourseGridClickListener listener = new CourseGridClickListener(activity);
		listener.setPosition(position);
		listener.setHolder(holder);
		holder.coverView.setOnClickListener(listener);
		activity.bindHolder(holder, activity.thumbWidth, activity.thumbHeightSmall, position);
		return convertView;
	}
}
