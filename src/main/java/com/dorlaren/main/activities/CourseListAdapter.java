package com.dorlaren.main.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlaren.main.R;
import com.dorlaren.net.json.object.Course;

/**
 * The topic list of the course tab: the grid's item with the course's tag and a play button
 * that plays the course, or buys it when it is not bought.
 */
class CourseListAdapter extends CourseGridAdapter {
	private final LayoutInflater inflater;

	CourseListAdapter(CourseActivity_New activity, Context context) {
		super(activity, context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.course_list_item, null);
			holder = activity.createHolder((FrameLayout) convertView.findViewById(R.id.content_layout), 0, 0);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder) convertView.getTag();
		}
		final Course course = (Course) getItem(position);
		holder.course = course;
		CourseClickListener2 listener = new CourseClickListener2(activity);
		listener.setPosition(position);
		listener.setHolder(holder);
		holder.coverView.setOnClickListener(listener);
		activity.bindHolder(holder, activity.thumbWidth, activity.thumbHeightSmall, position);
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
