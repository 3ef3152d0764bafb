package com.zz.sdk.core.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows an image file, filling the view.
 */
public class CustomImageView extends ImageView {

	private Bitmap mBitmap;

	public CustomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}

	/** A missing or unreadable file shows nothing. */
	public void setImagePathForSD(String path) {
		mBitmap = BitmapFactory.decodeFile(path);
		setImageBitmap(mBitmap);
	}

	public void onDestroy() {
		setImageDrawable(null);
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}
}
