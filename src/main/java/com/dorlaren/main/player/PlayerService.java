/*
 * Bound service that owns the static MediaPlayer, the current playlist and index, and the flags
 * that PlayerServiceBinder reads. State changes go out as broadcasts. The binder drives it through
 * prepareSource and play, which rebuild the player for a local file.
 */
package com.dorlaren.main.player;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.WindowManager;

import com.dorlaren.download.FileUtils;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class PlayerService extends Service {
	private final String tag = "PlayerService";
	/**
	 * Static, so one player is shared across service instances; release() sets it to null, and the
	 * binder methods check for that.
	 */
	public static MediaPlayer mediaPlayer;
	List<Music> playlist = new ArrayList<Music>();
	Chapter chapter;
	int index;
	public boolean paused = false;
	boolean downloading = false;
	boolean preparing = false;
	String currentPath = null;
	PlayerStub binder;
	public WindowManager windowManager;
	
	// 1 准备中，2 播放，3 停止，4 播放完成
	void sendStatus(int status) {
		// The action is this class's full name, so receivers filter on it and read the int extra
		// "Status".
		Intent intent = new Intent(PlayerService.class.getName());
		intent.putExtra("Status", status);
		sendBroadcast(intent);
	}
	
    public PlayerService() {
    	super();
    	binder = new PlayerServiceBinder(this);
    }
    
	/**
	 * Builds a fresh MediaPlayer after resetting and releasing any old one, and prepares it
	 * synchronously; callers seek and start it afterwards.
	 */
	void prepareSource(String path, int msec) throws IOException {
		preparing = true;
		FileInputStream inputStream = null;
		try {
			if(mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
			}
			currentPath = path;
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
			mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			inputStream = new FileInputStream(currentPath);
			mediaPlayer.setDataSource(inputStream.getFD());
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.prepare();
		} finally {
			// Also after a failed prepare, so getPosition reads the player again; the player
			// keeps its own copy of the file descriptor.
			preparing = false;
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	void play(String path, int msec) {
		try {
			if(mediaPlayer != null) {
				mediaPlayer.pause();
			}
			// A missing file leaves the paused player as it is and broadcasts nothing.
			if(FileUtils.fileExists(path)) {
				prepareSource(path, msec);
				mediaPlayer.seekTo(msec);
				// pause() sets paused, and playAt and resume clear it, so a paused service loads
				// and seeks but stays silent.
				if(!paused) {
					mediaPlayer.start();
					sendStatus(2);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
			// A source that failed to load leaves nothing playing.
			sendStatus(3);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
	}
}
