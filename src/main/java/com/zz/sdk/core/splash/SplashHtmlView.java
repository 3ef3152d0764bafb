/*
 * Shows a splash ad whose content is a web page or inline HTML in a CustomWebView, with a
 * full-width text button pinned to the bottom in place of the base rounded button. updateView
 * sizes the web view to the SplashMainView and loads either a URL or markup. Link taps go back to
 * the manager through the CustomWebView callback, which also supplies request headers from the
 * manager's current ad entity. On rotation the view resizes itself to the manager again, and
 * onDestory detaches and destroys the web view after the base cleanup.
 */
package com.zz.sdk.core.splash;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zz.sdk.core.common.dsp.ZZAdEntity;
import com.zz.sdk.core.common.view.CustomWebView;
import com.zz.sdk.core.common.view.TextBtnView;
import com.zz.sdk.framework.utils.DeviceUtils;
import com.zz.sdk.framework.utils.DrawUtils;
import com.zz.sdk.framework.utils.StringUtils;

import java.util.Map;

public class SplashHtmlView extends BaseSplashView implements CustomWebView.Callback {

	private CustomWebView mAdWebView;
	private RelativeLayout mHtmlMainLayout;
	private TextBtnView mActionTextBtn;

	public SplashHtmlView(SplashMainView mgr) {
		super(mgr);
		this.setGravity(Gravity.CENTER);
		mActionLayoutTopPadding = DrawUtils.calculateHeight(getContext(), 32);
		mActionBtnWidth = DrawUtils.calculateWidth(getContext(), 270);
		initView();
	}

	private void initView() {
		mHtmlMainLayout = new RelativeLayout(getContext());

		mAdWebView = new CustomWebView(getContext());
		// The manager receives raw touches on the page, and this class receives the page callbacks
		// below.
		mAdWebView.setOnTouchListener(mSplashMainView);
		mAdWebView.setCallback(this);
		RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mHtmlMainLayout.addView(mAdWebView, imParams);

		// 操作按钮
		createActionBtn(true, Color.parseColor("#D0D0D0"), Color.parseColor("#805B5B5B"),
				Color.parseColor("#80FFAF60"));
		mHtmlMainLayout.addView(mActionTextBtn);

		// Index 0 keeps the ad beneath the close button that the base constructor already added.
		addView(mHtmlMainLayout, 0);
	}

	@Override
	protected void createActionBtn(boolean ovalStyle, int textColor, int bgColor, int hintBgColor) {
		// Replaces the base RoundEdgeButton with a TextBtnView, so mActionBtnView stays null here
		// and button updates go to mActionTextBtn.
		mActionTextBtn = new TextBtnView(getContext());
		RelativeLayout.LayoutParams pRelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pRelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		pRelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		pRelParams.setMargins(0, 0, 0, 0);
		mActionTextBtn.setLayoutParams(pRelParams);
		// Registered with mHtmlMainLayout because this class never assigns mAdMainLayout.
		mSplashMainView.setClickAdEvent(mActionTextBtn, mHtmlMainLayout, true);
		mActionTextBtn.setGravity(Gravity.CENTER);
		int btnPadding = DrawUtils.calculateHeight(getContext(), 30);
		mActionTextBtn.setPadding(0, btnPadding, 0, btnPadding);
		mActionTextBtn.setTextColor(textColor);
		DrawUtils.setTextSize(mActionTextBtn, 45);
		mActionTextBtn.setBackgroundColor(bgColor);
		mActionTextBtn.setHintBackgroundColor(hintBgColor);
	}

	public void updateView(ZZAdEntity adEntity) {
		// After onDestory the web view is gone, so later updates are ignored.
		if (mAdWebView == null) {
			return;
		}
		updateActionBtnView(adEntity);

		if (mSplashMainView != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mSplashMainView.getWidth(),
					mSplashMainView.getHeight());
			mAdWebView.setLayoutParams(params);
		}

		String url = adEntity != null ? adEntity.getHtml() : "";
		// A value that StringUtils.isHttpUrl accepts is fetched as a page; anything else, such as
		// inline markup, is passed to loadData as content.
		if (StringUtils.isHttpUrl(url)) {
			mAdWebView.loadUrl(url);
		} else {
			mAdWebView.loadData(url);
		}
	}

	@Override
	protected void updateActionBtnView(ZZAdEntity adEntity) {
		if (mActionBtnView == null && mActionTextBtn == null) {
			return;
		}

		// Hides the bottom text button when the ad turns the operation button off; a null entity
		// leaves it shown.
		if (adEntity != null && (!adEntity.isShowOperationBtn())) {
			if (mActionLayout != null) {
				mActionLayout.setVisibility(View.GONE);
			}
			if (mActionTextBtn != null) {
				mActionTextBtn.setVisibility(View.GONE);
			}
			return;
		}

		String actionBtnText = adEntity != null ? adEntity.getActionBtnText() : "";
		if (!TextUtils.isEmpty(actionBtnText)) {
			if (mActionBtnView != null) {
				mActionBtnView.setText(actionBtnText);
			}
			if (mActionTextBtn != null) {
				mActionTextBtn.setText(actionBtnText);
			}
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public Map<String, String> getRequestHeaders() {
		// Returns null when the manager is gone or has no entity; otherwise it returns the
		// entity's own header map.
		ZZAdEntity adEntity = null;
		if (mSplashMainView != null) {
			adEntity = mSplashMainView.getZZAdEntity();
		}
		Map<String, String> headers = null;
		if (adEntity != null) {
			headers = adEntity.getWebViewReqHeaderMap();
		}
		return headers;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		System.out.println("InterstitialHtml.shouldOverrideUrlLoading(" + url + ")");
		if (mSplashMainView != null) {
			// The manager handles each navigated URL as an ad click; the page loads the URL itself
			// only after onDestory has cleared the manager.
			mSplashMainView.actionBtnClickForHtml(url);
		} else {
			view.loadUrl(url);
		}
		// Returns true in both branches, so the caller treats every URL as handled here.
		return true;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mAdWebView == null || mSplashMainView == null) {
			return;
		}
		// The manager recomputes its ad area first, and then the page is resized to the manager's
		// width and height.
		mSplashMainView.initAdLayouSize(mSplashMainView.getWidth(),
				mSplashMainView.getHeight());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mSplashMainView.getWidth(),
				mSplashMainView.getHeight());
		mAdWebView.setLayoutParams(params);
		if (mActionLayout != null) {
			int paddingTop = mActionLayoutTopPadding;
			if (DeviceUtils.isOrientationLandscape(getContext())) {
				paddingTop /= 2;
			}
			mActionLayout.setPadding(0, paddingTop, 0, 0);
		}

		// 横屏时，按钮宽度会超过屏幕宽
		if (mActionBtnWidth > 0 && mActionBtnView != null && mActionBtnView.getLayoutParams() != null) {
			mActionBtnView.getLayoutParams().width = (mSplashMainView.getWidth() > 0 && mActionBtnWidth > mSplashMainView
					.getWidth()) ? mSplashMainView.getWidth() : mActionBtnWidth;
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
		if (mAdWebView != null) {
			mAdWebView.setCallback(null);
			mAdWebView.setOnTouchListener(null);
			mAdWebView.destroyDrawingCache();
			mAdWebView.onDestroy();
		}
		mAdWebView = null;
	}
}
