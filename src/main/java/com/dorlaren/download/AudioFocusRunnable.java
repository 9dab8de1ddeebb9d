/*
 * When run, registers a call-state listener and asks for lasting audio focus on the music stream;
 * both listeners pause and resume the app's player through a shared auto_pause flag.
 */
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

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void run() {
        ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(new PauseOnCallListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        // Only the focus request is guarded here; an exception from the call-state registration
        // above leaves run.
        try {
            // requestAudioFocus exists from API 8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE))
                        .requestAudioFocus(new AudioFocusListener(this), AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
