/*
 * Sets the corner radius of both of TextBtnView's state drawables. Plain style uses a scaled
 * 8-pixel design radius, and oval style uses half the view's height. The radius is recomputed
 * whenever the style or the size changes.
 */
package com.zz.sdk.core.common.view;

import android.content.Context;

import com.zz.sdk.framework.utils.DrawUtils;
import com.zz.sdk.framework.utils.ViewUtils;

/**
 * A text button on a rounded rectangle; the oval style rounds its ends fully.
 */
public class RoundEdgeButton extends TextBtnView {

	private boolean mOvalStyle;

	public RoundEdgeButton(Context context) {
		super(context);
		// Before layout the height is 0, so oval style has a radius of 0 until onSizeChanged runs.
		updateRadius();
	}

	public void setOvalStyle(boolean ovalStyle) {
		mOvalStyle = ovalStyle;
		updateRadius();
	}

	public void setFillColor(int color) {
		// Goes to TextBtnView's override, which recolours only the normal drawable and keeps the
		// state list.
		setBackgroundColor(color);
	}

	public void setHintFillColor(int color) {
		setHintBackgroundColor(color);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateRadius();
	}

	private void updateRadius() {
		// On a 1080-pixel-wide screen, plain style gives 8 × 1080 / 720 = 12 px. An oval button 90
		// px high gets 45 px.
		float radius = mOvalStyle ? getHeight() / 2f : DrawUtils.calculateWidth(getContext(), 8);
		mFillDrawable.setCornerRadius(radius);
		mHintDrawable.setCornerRadius(radius);
	}

	public void onDestory() {
		ViewUtils.recycle(this);
	}
}
