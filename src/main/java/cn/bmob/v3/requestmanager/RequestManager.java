/*
 * Sends configured requests through one Volley queue and reports the outcomes to listener
 * callbacks; it also builds common headers and hashed device identifiers. setConfig must come
 * before request, findAsync, getAsync, findCache or getCache, because all of them read the shared
 * config field. request checks the app key header, queues an ApiJsonRequest, and turns the
 * ApiResult envelope or a Volley error into onSuccess or onFailure with a code. findAsync and
 * getAsync convert the data to typed objects and can store its text in QueryCache under a key
 * built from config.body, which findCache and getCache read back.
 */
package cn.bmob.v3.requestmanager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.bmob.v3.BmobPreferences;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.XListener;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RequestManager {
	
	/**
	 * The callbacks read this field when the response arrives, not when the request is queued. A
	 * setConfig call made in between therefore changes the cache key that findAsync and getAsync
	 * write to.
	 */
	RequestConfig config;
	
	/**
	 * Created by the first getInstance call; later calls return it and ignore their context.
	 */
	private static RequestManager instance;
	Context mContext;
	/**
	 * Stays null until the private constructor or getRequestQueue sets it.
	 */
	private RequestQueue requestQueue;

	public RequestManager(){
	}
	
	private RequestManager(Context context){
		this.mContext = context;
		
		requestQueue = getRequestQueue(context);
	}
	
	/**
	 * 初始化客户端
	 * @param context 上下文
	 */
	public synchronized static RequestManager getInstance(Context context){
		// The method is synchronized, so concurrent first calls cannot create two instances.
		if (null == instance){
			instance = new RequestManager(context);
		}
		return instance;
	}
	
	/**
	 * Return common http headers
	 */
	public static Map<String, String> getCommonHeaders(Context context){
		// The app key and session token fall back to "". A missing value still yields the header,
		// with an empty value, and request treats an empty app key as not initialized.
		Map<String, String> headers = new HashMap<String, String>();

		String appkey = new BmobPreferences(context).getString("appkey", "");
		headers.put("X-Bmob-App-Key", appkey);
		headers.put("charset", "utf-8");
		headers.put("Content-Type", "application/json");
		headers.put("Accept-Encoding", "gzip");
		headers.put("X-Bmob-Session-Token", new BmobPreferences(context).getString("sessionToken", ""));
		
		return headers;
	}
	
	/**
	 * Check if the app requests the given permission
	 */
	private static boolean hasPermission(Context context, String permission) {
		// The permission must be declared in the manifest and granted. If the package lookup
		// fails, it returns false.
		PackageManager packageManager = context.getPackageManager();
		// Stays null if the lookup fails or the manifest requests no permissions; either way the
		// list below stays empty.
		String[] permissions = null;
		try {
			permissions = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		List<String> permissionList = new ArrayList<String>();
		if (permissions != null) {
			for (int i = 0; i < permissions.length; i++) {
				permissionList.add(permissions[i]);
			}
		}
		if (permissionList.contains(permission)
				&& context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		return false;
	}
	
	/**
	 * 生成硬件编码
	 */
	private static String getBuildInfoCode() {
		// Builds a 15-digit string: "35" followed by the last decimal digit of the length of each
		// of thirteen Build fields. For example, a BRAND of length 7 adds "7" and a MODEL of
		// length 12 adds "2".
		String m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10;
		m_szDevIDShort += "" + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10;
		m_szDevIDShort += "" + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10;
		m_szDevIDShort += "" + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10;
		m_szDevIDShort += "" + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
		m_szDevIDShort += "" + Build.TAGS.length() % 10 + Build.TYPE.length() % 10;
		m_szDevIDShort += Build.USER.length() % 10; // 13
		return m_szDevIDShort;
	}
	
	/**
	 * 获取deviceid
	 */
	public static String getDeviceId(Context context){
		
		// Each optional part stays "" unless its permission is both requested and granted, so the
		// hashed input depends on the app's permissions.
		String m_szImeiCode = "";
		// 以下内容需要Permission
		if (hasPermission(context,"android.permission.READ_PHONE_STATE")) {
			m_szImeiCode = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
	
		String m_szBuildInfoCode = getBuildInfoCode();		
		String m_szAndroidID = getAndroidId(context);
		
		String m_szWifiMAC = "";
		// 以下内容需要Permission
		if (hasPermission(context,"android.permission.ACCESS_WIFI_STATE")) {
			m_szWifiMAC = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		}
		String m_szBTMAC = "";
		// 以下内容需要Permission
		if (hasPermission(context,"android.permission.BLUETOOTH") && BluetoothAdapter.getDefaultAdapter() != null) {
			m_szBTMAC = BluetoothAdapter.getDefaultAdapter().getAddress();
		}
		
		// The parts are joined without separators before hashing.
		String m_szLongID = m_szImeiCode + m_szBuildInfoCode + m_szAndroidID + m_szWifiMAC + m_szBTMAC;
		
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		digest.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		String m_szUniqueID = new String();
		// Each of the 16 digest bytes is masked to 0–255 and written as two hex digits, with a
		// leading zero for values up to 0xF. For example, 0x0A becomes "0a" and then "0A" after
		// upper-casing, giving 32 uppercase hex characters in all.
		byte[] p_md5Data = digest.digest();
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF)
				m_szUniqueID += "0";
			m_szUniqueID += Integer.toHexString(b);
		}
		m_szUniqueID = m_szUniqueID.toUpperCase();
		return m_szUniqueID;
	}
	
	/**
	 * 获取InstallationId
	 */
	public static String getInstallationId(Context context){
		// Hashes only the build code and the Android ID, in the same way as getDeviceId. It
		// therefore needs no permissions and leaves out phone, Wi-Fi and Bluetooth identifiers.
		String m_szBuildInfoCode = getBuildInfoCode();
		String m_szAndroidID = getAndroidId(context);
		String m_szLongID = m_szBuildInfoCode + m_szAndroidID;
		
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		digest.update(m_szLongID.getBytes(), 0, m_szLongID.length());
		String m_szUniqueID = new String();
		byte[] p_md5Data = digest.digest();
		for (int i = 0; i < p_md5Data.length; i++) {
			int b = (0xFF & p_md5Data[i]);
			if (b <= 0xF)
				m_szUniqueID += "0";
			m_szUniqueID += Integer.toHexString(b);
		}
		m_szUniqueID = m_szUniqueID.toUpperCase();
		return m_szUniqueID;
	}
	
	/**
	 * 获取andoid id
	 */
	private static String getAndroidId(Context context){
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * Returns this so calls can chain, as in setConfig(config).request(listener).
	 */
	public final RequestManager setConfig(RequestConfig config) {
		this.config = config;
		return this;
	}
	
	public static boolean isValidAppName(String appKey, int minLength, int maxLength){
		// This accepts a letter followed by word characters, minLength to maxLength in total: with
		// 2 and 18, "a1" matches, "1a" does not.
		final String regex = "^[a-zA-Z]\\w{"+ (minLength - 1) +"," + (maxLength - 1) + "}$";   
		// With minLength 2 and maxLength 18, the pattern is ^[a-zA-Z]\w{1,17}$, where \w allows
		// letters, digits and underscore.
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(appKey);
		return m.matches();
	}
	
	public final RequestQueue getRequestQueue(Context context) {
		// Created only once; later calls return the same queue whatever context they pass.
		if(requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context, null);
		}
        return requestQueue;
    }
	
	public final void request(final XListener xListener) {
		// A missing or empty app key fails with 9001 straight away and queues nothing.
		// config.headers must not be null here.
		if(TextUtils.isEmpty(config.headers.get("X-Bmob-App-Key"))) {
			xListener.onFailure(9001, "AppKey is Null, Please initialize BmobSDK.");
		}else {
			requestQueue.add(new ApiJsonRequest(config, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// The JSONObject is turned back into text so Gson can map it onto ApiResult.
					ApiResult apiResult = new Gson().fromJson(response.toString(), ApiResult.class);
					if (apiResult.getResult()!=null){
						// Any code other than 200 goes to onFailure with the server's message. A
						// missing result field gives 9002 with the raw response text.
						if(200 != apiResult.getResult().getCode()){
							xListener.onFailure(apiResult.getResult().getCode(), apiResult.getResult().getMessage());
						}else{
							xListener.onSuccess(apiResult.getData());
						}
					}else{
						xListener.onFailure(9002, response.toString());
					}
					
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError message) {
					// When message.networkResponse is null, code 9010 is reported instead of its statusCode.
					if(message.networkResponse!=null){
						// With an HTTP reply, its status code becomes the error code; for example,
						// a 404 reply reports 404 with Volley's message.
						xListener.onFailure(message.networkResponse.statusCode, message.getMessage());
					}else{
						xListener.onFailure(9010, "The network is not normal.("+message.getMessage()+")");
					}
					
				}
			}));
		}

	}

	public final <T> void findAsync(final Type type, final FindListener<T> listener, final boolean saveToCache) {
		XListener xlistener = new XListener() {
			
			@Override
			public void onFailure(int errorcode, String message) {
				listener.onError(errorcode, message);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(JsonElement datas) {
				Gson gson = new GsonBuilder().create();
				List<T> DatasList = new ArrayList<T>();
				// The data must be an object with a "results" member. Only that member's text is
				// cached, not the whole envelope.
				String str = datas.getAsJsonObject().get("results").toString();
				List<Object> listRecords = gson.fromJson(
						str, List.class);
				if(saveToCache){
					// An empty list is never written to the cache.
					if(listRecords.size()>0){
						QueryCache.put(mContext, QueryCache.keyOf(mContext, config.body), TextCodec.forCache(str));
					}
				}
				for(int i =0;i<listRecords.size();i++){
					// Gson first parses the list into generic values, so each record is written
					// back to JSON and parsed again into the requested type.
					T result = gson.fromJson(gson.toJson(listRecords.get(i)), type);
					DatasList.add(result);
				}
				listener.onSuccess(DatasList);
			}
		};
		request(xlistener);
	}

	public final <T> void getAsync(final Type type, final GetListener<T> listener, final boolean saveToCache) {
		XListener xlistener = new XListener() {

			@Override
			public void onFailure(int errorcode, String message) {
				listener.onFailure(errorcode, message);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(JsonElement datas) {
				Gson gson = new GsonBuilder().create();
				if(saveToCache){
					// Unlike findAsync, this caches the whole data element and writes it even when
					// it is empty.
					QueryCache.put(mContext, QueryCache.keyOf(mContext, config.body), TextCodec.forCache(datas.toString()));
				}
				T result = gson.fromJson(datas.toString(), type);
				listener.onSuccess(result);
			}
		};
		request(xlistener);
	}
	
	public final <T> boolean findCache(Type type, FindListener<T> listener, long maxCacheAge){
		// The key is built from config.body as in findAsync and getAsync, so the config must match
		// the request that filled the cache.
		String cacheKey = QueryCache.keyOf(mContext, config.body);
		// A null from QueryCache.get reports 9009 and returns false; otherwise the listener gets
		// the data and the method returns true.
		Object cachedata = QueryCache.get(mContext, cacheKey, maxCacheAge);
		if(cachedata != null){
			List<T> DatasList = new ArrayList<T>();
			Gson gson = new GsonBuilder().create();
			List<Object> listRecords = gson.fromJson(
					cachedata.toString(), List.class);
			// The cached text is the results array stored by findAsync, converted record by record
			// as it was there.
			for(int i =0;i< listRecords.size();i++){
				T result = gson.fromJson(gson.toJson(listRecords.get(i)), type);
				DatasList.add(result);
			}
			listener.onSuccess(DatasList);
			return true;
		}else{
			listener.onError(9009, "No cache data.");
			return false;
		}
	}
	
	public final <T> boolean getCache(Type type, GetListener<T> listener, long maxCacheAge) {
		String cacheKey = QueryCache.keyOf(mContext, config.body);
		Object cachedata = QueryCache.get(mContext, cacheKey, maxCacheAge);
		if(cachedata != null){
			Gson gson = new GsonBuilder().create();
			// Expects the cached text to be the single data element that getAsync stores.
			T result = gson.fromJson(cachedata.toString(), type);
			listener.onSuccess(result);
			return true;
		}else{
			listener.onFailure(9009, "No cache data.");
			return false;
		}		
	}
	
}
