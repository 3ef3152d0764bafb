/*
 * Shows a text-and-image splash ad as a light card: a gradient header with a square logo and bold
 * title, a scrollable description below it, and a full-width action button pinned to the bottom.
 * initView builds the whole tree once from the constructor and adds the card at index 0, beneath
 * the base close button. updateView fills the card from a logo bitmap and a ZZAdEntity. The
 * content column and the description register as ad-click targets with false, and the button
 * registers through createActionBtn with true. onDestory runs the base cleanup first and then
 * recycles the card's own views.
 */
package com.zz.sdk.core.splash;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.core.common.dsp.ZZAdEntity;
import com.zz.sdk.framework.utils.DeviceUtils;
import com.zz.sdk.framework.utils.DrawUtils;
import com.zz.sdk.framework.utils.ViewUtils;

public class SplashImageAndTextView extends BaseSplashView {

	private ImageView mLogoImageView;
	private TextView mTitleTextView;
	private TextView mDescTextView;
	private LinearLayout mHeadInfoLayout;
	private LinearLayout mAdInfoLayout;

	public SplashImageAndTextView(SplashMainView mgr) {
		super(mgr);
		// MATCH_PARENT makes the button span the padded action row instead of taking a fixed pixel
		// width.
		mActionBtnWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		initView();
	}

	private void initView() {
		int padding = DrawUtils.calculateWidth(getContext(), 28);

		// 广告内容主视图
		mAdMainLayout = new RelativeLayout(getContext());
		mAdMainLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));

		mAdInfoLayout = new LinearLayout(getContext());
		DeviceUtils.getScreenSize(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mAdInfoLayout.setLayoutParams(params);
		// Passed mAdMainLayout, so that layout has to exist before this call.
		mSplashMainView.setClickAdEvent(mAdInfoLayout, mAdMainLayout, false);
		mAdInfoLayout.setOrientation(LinearLayout.VERTICAL);

		mHeadInfoLayout = new LinearLayout(getContext());
		ViewUtils.setBackground(mHeadInfoLayout, new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
				new int[] { Color.parseColor("#2B89EC"), Color.parseColor("#26CEFF") }));
		mHeadInfoLayout.setOrientation(LinearLayout.HORIZONTAL);
		mHeadInfoLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mHeadInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
		mHeadInfoLayout.setPadding(padding, padding, padding, padding);

		mLogoImageView = new ImageView(getContext());
		int logoWidth = DrawUtils.calculateWidth(getContext(), 95);
		int logoHeight = logoWidth;
		mLogoImageView.setLayoutParams(new RelativeLayout.LayoutParams(logoWidth, logoHeight));
		mHeadInfoLayout.addView(mLogoImageView);

		mTitleTextView = new TextView(getContext());
		mTitleTextView.setMaxLines(2);
		mTitleTextView.setPadding(padding, 0, 0, 0);
		mTitleTextView.setTextColor(Color.parseColor("#FFFFFF"));
		DrawUtils.setTextSize(mTitleTextView, 34);
		if (mTitleTextView.getPaint() != null) {
			mTitleTextView.getPaint().setFakeBoldText(true);
		}
		mHeadInfoLayout.addView(mTitleTextView);
		mAdInfoLayout.addView(mHeadInfoLayout);

		mDescTextView = new TextView(getContext());
		// The description is at most three lines tall; the scrolling movement method below lets
		// longer text scroll inside that height.
		mDescTextView.setMaxLines(3);
		mSplashMainView.setClickAdEvent(mDescTextView, mAdMainLayout, false);
		mDescTextView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		int descPadding = DrawUtils.calculateWidth(getContext(), 33);
		mDescTextView.setPadding(padding, descPadding, descPadding, padding);
		DrawUtils.setTextSize(mDescTextView, 28);
		mDescTextView.setTextColor(Color.parseColor("#666666"));
		mDescTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		mAdInfoLayout.addView(mDescTextView);
		mAdMainLayout.addView(mAdInfoLayout);

		// 操作按钮视图
		mActionLayout = new LinearLayout(getContext());
		mActionLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Pinned to the bottom, so the button does not cover the title.
		((RelativeLayout.LayoutParams) mActionLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mActionLayout.setPadding(descPadding, descPadding, descPadding, descPadding);
		mActionLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Must follow the mAdMainLayout assignment, because the base method registers the new
		// button against it.
		createActionBtn(false, Color.parseColor("#FFFFFF"), Color.parseColor("#46A3FF"),
				Color.parseColor("#2683E5"));
		if (mActionBtnView.getPaint() != null) {
			mActionBtnView.getPaint().setFakeBoldText(true);
		}
		// The button height is a scaled 70 and its width is mActionBtnWidth, so it fills the row
		// minus descPadding on each side.
		mActionLayout.addView(mActionBtnView, new RelativeLayout.LayoutParams(mActionBtnWidth,
				DrawUtils.calculateHeight(getContext(), 70)));
		mAdMainLayout.addView(mActionLayout);

		// 添加到主视图
		addView(mAdMainLayout, 0);
	}

	public void updateView(Bitmap logo, ZZAdEntity adEntity) {
		// Runs before the null check, so a null entity still sets the logo and leaves the button
		// visible.
		updateActionBtnView(adEntity);
		ViewUtils.setBackground(mLogoImageView, logo);

		if (adEntity == null) {
			return;
		}

		if (mTitleTextView != null) {
			// Titles are parsed as HTML markup; an empty title becomes an empty string.
			mTitleTextView.setText(TextUtils.isEmpty(adEntity.getTitle()) ? "" : Html.fromHtml(adEntity.getTitle()));
		}

		if (mDescTextView != null) {
			// Falls back to the title when the description is empty, so a title-only ad shows its
			// title in both places.
			String desc = TextUtils.isEmpty(adEntity.getDesc()) ? adEntity.getTitle() : adEntity.getDesc();
			mDescTextView.setText(TextUtils.isEmpty(desc) ? "" : Html.fromHtml(desc));
		}

		if (mActionBtnView != null) {
			// Sets the label even when it is empty, so an empty value blanks the button, unlike
			// updateActionBtnView, which keeps the old text.
			mActionBtnView.setText(adEntity.getActionBtnText());
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
		ViewUtils.recycle(mLogoImageView);
		mLogoImageView = null;

		ViewUtils.recycle(mTitleTextView);
		mTitleTextView = null;

		if (mDescTextView != null) {
			mDescTextView.setMovementMethod(null);
			ViewUtils.recycle(mDescTextView);
			mDescTextView = null;
		}

		ViewUtils.recycle(mHeadInfoLayout);
		mHeadInfoLayout = null;

		ViewUtils.recycle(mAdInfoLayout);
		mAdInfoLayout = null;
	}
}
