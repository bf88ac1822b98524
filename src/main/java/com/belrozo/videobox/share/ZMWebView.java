/*
 * A WebView whose onInterceptTouchEvent returns true while isbackground is false, so it takes
 * touch events itself instead of passing them to child views, and returns false once the flag is
 * set.
 */
package com.belrozo.videobox.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ZMWebView extends WebView{
	private boolean isbackground;
	public ZMWebView(Context context) {
		super(context);
		
	}
	public ZMWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isIsbackground() {
		return isbackground;
	}

	public void setIsbackground(boolean isbackground) {
		this.isbackground = isbackground;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !isbackground;
	}
}
