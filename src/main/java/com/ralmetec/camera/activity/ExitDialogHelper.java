/*
 * Builds and shows a full-screen exit confirmation dialog that puts a pop-up ad from the
 * AppConnect SDK next to exit, cancel and "more" buttons. showExitDialog picks the portrait or
 * landscape builder from the current orientation. Each builder stacks a rounded tip strip, the ad
 * view and a button group inside a RelativeLayout. A builder returns null when the SDK gives no ad
 * view. In that case, and also when the SDK reports no pop-up ad at all, the fragment's own exit
 * dialog is shown instead.
 */
package com.ralmetec.camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.SDKUtils;

import com.ralmetec.camera.R;
import com.ralmetec.camera.fragment.CameraFragment;

/**
 * One helper is shared by all callers through getInstance, and it keeps only the dialog built most
 * recently.
 */
public class ExitDialogHelper {
	
	/**
	 * Replaced by a new Dialog on every showExitDialog call; the builders and their button
	 * listeners receive this same instance.
	 */
	private Dialog exitDialog = null;
	
	private static ExitDialogHelper instance;
	
	/**
	 * Created lazily on the first call and returned unchanged by every later call.
	 */
	public static ExitDialogHelper getInstance() {
		if (instance == null) {
			instance = new ExitDialogHelper();
		}
		
		return instance;
	} 
	
	@SuppressWarnings("deprecation")
	private LinearLayout buildPortraitLayout(Context context, final Dialog dlg) {
		int density = SDKUtils.getDisplaySize(context);
		
		// RoundRectShape reads four radius pairs, clockwise from top-left, so 10 on the first four
		// values rounds only the top corners of the tip strip; outR2 rounds only the bottom
		// corners of the button row, and the two pieces meet as one rounded card.
		float outR[]={10, 10, 10, 10, 0, 0, 0, 0};
		ShapeDrawable shapeDrawable1 = new ShapeDrawable(new RoundRectShape(outR,null,null));
		shapeDrawable1.getPaint().setColor(Color.argb(240, 10, 10, 10));
		float outR2[]={0, 0, 0, 0, 10, 10, 10, 10};
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RoundRectShape(outR2,null,null));
		shapeDrawable2.getPaint().setColor(Color.argb(240, 20, 20, 20));
		
		LinearLayout mainLayout = new LinearLayout(context);
		LayoutParams mainParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		mainLayout.setLayoutParams(mainParams);
		mainLayout.setBackgroundColor(Color.argb(80, 0, 0, 0));
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeLayoutParams);
		relativeLayout.setGravity(Gravity.CENTER);
		
		LinearLayout textlayout=new LinearLayout(context);
		TextView confirmTip = new TextView(context);
		confirmTip.setText(context.getResources().getString(R.string.confirm_exit));
		confirmTip.setTextSize(18);
		confirmTip.setTextColor(Color.WHITE);
		// The RelativeLayout rules below refer to views by id, so the ids come from the clock
		// truncated to int, and the ad gets that value plus one so the two ids differ.
		textlayout.setId((int)System.currentTimeMillis());
		//保证在各种分辨率手机上文字都能正常显示
		if (density == DisplayMetrics.DENSITY_XHIGH) {
			textlayout.setPadding(10, 10, 0, 10);
		} else if (density == DisplayMetrics.DENSITY_HIGH) {
			textlayout.setPadding(10, 5, 0, 5);
		} else {
		    textlayout.setPadding(15, 15, 0, 15);
		}
		textlayout.setBackgroundDrawable(shapeDrawable1);
		
		textlayout.addView(confirmTip);
		
		LinearLayout popAdView = AppConnect.getInstance(context).getPopAdView(context);
		// Without an ad view there is nothing to lay out; showExitDialog treats null as a signal
		// to fall back to the fragment's dialog.
		if(popAdView==null){
			return null;
		}
		popAdView.setBackgroundColor(Color.argb(200, 40, 40, 40));
		popAdView.setId((int) (System.currentTimeMillis() + 1));
		popAdView.setPadding(5, 0, 5, 0);
		
		LinearLayout buttonlayout=new LinearLayout(context);
		LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		buttonlayout.setGravity(Gravity.CENTER);
		buttonlayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonlayout.setPadding(3, 10, 3, 10);
		buttonlayout.setBackgroundDrawable(shapeDrawable2);
		buttonlayout.setLayoutParams(tempLayoutParams);
		
		
		Button exit = new Button(context);
		// A weight of 1.0 on each of the three buttons splits the row width equally.
		exit.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
		exit.setText(context.getResources().getString(R.string.exit));
		exit.setOnClickListener(new DialogCancelFinishListener(this,dlg,context));

		Button cancel = new Button(context);
		cancel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
		cancel.setText(context.getResources().getString(R.string.cancel));
		cancel.setOnClickListener(new DialogCancelListener(this,dlg));

		Button offers = new Button(context);
		offers.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1.0f));
		offers.setText(context.getResources().getString(R.string.more));
		offers.setOnClickListener(new OffersDialogListener(this, context,dlg));

		buttonlayout.addView(exit);
		buttonlayout.addView(cancel);
		buttonlayout.addView(offers);
        
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Aligning the tip strip's left and right edges with the ad makes the strip exactly as
		// wide as the ad.
		params1.addRule(RelativeLayout.ALIGN_LEFT, popAdView.getId());
		params1.addRule(RelativeLayout.ALIGN_RIGHT, popAdView.getId());
		
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.BELOW, textlayout.getId());

		relativeLayout.addView(textlayout,params1);
		relativeLayout.addView(popAdView,params2);

		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.addView(relativeLayout);
		linearLayout.addView(buttonlayout);
		
		mainLayout.addView(linearLayout);
		
		// The listener receives the RelativeLayout that holds the ad, so cancelling the dialog
		// (for example with the back key) reaches the ad view.
		dlg.setOnCancelListener(new DialogDismissClearListener(this, relativeLayout));
		return mainLayout;
	}

	/**
	 * 横屏显示退出广告弹窗广告
	 */
	@SuppressWarnings({ "deprecation", "deprecation" })
	private LinearLayout buildLandscapeLayout(Context context,
			final Dialog dlg) {
		// Mirrors the portrait card sideways: outR rounds the top-left and bottom-left corners of
		// the tip strip, and outR2 rounds the top-right and bottom-right corners of the button
		// column on the right.
		float outR[] = { 10, 10, 0, 0, 0, 0, 10, 10 };
		ShapeDrawable shapeDrawable1 = new ShapeDrawable(new RoundRectShape(
				outR, null, null));
		shapeDrawable1.getPaint().setColor(Color.argb(200, 10, 10, 10));
		float outR2[] = { 0, 0, 10, 10, 10, 10, 0, 0 };
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RoundRectShape(
				outR2, null, null));
		shapeDrawable2.getPaint().setColor(Color.argb(200, 20, 20, 20));

		LinearLayout mainLayout = new LinearLayout(context);
		LayoutParams mainParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		mainLayout.setLayoutParams(mainParams);
		mainLayout.setBackgroundColor(Color.argb(80, 0, 0, 0));
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		relativeLayout.setLayoutParams(relativeLayoutParams);
		relativeLayout.setGravity(Gravity.CENTER);

		LinearLayout textlayout = new LinearLayout(context);
		TextView confirmTip = new TextView(context);
		confirmTip.setText(context.getResources().getString(R.string.confirm_exit));
		confirmTip.setTextSize(18);
		// One em of width wraps the text to roughly one character per line, so the tip reads
		// vertically in a narrow column to the left of the ad.
		confirmTip.setEms(1);
		confirmTip.setTextColor(Color.WHITE);
		textlayout.setId((int) System.currentTimeMillis());
		textlayout.setPadding(10, 10, 10, 0);
		textlayout.setBackgroundDrawable(shapeDrawable1);
		textlayout.addView(confirmTip);

		// The context must be an Activity, because this cast throws otherwise.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int width = display.getHeight() - 75 - 55;
		LinearLayout popAdView = null;
		//过小的分辨率（如240×320）上能显示的控制的宽高不能太大，否则显示不正常。
		if (display.getHeight() <= 480) {
			popAdView = AppConnect.getInstance(context).getPopAdView(context,width, width);
		} else {
			popAdView = AppConnect.getInstance(context).getPopAdView(context);
		}
		
		if(popAdView==null){
			return null;
		}
		popAdView.setBackgroundColor(Color.argb(200, 40, 40, 40));
		popAdView.setId((int) (System.currentTimeMillis() + 1));
		popAdView.setPadding(2, 0, 2, 0);

		LinearLayout buttonlayout = new LinearLayout(context);
		buttonlayout.setOrientation(LinearLayout.VERTICAL);
		buttonlayout.setBackgroundDrawable(shapeDrawable2);
		buttonlayout.setPadding(3, 8, 3, 3);
		buttonlayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

		// Exit and cancel stack at the top of the column, while bottomlayout fills the remaining
		// height with bottom gravity so the "more" button sits at the bottom edge.
		LinearLayout toplayout = new LinearLayout(context);
		toplayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		toplayout.setOrientation(LinearLayout.VERTICAL);
		toplayout.setGravity(Gravity.TOP);

		LinearLayout bottomlayout = new LinearLayout(context);
		bottomlayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT));
		bottomlayout.setGravity(Gravity.BOTTOM);

		Button exit = new Button(context);
		exit.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		exit.setText(context.getResources().getString(R.string.exit));
		exit.setOnClickListener(new ExitDialogCancelListener(this, dlg, context));

		Button cancel = new Button(context);
		cancel.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		cancel.setText(context.getResources().getString(R.string.cancel));
		cancel.setOnClickListener(new DialogCancelSimpleListener(this, dlg));

		Button offers = new Button(context);
		offers.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		offers.setText(context.getResources().getString(R.string.more));
		offers.setOnClickListener(new OffersDialogAltListener(this, context, dlg));

		toplayout.addView(exit);
		toplayout.addView(cancel);
		bottomlayout.addView(offers);
		
		buttonlayout.addView(toplayout);
		buttonlayout.addView(bottomlayout);
		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Matching the ad's top and bottom makes the vertical tip strip exactly as tall as the ad,
		// which sits to its right.
		params1.addRule(RelativeLayout.ALIGN_TOP, popAdView.getId());
		params1.addRule(RelativeLayout.ALIGN_BOTTOM, popAdView.getId());

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
		params2.addRule(RelativeLayout.RIGHT_OF, textlayout.getId());

		relativeLayout.addView(textlayout, params1);
		relativeLayout.addView(popAdView, params2);

		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(linearLayoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(relativeLayout);
		linearLayout.addView(buttonlayout);

		mainLayout.addView(linearLayout);
		// Same purpose as in the portrait layout: cancelling the dialog passes the ad container to
		// the listener.
		dlg.setOnCancelListener(new DialogDismissClearAltListener(this, relativeLayout));
		return mainLayout;
	}

	/**
	 * The fragment must be attached, because its activity supplies the context and is cast to
	 * Activity to read the orientation.
	 */
	public void showExitDialog(CameraFragment fragment) {
		Context context = fragment.getActivity();
		
		// The translucent theme with no title lets the semi-transparent background of mainLayout
		// cover the whole screen around the centred card.
		this.exitDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        if(AppConnect.getInstance(context).hasPopAd(context)){
        	LinearLayout layout;
        	int orientation = ((Activity) context).getResources().getConfiguration().orientation;
        	if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        		layout = buildPortraitLayout(context, exitDialog);
    		} else {
    			layout = buildLandscapeLayout(context, exitDialog);
    		}
        	
        	// A null layout means the SDK reported a pop-up ad but returned no view, so the
        	// fragment's plain exit dialog is used instead.
        	if(layout!=null){
        		this.exitDialog.setContentView(layout);
        		this.exitDialog.show();
        	}else{
        		fragment.showExitDialog();
        	}
        }else{
        	fragment.showExitDialog();
        }
	}
}
