package com.zz.sdk.core.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zz.sdk.core.common.dsp.ZZAdEntity;

/**
 * Shows one splash ad in the layout that fits it, and handles its close and ad clicks.
 */
public class SplashMainView extends RelativeLayout implements View.OnTouchListener {

	private ZZAdEntity mAdEntity;
	private BaseSplashView mSplashView; // 当前广告视图

	public SplashMainView(Context context) {
		super(context);
	}

	public void showAd(ZZAdEntity adEntity, String imgPath, Bitmap logo) {
		mAdEntity = adEntity;
		// The splash views size their content from this view, so they are built once it is laid out.
		post(() -> {
			if (adEntity != null && !TextUtils.isEmpty(adEntity.getHtml())) {
				SplashHtmlView htmlView = new SplashHtmlView(this);
				addSplashView(htmlView);
				htmlView.updateView(adEntity);
			} else if (!TextUtils.isEmpty(imgPath)) {
				SplashImageView imageView = new SplashImageView(this);
				addSplashView(imageView);
				imageView.updateView(imgPath, adEntity);
			} else {
				SplashImageAndTextView imageAndTextView = new SplashImageAndTextView(this);
				addSplashView(imageAndTextView);
				imageAndTextView.updateView(logo, adEntity);
			}
		});
	}

	private void addSplashView(BaseSplashView splashView) {
		mSplashView = splashView;
		addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setClickCloseEvent(View view) {
		view.setOnClickListener(v -> {
			if (mSplashView != null) {
				mSplashView.onDestory();
			}
			if (getParent() instanceof ViewGroup) {
				((ViewGroup) getParent()).removeView(this);
			}
		});
	}

	public void setClickAdEvent(View view, View adMainLayout, boolean isActionBtn) {
		view.setOnClickListener(v -> openUrl(mAdEntity != null ? mAdEntity.getClickUrl() : null));
	}

	/** A link tapped in an HTML ad. */
	public void actionBtnClickForHtml(String url) {
		openUrl(url);
	}

	private void openUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	public void initAdLayouSize(int width, int height) {
		if (mSplashView != null) {
			mSplashView.setLayoutParams(new LayoutParams(width, height));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The touch goes on to the web view.
		return false;
	}

	public ZZAdEntity getZZAdEntity() {
		return mAdEntity;
	}
}
