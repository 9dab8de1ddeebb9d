package com.dorlaren.main.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the indicator dots in step with the selected page.
 */
class GuideNewPageListener implements ViewPager.OnPageChangeListener {
    final GuideActivityNew activity;

    GuideNewPageListener(GuideActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        int j = activity.dotViews.size();
        int k = 0;
        while (k < j) {
            View view = (View) activity.dotViews.get(k);
            // Only the selected page's dot is disabled, marking it current. If i is outside the
            // dot list, every dot ends up enabled.
            if(k != i){
            	view.setEnabled(true);
            }else{
            	view.setEnabled(false);
            }
            k++;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
