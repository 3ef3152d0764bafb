/*
 * Converts design sizes to pixels by the screen-to-design ratio. Widths and text sizes use the
 * width ratio, and heights use the height ratio.
 */
package com.zz.sdk.framework.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Scales sizes given for a 720 x 1280 design to this screen's pixels.
 */
public class DrawUtils {

	public static int calculateWidth(Context context, int value) {
		// On a screen 1080 px wide, 270 becomes round(270 × 1080 / 720) = 405.
		return Math.round(value * DeviceUtils.getScreenSize(context)[0] / 720f);
	}

	public static int calculateHeight(Context context, int value) {
		return Math.round(value * DeviceUtils.getScreenSize(context)[1] / 1280f);
	}

	public static void setTextSize(TextView view, int value) {
		// Raw pixels are used, so the size follows the screen width rather than the font-scale
		// setting.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculateWidth(view.getContext(), value));
	}
}
