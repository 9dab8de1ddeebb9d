/*
 * Draws a ring whose arc grows clockwise from the top with progress out of max, with the whole
 * percent as text in the middle. The setters store their value under the view's lock and request a
 * redraw with postInvalidate, which works off the UI thread; onDraw reads both values.
 */
package com.dorlaren.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, with the percent in its middle.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int roundColor = 0xff555577;
	private final int roundProgressColor = 0xff66ccff;
	private final float roundWidth = 8;
	private final int textColor = 0xffffffff;
	private final float textSize = 24;
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public synchronized void setProgress(int progress) {
		// Clamps to 0..max, e.g. 150 with max 100 stores 100; setMax does not re-clamp a progress
		// already stored.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		// Half the stroke width is taken off so the stroke stays inside the smaller side: a 100x80
		// view gives 80/2 - 4 = 36.
		float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, getHeight() / 2f, radius, paint);
		RectF oval = new RectF(cx - radius, getHeight() / 2f - radius, cx + radius, getHeight() / 2f + radius);
		paint.setColor(roundProgressColor);
		// Starting at -90 degrees puts zero at twelve o'clock; 25 of 100 sweeps 90 degrees. A max
		// of 0 or less draws no arc and no text, so nothing divides by zero.
		float sweep = max > 0 ? 360f * progress / max : 0;
		canvas.drawArc(oval, -90, sweep, false, paint);
		if (max > 0) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// Integer division truncates: 2 of 3 shows 66%.
			String percent = (100 * progress / max) + "%";
			canvas.drawText(percent, cx - paint.measureText(percent) / 2, getHeight() / 2f + textSize / 2, paint);
		}
	}
}
