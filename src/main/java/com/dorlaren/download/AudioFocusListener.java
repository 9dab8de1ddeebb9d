package com.dorlaren.download;

import android.media.AudioManager;

import com.dorlaren.main.App;
import com.dorlaren.main.player.IPlayer;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusRunnable owner;

    AudioFocusListener(AudioFocusRunnable audioFocusRunnable) {
        this.owner = audioFocusRunnable;
    }

    public void onAudioFocusChange(int focusChange) {
        IPlayer player = App.getInstance().getPlayer();
        Logger.logError("AudioManager", "STREAM_MUSIC focusChange=" + focusChange);
        switch (focusChange) {
            // Every loss, including a transient duck-able loss, pauses rather than lowering
            // volume; auto_pause marks the pause as made here.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                try {
                    if (player.isPlaying()) {
                        ChannelUtils.setFlag("auto_pause", true);
                        player.pause();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Gain: resume only a pause made by this code, clearing the flag so a user's own
            // pause is kept.
            case AudioManager.AUDIOFOCUS_GAIN:
                try {
                    if (ChannelUtils.getFlag("auto_pause")) {
                        ChannelUtils.setFlag("auto_pause", false);
                        player.resume();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
