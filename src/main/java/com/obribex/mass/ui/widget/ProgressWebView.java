/*
 * Overlays a thin horizontal progress bar at the top of a WebView and drives it from page-load
 * progress reported to the view's own chrome client. The constructors build and add the bar,
 * install the client and enable zoom with built-in controls. Each scroll then moves the bar by the
 * scroll offset, so it stays at the visible top edge instead of scrolling away with the content.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.obribex.mass.R;

public class ProgressWebView extends WebView{

	private ProgressBar progressBar;

	public ProgressWebView(Context context) {
		super(context);
		initView(context);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Full width, 10 px tall, placed at (0,0). These must stay AbsoluteLayout params because
		// onScrollChanged casts them back and rewrites x and y.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 10, 0, 0));
		Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
		progressBar.setProgressDrawable(drawable);
		addView(progressBar);
        // If another client replaces this one, the bar stops receiving progress.
        setWebChromeClient(new WebChromeClient());
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value shows it again, so the next page load
			// brings it back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Moving the bar to the scroll offset keeps it at the visible top-left. For example, after
        // scrolling to t=300 the bar sits at y=300 in content coordinates.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
