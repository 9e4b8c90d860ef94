package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.DeleteListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.io.Serializable;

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
        return getClass().getSimpleName();
    }

    public void save(Context context, SaveListener listener) {
        // TODO
    }

    public void update(Context context, String objectId, UpdateListener listener) {
        // TODO
    }

    public void delete(Context context, DeleteListener listener) {
        // TODO
    }
}
