/*
 * Reads and writes the app's login, camera and display settings in one private SharedPreferences
 * file. Every call builds a fresh PreferencesProvider from the stored context, so the store caches
 * no values and can be created cheaply through create(). Setters write with commit(), which saves
 * to disk before it returns, so a read right after a write sees the new value. Each key has a
 * fixed default when unset: first login is true, the other flags are false, the strings are empty
 * and serial days is zero.
 */
package com.ralmetec.camera.settings;

import android.content.Context;

import cn.bmob.v3.BmobUser;

public class PreferenceStore {
    public Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    public static PreferenceStore create(Context context) {
        return new PreferenceStore(context);
    }

    /**
     * Ends the Bmob session, then writes auto_login as false; this class has no getter for that
     * key.
     */
    public void logout() {
        BmobUser.logOut(this.context);
        setAutoLogin(false);
    }

    public void setSerialDays(int days) {
        // Each setter and its getter must use the same key string; a mismatch in one of them would
        // silently read the default instead.
        new PreferencesProvider(this.context).getPreferences().edit().putInt("serial_days", days).commit();
    }

    public void setCurrentBg(String path) {
        new PreferencesProvider(this.context).getPreferences().edit().putString("current_bg", path).commit();
    }

    public void setAutoLogin(boolean login) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("auto_login", login).commit();
    }

    /**
     * Defaults to true, so a fresh install reports a first login until setFirstLogin(false) is
     * stored.
     */
    public boolean isFirstLogin() {
        return new PreferencesProvider(this.context).getPreferences().getBoolean("is_first_login", true);
    }

    public void setLoginDate(String date) {
        new PreferencesProvider(this.context).getPreferences().edit().putString("login_date", date).commit();
    }

    public void setFirstLogin(boolean isFirst) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("is_first_login", isFirst).commit();
    }

    public boolean isHideIcon() {
        return new PreferencesProvider(this.context).getPreferences().getBoolean("is_hide_icon", false);
    }

    public void setHideIcon(boolean isHide) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("is_hide_icon", isHide).commit();
    }

    public boolean isUseFrontCamera() {
        return new PreferencesProvider(this.context).getPreferences().getBoolean("use_front_camera", false);
    }

    public void setUseFrontCamera(boolean enabled) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("use_front_camera", enabled).commit();
    }

    public boolean isOpenVibratorTips() {
        return new PreferencesProvider(this.context).getPreferences().getBoolean("open_vibrator_tips", false);
    }

    public void setOpenVibratorTips(boolean isOpen) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("open_vibrator_tips", isOpen).commit();
    }

    public boolean isShowPreview() {
        return new PreferencesProvider(this.context).getPreferences().getBoolean("is_show_preview", false);
    }

    public String getCurrentBg() {
        return new PreferencesProvider(this.context).getPreferences().getString("current_bg", "");
    }

    public void setShowPreview(boolean enabled) {
        new PreferencesProvider(this.context).getPreferences().edit().putBoolean("is_show_preview", enabled).commit();
    }

    public String getLoginDate() {
        // Returns the caller's string exactly as it was saved; an empty string means no date has
        // been stored yet.
        return new PreferencesProvider(this.context).getPreferences().getString("login_date", "");
    }

    public int getSerialDays() {
        return new PreferencesProvider(this.context).getPreferences().getInt("serial_days", 0);
    }

}
