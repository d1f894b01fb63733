/*
 * Hosts a WebView page whose address comes from the launching intent: either the sub_url extra or,
 * when present, the query part of the intent's URI form, which takes precedence. onCreate and
 * onNewIntent run the same steps in the same order: read the extra, read the query, then load.
 * setUrl skips empty addresses and the page that is already shown. The WebView is built in code
 * and added to the sub_layout container. It sends page titles to the title bar, page start and
 * finish to a centred spinner, and special intent or app-scheme links to the system as activity
 * launches. onDestroy detaches and destroys it.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obribex.child.R;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.custom.CustomTitleBar;

@SuppressLint({ "SetJavaScriptEnabled" })
public class SubjectActivity extends EBBaseActivity implements View.OnClickListener {
 
	private WebView wv;
	private ProgressBar pb;
	private RelativeLayout relativeLayout;
	// The address to load: set by initData, possibly replaced by fromBrowser, then passed to
	// setUrl by load().
	private String finalUrl;
	private PopupWindow popupWindow;
	private CustomTitleBar titleBar;
	private String shareTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub);
		// initViews must run before initWebView, because initWebView adds the WebView to
		// relativeLayout and its title callback uses titleBar.
		initViews();
		initWebView();
		// initData runs before fromBrowser, so a non-empty query in the intent's URI form
		// overrides the sub_url extra.
		initData();
		fromBrowser();
		load();
	}

	private void initData() {
		Intent intent = getIntent();
		// With no extras, finalUrl keeps its previous value, which matters in onNewIntent; with
		// extras but no sub_url, it becomes null.
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				finalUrl = bundle.getString("sub_url");
			}
		}
	}

	private void fromBrowser() {
		if (null != getIntent()) {
			Intent intent = getIntent();
			// toUri(0) turns the whole intent into a URI string, and its query part, if any,
			// becomes the page address after decoding by Utils.getURLdecodeStr. An intent whose
			// URI form has no query leaves finalUrl untouched.
			String url = Uri.parse(intent.toUri(0)).getQuery();
			if (!TextUtils.isEmpty(url)) {
				finalUrl = Utils.getURLdecodeStr(url);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because initData and fromBrowser read getIntent(); without it they
		// would reread the intent that first started the activity.
		setIntent(intent);
		initData();
		fromBrowser();
		load();
	}

	private void load() {
		LogUtil.e("SubjectActivity","finalUrl----->" + finalUrl );
		setUrl(finalUrl);
	}

	
	private void initViews() {
		relativeLayout = (RelativeLayout) findViewById(R.id.sub_layout);
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		titleBar.setTitleClick(this);
	}

	private void hideProgress() {
		if (null != pb) {
			relativeLayout.removeView(pb);
		}
	}

	private void showProgress() {
		// The spinner is created once and reused across page loads.
		if (null == pb) {
			pb = new ProgressBar(this);
		}
		pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.big_progressbar));
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Removing it first lets a second onPageStarted add the spinner again, since adding a view
		// that already has a parent throws.
		relativeLayout.removeView(pb);
		relativeLayout.addView(pb, lp);
	}

	private void setUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			// resumeTimers acts process-wide, so it also undoes a pauseTimers made by
			// destroyWebView in an earlier instance.
			wv.resumeTimers();
			// Loading the same address as the current page is skipped, so a repeated intent does
			// not reload it.
			if (!url.equals(wv.getUrl())) {
				wv.loadUrl(url);
			}
		}
	}

	public void clearCache() {
		wv.clearCache(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyWebView();
	}

	private void destroyWebView() {
		// The WebView is removed from its parent before it is destroyed, and the field is then
		// nulled, so any later use of wv throws a NullPointerException.
		relativeLayout.removeView(wv);
		wv.pauseTimers();
		wv.removeAllViews();
		wv.destroy();
		wv = null;
	}

	private void initWebView() {
		wv = new WebView(this);
		WebSettings webSettings = wv.getSettings();
		// Pages are always fetched from the network rather than from the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		String userAgent = wv.getSettings().getUserAgentString();
		// Appends a space, EB/ and the version name from ConfigManager to the default user agent.
		wv.getSettings().setUserAgentString(userAgent + " EB/"+ ConfigManager.getVersionName(this));
		wv.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
				// Downloads are not handled inside the WebView; the URL goes to whichever app
				// handles ACTION_VIEW for it.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		WebChromeClient wvcc = new WebChromeClient() {

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				shareTitle = title;
				// The page title replaces the title-bar text each time one is received.
				titleBar.getEtv_title().setText(title);
			}
		};
		wv.setWebChromeClient(wvcc);

		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				showProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				hideProgress();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("intent://") || url.contains("scheme=huayouapp")) {
					LogUtil.e("SubjectActivity","shouldOverrideUrlLoading---->" + url);
					try {
						if (url.contains("gohuayouMarket")) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// Opens the store details page for this app's own package name.
							intent.setData(Uri.parse("market://details?id=" + getPackageName()));
							startActivity(intent);
						} else {
							// parseUri with flag 0 reads the intent encoded in the link. Clearing
							// the component and the selector leaves the system to pick a handler
							// by action, data and category, and BROWSABLE limits the choice to
							// activities that accept browser links.
							Intent intent = Intent.parseUri(url, 0);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							intent.putExtras(new Bundle());
							startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				// Other URLs get the default handling and load inside this WebView.
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout.addView(wv, lp);
	}


	

	private void dismissPopupWindow() {
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			// The back arrow on the title bar closes the screen unless it is already finishing.
			if (!isFinishing()) {
				finish();
			}
			break;
		default:
			break;
		}
	}

}
