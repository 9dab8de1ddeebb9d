/*
 * Feeds the bought-courses list, where each row is the custom topic layout. Views are recycled
 * through a BoughtViewHolder kept as the row view's tag, and BoughtActivity both creates and binds
 * the holders. setCourses must run before the list asks for a count, because every lookup reads
 * courses.courses directly.
 */
package com.dorlaren.main.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.Courses;
import com.dorlaren.main.R;

class BoughtAdapter extends BaseAdapter {
    final BoughtActivity activity;
    private LayoutInflater inflater;
    private Courses courses;
    private BoughtClickListener clickListener;

    public BoughtAdapter(BoughtActivity activity, Context context) {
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
	public Object getItem(int position) {
		return courses.courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new listener is made on every call, so each bound cover gets its own position and
		// holder.
		clickListener = new BoughtClickListener(activity);
		
		Course course = courses.courses.get(position);
		
		BoughtViewHolder holder = null;
		// Only a new view is inflated and given a holder. A recycled view reuses the holder stored
		// in its tag.
		if (convertView == null) { 
			convertView = inflater.inflate(R.layout.layout_topic_for_custom, null);
			holder = this.activity.createItemHolder((FrameLayout)convertView.findViewById(R.id.content_layout), activity.dateTextSize, 0);
			convertView.setTag(holder);
		}
		else{
			holder = (BoughtViewHolder) convertView.getTag();
		}
		// The course is reassigned on every bind, so a recycled holder points at this row's course
		// before the listener and bindItem read it.
		holder.course = course;
		
        clickListener.setPosition(position);
        clickListener.setHolder(holder);

        holder.cover.setOnClickListener(clickListener);

        this.activity.bindItem(holder, activity.coverSize, this.activity.itemCoverHeight);
        
        return convertView; 
	}
}
