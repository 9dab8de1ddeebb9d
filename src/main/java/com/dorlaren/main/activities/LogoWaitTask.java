/*
 * Decides where LogoActivity goes next and retries once a second. The guide flag wins; otherwise
 * the main screen opens once the startup and common resource files both exist.
 */
package com.dorlaren.main.activities;

import com.dorlaren.download.FileUtils;
import com.dorlaren.main.App;

class LogoWaitTask
    implements Runnable
{

    LogoWaitTask(LogoActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if(activity.showGuide){
        	activity.goToGuide();
        }
        else if(FileUtils.fileExists(App.startupResourcePath)
        		&& FileUtils.fileExists(App.commonResourcePath)){
        	activity.goToMain();
        }
        else {
        	// Neither condition holds yet, so the check runs again one second later.
        	activity.handler.postDelayed(this, 1000L);
        }
    }

    final LogoActivity activity;
}
