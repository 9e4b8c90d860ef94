package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's SaveListener. */
public interface SaveListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
