/*
 * PopupWindow subclass whose constructors only forward to the matching superclass constructors,
 * adding no state or behavior of its own.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

	public CustomPopupWindow(){
		super();
	}
	
	public CustomPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopupWindow(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public CustomPopupWindow(View contentView) {
		super(contentView);
	}

	public CustomPopupWindow(int width, int height) {
		super(width, height);
	}

	/**
	 * Passes focusable as false explicitly, so a popup built this way does not take focus unless
	 * setFocusable is called later.
	 */
	public CustomPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, false);
	}
	
}
