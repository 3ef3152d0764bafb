/*
 * Wraps a WebView so one swappable Callback receives its page events. The constructor installs a
 * WebViewClient and a WebChromeClient that forward each event to mCallback, checking for null on
 * every call. The callback can therefore be set, replaced or cleared at any time. The same
 * callback also supplies the headers that loadUrl attaches. Owners end its life with onDestroy.
 */
package com.zz.sdk.core.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * A web view that hands its page events on to a callback.
 */
public class CustomWebView extends WebView {

	/**
	 * All page events and the header lookup go through this one interface, so an owner implements
	 * every method.
	 */
	public interface Callback {
		void onProgressChanged(WebView view, int newProgress);

		void onReceivedTitle(WebView view, String title);

		void onPageStarted(WebView view, String url, Bitmap favicon);

		void onPageFinished(WebView view, String url);

		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		/** Headers sent with loadUrl, or null. */
		Map<String, String> getRequestHeaders();

		boolean shouldOverrideUrlLoading(WebView view, String url);
	}

	private Callback mCallback;

	public CustomWebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With no callback, the base WebViewClient decides, and by default the web view
				// loads the URL itself.
				return mCallback != null ? mCallback.shouldOverrideUrlLoading(view, url)
						: super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (mCallback != null) {
					mCallback.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (mCallback != null) {
					mCallback.onPageFinished(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (mCallback != null) {
					mCallback.onReceivedError(view, errorCode, description, failingUrl);
				}
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (mCallback != null) {
					mCallback.onProgressChanged(view, newProgress);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (mCallback != null) {
					mCallback.onReceivedTitle(view, title);
				}
			}
		});
	}

	/** Null detaches the callback. */
	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	@Override
	public void loadUrl(String url) {
		// A null or empty map takes the plain path, so no empty header set is sent.
		Map<String, String> headers = mCallback != null ? mCallback.getRequestHeaders() : null;
		if (headers != null && !headers.isEmpty()) {
			// This is the two-argument overload, so it does not come back into this override.
			loadUrl(url, headers);
		} else {
			super.loadUrl(url);
		}
	}

	/** Shows inline HTML. */
	public void loadData(String html) {
		// Passing a null base URL shows the markup as given. Unlike loadData, this call needs no
		// escaping of characters such as '%' or '#'.
		loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	public void onDestroy() {
		// Loading stops before destroy, and the view must not be used afterwards.
		stopLoading();
		destroy();
	}
}
