/*
 * Plain holder for one ad's texts, content and click target. SplashActivity fills it from intent
 * extras and the splash views read it back. Every field starts null except the action-button flag.
 */
package com.zz.sdk.core.common.dsp;

import java.util.Map;

/**
 * One ad, as the splash views show it.
 */
public class ZZAdEntity {

	private String mTitle;
	private String mDesc;
	private String mActionBtnText;
	private String mHtml; // 网址或者HTML内容
	private String mClickUrl; // 点击打开的落地页
	/**
	 * True by default, so the action button shows unless a caller turns it off.
	 */
	private boolean mShowOperationBtn = true;
	/**
	 * Null when no headers were given.
	 */
	private Map<String, String> mWebViewReqHeaderMap;

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getDesc() {
		return mDesc;
	}

	public void setDesc(String desc) {
		mDesc = desc;
	}

	public String getActionBtnText() {
		return mActionBtnText;
	}

	public void setActionBtnText(String actionBtnText) {
		mActionBtnText = actionBtnText;
	}

	public String getHtml() {
		return mHtml;
	}

	public void setHtml(String html) {
		mHtml = html;
	}

	public String getClickUrl() {
		return mClickUrl;
	}

	public void setClickUrl(String clickUrl) {
		mClickUrl = clickUrl;
	}

	public boolean isShowOperationBtn() {
		return mShowOperationBtn;
	}

	public void setShowOperationBtn(boolean showOperationBtn) {
		mShowOperationBtn = showOperationBtn;
	}

	public Map<String, String> getWebViewReqHeaderMap() {
		return mWebViewReqHeaderMap;
	}

	/**
	 * Keeps the caller's map itself, so later changes to that map show through here.
	 */
	public void setWebViewReqHeaderMap(Map<String, String> webViewReqHeaderMap) {
		mWebViewReqHeaderMap = webViewReqHeaderMap;
	}
}
