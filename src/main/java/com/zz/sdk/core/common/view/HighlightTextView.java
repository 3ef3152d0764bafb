/*
 * TextView that halves its opacity while pressed, as feedback on taps.
 */
package com.zz.sdk.core.common.view;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView shown dimmed while pressed.
 */
public class HighlightTextView extends TextView {

	public HighlightTextView(Context context) {
		super(context);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Runs on every press change, so the alpha follows the pressed state both ways.
		setAlpha(isPressed() ? 0.5f : 1f);
	}
}
