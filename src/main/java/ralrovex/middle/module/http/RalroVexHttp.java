package ralrovex.middle.module.http;

import android.os.AsyncTask;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ralrovex.middle.module.callback.RalroVexSDKCallback;
import ralrovex.middle.module.conf.RalroVexConf;
import ralrovex.middle.module.util.RalroVexLog;
import ralrovex.middle.module.util.RalroVexUtil;

/**
 * Http请求的封装
 * 			AsyncTask<String, Integer, String>
				|       				|          |
				|       				|          返回结果的类型
	  				|					|
	  				|                  进度条
	  				|
					传入参数的类型
 */
public class RalroVexHttp {
	/**
	 * Kept per instance; sendGet sets it and okhttpGet takes it at once, so each GET reports to the
	 * callback its own sendGet was given.
	 */
	private RalroVexSDKCallback requestCallback;
	/**
	 * Joins pairs as name=value with "&" between, e.g. (a,1),(b,"x y") with UTF-8 gives
	 * "a=1&b=x+y". An empty list gives "". A null value is sent as an empty value.
	 */
	public static String dataFormat(final List<? extends RalroVexKVP> rawParams, final String encoding) {
        final StringBuilder result = new StringBuilder();
        for (final RalroVexKVP param : rawParams) {
            final String encodedName = encode(param.getKeyName(), encoding);
            final String encodedValue = param.getKeyValue() != null ? encode(String.valueOf(param.getKeyValue()), encoding) : "";
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodedName);
            result.append("=");
            result.append(encodedValue);
        }
        RalroVexLog.debug("JEDI_XCC", "HttpRequest Data format :" + result.toString());
        return result.toString();
    }
	/**
	 * A null encoding falls back to ISO-8859-1. An unknown charset name surfaces as an unchecked
	 * IllegalArgumentException.
	 */
	private static String encode(final String content, final String encoding) {
        try {
            return URLEncoder.encode(content, encoding != null ? encoding : "ISO-8859-1");
        } catch (final UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }
	
	/**
	 * Builds a new client for each call. Both callbacks run on an OkHttp background thread, not
	 * the main thread.
	 */
	private void okhttpGet(String url){
       final RalroVexSDKCallback requestCallback = this.requestCallback;
       Log.d("xcc", "okhttp_url ="+url);
       Request request = new Request.Builder()
               .url(url)
               .get()
               .build();
       OkHttpClient okHttpClient = new OkHttpClient();
       Call call = okHttpClient.newCall(request);
       call.enqueue(new Callback() {
           @Override
           public void onFailure(Call call, IOException e) {
           	 Log.d("xcc", "okhttp_onFailure ="+e.getMessage());  	
	             try {
		            	JSONObject result = new JSONObject();
	         			result.put("code", -100);
	         			result.put("msg", e.getMessage());
	         			// The failure tag starts with a space, so receivers must compare against
	         			// it exactly.
	         			requestCallback.onResult(" HTTP_REQUEST_FAIL", result);
	         	    } catch (JSONException e1) {
	         		    e1.printStackTrace();
	         	    }   	    
           }

           @Override
           public void onResponse(Call call,Response response) throws IOException {
           	// The body can be read only once, and string() reads it fully.
           	String result = response.body().string();
           	Log.d("xcc", "okhttp_result ="+result);
           	try {
	    			// code, msg and data must all be present. If any is missing, or the body is not
	    			// JSON, the request fails as onFailure does. data is passed on as text.
	    			JSONObject body = new JSONObject(result);
	    			int code = body.getInt("code");
	    			String msg = body.getString("msg");
	    			String data = body.getString("data");
	    			JSONObject resultJson = new JSONObject();
	    			if (code == 0) {//返回成功			
	    				resultJson.put("code", 0);
	         			resultJson.put("msg", msg);
	         			resultJson.put("data", data);
						requestCallback.onResult("HTTP_REQUEST_SUCCESS", resultJson);
	    			}else{
	    				resultJson.put("code", code);
	         			resultJson.put("msg", msg);
	         			requestCallback.onResult(" HTTP_REQUEST_FAIL", resultJson);	         			
	    			}
	    			
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    			onFailure(call, new IOException(e.getMessage()));
	    		}
           }
       });
   }
	/**
	 * param must already be encoded, for example by dataFormat. This instance's callback is set
	 * before the request starts.
	 */
	public void sendGet(String requestBaseUrl, String param, int requestModel, RalroVexSDKCallback callback_request) {
		this.requestCallback = callback_request;
		String reqTotalUrl = requestBaseUrl+"?"+param;
		okhttpGet(reqTotalUrl);
	}
	
	
	/**
	 * Each POST has its own task and callback.
	 */
	public void sendPost(final String requestUrl, final List<RalroVexKVP> keyValuePairs,
			RalroVexSDKCallback callback_request) {
		HttpRequestMethod m = new HttpRequestMethod(keyValuePairs, callback_request);
		m.execute(requestUrl);
	}
	
	private class HttpRequestMethod extends AsyncTask<String, Integer, String> {

		private List<RalroVexKVP> params;
		private RalroVexSDKCallback callback;
		private int resultCode = HttpURLConnection.HTTP_OK;
		private int requestStyle = 0;
		private int GET_STYLE = 1;
		public HttpRequestMethod(final List<RalroVexKVP> params, RalroVexSDKCallback callback) {
			this.params = params;
			this.callback = callback;
		}
		
		public HttpRequestMethod(RalroVexSDKCallback callback, int requestStyle) {
			this.callback = callback;
			this.requestStyle = requestStyle;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... reqURL) {
			URL url;
			String s_result = null;
			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				url = new URL(reqURL[0]);

				RalroVexLog.debug("JEDI_XCC", "url =" + url);
				// 配置HTTP POST请求
				conn = (HttpURLConnection) url.openConnection();
				// 设置连接超时时间
				conn.setConnectTimeout(RalroVexConf.MAX_HTTP_CONNECTION_TIME);
				// 设置读取响应超时时间
				conn.setReadTimeout(RalroVexConf.MAX_HTTP_CONNECTION_TIME);
				// Style 1 sends no body, so the connection stays a plain GET. Writing the body is
				// what opens the connection, so the timeouts are set before it.
				if(requestStyle != GET_STYLE){
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
					conn.setRequestMethod("POST");
					// URL encoding leaves only ASCII, so the default charset of getBytes() does
					// not change the bytes.
					final byte[] postData = dataFormat(params, "UTF-8").getBytes();
					conn.getOutputStream().write(postData);		
				}		
				// 读取到响应流
				conn.connect();
				resultCode = conn.getResponseCode();
				// Only status 200 reads a body. Any other status yields null, which onPostExecute
				// reports as a failure with that status.
				if (resultCode == HttpURLConnection.HTTP_OK) {					
					is = conn.getInputStream();
					s_result = RalroVexUtil.inputStreamToString(is);
				} else {
					s_result = null;
				}
				requestStyle = 0;

			} catch (final Exception problem) {
				problem.printStackTrace();
				// Any failure returns null, which onPostExecute reports as a failure with -100.
				resultCode = -100;
				return s_result;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			return s_result;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result == null){
				result = "{\"code\":" + resultCode + ",\"msg\":\"HTTP request failed\"}";
			}
			RalroVexLog.debug("HttpResponseResule:" + result);
			JSONObject resultJson = new JSONObject();
    		try {
    			// A body without "code" counts as success. Success reports "result" plus the raw
    			// body as "content", not "code"/"msg". A body that is not JSON fails with -100.
    			JSONObject body = new JSONObject(result);
    			int code = body.optInt("code",0);
    			String msg = body.optString("msg","");
    			if (result != null && code == 0) {
    				//返回成功			
    				resultJson.put("result", 0);
    				resultJson.put("content", result);
    				callback.onResult("HTTP_REQUEST_SUCCESS", resultJson);
    			}else{
    				resultJson.put("code", code);
         			resultJson.put("msg", msg);
         			callback.onResult(" HTTP_REQUEST_FAIL", resultJson);	         			
    			}
    			
    		} catch (JSONException e) {
    			e.printStackTrace();
    			resultCode = -100;
    			onPostExecute(null);
    		}

			// result返回的就是doInBackground()中return的数据
		}		
	}

}
