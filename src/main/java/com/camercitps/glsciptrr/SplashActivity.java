/*
 * Builds a splash ad from the launching intent's extras and shows it in a new SplashMainView. Each
 * extra goes into one ZZAdEntity field. The image path and an optional decoded logo go straight to
 * showAd, which picks the layout.
 */
package com.camercitps.glsciptrr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zz.sdk.core.common.dsp.ZZAdEntity;
import com.zz.sdk.core.splash.SplashMainView;

import java.util.HashMap;

/**
 * The app's start: shows the splash ad that its intent's extras describe.
 */
public class SplashActivity extends Activity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		ZZAdEntity adEntity = new ZZAdEntity();
		adEntity.setTitle(intent.getStringExtra("title"));
		adEntity.setDesc(intent.getStringExtra("desc"));
		adEntity.setActionBtnText(intent.getStringExtra("action_text"));
		adEntity.setHtml(intent.getStringExtra("html"));
		adEntity.setClickUrl(intent.getStringExtra("click_url"));
		// Without the extra, the action button stays shown.
		adEntity.setShowOperationBtn(intent.getBooleanExtra("show_action", true));
		// The headers extra must have been put as a HashMap; when it is absent the cast passes
		// null through.
		adEntity.setWebViewReqHeaderMap((HashMap<String, String>) intent.getSerializableExtra("headers"));

		SplashMainView mainView = new SplashMainView(this);
		setContentView(mainView);
		String logoPath = intent.getStringExtra("logo_path");
		// A logo is decoded only when a path was given, and an unreadable file also yields null.
		mainView.showAd(adEntity, intent.getStringExtra("img_path"),
				logoPath != null ? BitmapFactory.decodeFile(logoPath) : null);
	}
}
