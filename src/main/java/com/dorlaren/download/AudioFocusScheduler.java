package com.dorlaren.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioFocusScheduler {

    private static int requestCount = 0;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postAudioFocus(final Context context, Handler main){
        // Runs on the thread of main 500 ms after this call, not immediately.
        main.postDelayed(new AudioFocusRunnable(context), 500);
    }
}
