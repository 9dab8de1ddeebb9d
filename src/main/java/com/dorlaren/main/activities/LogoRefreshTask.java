package com.dorlaren.main.activities;

class LogoRefreshTask
    implements Runnable
{

    LogoRefreshTask(LogoActivity logoactivity)
    {
        activity = logoactivity;
    }

    public void run()
    {
        // Preferences are initialised first, and navigation follows 500 ms later.
        activity.initPreferences();
        activity.handler.postDelayed(((LogoActivity) (activity)).navigateRunnable, 500L);
    }

    final LogoActivity activity;
}
