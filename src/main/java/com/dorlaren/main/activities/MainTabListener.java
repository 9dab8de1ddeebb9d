package com.dorlaren.main.activities;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.dorlaren.main.api.ActivityUtils;

import java.util.Iterator;

/**
 * Keeps the tab buttons in step with the main pager.
 */
class MainTabListener
    implements ViewPager.OnPageChangeListener
{

    MainTabListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onPageSelected(int i)
    {
        android.widget.Button button;
        // Enables every tab button first. The loop's update clause calls setEnabled after each
        // button is fetched.
        for(Iterator iterator = activity.tabButtons.iterator(); iterator.hasNext(); button.setEnabled(true))
            button = (android.widget.Button)iterator.next();

        // tabButtons must hold at least i+1 buttons. The disabled button marks the current tab.
        android.widget.Button button1 = (android.widget.Button)activity.tabButtons.get(i);
        button1.setEnabled(false);
        // Only selecting the third tab (index 2) loads tab data.
        if(2 == i){
        	ActivityUtils.loadCourseProgress(activity.handler, true);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    final MainActivity activity;
}
