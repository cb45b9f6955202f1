/*
 * Groups one row's text views, check box and root layout into package-visible fields, with no
 * logic.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView dateView;
    TextView titleView;
    TextView subtitleView;
    TextView amountView;
    CheckBox checkBox;
    RelativeLayout rootLayout;
}
