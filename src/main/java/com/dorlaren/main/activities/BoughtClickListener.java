/*
 * Handles a tap on a bought course's cover by logging the course id, shown title and row position,
 * recording a "clesson" event and asking BoughtActivity to open the course. The adapter sets the
 * position and holder before installing the listener.
 */
package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.download.Logger;
import com.dorlaren.net.json.object.Course;

class BoughtClickListener implements View.OnClickListener {
    final BoughtActivity activity;
    
    private BoughtViewHolder holder;
    private int position;

    BoughtClickListener(BoughtActivity activity) {
        this.activity = activity;
    }

    public void setPosition(int position){
    	this.position = position;
    }
    
    public void setHolder(BoughtViewHolder holder){
    	this.holder = holder;
    }
    
	@Override
	public void onClick(View v) {
		// The course is read from the holder at click time, so it is whichever course was last
		// bound to that holder.
		Course course = this.holder.course;
		
		Logger.logInfo(activity.tag, "imagecover is clicked course:" + course.id + ",mLayoutCourse.txtName:" + this.holder.title.getText().toString() + ",mPosition:" + position);
		
		EventLogger.logEvent(activity, "clesson");
		activity.openCourse(this.holder.course);
	}
}
