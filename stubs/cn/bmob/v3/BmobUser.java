package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobUser extends BmobObject {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void signUp(Context context, SaveListener listener) {
        // TODO
    }

    public void login(Context context, SaveListener listener) {
        // TODO
    }

    public void update(Context context, UpdateListener listener) {
        // TODO
    }

    public static BmobUser getCurrentUser(Context context) {
        return getCurrentUser(context, BmobUser.class);
    }

    public static <T> T getCurrentUser(Context context, Class<T> type) {
        return null; // TODO
    }

    public static void logOut(Context context) {
        // TODO
    }
}
