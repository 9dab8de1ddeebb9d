package com.dorlaren.main.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Course;

/**
 * The topic list of the course tab: the grid's item with the course's tag and a play button
 * that plays the course, or buys it when it is not bought.
 */
class CourseListAdapter extends CourseGridAdapter {
	CourseListAdapter(CourseActivity_New activity, Context context) {
		super(activity, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = bind(R.layout.course_list_item, position, convertView);
		final Course course = (Course) getItem(position);
		ImageView tag = (ImageView) convertView.findViewById(R.id.img_tag);
		int tagId = activity.getTagDrawableId(course);
		tag.setVisibility(tagId == 0 ? View.GONE : View.VISIBLE);
		if (tagId != 0) {
			tag.setImageResource(tagId);
		}
		convertView.findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.playOrBuy(course);
			}
		});
		return convertView;
	}
}
