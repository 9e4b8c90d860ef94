/*
 * Collects where, limit, skip and order in one JSON body and posts it with the table; find and get
 * take the class from the listener's first implemented interface's type argument, which must be
 * concrete.
 */
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.requestmanager.RequestConfig;
import cn.bmob.v3.requestmanager.RequestManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the Bmob SDK's BmobQuery: finds, gets and counts rows through RequestManager. The
 * table of a find or get comes from the listener's type argument.
 */
public class BmobQuery<T> {
    private final JsonObject body = new JsonObject();
    private final JsonObject where = new JsonObject();

    public BmobQuery() {
        body.add("where", where);
    }

    public void addWhereEqualTo(String key, Object value) {
        where.add(key, new Gson().toJsonTree(value));
    }

    public void setLimit(int limit) {
        body.addProperty("limit", limit);
    }

    public void setSkip(int skip) {
        body.addProperty("skip", skip);
    }

    /** "createdAt" gives the oldest first, "-createdAt" the newest first. */
    public void order(String order) {
        body.addProperty("order", order);
    }

    public void findObjects(Context context, FindListener<T> listener) {
        Class<?> type = typeOf(listener);
        body.addProperty("c", BmobObject.tableOf(type));
        RequestManager.getInstance(context).setConfig(new RequestConfig(context, "find", body.toString()))
                .findAsync(type, listener, false);
    }

    public void getObject(Context context, String objectId, GetListener<T> listener) {
        Class<?> type = typeOf(listener);
        JsonObject get = new JsonObject();
        get.addProperty("c", BmobObject.tableOf(type));
        get.addProperty("objectId", objectId);
        RequestManager.getInstance(context).setConfig(new RequestConfig(context, "get", get.toString()))
                .getAsync(type, listener, false);
    }

    public void count(Context context, Class<T> type, CountListener listener) {
        body.addProperty("c", BmobObject.tableOf(type));
        BmobObject.request(context, "count", body, new CountXListener(listener));
    }

    private static Class<?> typeOf(Object listener) {
        ParameterizedType type = (ParameterizedType) listener.getClass().getGenericInterfaces()[0];
        return (Class<?>) type.getActualTypeArguments()[0];
    }
}
