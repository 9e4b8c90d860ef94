package cn.bmob.v3.listener;

public interface CountListener {
    void onSuccess(int count);

    void onFailure(int code, String msg);
}
