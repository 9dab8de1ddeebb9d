package com.dorlaren.main.views;

import com.dorlaren.net.json.object.Course;

/**
 * What the player bar hands back: the course chosen.
 */
public class ChapterResult {
	public Course course;
}
