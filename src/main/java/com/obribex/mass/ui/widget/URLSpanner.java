/*
 * A clickable text span that opens its URL in HTML5WebViewVideoActivity as a string extra, after
 * stripping one trailing ideographic full stop.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obribex.mass.ui.activity.HTML5WebViewVideoActivity;

import java.util.LinkedList;

public class URLSpanner extends ClickableSpan {

	private LinkedList<String> urls;
	private String url;
	private Context context;
	
	public URLSpanner(String url, LinkedList<String> urls, Context context) {
		this.url=url;
		this.urls = urls;
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		String u=url;
		// The click does nothing when there is no context or the URL is empty.
		if(context!=null&&!TextUtils.isEmpty(u)){
			// Only one trailing '。' is removed, so a URL ending in '。' loses just that final
			// character.
			if(u.endsWith("。"))
				u=u.substring(0, u.length()-1);
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putSerializable("BUNDLE_SERIALIZABLE", u);
			intent.putExtras(bundle);
			intent.setClass(context, HTML5WebViewVideoActivity.class);
			context.startActivity(intent);
		}
	}
}
