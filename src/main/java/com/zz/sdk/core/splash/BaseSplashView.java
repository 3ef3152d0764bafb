/*
 * Builds the shared frame for splash ad views: a RelativeLayout that carries a top-right close
 * button and lets subclasses add ad content and an optional action button. The constructor creates
 * the close button before any subclass code runs, so subclasses add their content at index 0 to
 * keep it beneath that button. Clicks go through the SplashMainView passed in, which subclasses
 * reach through mSplashMainView until onDestory clears it.
 */
package com.zz.sdk.core.splash;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.camercitps.glsciptrr.R;
import com.zz.sdk.core.common.dsp.ZZAdEntity;
import com.zz.sdk.core.common.view.HighlightTextView;
import com.zz.sdk.core.common.view.RoundEdgeButton;
import com.zz.sdk.framework.utils.DrawUtils;
import com.zz.sdk.framework.utils.ViewUtils;

public class BaseSplashView extends RelativeLayout {

	/**
	 * Click, touch and size source for every subclass; it is null after onDestory, so later
	 * callbacks check it before use.
	 */
	protected SplashMainView mSplashMainView;
	protected HighlightTextView mCloseBtnView;
	/**
	 * Created only by createActionBtn, so it stays null until a subclass calls that method;
	 * updateActionBtnView checks for this.
	 */
	protected RoundEdgeButton mActionBtnView;

	protected RelativeLayout mCloseBtnLayout; // 关闭按钮
	protected LinearLayout mActionLayout; // 操作按钮
	protected RelativeLayout mAdMainLayout; // 主布局

	protected int mCloseBtnBottomPadding; // 关闭按钮底部间隙
	protected int mActionLayoutTopPadding; // 操作按钮主布局间隙
	/**
	 * Either a scaled pixel width or, in SplashImageAndTextView,
	 * ViewGroup.LayoutParams.MATCH_PARENT.
	 */
	protected int mActionBtnWidth; // 操作按钮宽度

	public BaseSplashView(SplashMainView mgr) {
		super(mgr.getContext());
		this.mSplashMainView = mgr;

		// Not applied here; SplashImageView uses it as the close icon's bottom padding and halves
		// it in landscape.
		mCloseBtnBottomPadding = DrawUtils.calculateHeight(getContext(), 15);
		createCloseBtn();
		addView(mCloseBtnLayout);
	}

	protected void createCloseBtn() {
		mCloseBtnLayout = new RelativeLayout(getContext());
		mCloseBtnLayout.setPadding(0, 0, 0, 0);
		// The close handler is registered on both the container and the icon, so a tap on either
		// closes the ad.
		mSplashMainView.setClickCloseEvent(mCloseBtnLayout);

		mCloseBtnView = new HighlightTextView(getContext());
		mCloseBtnView.setBackgroundResource(R.drawable.ac_col_btn);

		int iconSize = DrawUtils.calculateWidth(getContext(), 40);
		RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(iconSize, iconSize);
		mCloseBtnView.setLayoutParams(iconParam);
		mSplashMainView.setClickCloseEvent(mCloseBtnView);
		mCloseBtnLayout.addView(mCloseBtnView);

		RelativeLayout.LayoutParams pRelParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pRelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		pRelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		pRelParams.setMargins(0, 0, 0, 0);
		mCloseBtnLayout.setLayoutParams(pRelParams);
	}

	protected void createActionBtn(boolean ovalStyle, int textColor, int bgColor, int hintBgColor) {
		mActionBtnView = new RoundEdgeButton(getContext());
		// mAdMainLayout must already be assigned by the subclass, because it is handed to the
		// click registration here.
		mSplashMainView.setClickAdEvent(mActionBtnView, mAdMainLayout, true);

		mActionBtnView.setGravity(Gravity.CENTER);
		mActionBtnView.setTextColor(textColor);
		DrawUtils.setTextSize(mActionBtnView, 32);

		mActionBtnView.setOvalStyle(ovalStyle);
		mActionBtnView.setFillColor(bgColor);
		mActionBtnView.setHintFillColor(hintBgColor);
	}

	protected void updateActionBtnView(ZZAdEntity adEntity) {
		if (mActionBtnView == null) {
			return;
		}

		// A null entity does not hide the button; only an entity that turns it off does, and then
		// mActionLayout must already exist.
		if (adEntity != null && (!adEntity.isShowOperationBtn())) {
			mActionLayout.setVisibility(View.GONE);
			return;
		}

		// Empty or missing text leaves the label the button already has.
		String actionBtnText = adEntity != null ? adEntity.getActionBtnText() : "";
		if (!TextUtils.isEmpty(actionBtnText)) {
			mActionBtnView.setText(actionBtnText);
		}
	}

	/**
	 * Subclasses call this first. It clears mSplashMainView, so their own cleanup cannot use
	 * the manager afterwards.
	 */
	public void onDestory() {
		ViewUtils.recycle(mCloseBtnView);
		mCloseBtnView = null;
		if (mActionBtnView != null) {
			mActionBtnView.onDestory();
			mActionBtnView = null;
		}

		if (mActionLayout != null) {
			ViewUtils.recycle(mActionLayout);
			mActionLayout = null;
		}

		mSplashMainView = null;
	}
}
