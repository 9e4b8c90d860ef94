package cn.bmob.v3.listener;

public interface DeleteListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
