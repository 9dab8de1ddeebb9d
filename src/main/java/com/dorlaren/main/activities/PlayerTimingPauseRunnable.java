/*
 * Runs on the activity's handler after a timed pause, resetting the timer to 0 and then refreshing
 * the timing buttons.
 */
package com.dorlaren.main.activities;

class PlayerTimingPauseRunnable implements Runnable{
	final PlayerTimingPauseTask task;
	PlayerTimingPauseRunnable(PlayerTimingPauseTask task){
		this.task=task;
	}

    public void run()
    {
    	//根据逻辑，定时结束后当前页面仍未播放页时，定时按钮状态应修改成恢复可设置，由用户设置定时播放
    	task.activity.scheduleTimer(0);
    	task.activity.updateTimingButtons();
    }
}
