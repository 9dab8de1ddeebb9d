/*
 * One course's progress entry: id, title, type and percent.
 */
package com.dorlaren.net.json.object;

public class CourseProgressItem {
	public int courseId;
	public String title;
	/** 1 is a topic. */
	public int type;
	public int percent;
}
