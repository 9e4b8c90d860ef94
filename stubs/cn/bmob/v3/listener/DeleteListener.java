package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's DeleteListener. */
public interface DeleteListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
