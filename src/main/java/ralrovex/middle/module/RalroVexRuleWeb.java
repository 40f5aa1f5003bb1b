/*
 * Shows a full-screen dialog that cannot be cancelled, holding a WebView that loads the URL passed
 * to setUrl each time the dialog starts. The page reports the user's choice through the JavaScript
 * bridge. Agreeing stores a flag in the "FIRST_agree" preferences and resumes the SDK with
 * beforAgree(true); refusing calls the SDK's finish(). A link stays inside the WebView only when
 * its scheme, host and port match the loaded URL; any other link goes to the system as an
 * ACTION_VIEW intent.
 */
package ralrovex.middle.module;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ralrovex.middle.module.callback.RalroVexSDKCallback;

/**
 * Full-screen agreement page. The page answers by calling agree() or refuse() through the "RalroVex"
 * JavaScript bridge.
 */
public class RalroVexRuleWeb extends Dialog {
	
	protected RalroVexSDKCallback callListener;
	private Context mContext;
	private String loadUrl;
	private WebView ylRuleWeb;
	static SharedPreferences sp_saveagree;//用户协议同意标识
	
	public RalroVexRuleWeb(Context context) {
		super(context, RalroVexResourcesManager
				.getStyleId(context, "ralrovex_ui_style"));
		mContext = context;
	}
	
	/**
	 * Called from page script. The flag is committed synchronously before the dialog closes and
	 * RalroVexSDK is notified.
	 */
	@JavascriptInterface
	public void agree(){
		Log.d("xcc ", "agree checked   ");
		// commit() writes synchronously, so the flag is stored before beforAgree runs; the static
		// field only keeps the last preferences handle.
		sp_saveagree = mContext.getSharedPreferences("FIRST_agree", Context.MODE_PRIVATE);
		sp_saveagree.edit().putString("is_agree", "1").commit();
		dismiss();
		RalroVexSDK.getsInst().beforAgree(true);
	}
	
	/**
	 * Nothing is stored on refusal. It only closes the dialog and calls RalroVexSDK finish().
	 */
	@JavascriptInterface
	public void refuse(){
		Log.d("xcc ", "refuse checked   ");
		dismiss();
		RalroVexSDK.getsInst().finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RalroVexResourcesManager.getLayoutId(mContext,
				"ralrovex_rule_web"));
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The back key and touches outside the dialog cannot close it, so closing is left to the
		// page calling agree() or refuse().
		setCancelable(false);
		ylRuleWeb = findViewById(RalroVexResourcesManager.getViewId(
				mContext, "yl_web_rule"));
		ylRuleWeb.getSettings().setJavaScriptEnabled(true);
		ylRuleWeb.getSettings().setUseWideViewPort(true);
		ylRuleWeb.getSettings().setLoadWithOverviewMode(true);
		// 不显示缩放工具
		ylRuleWeb.getSettings().setBuiltInZoomControls(false);
		//文字缩放比例为100%
		ylRuleWeb.getSettings().setTextZoom(100);
		//设置是否开启 JavaScript 弹窗支持。
		ylRuleWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		ylRuleWeb.getSettings().setSupportZoom(false);
		//设置是否显示水平滚动条。
		ylRuleWeb.setHorizontalScrollBarEnabled(false);
		ylRuleWeb.getSettings().setDomStorageEnabled(true);
		ylRuleWeb.setScrollContainer(true);
		//设置滚动条的样式为凸出在外
		ylRuleWeb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		//垂直滚动条开启
		ylRuleWeb.setVerticalScrollBarEnabled(true);
		// Exposes this object's @JavascriptInterface methods to page script as window.RalroVex.
		ylRuleWeb.addJavascriptInterface(this, "RalroVex");
		ylRuleWeb.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Example: if the page was loaded over https with no explicit port, an https link
				// to the same host in different letter case stays here, while an http link to that
				// host, or a link with an explicit port, goes to an external app.
				if (isSameOrigin(url)) {
					view.loadUrl(url);
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// When no app can open the link, the click is only logged and the dialog
						// stays open.
						Log.d("xcc ", "no activity for url   " + url);
					}
				}
				// Returning true stops the WebView's own navigation in both branches; the
				// same-origin branch has already called loadUrl itself.
				return true;
			}
		});
	}

	private boolean isSameOrigin(String url) {
		// With no URL set, nothing counts as same origin, so every link leaves the WebView.
		if (url == null || loadUrl == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(loadUrl);
		String baseScheme = base.getScheme();
		String baseHost = base.getHost();
		String targetHost = target.getHost();
		// URLs with no host on either side still pass the host check; Uri.getPort returns -1 when
		// no port is written, so an implicit port only matches another implicit port.
		boolean sameHost = baseHost == null ? targetHost == null : baseHost.equalsIgnoreCase(targetHost);
		return baseScheme != null && baseScheme.equalsIgnoreCase(target.getScheme())
				&& sameHost && base.getPort() == target.getPort();
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// The page reloads on every start, so setUrl must be called before show().
		ylRuleWeb.loadUrl(loadUrl);
	}

	public void setUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}
	
	@Override
	public void show() {
		// Calling show() while the dialog is already visible does nothing.
		if (isShowing())
			return;                            
		super.show();
	}
	


}
