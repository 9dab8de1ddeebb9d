/*
 * Receives the course that AdController's button recommends.
 */
package com.dorlaren.main.views;

public interface CourseLoadListener {
	void onCourseLoaded(CourseResult result);
}
