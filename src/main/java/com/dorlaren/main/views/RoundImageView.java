package com.dorlaren.main.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorlaren.download.BitmapUtils;

/**
 * An ImageView that shows its bitmap cut to a circle.
 */
public class RoundImageView extends ImageView {
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap == null ? null : BitmapUtils.toCircle(bitmap));
	}
}
