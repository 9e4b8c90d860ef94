package cn.bmob.v3.listener;

public interface GetListener<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg);
}
