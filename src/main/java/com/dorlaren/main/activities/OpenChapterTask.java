package com.dorlaren.main.activities;

import com.dorlaren.download.ChannelUtils;

/**
 * Saves the chapter the player opens, as the last chapter of the course.
 */
class OpenChapterTask implements Runnable {
	final CourseDetailActivity activity;
	private final int index;

	OpenChapterTask(CourseDetailActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void run() {
		ChannelUtils.putInt("last_chapter_by_course_" + activity.course.id, index);
	}
}
