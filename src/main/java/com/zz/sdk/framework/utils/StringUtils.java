/*
 * Tells whether a string starts with an http or https scheme.
 */
package com.zz.sdk.framework.utils;

import java.util.Locale;

public class StringUtils {

	public static boolean isHttpUrl(String url) {
		if (url == null) {
			return false;
		}
		// The root locale keeps the case-folding the same on every device locale.
		String lower = url.toLowerCase(Locale.ROOT);
		return lower.startsWith("http://") || lower.startsWith("https://");
	}
}
