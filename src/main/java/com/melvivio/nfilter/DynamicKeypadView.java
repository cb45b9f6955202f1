package com.melvivio.nfilter;

import android.content.Context;
import android.view.View;

// the in-view number pad whose view the caller places itself
public class DynamicKeypadView extends KeypadView {
    private final View view;

    public DynamicKeypadView(Context context, KeypadConfig config) {
        super(context, config);
        // The parent view is read once here; a later change in the config doesn't reach it.
        view = config.getParentView();
    }

    public View getView() {
        return view;
    }
}
