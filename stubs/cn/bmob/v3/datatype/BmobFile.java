package cn.bmob.v3.datatype;

import android.content.Context;

import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.Serializable;

public class BmobFile implements Serializable {
    private String filename;
    private String url;

    public BmobFile(File file) {
        // TODO
    }

    public void uploadblock(Context context, UploadFileListener listener) {
        // TODO
    }

    public String getFilename() {
        return filename;
    }

    public String getFileUrl() {
        return url;
    }
}
