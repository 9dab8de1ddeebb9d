package com.dorlaren.download;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class AudioFocusRunnable implements Runnable {
    private final Context context;

    AudioFocusRunnable(Context context) {
        this.context = context;
    }

    /**
     * Both listeners share the auto_pause flag, so either one may resume playback that the other
     * paused.
     */
    @TargetApi(8)
    public void run() {
        ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(new PauseOnCallListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        try {
            // requestAudioFocus exists from API 8; stream 3 is STREAM_MUSIC and 1 asks for
            // AUDIOFOCUS_GAIN.
            if (Build.VERSION.SDK_INT >= 8) {
                ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE))
                        .requestAudioFocus(new AudioFocusListener(this), 3, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
