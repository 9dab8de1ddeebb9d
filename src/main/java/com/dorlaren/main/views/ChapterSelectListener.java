/*
 * Receives the course that PlayerBarView's button hands back.
 */
package com.dorlaren.main.views;

public interface ChapterSelectListener {
	void onChapterSelected(ChapterResult result);
}
