package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

public class BmobQuery<T> {
    public BmobQuery() {
    }

    public void addWhereEqualTo(String key, Object value) {
        // TODO
    }

    public void setLimit(int limit) {
        // TODO
    }

    public void setSkip(int skip) {
        // TODO
    }

    public void order(String order) {
        // TODO
    }

    public void findObjects(Context context, FindListener<T> listener) {
        // TODO
    }

    public void getObject(Context context, String objectId, GetListener<T> listener) {
        // TODO
    }

    public void count(Context context, Class<T> type, CountListener listener) {
        // TODO
    }
}
