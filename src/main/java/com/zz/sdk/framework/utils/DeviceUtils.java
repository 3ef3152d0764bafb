/*
 * Reads screen facts from the context's resources: whether it is landscape, and the display size
 * in pixels.
 */
package com.zz.sdk.framework.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DeviceUtils {

	public static boolean isOrientationLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/** The screen's width and height in pixels. */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width comes first and height second, the order DrawUtils indexes.
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
