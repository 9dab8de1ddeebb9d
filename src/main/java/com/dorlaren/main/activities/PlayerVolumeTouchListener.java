/*
 * Logs touch-down and touch-up on the volume bar without handling the touch itself.
 */
package com.dorlaren.main.activities;

import android.view.MotionEvent;
import android.view.View;

import com.dorlaren.download.Logger;

class PlayerVolumeTouchListener implements View.OnTouchListener
{
	final PlayerActivity_New activity;
	PlayerVolumeTouchListener(PlayerActivity_New activity){
		super();
		this.activity=activity;
	}
	@Override 
	public boolean onTouch(View v,MotionEvent event){
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			Logger.logInfo(activity.logTag,"volumeBar is touch down");
			break;
		case MotionEvent.ACTION_UP:
			Logger.logInfo(activity.logTag,"volumeBar is touch up");
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		// Returning false leaves the event unconsumed, so the seek bar still gets the touch.
		return false;
	}
};
