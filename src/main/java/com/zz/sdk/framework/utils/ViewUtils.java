package com.zz.sdk.framework.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

	/** A null bitmap clears the background. */
	public static void setBackground(View view, Bitmap bitmap) {
		setBackground(view, bitmap == null ? null : new BitmapDrawable(view.getResources(), bitmap));
	}

	/** Releases a view being destroyed: its listeners, its background and a group's children. */
	public static void recycle(View view) {
		if (view == null) {
			return;
		}
		view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setBackground(null);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				recycle(group.getChildAt(i));
			}
			group.removeAllViews();
		}
	}
}
