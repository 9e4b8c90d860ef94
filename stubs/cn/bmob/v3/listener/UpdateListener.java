package cn.bmob.v3.listener;

public interface UpdateListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
