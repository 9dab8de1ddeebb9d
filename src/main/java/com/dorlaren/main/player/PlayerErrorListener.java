/*
 * Reacts to a MediaPlayer error by logging the what code, stopping playback and reporting status 3
 * through the owning PlayerService.
 */
package com.dorlaren.main.player;

import android.media.MediaPlayer;

import com.dorlaren.download.Logger;

/**
 * 播放器出错监听：停止播放并通知服务
 */
class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final PlayerService service;

    PlayerErrorListener(final PlayerService service) {
        this.service = service;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        Logger.logDebug("PlayerService", "Error:" + what);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.stop();
        this.service.sendStatus(3);
        mediaPlayer.setOnErrorListener(null);
        // True marks the error handled, so MediaPlayer skips its completion callback.
        return true;
    }
}
