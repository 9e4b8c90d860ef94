package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.XListener;
import cn.bmob.v3.requestmanager.RequestConfig;
import cn.bmob.v3.requestmanager.RequestManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Stand-in for the Bmob SDK's BmobObject: one row of the table named after the class, its fields
 * the row's columns, kept by the replacement server (cn.bmob.server.BmobServer).
 */
public class BmobObject implements Serializable {
    private String objectId;
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTableName() {
        return tableOf(getClass());
    }

    static String tableOf(Class<?> type) {
        return BmobUser.class.isAssignableFrom(type) ? "_User" : type.getSimpleName();
    }

    /** The fields that are set, without objectId and createdAt. */
    JsonObject fields() {
        JsonObject data = new Gson().toJsonTree(this).getAsJsonObject();
        data.remove("objectId");
        data.remove("createdAt");
        return data;
    }

    /**
     * Only objectId and createdAt are copied from an answered row. The SDK's BmobObject also
     * exposes updatedAt, which this stub never stores.
     */
    void fill(JsonObject row) {
        objectId = row.get("objectId").getAsString();
        createdAt = row.get("createdAt").getAsString();
    }

    static void request(Context context, String action, JsonObject body, XListener listener) {
        RequestManager.getInstance(context).setConfig(new RequestConfig(context, action, body.toString()))
                .request(listener);
    }

    public void save(Context context, SaveListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("c", getTableName());
        body.add("data", fields());
        request(context, "create", body, new SaveXListener(context, this, listener));
    }

    public void update(Context context, String objectId, UpdateListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("c", getTableName());
        body.addProperty("objectId", objectId);
        body.add("data", fields());
        request(context, "update", body, new UpdateXListener(context, null, listener));
    }

    public void delete(Context context, DeleteListener listener) {
        JsonObject body = new JsonObject();
        body.addProperty("c", getTableName());
        body.addProperty("objectId", objectId);
        request(context, "delete", body, new DeleteXListener(listener));
    }
}
