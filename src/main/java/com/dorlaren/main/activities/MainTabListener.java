package com.dorlaren.main.activities;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dorlaren.main.api.ActivityUtils;

/**
 * Keeps the tab buttons in step with the main pager.
 */
class MainTabListener
    implements ViewPager.OnPageChangeListener
{

    MainTabListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Enables every tab button first.
        for (Button button : activity.tabButtons)
            button.setEnabled(true);

        // tabButtons must hold at least position+1 buttons. The disabled button marks the current tab.
        activity.tabButtons.get(position).setEnabled(false);
        // Only selecting the progress tab loads tab data.
        if(activity.tabProgress == position){
        	ActivityUtils.loadCourseProgress(activity.handler, true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    final MainActivity activity;
}
