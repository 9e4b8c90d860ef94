package cn.bmob.v3.requestmanager;

import a.c_2;

import e.a_2;

import g.l_2;

import h.aa;
import h.d_2;
import h.g_2;
import h.y;
import h.z;

import i.k_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiJsonRequest extends k_2 {	

	private c_2 config;
	private aa<JSONObject> listener;

	public ApiJsonRequest(c_2 config, aa<JSONObject> listener, z errorListener) {
		super(config.b, config.a, config.d, listener, errorListener);
		this.config = config;
		this.listener = listener;
	}

	@Override
	protected final y<JSONObject> Code(d_2 response) {
		y<JSONObject> output;
		try {
			
			String data = a_2.a(response.b);
			JSONObject json = new JSONObject();
			
			// 该地址的响应不做解析，直接包装为data返回
			if(this.config.a.equals("http://cloud.service.example/1/endpoint")){
				// The made-up result with code 200 makes request() treat this raw body as a
				// success.
				json.put("data", data);
				JSONObject result = new JSONObject();
				result.put("message", "ok");
				result.put("code", 200);
				json.put("result", result);

			}else{
				json = new JSONObject(data);
			}
			output = y.a(json, g.a_2.a(response));
		} catch (JSONException je) {
			// A body that is not valid JSON is caught here and returned wrapped, not rethrown.
			output = y.a(new g_2(je));
		}
		return output;
	}

	@Override
	protected final void Code(Object obj) {
		JSONObject response = (JSONObject) obj;
		if(listener != null) {
			listener.V(response);
		} else {
			l_2.a("BmobRequest", "complete json object request without ui response.");
		}
	}

	@Override
	public final Map<String, String> getHeaders() {
		// Headers in the config replace the defaults entirely; they are not merged.
		return (config.c != null) ? config.c : super.getHeaders();
	}
}
