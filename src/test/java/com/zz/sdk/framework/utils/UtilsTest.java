/*
 * Checks DrawUtils scaling on a fixed screen and StringUtils' scheme test.
 */
package com.zz.sdk.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	@Config(qualifiers = "w1080dp-h1794dp-mdpi")
	public void scalesDesignSizesToScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// 270 × 1080 / 720 = 405 exactly.
		assertEquals(405, DrawUtils.calculateWidth(context, 270));
		// 32 × 1794 / 1280 = 44.85, which rounds to 45.
		assertEquals(45, DrawUtils.calculateHeight(context, 32));
	}

	@Test
	public void httpUrlsOnly() {
		assertTrue(StringUtils.isHttpUrl("http://example.com"));
		assertFalse(StringUtils.isHttpUrl(null));
		// Markup that holds a link is still inline HTML.
		assertFalse(StringUtils.isHttpUrl("<a href=\"http://example.com\">"));
	}
}
