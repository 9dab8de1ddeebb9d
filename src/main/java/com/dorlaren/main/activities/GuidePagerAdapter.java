/*
 * Pages the guide screen over GuideActivity's prebuilt guidePages views. Each page's key is the
 * view itself, which is added to the pager when instantiated and removed when destroyed.
 */
package com.dorlaren.main.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return activity.guidePages != null ? activity.guidePages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = activity.guidePages.get(position);
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough, because instantiateItem returns the page view itself as its
        // key.
        return view == obj;
    }

}
