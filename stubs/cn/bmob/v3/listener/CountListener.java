package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's CountListener. */
public interface CountListener {
    void onSuccess(int count);

    void onFailure(int code, String msg);
}
