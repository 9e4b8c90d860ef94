/*
 * Adapts a Volley JSON request to a RequestConfig. The method, URL and body go to the JsonRequest
 * superclass, and the config's headers replace the default headers when they are set. Parsing
 * turns each response into a JSONObject, so the listener gets either the server's own object or a
 * local wrapper built for one fixed URL.
 */
package cn.bmob.v3.requestmanager;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiJsonRequest extends JsonRequest<JSONObject> {	

	private RequestConfig config;
	private Response.Listener<JSONObject> listener;

	public ApiJsonRequest(RequestConfig config, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(config.method, config.url, config.body, listener, errorListener);
		this.config = config;
		this.listener = listener;
	}

	@Override
	protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> output;
		try {
			
			String data = TextCodec.fromBytes(response.data);
			JSONObject json = new JSONObject();
			
			// 该地址的响应不做解析，直接包装为data返回
			if(this.config.url.equals("http://cloud.service.example/1/endpoint")){
				// The raw text is stored as a string under "data" with a result of code 200 and
				// message "ok". This matches the envelope that ApiResult is mapped from.
				json.put("data", data);
				JSONObject result = new JSONObject();
				result.put("message", "ok");
				result.put("code", 200);
				json.put("result", result);

			}else{
				// Any other URL must return a JSON object. Malformed or non-object text throws
				// JSONException and becomes a ParseError.
				json = new JSONObject(data);
			}
			output = Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException je) {
			output = Response.error(new ParseError(je));
		}
		return output;
	}

	@Override
	protected final void deliverResponse(JSONObject response) {
		// With no listener, the parsed result is only logged at debug level.
		if(listener != null) {
			listener.onResponse(response);
		} else {
			Log.d("BmobRequest", "complete json object request without ui response.");
		}
	}

	@Override
	public final Map<String, String> getHeaders() throws AuthFailureError {
		return (config.headers != null) ? config.headers : super.getHeaders();
	}
}
