package cn.bmob.v3.listener;

import java.util.List;

/** Stand-in for the Bmob SDK's FindListener. */
public interface FindListener<T> {
    void onSuccess(List<T> list);

    void onError(int code, String msg);
}
