/*
 * Shows a web-page ad inside a caller-supplied LinearLayout. The constructor resolves the channel
 * id, appends it to the ad URL and loads the shared string table. showAdWithType then builds a
 * RelativeLayout around a WebView made by createWebView, and adds it to the container.
 * createWebView wires a PageClient, a JavaScript bridge and a ProgressWatcher thread to this
 * instance. handleUrl sends download links straight to Downloader and opens any other link as an
 * offers page through the handler.
 */
package cn.waps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Map;

/**
 * ClassName: AdContainer
 * Function: 在容器中以WebView展示广告。
 */
public class AdContainer {
	Context context;
	private LinearLayout container;
	private AppListener listener;
	private WebView webView;
	RelativeLayout adLayout = null;
	int adType = 1;
	boolean loaded = false;
	final Handler handler = new Handler();
	protected boolean enabled = true;
	boolean ready = true;
	long startTime;
	int retryCount = 0;
	private float scale = 6.4f;
	/**
	 * Built once per instance; init appends the channel id to it, giving base URL + ad path +
	 * channel id.
	 */
	String url = ServerConfig.getBaseUrl() + ServerConfig.getAdPath();
	private String channelId = "";
	/**
	 * Static, so the table loaded by the first instance is shared by later ones; it is reloaded
	 * only while null or empty.
	 */
	private static Map strings;
	private final Handler uiHandler = new Handler();
	protected Thread loadThread = null;
	public AdContainer(Context context, LinearLayout container) {
		init(context, container, null);
	}
	
	private void init(final Context context, LinearLayout container,AppListener listener) {
		  this.context = context;
		  this.container = container;
		  channelId = AppConnect.channelId;
		  // Falls back to asking a new AppConnect for the channel id when the static value has not
		  // been set.
		  if (StringUtils.isEmpty(channelId)) {
			  AppConnect ac = new AppConnect();
			  channelId = ac.getChannelId(context);
		  }
		  url += channelId;
		  if (strings == null || strings.size() == 0) {
			  strings = AppConnect.getStrings(context);
		  }
		  if (listener != null) {
			  this.listener = listener;
		  }
		  // Looper.prepare throws if the thread already has a looper, so it is only called when
		  // none exists.
		  if (Looper.myLooper() == null) {
			  Looper.prepare();
		  }
	}
	
	  
	final void postUrl(final WebView webView, final String url) {
		if (uiHandler != null) {
			uiHandler.post(new LoadUrlTask(this, url, webView));
			return;
		} else {
			return;
		}
	}
	
	// 下载链接直接下载，其他链接交给页面显示
	void handleUrl(String url) {
		// Any URL containing "down?" counts as a download; the file name defaults to "App" plus
		// the current millis.
		if (url.contains("down?")) {				
			String name = "App" + System.currentTimeMillis();
			if (url.contains("&name=")) {
				// For ".../down?id=3&name=Foo&k=1" this takes the text after "&name=" and cuts it
				// at the next "&", giving "Foo".
				name = url.substring(url.indexOf("&name=") + "&name=".length());
				if (name.contains("&")) {
					name = name.substring(0, name.indexOf("&"));
				}
			}
			try {
				// An app_name parameter overrides the name and is URL-decoded; a decoding error is
				// printed and the name found so far is used.
				if (url.contains("app_name")) {
					name = url.substring(url.indexOf("app_name=") + "app_name=".length());
					if (!StringUtils.isEmpty(name)) {
						if (name.contains("&")) {
							name = name.substring(0, name.indexOf("&"));
						}
						name = URLDecoder.decode(name, "UTF8");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			new Downloader().download(context, url, name);
			Toast.makeText(context, (CharSequence)strings.get("prepare_to_download"), Toast.LENGTH_LONG).show();
		} else {
			WebPage page = new WebPage();
			page.setUrl(url);
			page.setType("OffersWebView");
			if (url.contains("down?")) {
				page.setDownload("true");
			}
			// Non-download links are shown as an "OffersWebView" page, posted through the handler
			// rather than opened directly.
			handler.post(new ShowPageTask(this, page));
		}
	}
	
	private WebView createWebView() {
		WebSettings webSettings;
		WebView webView = new WebView(context);
		webSettings = webView.getSettings();
		SDKUtils utils = new SDKUtils(context);
		webView.setLayoutParams(new ViewGroup.LayoutParams(utils.initAdWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new PageClient(this));
		// The bridge receives adLayout, so showAdWithType must assign the new layout before
		// calling this method.
		SDKUtils jsUtils = new SDKUtils(context, handler, webView, adLayout, container, listener);
		try {
			webView.addJavascriptInterface(jsUtils,"SDKUtils"); 
			webSettings.setJavaScriptEnabled(true); 
		} catch (Exception e) {
		}
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		try{
			// Called by reflection; if the method is missing, the exception is printed and setup
			// continues.
			final Method getMethod = webView.getClass().getMethod("enablePlatformNotifications");
			getMethod.invoke(webView);
		}catch (Exception e) {
			e.printStackTrace();
		}
		try{
			// Forces a software layer through reflection; any failure is ignored silently.
			final Method getMethod = webView.getClass().getMethod("setLayerType", new Class[]{int.class,Paint.class});  
			getMethod.invoke(webView, new Object[]{WebView.LAYER_TYPE_SOFTWARE, null});
		}catch(Exception e){
		}
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);  
		webView.setVerticalScrollBarEnabled(false);
		webView.setBackgroundColor(0);
		
		// startTime is stamped just before the watcher thread starts; that thread is given this
		// container and the new WebView.
		startTime = System.currentTimeMillis();
		loadThread = new ProgressWatcher(this, webView);
		loadThread.start();
		return webView;
	}
	
	
	public void showAd() {
		showAdWithType(adType);
		
	}
	public void showAdWithType(int type) {
		// The flag defaults to true, so the ad shows unless show_ad_flag has been stored as false.
		SharedPreferences pre = context.getSharedPreferences("ShowAdFlag", 3);
		
		if(pre.getBoolean("show_ad_flag", true)) {
			try {
				// The layout starts with zero height and wraps its content in width.
				adLayout = new RelativeLayout(context);
				adLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,0));
								
				webView=createWebView();
				adLayout.addView(webView);
				container.addView(adLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
