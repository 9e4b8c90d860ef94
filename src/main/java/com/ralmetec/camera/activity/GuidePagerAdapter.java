/*
 * Supplies a fixed list of prebuilt views to the guide ViewPager and gives the page indicator the
 * same dot icon for every page. Each page's key object is its view, so isViewFromObject compares
 * by identity. Pages are added to and removed from the pager as it asks.
 */
package com.ralmetec.camera.activity;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralmetec.camera.R;

import java.util.List;

public class GuidePagerAdapter extends android.support.v4.view.PagerAdapter implements com.viewpagerindicator.IconPagerAdapter {
    final GuideActivity activity;
    public List<View> views;

    public GuidePagerAdapter(GuideActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager)view).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public void startUpdate(View view) {
    }

    /**
     * Removing the view lets instantiateItem add the same view again when the pager returns to
     * that position.
     */
    @Override
    public void destroyItem(View view, int position, Object obj) {
        ((ViewPager)view).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Parcelable saveState() {
        // No paging state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getIconResId(int i) {
        return R.drawable.indicator_dot;
    }
}
