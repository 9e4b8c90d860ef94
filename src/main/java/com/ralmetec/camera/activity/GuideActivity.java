/*
 * Shows a swipeable first-run guide of four full-screen images and a last page whose button is
 * handled by GuideEnterClickListener. onCreate checks the stored first-login flag; when it is not
 * a first login, it opens MenuActivity and finishes.
 */
package com.ralmetec.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ralmetec.camera.R;
import com.ralmetec.camera.base.BaseActivity;
import com.ralmetec.camera.fragment.MenuActivity;
import com.ralmetec.camera.settings.PreferenceStore;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	
	private GuidePagerAdapter pagerAdapter;
    private ViewPager viewPager;

    private PageIndicator indicator;
    
    private void initView() {

    	viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (IconPageIndicator) findViewById(R.id.indicator);
        
    	List<View> list = new ArrayList<View>();

    	ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv.setImageResource(R.drawable.guide_one);
		list.add(iv);
		 
		iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv.setImageResource(R.drawable.guide_two);
		list.add(iv);
		 	
		iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv.setImageResource(R.drawable.guide_three);
		list.add(iv);
		
		iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_XY); 
		iv.setImageResource(R.drawable.guide_four);
		list.add(iv);
		
		View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_last, null);
		view.findViewById(R.id.next_btn).setOnClickListener(new GuideEnterClickListener(this)
		);
		list.add(view);
		
		pagerAdapter = new GuidePagerAdapter(this, list);
		
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every page alive, so no page view is rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(4);
        
        // The indicator is bound after the adapter is set, since it reads its pages from the
        // pager's adapter.
        indicator.setViewPager(viewPager);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		
		PreferenceStore store = PreferenceStore.create(this);
		// finish() does not end onCreate, so initView still runs after MenuActivity is started.
		if(!store.isFirstLogin()) {
			startActivity(new Intent(GuideActivity.this, MenuActivity.class));
			finish();
		}
		
		initView();
	}

}
