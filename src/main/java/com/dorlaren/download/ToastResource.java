/*
 * Runnable that shows a string resource as a short toast through the application context; run it
 * on a thread with a Looper, such as the main thread.
 */
package com.dorlaren.download;

import android.widget.Toast;

import com.dorlaren.main.App;

/**
 * 显示一条短时的提示字符串
 */
class ToastResource implements Runnable
{
	/** 资源ID */
	private final int resId;

	/**
	 * 根据字符串资源ID创建一个提示消息
	 *
	 * @param resId 要显示的字符串资源ID
	 */
	ToastResource(int resId)
	{
		this.resId = resId;
	}

	/**
	 * 提示信息显示
	 */
	public void run()
	{
		Toast.makeText(App.getInstance(), this.resId, Toast.LENGTH_SHORT).show();
	}
}
