package com.ralmetec.camera.activity;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralmetec.camera.R;

import java.util.List;

/**
 * Pager over a fixed list of page views. Position i always maps to views.get(i), so the list must
 * not change while it is shown.
 */
public class GuidePagerAdapter extends android.support.v4.view.ae implements com.viewpagerindicator.c_2 {
    final GuideActivity activity;
    public List<View> views;

    public GuidePagerAdapter(GuideActivity guideactivity, List list) {
        activity = guideactivity;
        views = list;
    }

    @Override
    public int a() {
        return views.size();
    }

    @Override
    public Object a(View view, int i) {
        ((ViewPager)view).addView((View)views.get(i), 0);
        return views.get(i);
    }

    @Override
    public void a(Parcelable parcelable, ClassLoader classloader) {
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void a(View view, int i, Object obj) {
        ((ViewPager)view).removeView((View)views.get(i));
    }

    @Override
    public boolean a(View view, Object obj) {
        // The object returned when a page is added is the View itself, so identity comparison
        // matches page to view.
        return view == obj;
    }

    @Override
    public Parcelable b() {
        // Returning null means no pager state is saved.
        return null;
    }

    @Override
    public void b(View view) {
    }

    @Override
    public int c(int i) {
        // Every page uses the same indicator drawable.
        return R.drawable.indicator_dot;
    }
}
