/*
 * Runnable that shows the stored text as a short toast through the application context; run it on
 * a thread with a Looper, such as the main thread.
 */
package com.dorlaren.download;

import android.widget.Toast;

import com.dorlaren.main.App;

/**
 * 显示一条短时的提示文字
 */
class ToastMessage implements Runnable
{
	/** 提示文字 */
	private final String message;

	/**
	 * 创建一个提示消息
	 *
	 * @param message 要显示的消息
	 */
	ToastMessage(String message)
	{
		this.message = message;
	}
	
	/**
	 * 显示提示
	 */
	public void run()
	{
		Toast.makeText(App.getInstance(), this.message, Toast.LENGTH_SHORT).show();
	}
}
