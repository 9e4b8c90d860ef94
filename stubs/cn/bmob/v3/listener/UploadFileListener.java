package cn.bmob.v3.listener;

/** Stand-in for the Bmob SDK's UploadFileListener. */
public interface UploadFileListener {
    void onSuccess();

    void onProgress(Integer progress);

    void onFailure(int code, String msg);
}
