package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's GetListener. */
public interface GetListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
