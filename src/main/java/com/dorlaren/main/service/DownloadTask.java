package com.dorlaren.main.service;

import com.dorlaren.download.ErrorCodeProvider;
import com.dorlaren.download.FileUtils;
import com.dorlaren.download.Logger;
import com.dorlaren.download.UrlConnector;
import com.dorlaren.main.App;
import com.dorlaren.main.activities.DialogUtil;
import com.dorlaren.main.player.IPlayer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 下载音乐到临时文件，完成后复制到目标文件并通知播放器
 */
class DownloadTask implements Runnable {

    /**
     * DownloadService assigns music right after construction, before the thread starts. cancelled
     * is set from the service side when a different URL arrives.
     */
    public DownloadMusic music;
    public volatile boolean cancelled;
    final DownloadService service;

    DownloadTask(final DownloadService service) {
        this.service = service;
        this.cancelled = false;
    }

    @Override
    public void run() {
        Logger.logInfo("DownloadService", "下载监听");
        // With no network the task ends here without retrying. A dialog is requested only if none
        // is up and the user has not confirmed. The task forgets its music, so a later
        // startDownload of the same URL starts anew.
        if ((-1001) == ErrorCodeProvider.getErrorCode()) {
            if (!this.service.downloadConfirmed) {
                if (this.service.dialog == null) {
                    this.service.showNoNetworkDialog();
                }
            }
            this.music = null;
            return;
        }
        // On mobile data the first attempt only prompts. A later startDownload after confirmation
        // gets past this check.
        if (!ErrorCodeProvider.isWifi() && !this.service.downloadConfirmed) {
            if (this.service.dialog == null) {
                this.service.showMobileDataDialog();
            }
            this.music = null;
            return;
        }
        // Closes any dialog still open once the network checks pass.
        DialogUtil.setDialogShown(this.service.dialog);
        this.service.dialog = DialogUtil.dismissAlert(this.service.dialog);
        if (this.music.filePath == null || this.music.tempFilePath == null) {
            return;
        }
        IPlayer musicPlayer = App.getInstance().getPlayer();
        // Starts from an empty temp file. downloadedSize is only added to below, never reset here.
        FileUtils.deleteFileByPath(this.music.tempFilePath);
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fs = null;
        boolean isSuccessEnd = false;
        try {
            Logger.logInfo("DownloadService", "music.musicUrl:" + this.music.musicUrl);
            conn = UrlConnector
                    .openConnection(this.music.musicUrl);
            if (conn != null) {
                conn.setReadTimeout(this.service.readTimeout);
                conn.setConnectTimeout(this.service.connectTimeout);
                conn.connect();
                int responseCode = conn.getResponseCode();
                if (HttpURLConnection.HTTP_OK == responseCode ||
                        HttpURLConnection.HTTP_PARTIAL == responseCode) {
                    // getContentLength() returns -1 when the length is unknown; the whole stream
                    // read is then the file.
                    music.fileSize = conn.getContentLength();
                    is = conn.getInputStream();
                    fs = new FileOutputStream(music.tempFilePath);
                    byte[] buf = new byte[1024 * 20];

                    int length;
                    // cancelled is checked before each read, so a cancel takes effect after at
                    // most one more 20 KB buffer.
                    while (!this.cancelled && (length = is.read(buf)) > 0) {
                        fs.write(buf, 0, length);

                        this.music.downloadedSize = this.music.downloadedSize + length;
                        // Progress is reported only while below the total. The final update is
                        // sent after the copy.
                        if (this.music.downloadedSize < this.music.fileSize) {
                            musicPlayer.onDownloadProgress(music);//传递下载进度数据
                        }
                    }
                    if (music.fileSize < 0 && !this.cancelled) {
                        music.fileSize = music.downloadedSize;
                    }
                }
            }
            // Completion is judged by byte count. For example, 3,000,000 of 3,000,000 bytes copies
            // the file, while a cancelled or short read leaves them unequal.
            if (this.music.downloadedSize == this.music.fileSize) {
                FileUtils.copyFile(music.filePath, music.tempFilePath);
                // Completed, 触发下载完毕信息
                if (!this.cancelled) {
                    musicPlayer.onDownloadProgress(music);//传递下载进度数据
                }
                FileUtils.deleteFileByPath(music.tempFilePath);
                Logger.logDebug("DownloadService", "下载完成");
                isSuccessEnd = true;
            }
        } catch (Exception e) {
            Logger.logError("DownloadService", "e:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // The file and input streams are closed before the connection is disconnected.
            try {
                if (fs != null)
                    fs.close();
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                Logger.logError("DownloadService", "e:" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Ended, the task forgets its music, so the same URL can be asked for again.
        this.music = null;
        // Every path without a full byte count reports onNetworkError, unless a newer download
        // cancelled this one. This includes exceptions, responses other than 200/206 and a null
        // connection.
        if (!isSuccessEnd && !this.cancelled) {
            try {
                musicPlayer.onNetworkError();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.logError("DownloadService", "下载结束");
        }
    }
}
