/*
 * Binds and styles the views of a secure keypad screen inside a host Activity, then rearranges
 * margins and sizes for different screen shapes. Setup runs as a chain of handler messages handled
 * in handleMessage: scheduleSetup posts 6, bindViews runs and posts 7, and applyConfiguration
 * runs, hides the root layout and ends by sending 5 to the activity's mHandler. Code 8 makes the
 * root visible again. The public configuration fields must be set before code 6 is handled,
 * because bindViews looks up only the optional views that those fields ask for, and
 * applyConfiguration later assumes those same views exist. The adjust and layout methods then
 * rewrite layout params and share the button size strings and cached margins kept in fields.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

/**
 * Every view is found through resource identifiers resolved against packageName at run time, so
 * the views exist only once the host layout is set on the activity.
 */
public class SecureKeypadController2 implements MessageCallback {
    private RelativeLayout rootLayout;
    public TextView subtitleView;
    private Activity activity = null;
    private String packageName = "";
    public EditText editText = null;
    public ImageButton leftButton = null;
    public ImageButton rightButton = null;
    public TextView titleView = null;
    private float defaultTextSize = 0.0F;
    public ImageView iconView = null;
    public String caption = null;
    public String subtitle = null;
    public String subtitleColor = null;
    public int subtitleTextSize = 0;
    /**
     * When true, the layout methods skip their margin and size changes and only toggle visibility,
     * orientation and backgrounds.
     */
    public boolean locked = false;
    public String textColor = null;
    public String rootBackgroundColor = null;
    public String panelBackgroundColor = null;
    public String iconSpec = null;
    public String panelBackgroundDrawable = null;
    public boolean useSecondaryPanel = false;
    /**
     * Mirrors the left and right button margins in the layout methods, so the larger gap moves to
     * the other side of each button.
     */
    public boolean animationReversed = false;
    public boolean imageEnabled = false;
    public Bitmap image = null;
    public int textSize = 0;
    public int textSizeUnit = 0;
    public int inputTextSize = 0;
    public int fixedHeight = 0;
    /**
     * 3 equals Gravity.LEFT and acts as "unset": applyConfiguration calls setGravity on the input
     * only when another value is given.
     */
    public int inputGravity = 3;
    public boolean editable = false;
    private String tagValue = "";
    private LinearLayout contentLayout = null;
    private RelativeLayout tagLayout = null;
    private LinearLayout footerLayout = null;
    private LinearLayout buttonLayout = null;
    private LinearLayout keypadLayout = null;
    private LinearLayout inputLayout = null;
    private int inputTopMargin = 0;
    public Handler handler = null;
    /**
     * Held as two parts, width then height, joined by a decoded separator and converted from dp in
     * setLeftButtonMargins; when empty, several layout methods fill it from measured or computed
     * sizes.
     */
    public String leftButtonSize = null;
    public String rightButtonSize = null;
    /**
     * Three parts, width, height and bottom margin in dp; when present it takes precedence over
     * fixedHeight and the height passed to setEditTextLayout.
     */
    public String inputSizeSpec = null;
    private int savedState = 0;
    private int availableHeight = 0;
    private int densityDpi = 0;
    public int panelViewId = 0;
    public int panelWidth = 0;
    public int leftMarginPx = 0;
    public int rightMarginPx = 0;
    /**
     * 1 equals Gravity.CENTER_HORIZONTAL and is applied to the root only on large screens with a
     * positive panelWidth.
     */
    public int gravityValue = 1;
    private boolean isLargeScreen = false;
    /**
     * Keypad panel height in px used by the adjust methods, which never go below 100.
     */
    public int minPanelHeight = 0;
    private LinearLayout panelLayout = null;
    private ImageView backgroundImage = null;
    private ImageView iconImage = null;
    private LinearLayout iconBackground = null;
    private LinearLayout secondaryLayout = null;
    private ImageView bitmapView = null;
    private TextView captionView = null;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here.
     * availableHeight is the display height minus the status bar height, except at 160 dpi where
     * nothing is subtracted; for example a 1920 px display with a 72 px status bar gives 1848.
     */
    public SecureKeypadController2(Context context, String packageName) {
        this.activity = (Activity) context;
        this.packageName = packageName;
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.densityDpi = metrics.densityDpi;
        this.availableHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight() - (this.densityDpi == 160 ? 0 : getStatusBarHeight());
        // Masking screenLayout with 0xF keeps the size class; 4 is the extra-large size, the only
        // case that enables the panelWidth layout.
        this.isLargeScreen = (context.getResources().getConfiguration().screenLayout & 0xF) == 4;
        this.handler = new WeakHandler(this);
    }

    /**
     * Runs after bindViews through message 7 and relies on it: each optional view is touched here
     * only under the same field condition that made bindViews look it up, so changing a field
     * between the two steps can lead to a null view. Any exception is caught in handleMessage,
     * leaving later steps, including message 5 to the activity, undone.
     */
    private void applyConfiguration() {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode(""));
        // The root stays hidden while it is restyled; showRootLayout, on message 8, makes it
        // visible again.
        this.rootLayout.setVisibility(View.INVISIBLE);

        // backgroundImage is non-null only when rootBackgroundColor was non-empty at bind time, so
        // parseColor here gets a non-empty string.
        if (this.backgroundImage != null) {
            this.backgroundImage.setVisibility(View.GONE);
            this.rootLayout.setBackgroundColor(Color.parseColor(this.rootBackgroundColor));
        }

        if (this.panelLayout != null) {
            this.panelLayout.setBackgroundColor(Color.parseColor(this.panelBackgroundColor));
        }

        // The tag is decoded again here, so tagValue follows the tag's current value, which
        // adjustForHeight and resetTopMargin compare against.
        this.tagValue = ValueDecoder.decodeValue((String) this.tagLayout.getTag());
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + this.tagValue);

        FrameLayout.LayoutParams frameLp;
        // On extra-large screens the root gets a fixed width and full height, for example a
        // panelWidth of 800 with margins of 20 each side.
        if ((this.panelWidth > 0) && (this.isLargeScreen)) {
            frameLp = new FrameLayout.LayoutParams(this.panelWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLp.gravity = this.gravityValue;
            frameLp.leftMargin = this.leftMarginPx;
            frameLp.rightMargin = this.rightMarginPx;
            this.rootLayout.setLayoutParams(frameLp);
        }

        if ((this.textColor != null) && (!this.textColor.equals(""))) {
            this.titleView.setTextColor(Color.parseColor(this.textColor));
        }

        // textSizeUnit is a TypedValue unit, and its default 0 is COMPLEX_UNIT_PX, so a textSize
        // of 30 alone means 30 px.
        if (this.textSize != 0) {
            NFilterLOG.i(StringCodec.xorDecode(""),
                    StringCodec.xorDecode("") + this.textSize + StringCodec.xorDecode("") + this.textSizeUnit);

            this.titleView.setTextSize(this.textSizeUnit, this.textSize);
        }

        if (this.subtitleView != null) {
            this.subtitleView.setText(this.subtitle);
            this.subtitleView.setVisibility(View.VISIBLE);
            if ((this.subtitleColor != null) && (!this.subtitleColor.equals(""))) {
                this.subtitleView.setTextColor(Color.parseColor(this.subtitleColor));
            }
            if (this.subtitleTextSize != 0) {
                this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.subtitleTextSize);
            }
        }

        String[] iconParts = null;
        // A read-only input gets no focus and the TYPE_NULL input type; the editable branch
        // instead shows the cursor, takes focus and hooks focus and touch handling.
        if (!this.editable) {
            this.editText.setFocusable(false);
            this.editText.setInputType(InputType.TYPE_NULL);
        } else {
            NFilterLOG.i(StringCodec.xorDecode(""),
                    StringCodec.xorDecode("") + this.editable);

            this.editText.setCursorVisible(true);
            this.editText.setFocusable(true);
            this.editText.requestFocus();
            this.editText.setClickable(false);
            // Posting at the front of the queue makes FocusRunnable run before messages that are
            // already pending.
            this.handler.postAtFrontOfQueue(new FocusRunnable(this));
            this.editText.setOnTouchListener(new PostTouchListener(this));
            try {
                // Looks up a class by a decoded name and scans its public methods for a decoded
                // method name; when several match, the last one is kept. The selection callback is
                // installed only on a match, and a missing class is ignored, leaving the input
                // without it.
                Class<?> targetClass = Class.forName(StringCodec.xorDecode(""));
                Method found = null;
                Method[] methods = targetClass.getMethods();
                int i = 0;
                int j = methods.length;
                while (i < j) {
                    Method method = methods[i];
                    if (method.getName().equals(StringCodec.xorDecode(""))) {
                        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode(""));
                        found = method;
                    }
                    i++;
                }
                if (found != null) {
                    NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode(""));

                    this.editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
                } else {
                    Log.w(StringCodec.xorDecode(""), StringCodec.xorDecode(""));
                }
            } catch (ClassNotFoundException localClassNotFoundException) {
            }
        }

        if (this.inputGravity != 3) {
            this.editText.setGravity(this.inputGravity);
        }

        // EditText.setTextSize(float) takes scaled pixels (sp), unlike the explicit px unit used
        // for the subtitle.
        if (this.inputTextSize != 0) {
            this.editText.setTextSize(this.inputTextSize);
        }

        this.editText.invalidate();
        // With no iconSpec, the secondary panel can replace the keypad panel; with an iconSpec,
        // its parts drive the icon, keypad margins, icon background and button images.
        if ((this.iconSpec == null) || (this.iconSpec.equals(""))) {
            if (this.useSecondaryPanel) {
                if (this.imageEnabled) {
                    // A supplied Bitmap wins; otherwise a drawable found by a decoded name is used
                    // as background. Failures are swallowed, so the panel still shows without an
                    // image.
                    try {
                        if (this.image != null) {
                            this.bitmapView.setImageBitmap(this.image);
                        } else {
                            this.bitmapView.setBackgroundResource(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName));
                        }
                    } catch (Exception localException3) {
                    }
                }

                this.secondaryLayout.setVisibility(View.VISIBLE);
                this.keypadLayout.setVisibility(View.GONE);
            }
        } else {
            NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + this.iconSpec);

            // split takes a regular expression and drops trailing empty parts, so a spec whose
            // last fields are empty yields a shorter array and the later length checks skip them.
            iconParts = this.iconSpec.split(StringCodec.xorDecode(""));
            NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + iconParts[0]);

            this.iconImage.setVisibility(View.VISIBLE);
            // Clearing the keypad background leaves the icon image as the visible decoration.
            this.keypadLayout.setBackgroundResource(0);
            this.iconImage.setImageResource(this.activity.getResources().getIdentifier(iconParts[0], StringCodec.xorDecode(""), this.packageName));
            if (iconParts.length > 1) {
                NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + iconParts[1]);

                NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + (iconParts.length > 2 ? iconParts[2] : ""));

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.keypadLayout.getLayoutParams();
                try {
                    // Part 1 sets both top and bottom margins in px, for example parts [logo, 12]
                    // give 12 above and 12 below; a non-numeric part is logged and the old margins
                    // are kept, though setLayoutParams still runs.
                    layoutParams.topMargin = (layoutParams.bottomMargin = Integer.parseInt(iconParts[1]));
                } catch (NumberFormatException localNumberFormatException) {
                    Log.e(StringCodec.xorDecode(""), StringCodec.xorDecode(""));
                }
                this.keypadLayout.setLayoutParams(layoutParams);

                // Matches the condition under which bindViews looked up iconBackground, so the
                // view is non-null here.
                if (iconParts.length > 2 && !iconParts[2].equals("")) {
                    this.iconBackground.setVisibility(View.VISIBLE);
                    this.iconBackground.setBackgroundColor(Color.parseColor(iconParts[2]));
                }
            }
        }

        if ((this.caption != null) && (!this.caption.equals(""))) {
            this.captionView.setVisibility(View.VISIBLE);
            this.captionView.setText(this.caption);
            // A caption centers the keypad panel's content.
            this.keypadLayout.setGravity(Gravity.CENTER);
        }

        // The content descriptions are set on every run, while button images change only when
        // iconSpec carries parts 3 and 4.
        this.leftButton.setContentDescription(StringCodec.xorDecode(""));
        if ((iconParts != null) && (iconParts.length > 3) && (!iconParts[3].equals(""))) {
            try {
                // Part 3 names the left button image; the same name plus a decoded suffix names
                // its background. Each lookup is tried on its own, so one failing does not block
                // the other.
                this.leftButton.setImageResource(this.activity.getResources().getIdentifier(iconParts[3], StringCodec.xorDecode(""), this.packageName));
            } catch (Exception localException4) {
            }
            try {
                this.leftButton.setBackgroundResource(this.activity.getResources().getIdentifier(iconParts[3] + StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName));

            } catch (Exception localException5) {
            }
        }

        this.rightButton.setContentDescription(StringCodec.xorDecode(""));
        if ((iconParts != null) && (iconParts.length > 4) && (!iconParts[4].equals(""))) {
            try {
                // Part 4 does the same for the right button.
                this.rightButton.setImageResource(this.activity.getResources().getIdentifier(iconParts[4], StringCodec.xorDecode(""), this.packageName));

            } catch (Exception localException6) {
            }
            try {
                this.rightButton.setBackgroundResource(this.activity.getResources().getIdentifier(iconParts[4] + StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName));

            } catch (Exception localException7) {
            }
        }
        // The activity must be an NFilterChar; message 5 is its signal that configuration has
        // finished. If the cast fails the error is printed and setup goes on.
        try {
            ((NFilterChar) this.activity).mHandler.sendEmptyMessage(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the setup chain; the views are bound later, when the handler delivers code 6.
     */
    public void scheduleSetup() {
        this.handler.sendEmptyMessage(6);
    }

    /**
     * Static accessors returning private fields of the given controller.
     */
    public static Activity getActivity(SecureKeypadController2 controller) {
        return controller.activity;
    }

    public static LinearLayout getContentLayout(SecureKeypadController2 controller) {
        return controller.contentLayout;
    }

    public static RelativeLayout getRootLayout(SecureKeypadController2 controller) {
        return controller.rootLayout;
    }

    /**
     * Returns at once when footerLayout is already bound, so a repeat call neither looks views up
     * again nor posts 7 again. Views that depend on configuration are looked up only when their
     * field is non-empty or enabled.
     */
    private void bindViews() {
        if (this.footerLayout != null) {
            return;
        }
        this.rootLayout = ((RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        // The panel id is kept in a public field, and the view behind it is bound only when a
        // panel color is set.
        this.panelViewId = this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName);

        if ((this.rootBackgroundColor != null) && (!this.rootBackgroundColor.equals(""))) {
            this.backgroundImage = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
        }
        if ((this.panelBackgroundColor != null) && (!this.panelBackgroundColor.equals(""))) {
            this.panelLayout = ((LinearLayout) this.activity.findViewById(this.panelViewId));
        }

        this.tagLayout = ((RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.tagValue = ValueDecoder.decodeValue((String) this.tagLayout.getTag());

        this.contentLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.footerLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.buttonLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.inputLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        // The original top margin of the input row is cached so that adjustForWidth can double it
        // from a fixed base; for example 20 px gives 40 however often it is called.
        this.inputTopMargin = ((LinearLayout.LayoutParams) this.inputLayout.getLayoutParams()).topMargin;

        this.titleView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        // getTextSize returns px, and adjustForWidth scales this cached value, so repeated calls
        // do not compound: 32 px always becomes 48 px.
        this.defaultTextSize = this.titleView.getTextSize();
        if ((this.subtitle != null) && (!this.subtitle.equals(""))) {
            this.subtitleView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
        }
        this.editText = ((EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.keypadLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        // compareTo("") != 0 holds exactly for a non-empty string.
        if ((this.panelBackgroundDrawable != null) && (this.panelBackgroundDrawable.compareTo("") != 0)) {
            this.keypadLayout.setBackground(this.activity.getResources().getDrawable(this.activity.getResources().getIdentifier(this.panelBackgroundDrawable, StringCodec.xorDecode(""), this.packageName)));
        }

        if ((this.iconSpec != null) && (!this.iconSpec.equals(""))) {
            // The icon resource is set here and again in applyConfiguration, using the same first
            // part.
            String[] iconParts = this.iconSpec.split(StringCodec.xorDecode(""));
            this.iconImage = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

            this.iconImage.setImageResource(this.activity.getResources().getIdentifier(iconParts[0], StringCodec.xorDecode(""), this.packageName));

            // Looked up only when part 2 is present and non-empty, which is the same rule
            // applyConfiguration uses before showing it.
            if (iconParts.length > 2 && !iconParts[2].equals("")) {
                this.iconBackground = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
            }
        } else if (this.useSecondaryPanel) {
            this.secondaryLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
            if (this.imageEnabled) {
                // A different ImageView id is used depending on whether a Bitmap was supplied, so
                // applyConfiguration fills whichever view was bound.
                if (this.image != null) {
                    this.bitmapView = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

                } else {
                    this.bitmapView = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
                }
            }
        }

        if ((this.caption != null) && (!this.caption.equals(""))) {
            this.captionView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));
        }

        this.leftButton = ((ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        this.rightButton = ((ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName)));

        // Posting 7 rather than calling applyConfiguration directly runs styling as a separate
        // handler message after binding.
        this.handler.sendEmptyMessage(7);
    }

    /**
     * Hides the keypad panel and subtitle; unless locked, it sets mirrored 40/5 button margins and
     * fills any missing button sizes. When tagValue matches a decoded value, it also resizes the
     * input: for a height of 600 the input row top margin becomes 120 and the input height 500.
     */
    public void adjustForHeight(int height) {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + height);

        this.keypadLayout.setVisibility(View.GONE);
        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.GONE);
        }
        if (!this.locked) {
            if (this.animationReversed) {
                setLeftButtonMargins(5, 40);
                setRightButtonMargins(40, 5);
            } else {
                setLeftButtonMargins(40, 5);
                setRightButtonMargins(5, 40);
            }

            // Sizes filled here are applied only by the next margin setter call, because the
            // margins were set just above.
            updateButtonSizes(height);
            if (this.tagValue.equals(StringCodec.xorDecode(""))) {
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
                localLayoutParams.topMargin = 5;

                this.editText.setLayoutParams(localLayoutParams);
                localLayoutParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();

                localLayoutParams.topMargin = 5;
                this.inputLayout.setLayoutParams(localLayoutParams);
                setInputTopMargin(height / 5);

                setEditTextLayout(this.editText, (int) (height / 1.2D), 15, 40, 40);
            }
        }
    }

    /**
     * Keypad height is at least 100 px: a minPanelHeight of 80 gives 100 and 150 gives 150. The
     * input becomes 70% of the given height with its top margin unchanged, for example 400 gives
     * 280, and has 200 px side margins.
     */
    public void adjustEditorHeight(int height) {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + height);

        if (this.locked) {
            return;
        }
        if (!this.useSecondaryPanel) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.keypadLayout.getLayoutParams();
            if (this.minPanelHeight > 100) {
                localLayoutParams.height = this.minPanelHeight;
            } else {
                localLayoutParams.height = 100;
            }
            this.keypadLayout.setLayoutParams(localLayoutParams);
        }

        setEditTextLayout(this.editText, (int) (height * 0.7D), -1, 200, 200);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        layoutParams.topMargin = 25;

        layoutParams.bottomMargin = 25;
        this.titleView.setLayoutParams(layoutParams);

        if (!this.animationReversed) {

            setLeftButtonMargins(300, 10);

            setRightButtonMargins(10, 300);
        } else {

            setLeftButtonMargins(10, 300);

            setRightButtonMargins(300, 10);
        }
    }

    /**
     * -1 for a margin or height keeps the current value. Height comes from inputSizeSpec first,
     * then fixedHeight in px, then the height argument. inputSizeSpec must split into at least
     * three numeric parts, since a missing part or non-number throws; split never yields null
     * entries, so the null checks always pass.
     */
    private void setEditTextLayout(EditText input, int height, int topMargin, int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) input.getLayoutParams();

        params.topMargin = (topMargin == -1 ? params.topMargin : topMargin);
        params.leftMargin = (leftMargin == -1 ? params.leftMargin : leftMargin);
        params.rightMargin = (rightMargin == -1 ? params.rightMargin : rightMargin);
        if (this.inputSizeSpec != null) {
            NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("")
                    + this.inputSizeSpec);

            String[] sizes = this.inputSizeSpec.split(StringCodec.xorDecode(""));

            if (sizes[0] != null) {
                params.width = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[0]), this.activity.getApplicationContext()));
            }
            if (sizes[1] != null) {
                params.height = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[1]), this.activity.getApplicationContext()));
            }
            if (sizes[2] != null) {
                params.bottomMargin = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[2]), this.activity.getApplicationContext()));
            }
        } else if (this.fixedHeight != 0) {
            params.height = this.fixedHeight;
        } else {
            params.height = (height == -1 ? params.height : height);
        }
        input.setLayoutParams(params);
    }

    /**
     * paramInt1 is only logged, while paramInt2 is passed to the queued LayoutPositionTask.
     * Whatever the lock state, the subtitle and a decoded-id image are hidden, the button row
     * becomes a white horizontal strip, the footer gets a decoded background, and the keypad panel
     * is hidden.
     */
    public void showSecureInput(String paramString, int paramInt1, int paramInt2) {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + paramInt1);
        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.GONE);
        }
        ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName))).setVisibility(View.GONE);

        if (this.rootBackgroundColor != null) {
            this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        if (!this.locked) {
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
            localLayoutParams.topMargin = 10;

            // The bottom margin is 20 when paramString equals a decoded value and 10 otherwise;
            // the inputLayout below uses the same rule.
            localLayoutParams.bottomMargin = (paramString.equals(StringCodec.xorDecode("")) ? 20 : 10);

            localLayoutParams.weight = 1.0F;
            this.editText.setLayoutParams(localLayoutParams);
            localLayoutParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();

            localLayoutParams.topMargin = 10;
            localLayoutParams.bottomMargin = (!paramString.equals(StringCodec.xorDecode("")) ? 10 : 20);
            // The input gets weight 1 and its row weight 2, so each takes a share of its parent's
            // leftover space.
            localLayoutParams.weight = 2.0F;
            this.inputLayout.setLayoutParams(localLayoutParams);

            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the input's
            // natural height before layout.
            this.editText.measure(0, 0);

            if ((this.leftButtonSize == null) || (this.leftButtonSize.equals(""))) {
                // Missing sizes become a decoded prefix plus the measured height, used in full at
                // 160 dpi and halved otherwise; for example 120 at 480 dpi gives 60.
                this.leftButtonSize =

                        (StringCodec.xorDecode("") + (this.densityDpi == 160 ? this.editText.getMeasuredHeight() : this.editText.getMeasuredHeight() / 2));
            }

            if ((this.rightButtonSize == null) || (this.rightButtonSize.equals(""))) {
                this.rightButtonSize =

                        (StringCodec.xorDecode("") + (this.densityDpi == 160 ? this.editText.getMeasuredHeight() : this.editText.getMeasuredHeight() / 2));
            }

            setLeftButtonMargins(10, 10);

            setRightButtonMargins(10, 10);

            // Posted to contentLayout so the positioning runs as a later message, after the layout
            // changes above.
            this.contentLayout.post(new LayoutPositionTask(this, paramInt2));
        }

        this.buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        this.buttonLayout.setBackgroundColor(Color.WHITE);

        this.buttonLayout.setGravity(Gravity.CENTER_VERTICAL);

        this.footerLayout.setBackgroundResource(this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), this.packageName));

        this.keypadLayout.setVisibility(View.GONE);
    }

    /**
     * Like adjustEditorHeight, but the side margins are 100 and the title margins 50; for a width
     * of 500 the input height becomes 350. Off 160 dpi it also enlarges the title 1.5 times from
     * the cached size and doubles the cached input top margin.
     */
    public void adjustForWidth(int paramInt) {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + paramInt);

        if (this.locked) {
            return;
        }
        if (!this.useSecondaryPanel) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.keypadLayout.getLayoutParams();
            if (this.minPanelHeight > 100) {
                localLayoutParams.height = this.minPanelHeight;
            } else {
                localLayoutParams.height = 100;
            }
            this.keypadLayout.setLayoutParams(localLayoutParams);
        }

        int i = (int) (paramInt * 0.7D);

        setEditTextLayout(this.editText, i, -1, 100, 100);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        layoutParams.topMargin = 50;

        layoutParams.bottomMargin = 50;
        this.titleView.setLayoutParams(layoutParams);

        if (this.densityDpi != 160) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.defaultTextSize * 1.5D));

            setInputTopMargin(this.inputTopMargin * 2);

            // Buttons are measured with unspecified specs so that empty size strings can take the
            // measured width and half the measured height, for example 96 and 96 give 96 and 48,
            // which setLeftButtonMargins later converts as dp.
            this.leftButton.measure(0, 0);
            this.rightButton.measure(0, 0);

            if ((this.leftButtonSize == null) || (this.leftButtonSize.equals(""))) {
                this.leftButtonSize =

                        (this.leftButton.getMeasuredWidth() + StringCodec.xorDecode("") + this.leftButton.getMeasuredHeight() / 2);

            }

            if ((this.rightButtonSize == null) || (this.rightButtonSize.equals(""))) {
                this.rightButtonSize =

                        (this.rightButton.getMeasuredWidth() + StringCodec.xorDecode("") + this.rightButton.getMeasuredHeight() / 2);

            }

        }

        // These margins are set after the size strings, so sizes filled here are applied right
        // away.
        if (this.animationReversed) {

            setLeftButtonMargins(10, 100);

            setRightButtonMargins(100, 10);
        } else {

            setLeftButtonMargins(100, 10);

            setRightButtonMargins(10, 100);
        }
    }

    /**
     * Hides the footer and subtitle and lays the buttons out in a horizontal row; unless locked,
     * it pulls the row down 15 px and sets the input and its row's margins to 0, apart from a 10
     * px left margin on the input.
     */
    public void setInputTopMarginIfAny() {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode(""));
        this.footerLayout.setVisibility(View.GONE);
        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.GONE);
        }
        this.buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (!this.locked) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.buttonLayout.getLayoutParams();
            localLayoutParams.topMargin = 15;
            this.buttonLayout.setLayoutParams(localLayoutParams);

            localLayoutParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
            localLayoutParams.leftMargin = 10;
            localLayoutParams.rightMargin = 0;
            localLayoutParams.topMargin = 0;
            this.editText.setLayoutParams(localLayoutParams);

            localLayoutParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
            localLayoutParams.topMargin = 0;
            this.inputLayout.setLayoutParams(localLayoutParams);
        }
    }

    /**
     * Margins are px. A non-null leftButtonSize is split into width and height, each converted
     * from dp; empty parts are skipped, but fewer than two parts after split throws.
     */
    private void setLeftButtonMargins(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.leftButton.getLayoutParams();

        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;

        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + params.leftMargin
                + StringCodec.xorDecode("") + params.rightMargin);

        if (this.leftButtonSize != null) {
            NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("")
                    + this.leftButtonSize);

            String[] sizes = this.leftButtonSize.split(StringCodec.xorDecode(""));
            if ((sizes[0] != null) && (!sizes[0].equals(""))) {
                params.width = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[0]), this.activity.getApplicationContext()));
            }

            if ((sizes[1] != null) && (!sizes[1].equals(""))) {
                params.height = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[1]), this.activity.getApplicationContext()));
            }
        }
        this.leftButton.setLayoutParams(params);
    }

    /**
     * Shows the footer and centered subtitle and stacks the buttons vertically; unless locked, for
     * a height of 600 it gives a 120 px input row top margin, a 500 px input with 15/40/40 margins
     * and mirrored 80/5 button margins.
     */
    public void layoutVertical(int height) {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + height);

        this.footerLayout.setVisibility(View.VISIBLE);

        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.VISIBLE);
            this.subtitleView.setGravity(Gravity.CENTER);
        }

        this.buttonLayout.setOrientation(LinearLayout.VERTICAL);
        if (!this.locked) {
            setInputTopMargin(height / 5);

            setEditTextLayout(this.editText, (int) (height / 1.2D), 15, 40, 40);

            if (this.animationReversed) {

                setLeftButtonMargins(5, 80);

                setRightButtonMargins(80, 5);
            } else {

                setLeftButtonMargins(80, 5);

                setRightButtonMargins(5, 80);
            }

            // Filled after the margin calls, so these sizes take effect at the next margin setter
            // call.
            updateButtonSizes(height);
        }
    }

    /**
     * Hides the subtitle; only when unlocked and tagValue matches a decoded value does the button
     * row move to a 2 px top margin.
     */
    public void resetTopMargin() {
        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode(""));

        if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.GONE);
        }
        if ((!this.locked) && (this.tagValue.equals(StringCodec.xorDecode("")))) {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.buttonLayout.getLayoutParams();
            localLayoutParams.topMargin = 2;

            this.buttonLayout.setLayoutParams(localLayoutParams);
        }
    }

    /**
     * Same as setLeftButtonMargins but for the right button and rightButtonSize.
     */
    private void setRightButtonMargins(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.rightButton.getLayoutParams();
        params.leftMargin = leftMargin;

        params.rightMargin = rightMargin;

        NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("") + params.leftMargin
                + StringCodec.xorDecode("") + params.rightMargin);

        if (this.rightButtonSize != null) {
            NFilterLOG.i(StringCodec.xorDecode(""), StringCodec.xorDecode("")
                    + this.rightButtonSize);

            String[] sizes = this.rightButtonSize.split(StringCodec.xorDecode(""));
            if ((sizes[0] != null) && (!sizes[0].equals(""))) {
                params.width = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[0]), this.activity.getApplicationContext()));
            }

            if ((sizes[1] != null) && (!sizes[1].equals(""))) {
                params.height = ((int) NFilterUtils.convertDpToPixel(Integer.parseInt(sizes[1]), this.activity.getApplicationContext()));
            }
        }
        this.rightButton.setLayoutParams(params);
    }

    /**
     * Fills only empty sizes, with a decoded prefix plus the dp value of height / 1.2; for example
     * 600 gives 500 px, converted through NFilterUtils.
     */
    private void updateButtonSizes(int height) {
        if ((this.leftButtonSize == null) || (this.leftButtonSize.equals(""))) {
            this.leftButtonSize =

                    (StringCodec.xorDecode("") +
                            (int) NFilterUtils.convertPixelsToDp((int) (height / 1.2D), this.activity.getApplicationContext()));
        }

        if ((this.rightButtonSize == null) || (this.rightButtonSize.equals(""))) {
            this.rightButtonSize =

                    (StringCodec.xorDecode("") +
                            (int) NFilterUtils.convertPixelsToDp((int) (height / 1.2D), this.activity.getApplicationContext()));
        }
    }

    /**
     * -1 keeps the current top margin.
     */
    private void setInputTopMargin(int topMargin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
        params.topMargin = (topMargin == -1 ? params.topMargin : topMargin);

        this.inputLayout.setLayoutParams(params);
    }

    /**
     * Codes 6, 7 and 8 run binding, configuration and reveal; any other code is ignored.
     * Exceptions are printed rather than thrown, so a failed step ends that message without
     * stopping the handler.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                try {
                    bindViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    applyConfiguration();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    showRootLayout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Resolves a dimension by decoded name, type and package; an identifier of 0 means not found
     * and gives a height of 0.
     */
    private int getStatusBarHeight() {
        int i = this.activity.getResources().getIdentifier(StringCodec.xorDecode(""), StringCodec.xorDecode(""), StringCodec.xorDecode(""));

        return i > 0 ? this.activity.getResources().getDimensionPixelSize(i) : 0;
    }

    /**
     * Undoes the INVISIBLE set at the start of applyConfiguration.
     */
    private void showRootLayout() {
        this.rootLayout.setVisibility(View.VISIBLE);
    }
}
