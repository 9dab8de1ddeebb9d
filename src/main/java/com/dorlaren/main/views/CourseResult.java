package com.dorlaren.main.views;

import com.dorlaren.net.json.object.Course;

/**
 * What the ad panel hands back: the course chosen.
 */
public class CourseResult {
	public Course course;
}
