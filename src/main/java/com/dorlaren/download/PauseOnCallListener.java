package com.dorlaren.download;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorlaren.main.App;
import com.dorlaren.main.player.IPlayer;

class PauseOnCallListener extends PhoneStateListener {
    final AudioFocusRunnable owner;

    PauseOnCallListener(AudioFocusRunnable audioFocusRunnable) {
        this.owner = audioFocusRunnable;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        IPlayer player = App.getInstance().getPlayer();
        super.onCallStateChanged(state, incomingNumber);
        Logger.logError("AudioManager", "CallStateChange=" + state);
        switch (state) {
            // Idle: resume only if auto_pause was set by this or the focus listener, and clear
            // it so a user's own pause is kept.
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    if (ChannelUtils.getFlag("auto_pause")) {
                        ChannelUtils.setFlag("auto_pause", false);
                        player.resume();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Ringing: pause only when playing and set auto_pause so idle can resume; other
            // states leave playback alone.
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    if (player.isPlaying()) {
                        ChannelUtils.setFlag("auto_pause", true);
                        player.pause();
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
