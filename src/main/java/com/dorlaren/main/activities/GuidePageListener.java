package com.dorlaren.main.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the indicator dots in step with the selected guide page.
 */
class GuidePageListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        int count = activity.indicatorDots.size();
        int index = 0;
        while (index < count) {
            View view = activity.indicatorDots.get(index);
            // Only the selected page's dot is disabled, marking it current. If position is outside
            // the dot list, every dot ends up enabled.
            if(index != position){
            	view.setEnabled(true);
            }else{
            	view.setEnabled(false);
            }
            index++;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
