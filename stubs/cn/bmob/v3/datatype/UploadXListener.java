package cn.bmob.v3.datatype;

import cn.bmob.v3.listener.UploadFileListener;
import cn.bmob.v3.listener.XListener;

import com.google.gson.JsonElement;

/** Part of the Bmob SDK stand-in: gives an uploaded BmobFile its name and URL. */
class UploadXListener implements XListener {
    private final BmobFile file;
    private final UploadFileListener listener;

    UploadXListener(BmobFile file, UploadFileListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JsonElement data) {
        file.uploaded(data.getAsJsonObject());
        listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
