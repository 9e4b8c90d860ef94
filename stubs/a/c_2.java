package a;

import android.content.Context;

import cn.bmob.v3.requestmanager.RequestManager;

import com.android.volley.Request;

import java.util.Map;

/**
 * Stand-in for the Bmob SDK's request config: a the url, b the method, c the headers, d the body.
 * The server is read from the system property bmob.server at each request.
 */
public class c_2 {
    public String a;
    public int b;
    public Map<String, String> c;
    public String d;

    /** A POST of body to the server's action, with the common headers. */
    public c_2(Context context, String action, String body) {
        a = System.getProperty("bmob.server", "http://127.0.0.1:8300") + "/1/" + action;
        b = Request.Method.POST;
        c = RequestManager.getCommonHeaders(context);
        d = body;
    }
}
