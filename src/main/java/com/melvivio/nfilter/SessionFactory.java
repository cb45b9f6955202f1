package com.melvivio.nfilter;

import android.content.Context;

public class SessionFactory {

	/** Creates a new instance of SessionFactory. */
	public SessionFactory(Context c, String activity, KeypadConfig data) {
	}

	public SessionFactory(Context c, KeypadConfig data) {
	}
}
