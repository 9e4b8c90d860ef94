/*
 * Custom Application that sets up shared state when the process starts. onCreate stores the
 * instance for getInstance, initializes the Bmob SDK with bmobAppKey, then runs checkHideAdDate.
 * That check reads the current Bmob user's start date for hiding ads. It sets the static
 * isForbidAd flag to true when the gap from that date to now is at most 30 days, and to false
 * otherwise or when no user is logged in.
 */
package com.ralmetec.camera;

import android.app.Application;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;

import com.ralmetec.camera.bean.User;
import com.ralmetec.camera.util.DateUtils;
import com.ralmetec.camera.util.Logger;

import java.util.Date;

/**
 * 统一管理类
 * 1,该类只创建一次，创建它为了管理自定义的Application
 */
public class TPApplication extends Application {
    // 是否隐藏广告
    public static boolean isForbidAd = false;
    public static String forbidAdText = "false";
    // 此处放你们的申请到的Bmob的appKey吧
    public static String bmobAppKey = "YOUR_BMOB_APP_ID";
    // 全局Context
    private static TPApplication instance = null;

    /**
     * Returns null until onCreate has run and set instance.
     */
    public static TPApplication getInstance() {
        return instance;
    }

    // 检查 数据库起始降非广一个月的时间
    public void checkHideAdDate() {
        String date = null;
        int days = 0;
        try {
            User user = BmobUser.getCurrentUser(this, User.class);
            if (user == null) {
                isForbidAd = false;
                return;
            }
            BmobDate startHideAdDate = user.getStartHideAdDate();
            // 检测免除广告状态
            if (startHideAdDate != null) {
                date = startHideAdDate.getDate();
                days = DateUtils.daysBetween(
                        DateUtils.parseDateTime(date), new Date());
            }
            Logger.error("---TPApplication---" + date + " 间隔时间 = " + days);
            // Example: daysBetween gives 12, so 12 <= 30 and ads are hidden, while 31 shows them.
            // With no start date, days stays 0, but the null checks still pick false.
            if (startHideAdDate != null && date != null && days <= 30) {
                // 当前处于隐藏广告时间内
                isForbidAd = true;
                // 当处于拒绝广告的时候 设置为true
            } else {
                isForbidAd = false;
            }
            Logger.error("isForbidAD ---" + isForbidAd);
        } catch (NullPointerException e) {
            // A date that does not parse reaches daysBetween as null; isForbidAd keeps its previous value.
            e.printStackTrace();
        }
    }
 
    @Override
    public void onCreate() {
 
        super.onCreate();
        instance = this;
 
        // 初始化参数依次为 this, AppId
        Bmob.initialize(this, bmobAppKey);
 
        // Runs after Bmob.initialize, since it looks up the current Bmob user.
        checkHideAdDate();
        
 
    }
 
}
