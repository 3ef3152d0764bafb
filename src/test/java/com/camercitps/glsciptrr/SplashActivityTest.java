/*
 * Robolectric tests that launch SplashActivity with extras choosing each splash layout: HTML,
 * image, or logo with text. Each test idles the main looper so the build posted by showAd runs. It
 * then walks the view tree by exact class to check images, texts, buttons, clicks, closing and
 * landscape sizing. Temporary PNG files stand in for ad images and logos.
 */
package com.camercitps.glsciptrr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zz.sdk.core.common.view.CustomImageView;
import com.zz.sdk.core.common.view.CustomWebView;
import com.zz.sdk.core.common.view.HighlightTextView;
import com.zz.sdk.core.common.view.RoundEdgeButton;
import com.zz.sdk.core.common.view.TextBtnView;
import com.zz.sdk.core.splash.SplashMainView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Native graphics lets the written PNGs decode into bitmaps with the sizes they were written at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {

	/**
	 * The image files are deleted after each test.
	 */
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Holds the most recently launched activity; the landscape test needs it to deliver a
	 * configuration change.
	 */
	private ActivityController<SplashActivity> mController;

	/**
	 * Writes a blank PNG of the given size and returns its path for an extra. Only the dimensions
	 * are checked later.
	 */
	private String writeImage(int width, int height) throws Exception {
		File file = mFolder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/**
	 * setup() drives the activity to resumed, and idling then runs the view build that showAd
	 * posted. Child 0 of the content frame is the SplashMainView set by setContentView.
	 */
	private SplashMainView launch(Intent intent) {
		mController = Robolectric.buildActivity(SplashActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return (SplashMainView) ((ViewGroup) mController.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Sets an image path with no html, so the image layout is chosen, plus a button label and a
	 * click target.
	 */
	private Intent imageAd() throws Exception {
		return new Intent().putExtra("img_path", writeImage(30, 40)).putExtra("action_text", "Install")
				.putExtra("click_url", "https://example.com/landing");
	}

	/**
	 * Matches exact classes, so searching for TextView skips subclasses such as HighlightTextView
	 * or RoundEdgeButton. It searches parent before children, so get(0) is the first match in tree
	 * order.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (view.getClass() == type) {
			found.add((T) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	@Test
	public void startsWithImageAd() throws Exception {
		SplashMainView mainView = launch(imageAd());

		CustomImageView image = find(mainView, CustomImageView.class).get(0);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(30, bitmap.getWidth());
		assertEquals(40, bitmap.getHeight());
		RoundEdgeButton button = find(mainView, RoundEdgeButton.class).get(0);
		assertEquals("Install", button.getText().toString());
		int[] location = new int[2];
		button.getLocationInWindow(location);
		// The button's horizontal centre must lie within 1 px of the main view's centre.
		assertEquals(mainView.getWidth() / 2f, location[0] + button.getWidth() / 2f, 1);
		// The close icon's row comes after the ad's layout, so it draws above it.
		ViewGroup splashView = (ViewGroup) mainView.getChildAt(0);
		HighlightTextView close = find(mainView, HighlightTextView.class).get(0);
		assertTrue(splashView.indexOfChild((View) close.getParent()) > splashView.indexOfChild((View) image.getParent()));
		// The close control must have a background.
		assertNotNull(close.getBackground());

		// A missing file shows nothing.
		mainView = launch(new Intent().putExtra("img_path", mFolder.getRoot() + "/none.png"));
		// The test expects a BitmapDrawable whose bitmap is null, not a missing drawable.
		assertNull(((BitmapDrawable) find(mainView, CustomImageView.class).get(0).getDrawable()).getBitmap());
	}

	@Test
	public void showsImageAndTextAd() throws Exception {
		// With no html and no image path, the logo-with-text layout is chosen. The title carries
		// markup and the description is empty.
		SplashMainView mainView = launch(new Intent().putExtra("logo_path", writeImage(12, 12))
				.putExtra("title", "<b>Big</b> sale").putExtra("desc", "").putExtra("action_text", "Open"));

		List<TextView> texts = find(mainView, TextView.class);
		// The markup is parsed into a Spanned, so the tags vanish from the text.
		assertEquals("Big sale", texts.get(0).getText().toString());
		assertTrue(texts.get(0).getText() instanceof Spanned);
		// The empty description is expected to show the title instead.
		assertEquals("Big sale", texts.get(1).getText().toString());
		RoundEdgeButton button = find(mainView, RoundEdgeButton.class).get(0);
		assertEquals("Open", button.getText().toString());
		// The button does not cover the title's header.
		assertTrue(((View) button.getParent()).getTop() >= ((View) texts.get(0).getParent()).getBottom());
		View logo = find(mainView, android.widget.ImageView.class).get(0);
		// The first plain ImageView carries the decoded 12-pixel logo as its background.
		assertEquals(12, ((BitmapDrawable) logo.getBackground()).getBitmap().getWidth());
	}

	@Test
	public void showsHtmlAd() {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("X-Ad", "7");
		// A HashMap is Serializable, so it travels as the headers extra that SplashActivity casts
		// back.
		SplashMainView mainView = launch(new Intent().putExtra("html", "HTTPS://example.com/ad").putExtra("headers", headers));
		CustomWebView webView = find(mainView, CustomWebView.class).get(0);
		ShadowWebView shadow = shadowOf(webView);
		// An upper-case scheme is still expected to load as a URL, not as markup.
		assertEquals("HTTPS://example.com/ad", shadow.getLastLoadedUrl());
		// The non-empty map means the header-taking loadUrl was used.
		assertEquals("7", shadow.getLastAdditionalHttpHeaders().get("X-Ad"));

		// A tapped link opens through the main view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/link"));
		// getNextStartedActivity returns the intent that the tap started.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/link", opened.getDataString());

		// Markup containing '%' and '#' must reach the web view unchanged.
		mainView = launch(new Intent().putExtra("html", "<p>50% off #1</p>"));
		shadow = shadowOf(find(mainView, CustomWebView.class).get(0));
		assertEquals("<p>50% off #1</p>", shadow.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void pressedButtonsShowHighlight() throws Exception {
		SplashMainView mainView = launch(imageAd());
		RoundEdgeButton button = find(mainView, RoundEdgeButton.class).get(0);
		// Unpressed, the state list's current drawable is the fill drawable.
		GradientDrawable fill = (GradientDrawable) button.getBackground().getCurrent();
		// An exact match to half the height shows the button uses oval style.
		assertEquals(button.getHeight() / 2f, fill.getCornerRadius(), 0);
		button.setPressed(true);
		// The pressed state must switch to the hint colour.
		assertEquals(Color.parseColor("#E5542D"), ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());

		HighlightTextView close = find(mainView, HighlightTextView.class).get(0);
		close.setPressed(true);
		// A pressed HighlightTextView drops below full opacity.
		assertTrue(close.getAlpha() < 1f);
	}

	@Test
	public void closeRemovesSplashAndReleasesViews() throws Exception {
		SplashMainView mainView = launch(imageAd());
		HighlightTextView close = find(mainView, HighlightTextView.class).get(0);
		CustomImageView image = find(mainView, CustomImageView.class).get(0);

		// The click runs SplashMainView's close listener, which destroys the splash view and
		// detaches the main view. The following lines expect both effects.
		assertTrue(close.performClick());
		assertNull(mainView.getParent());
		assertNull(close.getBackground());
		assertNull(image.getDrawable());
	}

	@Test
	public void adClickOpensClickUrl() throws Exception {
		SplashMainView mainView = launch(imageAd());
		find(mainView, CustomImageView.class).get(0).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.com/landing", opened.getDataString());
		// openUrl adds the new-task flag to the started intent.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Intent noClickUrl = imageAd();
		noClickUrl.removeExtra("click_url");
		mainView = launch(noClickUrl);
		find(mainView, RoundEdgeButton.class).get(0).performClick();
		// Without a click URL, openUrl returns early, so nothing is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void hiddenActionButton() throws Exception {
		SplashMainView mainView = launch(imageAd().putExtra("show_action", false));
		// In the image layout, the whole row holding the button is hidden.
		assertEquals(View.GONE, ((View) find(mainView, RoundEdgeButton.class).get(0).getParent()).getVisibility());

		mainView = launch(new Intent().putExtra("html", "<p>ad</p>").putExtra("show_action", false));
		// The HTML layout's button is an exact TextBtnView, hidden directly.
		assertEquals(View.GONE, find(mainView, TextBtnView.class).get(0).getVisibility());
	}

	@Test
	public void landscapeHalvesPaddingAndClampsButton() throws Exception {
		SplashMainView mainView = launch(imageAd());
		// A main view narrower than the button.
		mainView.setLayoutParams(new FrameLayout.LayoutParams(50, FrameLayout.LayoutParams.MATCH_PARENT));
		shadowOf(Looper.getMainLooper()).idle();
		RoundEdgeButton button = find(mainView, RoundEdgeButton.class).get(0);
		View actionRow = (View) button.getParent();
		// The padding is read in portrait so the landscape value can be compared with it.
		int portraitPadding = actionRow.getPaddingTop();

		// Switches the resources to landscape, and the controller then delivers the change to the
		// running activity.
		RuntimeEnvironment.setQualifiers("+land");
		mController.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		shadowOf(Looper.getMainLooper()).idle();

		// Integer halving, so a portrait padding of 45 is expected to become 22.
		assertEquals(portraitPadding / 2, actionRow.getPaddingTop());
		// The button's width is limited to the main view's 50 px.
		assertEquals(50, button.getLayoutParams().width);
	}
}
