/*
 * Started-only service that downloads one track at a time: each start intent with a non-empty
 * music_url replaces the current DownloadTask and runs it on a new thread. Timeouts, the warning
 * dialog and the confirmation flag are shared with the task and the dialog listeners.
 */
package com.dorlaren.main.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dorlaren.download.StringUtils;

/**
 * 音乐下载服务
 */
public class DownloadService extends Service {
    private DownloadTask downloadTask;
    private final int bufferSize = 20 * 1024;
    int readTimeout = 30000;
    int connectTimeout = 30000;
    boolean downloadConfirmed = false;
    /**
     * Current network warning, or null when none is up; a task requests a new one only while this
     * is null.
     */
    AlertDialog dialog;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        super.onStart(intent, startId);
        // A restarted service can be handed a null intent; absent duration and size extras default
        // to 0.
        if (intent != null) {
            this.startDownload(
                    intent.getStringExtra("music_url"),
                    intent.getIntExtra("duration", 0),
                    intent.getIntExtra("music_size", 0)
            );
        }
    }

    final void showNoNetworkDialog() {
        // Called from the download thread, so the dialog task is posted to the main looper where
        // UI can be built.
        new Handler(this.getMainLooper()).post(new NoNetworkDialogTask(this));
    }

    private void startDownload(final String url, final int duration, final int size) {
        if (!StringUtils.isEmpty(url)) {
            // A repeat request for the URL still in progress is ignored; an ended task has
            // forgotten its music. Any other URL flags the old task cancelled before a new thread
            // starts.
            if (this.downloadTask != null) {
                DownloadMusic running = this.downloadTask.music;
                if (running != null && running.musicUrl.equals(url)) {
                    return;
                }
                downloadTask.cancelled = true;
            }
            this.downloadTask = new DownloadTask(this);
            this.downloadTask.music = new DownloadMusic(url, duration, size);
            new Thread(this.downloadTask).start();
        }
    }

    final void showMobileDataDialog() {
        new Handler(this.getMainLooper()).post(new MobileDataDialogTask(this));
    }

}
