package cn.bmob.v3.requestmanager;

import android.content.Context;

import com.android.volley.Request;

import java.util.Map;

/**
 * Stand-in for the Bmob SDK's request config: the url, the method, the headers and the body.
 * The server is read from the system property bmob.server at each request.
 */
public class RequestConfig {
    public String url;
    public int method;
    public Map<String, String> headers;
    public String body;

    /** A POST of body to the server's action, with the common headers. */
    public RequestConfig(Context context, String action, String body) {
        url = System.getProperty("bmob.server", "http://127.0.0.1:8300") + "/1/" + action;
        method = Request.Method.POST;
        headers = RequestManager.getCommonHeaders(context);
        this.body = body;
    }
}
