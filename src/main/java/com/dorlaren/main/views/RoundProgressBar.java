package com.dorlaren.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorlaren.main.R;

/**
 * A ring that fills clockwise with the progress, with the percent in its middle.
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int roundColor;
	private final int roundProgressColor;
	private final float roundWidth;
	private final int textColor;
	private final float textSize;
	private final boolean textIsDisplayable;
	/** 0 a ring, 1 a filled sector. */
	private final int style;
	private int max;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xff555577);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xff66ccff);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 8);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xffffffff);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 24);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, 0);
		a.recycle();
	}

	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, getHeight() / 2f, radius, paint);
		RectF oval = new RectF(cx - radius, getHeight() / 2f - radius, cx + radius, getHeight() / 2f + radius);
		paint.setColor(roundProgressColor);
		paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
		float sweep = max > 0 ? 360f * progress / max : 0;
		canvas.drawArc(oval, -90, sweep, style != 0, paint);
		if (textIsDisplayable && style == 0 && max > 0) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			String percent = (100 * progress / max) + "%";
			canvas.drawText(percent, cx - paint.measureText(percent) / 2, getHeight() / 2f + textSize / 2, paint);
		}
	}
}
