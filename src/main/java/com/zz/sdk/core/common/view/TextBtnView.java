/*
 * Gives a TextView a state-list background. The normal state draws mFillDrawable and the pressed
 * state draws mHintDrawable, and subclasses reshape both.
 */
package com.zz.sdk.core.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * A text button showing its background colour, and the hint colour while pressed.
 */
public class TextBtnView extends TextView {

	protected final GradientDrawable mFillDrawable = new GradientDrawable();
	protected final GradientDrawable mHintDrawable = new GradientDrawable();

	public TextBtnView(Context context) {
		super(context);
		StateListDrawable background = new StateListDrawable();
		// A state list uses the first entry that matches, and the empty state set matches
		// anything. The pressed entry must therefore come first.
		background.addState(new int[] { android.R.attr.state_pressed }, mHintDrawable);
		background.addState(new int[0], mFillDrawable);
		setBackground(background);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Overridden so the state list stays the background and only the normal colour changes.
		mFillDrawable.setColor(color);
	}

	public void setHintBackgroundColor(int color) {
		mHintDrawable.setColor(color);
	}
}
