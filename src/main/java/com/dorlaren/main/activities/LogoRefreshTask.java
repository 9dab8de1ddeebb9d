/*
 * Initializes LogoActivity's preferences, then schedules its navigateRunnable to run 500 ms later
 * on the activity's handler.
 */
package com.dorlaren.main.activities;

class LogoRefreshTask
    implements Runnable
{

    LogoRefreshTask(LogoActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.initPreferences();
        activity.handler.postDelayed(activity.navigateRunnable, 500L);
    }

    final LogoActivity activity;
}
