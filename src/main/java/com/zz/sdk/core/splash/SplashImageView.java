/*
 * Shows an image splash ad that fills the manager's area, with a rounded action button in a
 * transparent row across the top and the base close button. updateView applies the button state
 * and text, sizes the image to the SplashMainView and loads it from a file path. Landscape halves
 * the action row's top padding and the close icon's bottom padding, both at build time and on
 * every configuration change. On a configuration change the button width is also capped at the
 * manager width.
 */
package com.zz.sdk.core.splash;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zz.sdk.core.common.dsp.ZZAdEntity;
import com.zz.sdk.core.common.view.CustomImageView;
import com.zz.sdk.framework.utils.DeviceUtils;
import com.zz.sdk.framework.utils.DrawUtils;
import com.zz.sdk.framework.utils.ViewUtils;

public class SplashImageView extends BaseSplashView {

	private CustomImageView mAdImageView;

	public SplashImageView(SplashMainView mgr) {
		super(mgr);
		mActionLayoutTopPadding = DrawUtils.calculateHeight(getContext(), 32);
		mActionBtnWidth = DrawUtils.calculateWidth(getContext(), 270);
		initView();
	}

	private void initView() {
		// 广告内容主视图
		mAdMainLayout = new RelativeLayout(getContext());
		mAdImageView = new CustomImageView(getContext());
		mSplashMainView.setClickAdEvent(mAdImageView, mAdMainLayout, false);
		mAdMainLayout.addView(mAdImageView);
		// Index 0 keeps the image beneath the close button from the base constructor.
		addView(mAdMainLayout, 0, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 操作按钮
		mActionLayout = new LinearLayout(getContext());
		// Alpha 00 makes the row fully transparent, so the image shows through around the button.
		mActionLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
		int paddingTop = mActionLayoutTopPadding;
		if (DeviceUtils.isOrientationLandscape(getContext())) {
			paddingTop /= 2;
		}
		mActionLayout.setPadding(0, paddingTop, 0, 0);
		mActionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		createActionBtn(true, Color.parseColor("#FEF3B5"), Color.parseColor("#F15D35"),
				Color.parseColor("#E5542D"));
		mActionBtnView.setLayoutParams(new RelativeLayout.LayoutParams(mActionBtnWidth,
				DrawUtils.calculateHeight(getContext(), 75)));
		mActionLayout.addView(mActionBtnView);
		// Added without layout rules, so the row sits at the top of this view, over the image.
		addView(mActionLayout, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (mCloseBtnView != null) {
			int padding = mCloseBtnBottomPadding;
			if (DeviceUtils.isOrientationLandscape(getContext())) {
				padding /= 2;
			}
			// Integer halving in landscape, e.g. a 45 px bottom padding becomes 22.
			mCloseBtnView.setPadding(0, 0, 0, padding);
		}
	}

	public void updateView(String imgPath, ZZAdEntity adEntity) {
		updateActionBtnView(adEntity);

		if (mActionBtnView != null) {
			// Overwrites whatever text updateActionBtnView left, even with an empty string, so a
			// null entity clears the label.
			String actionBtnText = adEntity != null ? adEntity.getActionBtnText() : "";
			mActionBtnView.setText(actionBtnText);
		}

		if (mAdImageView != null) {
			if (mSplashMainView != null) {
				// Fixed to the manager's current size here, while onConfigurationChanged later
				// switches the image to MATCH_PARENT.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mSplashMainView.getWidth(),
						mSplashMainView.getHeight());
				mAdImageView.setLayoutParams(params);
			}
			mAdImageView.setImagePathForSD(imgPath);
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mAdImageView == null || mSplashMainView == null) {
			return;
		}
		mSplashMainView.initAdLayouSize(mSplashMainView.getWidth(),
				mSplashMainView.getHeight());

		mAdImageView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		if (mActionLayout != null) {
			int paddingTop = mActionLayoutTopPadding;
			if (DeviceUtils.isOrientationLandscape(getContext())) {
				paddingTop /= 2;
			}
			mActionLayout.setPadding(0, paddingTop, 0, 0);
		}

		// 横屏时，按钮宽度会超过屏幕宽
		if (mActionBtnWidth > 0 && mActionBtnView != null && mActionBtnView.getLayoutParams() != null) {
			// Caps a button that is wider than the manager, e.g. 810 px on a 720 px view becomes
			// 720; a manager width of zero leaves it at 810.
			mActionBtnView.getLayoutParams().width = (mSplashMainView.getWidth() > 0 && mActionBtnWidth > mSplashMainView
					.getWidth()) ? mSplashMainView.getWidth() : mActionBtnWidth;
		}

		if (mCloseBtnView != null) {
			int padding = mCloseBtnBottomPadding;
			if (DeviceUtils.isOrientationLandscape(getContext())) {
				padding /= 2;
			}
			mCloseBtnView.setPadding(0, 0, 0, padding);
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
		if (mAdImageView != null) {
			mAdImageView.onDestroy();
			ViewUtils.recycle(mAdImageView);
			mAdImageView = null;
		}
	}
}
