/*
 * Timer task fired when the pause timer ends. It shows a toast, pauses the app's player and stores
 * 0 under "timing_pause". If the player screen is still current, it hands the button reset to the
 * activity's handler through PlayerTimingPauseRunnable.
 */
package com.dorlaren.main.activities;

import android.os.RemoteException;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.ToastUtils;

import java.util.TimerTask;

class PlayerTimingPauseTask extends TimerTask{
	final PlayerActivity_New activity;
	PlayerTimingPauseTask(PlayerActivity_New activity){
		super();
		this.activity=activity;
	}
	@Override
	public void run(){
		Logger.logError("test", "收到定时暂停播放");
		ToastUtils.show("定时暂停播放");
		try
        {
        	// A RemoteException from pause is caught, so the stored setting is still reset.
        	activity.app.getPlayer().pause();
        	
        }catch(RemoteException e){
        	
        }
		ChannelUtils.putInt("timing_pause",0);
		
		//当前页面仍然是播放页时应更新定时按钮为可用状态
		if(activity.app.getCurrentActivity() instanceof PlayerActivity_New){
			activity.handler.post(new PlayerTimingPauseRunnable(this));
		}
		Logger.logError("test", "完成定时暂停播放");
	}
}
