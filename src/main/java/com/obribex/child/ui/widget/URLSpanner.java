/*
 * A clickable text span that, when tapped, opens HTML5WebViewVideoActivity with its URL stored as
 * a Serializable extra under "BUNDLE_SERIALIZABLE".
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;

import java.util.LinkedList;

public class URLSpanner extends ClickableSpan {

	private LinkedList<String> mUrls;
	private String mUrl;
	private Context mContext;

	public URLSpanner(String url, LinkedList<String> urls, Context context) {
		mUrl = url;
		mUrls = urls;
		mContext = context;
	}

	@Override
	public void onClick(View widget) {
		String videoUrl = mUrl;

		// Does nothing without a context or with an empty URL.
		if (mContext != null && !TextUtils.isEmpty(videoUrl)) {
			// Strips one trailing ideographic full stop so it is not passed on as part of the URL.
			if (videoUrl.endsWith("。")) {
				videoUrl = videoUrl.substring(0, videoUrl.length() - 1);
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("BUNDLE_SERIALIZABLE", videoUrl);
			intent.putExtras(bundle);
			intent.setClass(mContext, HTML5WebViewVideoActivity.class);
			mContext.startActivity(intent);
		}
	}

}
