/*
 * Holds the response envelope that Gson fills: data is the payload as an untyped JsonElement, and
 * result carries the code and message.
 */
package cn.bmob.v3.requestmanager;

import com.google.gson.JsonElement;

/**
 * 统一返回格式
 */
public class ApiResult {

	public JsonElement data;
	public Result result;
	
	public JsonElement getData() {
		return data;
	}
	
	public Result getResult() {
		return result;
	}

	
	public void setData(JsonElement data) {
		this.data = data;
	}

	
	public void setResult(Result result) {
		this.result = result;
	}
	
	@Override
	public final String toString() {
		return "result: code="+result.code + ", message="+result.message + ", data=" + data.toString();
	}
}
