/*
 * Posts the call-state and audio-focus setup to run on the given handler after 500 ms.
 */
package com.dorlaren.download;

import android.content.Context;
import android.os.Handler;

public class AudioFocusScheduler {

    public static void postAudioFocus(final Context context, Handler main){
        main.postDelayed(new AudioFocusRunnable(context), 500);
    }
}
