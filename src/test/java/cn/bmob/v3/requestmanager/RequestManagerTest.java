/*
 * Exercises RequestManager against the server TestSupport starts. Each request is configured with
 * setConfig and a RequestConfig, then answered into a Recorder that serves as every listener type.
 * Network answers arrive on the main looper, so those checks wait with Recorder.next. Answers
 * given at once, such as a missing app key or a cache read, are taken straight from the list. The
 * three tests cover, in turn, the failure codes of request, find and get results kept only when
 * non-empty, and device ids, app-name rules and the common headers.
 */
package cn.bmob.v3.requestmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.XListener;

import com.android.volley.Request;
import com.google.gson.JsonElement;
import com.ralmetec.camera.TPApplication;
import com.ralmetec.camera.TestSupport;
import com.ralmetec.camera.bean.CloudPic;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /** Keeps what each listener call gives: data, a list, a row, or "code message". */
    static class Recorder implements XListener, FindListener<CloudPic>, GetListener<CloudPic>, Callable<Boolean> {
        /**
         * Answers are kept in arrival order and next removes the oldest, so each check must use up
         * exactly the answers its request produced, or later checks would read stale ones.
         */
        final List<Object> answers = new ArrayList<Object>();

        public void onSuccess(JsonElement data) { answers.add(data); }
        public void onSuccess(List<CloudPic> list) { answers.add(list); }
        public void onSuccess(CloudPic pic) { answers.add(pic); }
        public void onFailure(int code, String msg) { answers.add(code + " " + msg); }
        public void onError(int code, String msg) { answers.add(code + " " + msg); }
        /**
         * The wait condition for TestSupport.await: true as soon as at least one answer is queued.
         */
        public Boolean call() { return !answers.isEmpty(); }

        /**
         * Idles the main looper until an answer exists, then takes the oldest; it fails after
         * TestSupport's ten-second limit.
         */
        Object next() throws Exception {
            TestSupport.await(this);
            return answers.remove(0);
        }
    }

    private Context context;
    private RequestManager manager;
    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * recorder.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        // Starts the shared server only once per run, but sets the bmob.server property to its
        // base URL on every call.
        TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        manager = RequestManager.getInstance(context);
    }

    /**
     * setConfig returns the manager, so callers can chain request, findAsync or getAsync straight
     * onto the result.
     */
    private RequestManager config(String action, String body) {
        return manager.setConfig(new RequestConfig(context, action, body));
    }

    @Test
    public void requestGivesDataOrTheFailureOfEachBranch() throws Exception {
        // With the app key blanked, request fails with 9001 before answering anything else, which
        // is why the answer is removed without waiting.
        RequestConfig noKey = new RequestConfig(context, "count", "{\"c\":\"CloudPic\"}");
        noKey.headers.put("X-Bmob-App-Key", "");
        manager.setConfig(noKey).request(recorder);
        assertEquals("9001 AppKey is Null, Please initialize BmobSDK.", recorder.answers.remove(0));

        // The upload content is the Base64 of a small JSON text, without line wraps; the url it
        // returns is then fetched with a GET whose config has an empty action and a null body.
        String json = Base64.encodeToString("{\"data\":1}".getBytes("UTF-8"), Base64.NO_WRAP);
        config("upload", "{\"filename\":\"a.json\",\"content\":\"" + json + "\"}").request(recorder);
        String url = ((JsonElement) recorder.next()).getAsJsonObject().get("url").getAsString();
        RequestConfig noResult = new RequestConfig(context, "", null);
        noResult.url = url;
        noResult.method = Request.Method.GET;
        // Fetching that file returns the body {"data":1}, which request reports as failure 9002
        // with that body as the message.
        manager.setConfig(noResult).request(recorder);
        assertEquals("9002 {\"data\":1}", recorder.next());

        // Bad credentials come back with the server's own code and message, 101.
        config("login", "{\"username\":\"nobody\",\"password\":\"x\"}").request(recorder);
        assertEquals("101 username or password incorrect.", recorder.next());
        // An unknown path under the same url reports the HTTP status, 404, as the failure code.
        noResult.url = url + "missing";
        manager.setConfig(noResult).request(recorder);
        assertTrue(((String) recorder.next()).startsWith("404 "));

        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there,
        // so the request cannot connect and yields 9010.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        noResult.url = "http://127.0.0.1:" + socket.getLocalPort() + "/1/find";
        manager.setConfig(noResult).request(recorder);
        assertTrue(((String) recorder.next()).startsWith("9010 The network is not normal."));
    }

    @Test
    public void findAndGetKeepWhatTheCacheGivesBack() throws Exception {
        // nanoTime keeps the userId unique, because the server is shared by every test in the run.
        String userId = "cache" + System.nanoTime();
        // Two rows are created with picGoodNum 1 and 2; each create's answer is consumed so that
        // the find's answer is the next one.
        for (int good = 1; good <= 2; good++) {
            config("create", "{\"c\":\"CloudPic\",\"data\":{\"userId\":\"" + userId + "\",\"picGoodNum\":" + good + "}}")
                    .request(recorder);
            recorder.next();
        }
        String find = "{\"c\":\"CloudPic\",\"where\":{\"userId\":\"" + userId + "\"}}";
        // The list comes back in creation order, so index 1 is the row with picGoodNum 2.
        config("find", find).findAsync(CloudPic.class, recorder, true);
        List<?> found = (List<?>) recorder.next();
        assertEquals(2, found.size());
        CloudPic second = (CloudPic) found.get(1);
        assertEquals(Integer.valueOf(2), second.getPicGoodNum());

        // findCache answers at once: it returns true after handing the kept list to the listener.
        assertTrue(config("find", find).findCache(CloudPic.class, recorder, 60000));
        List<?> cached = (List<?>) recorder.answers.remove(0);
        assertEquals(second.getObjectId(), ((CloudPic) cached.get(1)).getObjectId());
        // An empty result is not kept, so its query has no cache.
        String none = "{\"c\":\"CloudPic\",\"where\":{\"userId\":\"" + userId + "x\"}}";
        config("find", none).findAsync(CloudPic.class, recorder, true);
        assertEquals(0, ((List<?>) recorder.next()).size());
        // With nothing kept, findCache returns false and reports 9009 at once.
        assertFalse(config("find", none).findCache(CloudPic.class, recorder, 60000));
        assertEquals("9009 No cache data.", recorder.answers.remove(0));

        String get = "{\"c\":\"CloudPic\",\"objectId\":\"" + second.getObjectId() + "\"}";
        // getAsync keeps the single row, and getCache then gives it back with the same picGoodNum.
        config("get", get).getAsync(CloudPic.class, recorder, true);
        assertEquals(second.getCreatedAt(), ((CloudPic) recorder.next()).getCreatedAt());
        assertTrue(config("get", get).getCache(CloudPic.class, recorder, 60000));
        assertEquals(Integer.valueOf(2), ((CloudPic) recorder.answers.remove(0)).getPicGoodNum());
    }

    @Test
    public void idsAppNameRuleAndHeaders() {
        // The id is 32 upper-case hex characters and is the same on each call.
        String deviceId = RequestManager.getDeviceId(context);
        assertTrue(deviceId.matches("[0-9A-F]{32}"));
        assertEquals(deviceId, RequestManager.getDeviceId(context));
        // No phone, Wi-Fi or Bluetooth permission is declared, so both ids hash the same text.
        assertEquals(deviceId, RequestManager.getInstallationId(context));

        // With limits 2 and 18, the six cases show that 2 and 18 characters pass, that 19
        // characters, a single character, a leading digit or a hyphen fail, and that an underscore
        // is allowed.
        assertTrue(RequestManager.isValidAppName("a1", 2, 18));
        assertTrue(RequestManager.isValidAppName("a_2345678901234567", 2, 18));
        assertFalse(RequestManager.isValidAppName("a234567890123456789", 2, 18));
        assertFalse(RequestManager.isValidAppName("1a", 2, 18));
        assertFalse(RequestManager.isValidAppName("a", 2, 18));
        assertFalse(RequestManager.isValidAppName("a-b", 2, 18));

        // Declared, but the phone state is not granted and there is no Bluetooth: both are left out.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions =
                new String[] {"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH"};
        // The telephony shadow refuses READ_PHONE_STATE while the app shadow grants BLUETOOTH, so
        // Bluetooth is kept out only by the missing adapter.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        shadowOf((Application) context).grantPermissions("android.permission.BLUETOOTH");
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        assertEquals(deviceId, RequestManager.getDeviceId(context));

        // Expected headers: the app key from TPApplication, an empty session token in this test, a
        // JSON content type, the utf-8 charset and accepted gzip.
        Map<String, String> headers = RequestManager.getCommonHeaders(context);
        assertEquals(TPApplication.bmobAppKey, headers.get("X-Bmob-App-Key"));
        assertEquals("", headers.get("X-Bmob-Session-Token"));
        assertEquals("application/json", headers.get("Content-Type"));
        assertEquals("utf-8", headers.get("charset"));
        assertEquals("gzip", headers.get("Accept-Encoding"));
    }
}
