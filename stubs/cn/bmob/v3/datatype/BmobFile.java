/*
 * Posts the whole file Base64-encoded in one request and keeps the reply's name and URL;
 * onProgress is never called.
 */
package cn.bmob.v3.datatype;

import android.content.Context;
import android.util.Base64;

import cn.bmob.v3.listener.UploadFileListener;
import cn.bmob.v3.requestmanager.RequestConfig;
import cn.bmob.v3.requestmanager.RequestManager;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;

/**
 * Stand-in for the Bmob SDK's BmobFile: a local file uploaded to the replacement server, then a
 * file column holding its name and URL.
 */
public class BmobFile implements Serializable {
    private String filename;
    private String url;
    private transient File file;

    public BmobFile(File file) {
        this.file = file;
        this.filename = file.getName();
    }

    public void uploadblock(Context context, UploadFileListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("filename", filename);
        try {
            body.addProperty("content", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            listener.onFailure(-1, e.toString());
            return;
        }
        RequestManager.getInstance(context).setConfig(new RequestConfig(context, "upload", body.toString()))
                .request(new UploadXListener(this, listener));
    }

    void uploaded(JsonObject data) {
        filename = data.get("filename").getAsString();
        url = data.get("url").getAsString();
    }

    public String getFilename() {
        return filename;
    }

    public String getFileUrl() {
        return url;
    }
}
