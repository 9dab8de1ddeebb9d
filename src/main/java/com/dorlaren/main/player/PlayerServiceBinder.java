/*
 * In-process IPlayer implementation that holds the playlist logic. It picks a track, plays a
 * cached file or asks DownloadService to fetch it, starts playback from a partial download, and
 * counts full passes through a chapter. It reads and writes PlayerService fields directly and
 * reports outcomes with sendStatus. The track index and pass count persist in ChannelUtils under
 * keys built from the chapter id.
 */
package com.dorlaren.main.player;

import android.content.Intent;
import android.os.Message;

import com.dorlaren.download.ChannelUtils;
import com.dorlaren.download.EventLogger;
import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.Md5Util;
import com.dorlaren.download.StringUtils;
import com.dorlaren.download.ToastUtils;
import com.dorlaren.main.App;
import com.dorlaren.main.R;
import com.dorlaren.main.api.ActivityUtils;
import com.dorlaren.main.service.DownloadMusic;
import com.dorlaren.net.json.object.Chapter;
import com.dorlaren.net.json.object.Music;

class PlayerServiceBinder extends PlayerStub {
	final PlayerService service;

	PlayerServiceBinder(PlayerService service) {
		this.service = service;
	}

	public void pause() {
		try {
			if (null != service.mediaPlayer) {
				service.paused = true;
				service.mediaPlayer.pause();
				service.sendStatus(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last position read from the player; getPosition returns it while prepareSource is rebuilding
	 * the player.
	 */
	private int cachedPosition;

	public void playAt(int i) {
		service.index = i;
		try {
			Logger.logDebug("PlayerService", "Play");
			if (null != service.mediaPlayer) {
				service.mediaPlayer.pause();
			}
			service.paused = false;
			service.downloading = false;
			int size = service.playlist.size();
			Music music = null;
			// An index past the end wraps to 0. A negative index makes get throw, and the outer
			// catch turns that into status 3.
			if ((size > 0)) {
				if (service.index >= size) {
					service.index = 0;
				}
				music = service.playlist.get(service.index);
			}
			if (null != music) {
				try {
					App app = App.getInstance();
					ActivityUtils.recordPlay(null, app.user.uuid, app.currentChapter.id, music.musicId);
				} catch (Exception ex) {
				}
				// Cached files are named by the MD5 hex of the track URL with an .iem extension.
				String path = FileUtils.buildFilePath(FileUtils.musicDir, Md5Util.md5Hex(music.url), ".iem");
				// A missing file is downloaded only for a non-empty URL when ErrorCodeProvider
				// reports -1002. Otherwise a toast is shown and control falls through to status 3.
				if (FileUtils.fileExists(path)) {
					ChannelUtils.putInt("last_music_by_chapter_" + service.chapter.id, service.index);
					service.prepareSource(path, 0);
					service.mediaPlayer
							.setOnCompletionListener(new PlaybackCompletionListener(service));
					service.mediaPlayer.start();
					service.sendStatus(2);
					return;
				} else if (!StringUtils.isEmpty(music.url)
						&& -1002 == ErrorCodeProvider.getErrorCode()) { // 本地文件不存在，启动下载
					// download
					service.downloading = true;
					ChannelUtils.putInt("last_music_by_chapter_" + service.chapter.id, service.index);
					Intent intent = new Intent("com.dorlaren.main.service.DownloadService").setPackage(service.getPackageName());
					intent.putExtra("music_url", music.url);
					intent.putExtra("duration", music.duration);
					intent.putExtra("music_size", music.fileSize);
					service.startService(intent); // 发送下载
					service.sendStatus(1);
					return;
				}
				else {
					ToastUtils.show(R.string.network_error);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.sendStatus(3);
	}

	public void onDownloadProgress(DownloadMusic m) {
		Music cur = getCurrentMusic();
		if (cur != null && m.musicUrl.equals(cur.url)) {
			// Integer percentage; for example, 307200 of 2097152 bytes gives 14.
			int progress = m.downloadedSize * 100 / m.fileSize;
			if (progress >= 100) { // 下载完成后
				Logger.logError("test", "完成下载后播放"); 
				service.downloading = false;
				service.play(m.filePath, getPosition());
				service.mediaPlayer
						.setOnCompletionListener(new PlaybackCompletionListener(service));
			} else if (m.downloadedSize > 120 * 1024 && progress > 6) {
				// Playback from the partial temp file begins once more than 120 KB and over 6
				// percent are downloaded; playStartProgress records the percentage at that start.
				if (0 == m.playStartProgress) { // 开始播放
					service.downloading = false;
					m.playStartProgress = progress;
					Logger.logError("test", "开始播放"); 
					service.play(m.tempFilePath, 0);
				} else { // 播放接近已下载部分，重置播放
					int position = getPosition();
					// buffered is the position as a percentage of m.duration. For example,
					// position 45000 over duration 500000 gives 9; with playStartProgress 14 the
					// gap of 5 is within 6, so the temp file is reloaded at that position.
					int buffered = position * 100 / m.duration;
					if (m.playStartProgress - buffered <= 6) {
						m.playStartProgress = progress;
						Logger.logError("test", "重置播放"); 
						service.play(m.tempFilePath, position);
					}
				}
			}
		}
	}

	public void setChapter(Chapter c) {
		// Only a different chapter id replaces the playlist; passing null or the current chapter
		// again changes nothing.
		if ((c != null)
				&& ((service.chapter == null) || (service.chapter.id != c.id))) {
			service.chapter = c;
			service.playlist = c.musics;
			service.index = ChannelUtils.getInt("last_music_by_chapter_"
					+ c.id);
			playAt(service.index);
		}

	}

	public void stop() {
		if (null != service.mediaPlayer) {
			try {
				// Tracks stopped before 30 seconds are logged as a playtimes event, and the catch
				// keeps a logging failure from skipping the stop.
				int pos = getPosition() / 1000;
				if (pos < 30) {
					EventLogger.logEvent(
							service, "playtimes",
							service.playlist.get(service.index).name);
				}

			} catch (Exception e) {
			}

			try {
				service.mediaPlayer.stop();
				service.sendStatus(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isPlaying() {
		boolean isPlaying = false;
		try {
			// While a download is pending, this reports playing, so callers treat the track as
			// active.
			if (service.downloading) {
				isPlaying = true;
			} else {
				if (null != service.mediaPlayer) {
					isPlaying = service.mediaPlayer.isPlaying();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isPlaying;
	}

	public void resume() {
		service.paused = false;
		// currentPath is null before the first prepare and after onNetworkError, and then resume
		// restarts the track through playAt. Otherwise it reloads the file at the current
		// position.
		if (StringUtils.isEmpty(service.currentPath)) {
			playAt(service.index);
		} else {
			int position = getPosition();
			service.play(service.currentPath, position);
		}
	}

	public void release() {
		try {
			if (null != service.mediaPlayer) {
				service.mediaPlayer.release();
				service.mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCurrentIndex() {
		return service.index;
	}

	public Music getCurrentMusic() {
		Music currentMusic = null;
		if ((service.index >= 0)
				&& ((service.playlist != null) && (service.index < service.playlist.size()))) {
			currentMusic = service.playlist.get(service.index);
		}
		return currentMusic;
	}

	public int getPosition() {
		int position = 0;
		try {
			if (service.preparing) {
				position = cachedPosition;
			} else if (null != service.mediaPlayer) {
				position = service.mediaPlayer.getCurrentPosition();
				cachedPosition = position;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return position;
	}

	public int next() {
		stop();
		service.index = service.index + 1;
		if (service.index >= service.playlist.size()) {
			service.index = 0;
		}
		playAt(service.index);
		// Wrapping back to track 0 while timing_pause is 0 ends a pass through the chapter, so
		// playback is paused. Unless counting is disabled, the pass count is then raised and
		// shown; for example, a stored 6 becomes 7 and gets the second message.
		if (ChannelUtils.getInt("timing_pause") == 0
				&& service.index == 0) {
			pause();

			App app = App.getInstance();
			if (!(app.isCountingDisabled())
					&& app.currentChapter != null) {
				int count = 1 + ChannelUtils
						.getInt("chapter_count_"
								+ app.currentChapter.id);
				ChannelUtils.putInt("chapter_count_"
						+ app.currentChapter.id, count);

				Message msg = new ListenCountHandler(service).obtainMessage(
						0, count, 0);
				msg.sendToTarget();
			}
		}
		return service.index;
	}

	public int previous() {
		stop();
		service.index = service.index - 1;
		if (service.index < 0) {
			// With an empty playlist this gives -1, and playAt then finds no track and sends
			// status 3; next() ends the same way with index 0.
			service.index = service.playlist.size() - 1;
		}
		playAt(service.index);
		return service.index;
	}

	public void onNetworkError() {
		Logger.logError("test", "网络出现问题，暂停播放"); 
		ToastUtils.show("网络出现问题，暂停播放");
		service.downloading = false;
		pause();
		// Clearing the path makes the next resume go through playAt instead of reloading the last
		// file.
		service.currentPath = null;
	}

	@Override
	public boolean isDownloading() {
		return service.downloading;
	}
}
