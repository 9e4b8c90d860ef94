package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's UpdateListener. */
public interface UpdateListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
