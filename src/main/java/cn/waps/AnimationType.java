/*
 * Builds the entrance animations for an ad view from its layout-params size. startMiniAdAnimation
 * runs only for MINI_RANDOM, and then plays one of two slide-ins, picked at random.
 */
package cn.waps;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * ClassName: AnimationType
 * Function: 广告展示动画类型的分发类（分发部分）。
 */
public class AnimationType {
	public static final int MINI_RANDOM = -2;//动画类型随机

	/**
	 * Needs the view to have layout params. The keys are "1", "5", "6" and "7"; a fresh map is
	 * built on each call.
	 */
	private static Map getAnimation(View view) {  
    //广告条中心点
    float width = view.getLayoutParams().width / 2f;
		float height = view.getLayoutParams().height / 2f;
    
		Animation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, width, height);	
    Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);	
		// The slide starts one full view width off to the right (+width) or the left (-width) and
		// ends at 0.
		Animation translateAnimationR = new TranslateAnimation(  
		    view.getLayoutParams().width, 0, 0 , 0);  
		Animation translateAnimationL = new TranslateAnimation(-view.getLayoutParams().width, 0, 0 , 0);

		Map map = new HashMap();
		//Id=1为中心展开
		map.put("1", scaleAnimation); 
		//Id=5为渐显
		map.put("5", alphaAnimation);
    //Id=6为右侧滑入
		map.put("6",translateAnimationR); 
    //Id=7为左侧滑入
		map.put("7",translateAnimationL);
		//返回值（返回值中含有广告条动画效果）
		return map;
	} 
  
	/**
	 * 注释：广告条的动画效果选择器 
	 */
	protected void startMiniAdAnimation(int adLayout, View view) {
    //仅在adLayout为MINI_RANDOM时触发动画效果
		if (adLayout == MINI_RANDOM) {
			Map animations = getAnimation(view);
			List<Object> tempList = new ArrayList();
			//只在Id=6和Id=7中随机选择
			tempList.add(animations.get("6")); 
			tempList.add(animations.get("7")); 
			//产生随机数
			Random random = new Random();
			if(tempList.size() == 0) {
				return;
			}
			//动画效果
			Animation animation = (Animation)tempList.get(random.nextInt(tempList.size()));
			// Each run lasts 2000 ms and slows down as it ends.
			animation.setDuration(2000);
			animation.setInterpolator(new DecelerateInterpolator());
    	view.startAnimation(animation);
		}
	}
}
