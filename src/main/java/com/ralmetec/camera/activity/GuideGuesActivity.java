/*
 * Shows a gesture hint image that starts its translate animation on creation, and passes a tap
 * anywhere on the root layout to GuideFinishClickListener.
 */
package com.ralmetec.camera.activity;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralmetec.camera.R;
import com.ralmetec.camera.base.BaseActivity;

public class GuideGuesActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gues);
		
		RelativeLayout container = (RelativeLayout) findViewById(R.id.root_view);
		ImageView gesImg = (ImageView) findViewById(R.id.gues_img);
		
		container.setOnClickListener(new GuideFinishClickListener(this));
		gesImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.my_translate_action));
	}

}
