package com.obvivo.gsyg.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link loads inside WebPlayVideoActivity's WebView. It shows no loading dialog, since that
 * activity is not a BaseTitleActivity.
 */
class WebVideoPageClient extends WebViewClient {
	final WebPlayVideoActivity activity;
	WebVideoPageClient(WebPlayVideoActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
