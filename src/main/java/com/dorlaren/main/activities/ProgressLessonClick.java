/*
 * Handles a tap on a progress entry. A type 1 section looks up the course by id and plays it. Any
 * other type looks up the purchased course and plays or buys it. An id that finds no course does
 * nothing.
 */
package com.dorlaren.main.activities;

import android.view.View;

import com.dorlaren.download.EventLogger;
import com.dorlaren.net.json.object.Course;
import com.dorlaren.net.json.object.CourseProgressItem;

class ProgressLessonClick implements View.OnClickListener {
    final ProgressActivity activity;
    CourseProgressItem section;

    public ProgressLessonClick(ProgressActivity activity, CourseProgressItem section) {
    	this.activity = activity;
        this.section = section;
    }

    public void onClick(View view) {
        // The view stays disabled while the lookup and the play call run, and is enabled again
        // afterwards.
        view.setEnabled(false);
        EventLogger.logEvent(activity, "clicklesson");
        if(1 == section.type){
        	Course course;
        	if((course = activity.findCourseById(section.courseId)) != null){
        		activity.playCourse(course);
        	}
        }
        else{
        	Course course;
        	if((course = activity.findPurchasedCourse(section.courseId)) != null){
        		activity.playOrBuy(course);
        	}
        }
        view.setEnabled(true);
    }
}
