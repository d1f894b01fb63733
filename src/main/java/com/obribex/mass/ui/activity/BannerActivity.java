/*
 * Loads the page given by the "url" extra into a ProgressWebView that is built in code and added
 * to a layout container, with JavaScript enabled. Only when the URL's host equals
 * ReqManager.baseReleaseUrl, ignoring case, does the page get an "activityBridge" object. Through
 * that object the page can call startPayment, which parses a JSON promotion and opens
 * OrderPaymentActivity with payment extras. onDestroy tears down the web view.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.obribex.mass.R;
import com.obribex.child.ui.entity.PromotionDTO;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.mass.ui.widget.ProgressWebView;
import com.obribex.child.ui.activity.OrderPaymentActivity;

public class BannerActivity extends Activity {
	ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		String url = getIntent().getStringExtra("url");
		setTitle(getIntent().getStringExtra("title"));
		// The web view is created with the application context rather than this activity and is
		// added to layout_web by code instead of being declared in the layout.
		webView = new ProgressWebView(getApplicationContext());
		LinearLayout layout_web = (LinearLayout) findViewById(R.id.layout_web);
		layout_web.addView(webView);

		webView.getSettings().setJavaScriptEnabled(true);
		// Only the host part is compared. For example, a URL whose host matches baseReleaseUrl in
		// different letter case still gets the bridge, while any other host or a null url does
		// not.
		if (url != null && ReqManager.baseReleaseUrl.equalsIgnoreCase(Uri.parse(url).getHost())) {
			webView.addJavascriptInterface(new JSInvokeClass(), "activityBridge");
		}
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, and the null check covers a destroy that happens
		// before onCreate created the view.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
		}
	}

	class JSInvokeClass {
		@JavascriptInterface
		public void startPayment(String str) {
			PromotionDTO activities = JSONObject.parseObject(str, PromotionDTO.class);
			Bundle bundle = new Bundle();
			bundle.putString("promotionDetailId", activities.getPromotionDetailId());
			bundle.putString("money", activities.getStandardAmount());
			bundle.putString("rechargeType", "2");
			bundle.putBoolean("isShowtbBalance", false);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(BannerActivity.this, OrderPaymentActivity.class);
			startActivity(intent);
		}
	}
}
