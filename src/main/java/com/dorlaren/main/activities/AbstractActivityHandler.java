/*
 * Forwards every message delivered to this handler to the owning activity's handleMessage, on the
 * thread whose looper the handler was created with.
 */
package com.dorlaren.main.activities;

import android.os.Handler;
import android.os.Message;

public class AbstractActivityHandler extends Handler {
	
	AbstractActivity activity;
	public AbstractActivityHandler(AbstractActivity activity){
		super();
		this.activity=activity;
	}
	
	public void handleMessage(Message msg){
		this.activity.handleMessage(msg);
	}
}
