/*
 * Builds a bottom bar titled with the playing course, and whose button passes App's current course
 * to a ChapterSelectListener. The bar is built once. show sets the title and attaches the bar to a
 * FrameLayout, hide detaches it, and isShowing tells by whether it has a parent.
 */
package com.dorlaren.main.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlaren.main.App;

/**
 * A bar shown at the bottom of a screen with the course playing; its button hands that
 * course to the listener.
 */
public class PlayerBarView implements View.OnClickListener {
	private final ChapterSelectListener listener;
	private final LinearLayout bar;
	private final TextView title;

	public PlayerBarView(Activity activity, ChapterSelectListener listener) {
		this.listener = listener;
		bar = new LinearLayout(activity);
		bar.setBackgroundColor(0xe0203050);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		title = new TextView(activity);
		bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button open = new Button(activity);
		open.setText("返回课程");
		open.setOnClickListener(this);
		bar.addView(open);
	}

	public boolean isShowing() {
		return bar.getParent() != null;
	}

	public void show(FrameLayout container) {
		App app = App.getInstance();
		// The title is read only here, so a course change while the bar is shown appears only at
		// the next show.
		title.setText(app.currentCourse == null ? "" : app.currentCourse.name);
		container.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void hide() {
		if (isShowing()) {
			((FrameLayout) bar.getParent()).removeView(bar);
		}
	}

	public void onClick(View v) {
		ChapterResult result = new ChapterResult();
		// Reads the current course at click time, not the one titled at show, so the two can
		// differ; it may be null.
		result.course = App.getInstance().currentCourse;
		listener.onChapterSelected(result);
	}
}
