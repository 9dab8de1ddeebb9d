/*
 * Applies the user's drags on the volume bar to the music stream and keeps the bar matching the
 * volume the system actually set.
 */
package com.dorlaren.main.activities;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.dorlaren.download.Logger;

class PlayerVolumeSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final PlayerActivity_New activity;
	PlayerVolumeSeekListener(PlayerActivity_New activity){
		super();
		this.activity=activity;
	}	
	public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser){
		// setProgress calls made from code arrive with fromUser false, so the correction below
		// does not call back into this branch.
		if(fromUser)
		{
			activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Logger.logInfo(activity.logTag, "onProgressChanged currentVolume:"+activity.currentVolume+",fromUser:"+fromUser+",progress:"+progress);
			// Snaps the bar to the volume read back from the stream, which can differ from the
			// requested progress.
			seekBar.setProgress(activity.currentVolume);
		}
	}
	public void onStartTrackingTouch(SeekBar seekBar){			
	}
	public void onStopTrackingTouch(SeekBar seekBar){
	}
};
