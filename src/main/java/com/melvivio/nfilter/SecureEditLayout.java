/*
 * Builds and reshapes the layout around a secure input field in the host Activity, finding each
 * view by resource name in the given package. The public fields are configuration that the caller
 * fills in before applyLayout. applyLayout runs once: it looks up the views, applies colors,
 * images, caption and button art, and picks one of three input modes (a row of fields named by
 * buttonIdPrefix, a row of fields named by cellIdPrefix, or the single EditText). After that, the
 * orientation methods (layoutHorizontal, layoutPortrait, applyWideLayout, showLayout, hideLayout,
 * resetOrientation, applyCompactLayout) change orientations, margins and sizes by editing
 * LinearLayout parameters in place. Button and input sizes come from the spec strings, which these
 * methods fill from measured or derived sizes when the caller left them empty.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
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

public class SecureEditLayout {

    /**
     * Host Activity that every findViewById and getResources call goes through. It is set once in
     * the constructor.
     */
    private Activity activity = null;
    /**
     * Package that getIdentifier searches for every layout, id and drawable name used here.
     */
    private String packageName = "";
    public EditText editText;
    public EditText extraEditText = null;
    public ImageButton leftButton = null;
    public ImageButton rightButton = null;
    public TextView labelView = null;
    public String labelTextColor = null;
    /**
     * labelTextUnit is passed to TextView.setTextSize as the TypedValue unit for labelTextSize.
     * The size is applied only when labelTextSize is non-zero.
     */
    public int labelTextSize = 0, labelTextUnit = 0;
    public TextView messageView = null;
    public String message = null, messageColor = null;
    public int messageTextSize = 0;
    public TextView captionView = null;
    public String caption = null;
    private RelativeLayout rootLayout = null;
    private LinearLayout rowLayout = null, tagLayout = null;
    private LinearLayout containerLayout = null, inputRowLayout = null,
            buttonRowLayout = null, backgroundLayout = null, bottomLayout = null;
    public boolean hasSecondInput = false;
    private ImageView secondIcon = null;
    public boolean disabled = false;
    public String backgroundColor = null, imageResources = null,
            backgroundImage = null;
    /**
     * hasImageOnly shows only the image box and hides the background layout; setBackgroundHeight
     * then does nothing. compact and compactTwo select the compact branches of layoutPortrait and
     * applyWideLayout.
     */
    public boolean hasImageOnly = false, compact = false, compactTwo = false;
    public boolean hasBitmap = false, flipped;
    public Bitmap bitmap = null;
    /**
     * Filled by applyLayout in the button or cell mode, with one field per id. It stays null in
     * the single-field mode.
     */
    public EditText editTexts[] = null;
    /**
     * fixedHeight, when non-zero, replaces the computed height in setEditTextLayout unless
     * editSizeSpec is set.
     */
    public int inputTextSize = 0, fixedHeight = 0;
    public int gravity = Gravity.LEFT;
    public String buttonIdPrefix = "";
    public int buttonCount = 0;
    public String cellIdPrefix = "";
    public int cellCount = 0;
    /**
     * Holds one-based cell numbers. Each entry n selects the field whose id ends in n - 1, and the
     * array needs at least cellCount entries.
     */
    public int cellIndexes[] = null;
    /**
     * Decides whether the single field and the second field can take focus through touch, or stay
     * unfocusable with InputType.TYPE_NULL.
     */
    public boolean keypadOnTouch = false;
    /**
     * Tag of the tag layout after ValueDecoder has processed it. resetOrientation and hideLayout
     * compare it with a fixed value to choose extra margin tweaks.
     */
    private String tagText = "";
    /**
     * Created on the constructing thread, so posted runnables run on that thread's looper,
     * normally the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Size specs are strings holding a width part and a height part, taken as dp and split on a
     * separator. When null, the margin setters leave the size unchanged. When empty, several
     * layout methods fill them in.
     */
    public String leftSizeSpec = null;
    public String rightSizeSpec = null;
    public String editSizeSpec = null;
    /**
     * Screen density from the default display. The value 160 (DisplayMetrics.DENSITY_MEDIUM) gets
     * its own sizing in the portrait and compact paths.
     */
    public int densityDpi = 0;
    /**
     * Width in pixels for the root layout. It is used only when it is positive and the screen is
     * in the XLARGE size class.
     */
    public int widthPx = 0;
    public int leftMargin = 0, rightMargin = 0;
    public int gravity2 = Gravity.CENTER_HORIZONTAL;
    private boolean isLargeScreen = false;
    /**
     * Background height floor for the portrait layouts. Values of 100 or less are raised to 100
     * px.
     */
    public int minHeight = 0;
    /**
     * Original top margin of the bottom layout, saved in applyLayout. layoutPortrait doubles this
     * saved value, so repeated calls do not compound.
     */
    private int topMargin = 0;
    /**
     * Original label text size in pixels, saved in applyLayout so that layoutPortrait always
     * scales from the first value.
     */
    private float textSize = 0;

    /**
     * 생성자
     */
    public SecureEditLayout(Context context, String packageName) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        this.packageName = packageName;

        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the default display only to record densityDpi.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        densityDpi = metrics.densityDpi;

        // True only for the XLARGE screen size class. LARGE and smaller screens never get the
        // fixed root width.
        isLargeScreen = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * 입력창 정보를 설정한다.
     */
    public void applyLayout() {
        // Logs entry. The guard that follows makes the method a one-time setup: once
        // containerLayout is resolved, later calls return without touching any view.
        NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
        if (containerLayout != null) return;

        // 루트 레이아웃을 얻는다.
        rootLayout = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        // 배경 색상을 설정한다.
        if (backgroundColor != null && !backgroundColor.equals("")) {
            // With a background color, the main layout's top margin is cleared before the root is
            // tinted. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            LinearLayout mainLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            mainLayout.setLayoutParams(layoutParams);
            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        // 큰 화면에서는 루트 레이아웃의 폭과 위치를 지정한다.
        if (widthPx > 0 && isLargeScreen) {
            // New FrameLayout parameters give the root a fixed pixel width and full parent height,
            // placed by gravity2 with the given side margins.
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(widthPx, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayoutParams.gravity = gravity2;
            // 여백 값 설정
            rootLayoutParams.leftMargin = leftMargin;
            rootLayoutParams.rightMargin = rightMargin;
            rootLayout.setLayoutParams(rootLayoutParams);
        }
        // The tag layout must carry a String tag, because of the cast on the next line.
        tagLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        tagText = ValueDecoder.decodeText((String) tagLayout.getTag());
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(tagText).toString());
        rowLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        containerLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        inputRowLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        buttonRowLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        bottomLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        // Saves the layout's own top margin before any orientation method changes it.
        topMargin = ((LinearLayout.LayoutParams) bottomLayout.getLayoutParams()).topMargin;

        // 라벨 TextView를 얻는다.
        labelView = (TextView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        // getTextSize returns pixels, which is why later rescaling uses COMPLEX_UNIT_PX.
        textSize = labelView.getTextSize();
        if (labelTextColor != null && !labelTextColor.equals("")) labelView.setTextColor(Color.parseColor(labelTextColor));
        // A zero size keeps the label's size from the layout.
        if (labelTextSize != 0) {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(labelTextSize).toString());
            labelView.setTextSize(labelTextUnit, labelTextSize);
        }
        // The message view is resolved and shown only when a message is set. Otherwise messageView
        // stays null, so every later use checks it for null first.
        if (message != null && !message.equals("")) {
            messageView = (TextView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            messageView.setText(message);
            messageView.setGravity(Gravity.CENTER);
            messageView.setVisibility(View.VISIBLE);
            if (messageColor != null && !messageColor.equals("")) {
                messageView.setTextColor(Color.parseColor(messageColor));
            }
            // messageTextSize is taken as pixels.
            if (messageTextSize != 0) messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }
        editText = (EditText) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(buttonIdPrefix).toString());
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(buttonCount).toString());
        LinearLayout keyboardLayout = null;
        // Any exception while looking up the keypad row is swallowed, leaving keyboardLayout null.
        // Only the single-field branch can then run.
        try {
            keyboardLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        } catch (Exception e) {
        }
        // Button mode takes precedence over cell mode. When both prefixes are set, the cell prefix
        // is ignored.
        if (keyboardLayout != null && buttonIdPrefix != null && !buttonIdPrefix.equals("")) {
            NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
            editText.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findViewById(activity.getResources().getIdentifier(buttonIdPrefix, KeypadView.decodeString(""), packageName))).setVisibility(View.VISIBLE);
            // Field ids are the prefix, a separator and the index from 0 to buttonCount - 1. A
            // buttonCount of 0 yields an empty array.
            editTexts = new EditText[buttonCount];
            for (int i = 0; i < buttonCount; i++)
                editTexts[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(new StringBuilder().insert(0, buttonIdPrefix).append(KeypadView.decodeString("")).append(i).toString(), KeypadView.decodeString(""), packageName));
        } else if (keyboardLayout != null && cellIdPrefix != null && !cellIdPrefix.equals("")) {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(cellIdPrefix).toString());
            editText.setVisibility(View.GONE);
            keyboardLayout.setVisibility(View.VISIBLE);
            ((LinearLayout) activity.findViewById(activity.getResources().getIdentifier(cellIdPrefix, KeypadView.decodeString(""), packageName))).setVisibility(View.VISIBLE);
            // Cell ids use cellIndexes[i] - 1. For example, cellIndexes {3, 1} resolves the fields
            // with suffixes 2 and 0, in that order.
            editTexts = new EditText[cellCount];
            for (int i = 0; i < cellCount; i++) {
                NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(cellIdPrefix).append(KeypadView.decodeString("")).append(cellIndexes[i] - 1).toString());
                editTexts[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(new StringBuilder().insert(0, cellIdPrefix).append(KeypadView.decodeString("")).append(cellIndexes[i] - 1).toString(), KeypadView.decodeString(""), packageName));
                // Every cell field gets the same background drawable looked up by name.
                editTexts[i].setBackgroundResource(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            }
        } else {
            NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
            if (keyboardLayout != null) keyboardLayout.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            // 키패드 터치가 설정되지 않으면 입력창이 포커스를 받지 않도록 한다.
            if (!keypadOnTouch) {
                NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(keypadOnTouch).toString());
                editText.setFocusable(false);
                editText.setInputType(InputType.TYPE_NULL);
            } else {
                // 키패드 터치가 설정된 경우, 터치 시에만 포커스가 가도록 한다.
                NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(keypadOnTouch).toString());
                editText.setFocusable(true);
                // The field stays focusable but not clickable. Focus is handled by the runnable
                // posted ahead of queued messages and by the touch listener.
                editText.setClickable(false);
                handler.postAtFrontOfQueue(new FocusRunnable(this));
                editText.setOnTouchListener(new KeypadTouchListener(this));
                try {
                    // Reflection checks whether a named class exposes a public method of a given
                    // name. Only then is the selection action mode callback installed. Otherwise a
                    // warning is logged, and a missing class is ignored silently.
                    Method methods[] = Class.forName(KeypadView.decodeString("")).getMethods();
                    Method method = null;
                    for (Method m : methods)
                        if (m.getName().equals(KeypadView.decodeString(""))) {
                            NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
                            method = m;
                        }
                    if (method != null) {
                        NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
                        editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
                    } else
                        Log.w(KeypadView.decodeString(""), KeypadView.decodeString(""));
                } catch (ClassNotFoundException e) {
                }
            }
            // 설정값이 있는 경우에만 정렬과 글자 크기를 지정한다.
            if (gravity != Gravity.LEFT) editText.setGravity(gravity);
            if (inputTextSize != 0) editText.setTextSize(inputTextSize);
        }

        backgroundLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        // A named background drawable replaces the layout's background. It is dropped again if
        // imageResources is set.
        if (backgroundImage != null && backgroundImage.compareTo("") != 0) backgroundLayout.setBackground(activity.getResources().getDrawable(activity.getResources().getIdentifier(backgroundImage, KeypadView.decodeString(""), packageName)));

        String[] infos;
        if (imageResources != null && !imageResources.equals("")) {
            // 이미지 정보 표시
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(imageResources).toString());
            // The parts of imageResources are: 0 image name, 1 vertical margin in pixels, 2 border
            // color, 3 left button image name, 4 right button image name. Each part after the
            // first is optional.
            infos = imageResources.split(KeypadView.decodeString(""));
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(infos[0]).toString());
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(infos.length).toString());
            ImageView imageView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            // 이미지 레이아웃 표시
            imageView.setVisibility(View.VISIBLE);
            // 이미지 사용시 백그라운드 이미지 제거
            backgroundLayout.setBackgroundDrawable(null);
            // 이미지 설정
            imageView.setImageResource(activity.getResources().getIdentifier(infos[0], KeypadView.decodeString(""), packageName));

            // 이미지 박스의 여백과 테두리 설정
            if (infos.length > 1) {
                NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(infos[1]).toString());
                NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(infos.length > 2 ? infos[2] : "").toString());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundLayout.getLayoutParams();
                try {
                    // For example, a part 1 of "20" sets both top and bottom margins to 20 px. A
                    // non-number is logged and leaves the margins as they were, but the parameters
                    // are still reassigned.
                    layoutParams.topMargin = layoutParams.bottomMargin = Integer.parseInt(infos[1]);
                } catch (NumberFormatException e) {
                    Log.e(KeypadView.decodeString(""), KeypadView.decodeString(""));
                }
                backgroundLayout.setLayoutParams(layoutParams);

                // 이미지 박스의 테두리 설정
                if (infos.length > 2 && !infos[2].equals("")) {
                    LinearLayout imageLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
                    imageLayout.setVisibility(View.VISIBLE);
                    imageLayout.setBackgroundColor(Color.parseColor(infos[2]));
                }
            }
        } else {
            // Resetting infos to null makes the button-art checks below skip both buttons.
            infos = null;
            if (hasImageOnly) {
                LinearLayout imageLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
                // The bitmap is drawn only when hasBitmap is set and a bitmap exists. Either way,
                // the image layout is shown and the background layout is hidden.
                if (hasBitmap && bitmap != null) { //bitmap 이미지 표시
                    ImageView imageView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
                    imageView.setImageBitmap(bitmap);
                }
                imageLayout.setVisibility(View.VISIBLE);
                backgroundLayout.setVisibility(View.GONE);
            }
        }

        // 코멘트 표시
        if (caption != null && !caption.equals("")) {
            TextView captionView = (TextView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(caption);
            // With a caption, the background layout centers its children.
            backgroundLayout.setGravity(Gravity.CENTER);
        }

        // 왼쪽 버튼을 등록한다.
        leftButton = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        leftButton.setContentDescription(KeypadView.decodeString(""));
        // Part 3 names the left button's image, and the same name plus a suffix names its
        // background. Each assignment has its own try so that one failure does not block the
        // other.
        if (null != infos && 3 < infos.length && !infos[3].equals("")) {
            try {
                leftButton.setImageResource(activity.getResources().getIdentifier(infos[3], KeypadView.decodeString(""), packageName));
            } catch (Exception e) {
            }
            try {
                leftButton.setBackgroundResource(activity.getResources().getIdentifier(new StringBuilder().insert(0, infos[3]).append(KeypadView.decodeString("")).toString(), KeypadView.decodeString(""), packageName));
            } catch (Exception e) {
            }
        }

        // 오른쪽 버튼을 등록한다.
        rightButton = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        rightButton.setContentDescription(KeypadView.decodeString(""));
        // Part 4 does the same for the right button, with the same fallback on exceptions.
        if (null != infos && 4 < infos.length && !infos[4].equals("")) {
            try {
                rightButton.setImageResource(activity.getResources().getIdentifier(infos[4], KeypadView.decodeString(""), packageName));
            } catch (Exception e) {
            }
            try {
                rightButton.setBackgroundResource(activity.getResources().getIdentifier(new StringBuilder().insert(0, infos[4]).append(KeypadView.decodeString("")).toString(), KeypadView.decodeString(""), packageName));
            } catch (Exception e) {
            }
        }

        // 보안입력창이 2개인 경우
        if (hasSecondInput) {
            // 두번째 보안입력창을 설정한다.
            extraEditText = (EditText) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            if (gravity != Gravity.LEFT) extraEditText.setGravity(gravity);
            if (inputTextSize != 0) extraEditText.setTextSize(inputTextSize);
            extraEditText.setVisibility(View.VISIBLE);
            if (!keypadOnTouch) {
                extraEditText.setFocusable(false);
                extraEditText.setInputType(InputType.TYPE_NULL);
            } else {
                // 키패드 터치가 설정된 경우, 터치 시에만 포커스가 가도록 한다.
                extraEditText.setFocusable(true);
                extraEditText.setClickable(false);
                handler.postAtFrontOfQueue(new ExtraFocusRunnable(this));
                extraEditText.setOnTouchListener(new DelayedTouchListener(this));
            }
            // 두번째 보안입력창 이미지를 설정한다.
            secondIcon = (ImageView) activity.findViewById(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
            secondIcon.setVisibility(View.VISIBLE);
            return;
        }
        // Without a second field, the extra field and its icon are hidden, but only if a reference
        // is already held.
        if (null != extraEditText) extraEditText.setVisibility(View.GONE);
        if (null != secondIcon) secondIcon.setVisibility(View.GONE);
    }

    /**
     * Static accessors let the helper runnables and listeners, which receive this object, read its
     * private views. They return null before applyLayout.
     */
    public static LinearLayout getRowLayout(SecureEditLayout layout) {
        return layout.rowLayout;
    }

    public static Activity getActivity(SecureEditLayout layout) {
        return layout.activity;
    }

    public static Handler getHandler(SecureEditLayout layout) {
        return layout.handler;
    }

    public static LinearLayout getTagLayout(SecureEditLayout layout) {
        return layout.tagLayout;
    }

    public static RelativeLayout getRootLayout(SecureEditLayout layout) {
        return layout.rootLayout;
    }

    /**
     * 가로보기 시 입력창들을 보여주는 레이아웃을 설정한다.
     */
    public void layoutHorizontal() {
        // Must run after applyLayout, since it dereferences the views resolved there.
        NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
        containerLayout.setVisibility(View.GONE);
        if (messageView != null) messageView.setVisibility(View.GONE);
        inputRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputRowLayout.setGravity(Gravity.CENTER_VERTICAL);
        buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonRowLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 비활성화 시는 셋팅을 하지 않음
        if (disabled) return;
        int tmpTopMargin = 15;
        // InputRow topMargin
        setInputRowTopMargin(tmpTopMargin);
        // bottomLayout topMargin
        setBottomMargin(0);
        if (!hasSecondInput) {
            // 일반적인경우
            LinearLayout.LayoutParams inputRowLayoutParams = (LinearLayout.LayoutParams) inputRowLayout.getLayoutParams();
            inputRowLayoutParams.topMargin = tmpTopMargin;
            inputRowLayout.setLayoutParams(inputRowLayoutParams);
            // editText layout
            LinearLayout.LayoutParams editTextLayoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            editTextLayoutParams.leftMargin = 10;
            editTextLayoutParams.rightMargin = 0;
            editTextLayoutParams.topMargin = 0;
            editText.setLayoutParams(editTextLayoutParams);
            // bottomLayout topMargin
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.topMargin = 0;
            bottomLayout.setLayoutParams(bottomLayoutParams);
        } else {
            // Passing -1 keeps each field's current height. The two fields get a 5 px gap between
            // them.
            setEditTextLayout(editText, -1, 0, 0, 5);
            setEditTextLayout(extraEditText, -1, 0, 5, 0);
            setImageTopMargin(secondIcon, 0);
        }
        // 왼쪽 버튼 레이아웃을 조정한다.
        setLeftButtonMargins(5, 5);
        // 오른쪽 버튼 레이아웃을 조정한다.
        setRightButtonMargins(5, 5);
    }

    /**
     * 세로보기 시 입력창들을 보여주는 레이아웃을 설정한다. (1)
     */
    public void layoutPortrait(int height) {
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(height).toString());
        // tmp is 70% of the given height. For example, a height of 1000 gives 700.
        int tmp = 0;
        if (messageView != null) messageView.setGravity(Gravity.NO_GRAVITY);
        // 비활성화 시는 셋팅을 하지 않음
        if (disabled) return;
        // Background height is minHeight when it exceeds 100, otherwise 100. For example, 80
        // becomes 100 and 250 stays 250.
        if (minHeight > 100) {
            setBackgroundHeight(minHeight);
        } else {
            setBackgroundHeight(100);
        }
        tmp = (int) (height * 0.7f);// Y * 70 %
        inputRowLayout.setOrientation(LinearLayout.VERTICAL);
        // Buttons stack vertically for one field and sit side by side for two.
        if (!hasSecondInput) buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        else buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (compact || compactTwo) {
            // Compact Type인 경우 이미지 여백을 지정한다.
            int dp = densityDpi == 160 ? 150 : 300;
            setImageMargins(KeypadView.decodeString(""), dp, 20);
            setEditTextLayout(editText, -1, 0, 30, 290);
        } else {
            if (hasSecondInput) {
                setEditTextLayout(editText, tmp, 0, 100, 10);
                setEditTextLayout(extraEditText, tmp, 0, 10, 100);
                setImageTopMargin(secondIcon, 0);
            } else {
                // With height 1000, a tablet gets a 350 px field and a phone gets 500 px. Passing
                // -1 as the top margin keeps the current one.
                if (NFilterUtils.isTablet(activity.getApplicationContext())) {
                    setEditTextLayout(editText, tmp / 2, -1, 100, 100);
                } else {
                    setEditTextLayout(editText, (int) (height * 0.5), -1, 100, 100);
                }
            }
        }
        // labelview margin 설정
        setLabelMargins(50, 50);
        if (densityDpi != 160) {
            // MDPI가 아닐 경우 글씨 사이즈 조정
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (textSize * 1.5));
            setBottomMargin(topMargin * 2);
            leftButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            rightButton.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // An empty spec is filled from the measured button size as the width and half the
            // measured height. A 120 x 80 button gives parts 120 and 40, which the margin setters
            // then convert as dp.
            if (null == leftSizeSpec || leftSizeSpec.equals("")) {
                leftSizeSpec = leftButton.getMeasuredWidth() + KeypadView.decodeString("") + leftButton.getMeasuredHeight() / 2;
            }
            if (null == rightSizeSpec || rightSizeSpec.equals("")) {
                rightSizeSpec = rightButton.getMeasuredWidth() + KeypadView.decodeString("") + rightButton.getMeasuredHeight() / 2;
            }
        }
        //왼쪽-오른쪽 바꿨을 때의 좌우 마진값
        if (flipped) {
            setLeftButtonMargins(10, 100);
            setRightButtonMargins(100, 10);
        } else {
            setLeftButtonMargins(100, 10);
            setRightButtonMargins(10, 100);
        }
    }

    /**
     * 세로보기 시 입력창들을 보여주는 레이아웃을 설정한다. (2)
     */
    public void applyWideLayout(int height) {
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(height).toString());
        int tmp;
        // Sets the message gravity to the fixed value 8 before the disabled check, so it applies
        // even when disabled.
        if (messageView != null) messageView.setGravity(8);

        // 비활성화 시는 셋팅을 하지 않음
        if (disabled) return;
        if (minHeight > 100) {
            setBackgroundHeight(minHeight);
        } else {
            setBackgroundHeight(100);
        }
        inputRowLayout.setOrientation(LinearLayout.VERTICAL);
        if (!hasSecondInput) buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        else buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // compact and compactTwo mirror each other, swapping the 500 px and small margins on the
        // image and the field. Every branch uses 70% of the height; for example, 800 gives 560.
        if (compact) {
            setImageMargins(KeypadView.decodeString(""), 500, 1);
            tmp = (int) (height * 0.7);// Y * 70 %
            setEditTextLayout(editText, tmp, 0, 40, 500);
        } else if (compactTwo) {
            setImageMargins(KeypadView.decodeString(""), 1, 500);
            tmp = (int) (height * 0.7);// Y * 70 %
            setEditTextLayout(editText, tmp, 0, 500, 40);
        } else {
            if (hasSecondInput) {
                tmp = (int) (height * 0.7);// Y * 70 %
                setEditTextLayout(editText, tmp, 0, 200, 10);
                setEditTextLayout(extraEditText, tmp, 0, 10, 200);
                setImageTopMargin(secondIcon, 0);
            } else {
                tmp = (int) (height * 0.7);// Y * 70 %
                setEditTextLayout(editText, tmp, 0, 200, 200);
            }
        }
        // labelview margin 설정
        setLabelMargins(25, 25);
        // 좌우설정에 따라 좌우 마진값 설정
        if (flipped) {
            setLeftButtonMargins(10, 300);
            setRightButtonMargins(300, 10);
        } else {
            setLeftButtonMargins(300, 10);
            setRightButtonMargins(10, 300);
        }
    }

    /**
     * 변경된 방향을 적용한다.
     */
    public void resetOrientation() {
        NFilterLOG.i(KeypadView.decodeString(""), KeypadView.decodeString(""));
        if (messageView != null) messageView.setGravity(8);
        // Only orientations and, when not disabled, one margin change. The remaining margins are
        // left as earlier calls set them.
        inputRowLayout.setOrientation(LinearLayout.VERTICAL);
        if (!hasSecondInput) {
            buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (!disabled) {
            // 태그 값에 따라 inputRowLayout의 top Margin 설정
            if (tagText.equals(KeypadView.decodeString(""))) {
                LinearLayout.LayoutParams inputRowLayoutParams = (LinearLayout.LayoutParams) inputRowLayout.getLayoutParams();
                inputRowLayoutParams.topMargin = 2;
                inputRowLayout.setLayoutParams(inputRowLayoutParams);
            }
        }
    }

    /**
     * 입력창 레이아웃을 보여주도록 한다.
     */
    public void showLayout(int height) {
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(height).toString());
        // 전체 레이아웃을 보여준다.
        containerLayout.setVisibility(View.VISIBLE);
        if (messageView != null) messageView.setVisibility(View.VISIBLE);
        // 입력창 및 버튼의 레이아웃 상태를 조정한다.
        inputRowLayout.setOrientation(LinearLayout.VERTICAL);
        if (!hasSecondInput) buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        else buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 비활성화 시는 셋팅을 하지 않음
        if (disabled) return;
        // bottomLayout의 top Margin 설정
        setBottomMargin(height / 5);
        // 입력창의 레이아웃을 조정한다.
        if (!hasSecondInput) {
            setEditTextLayout(editText, (int) (height / 1.5), 15, 40, 40);
        } else {
            setEditTextLayout(editText, (int) (height / 1.5), 15, 30, 5);
            setEditTextLayout(extraEditText, (int) (height / 1.5), 15, 5, 30);
            setImageTopMargin(secondIcon, 10);
        }
        if (flipped) {
            setLeftButtonMargins(5, 80);
            setRightButtonMargins(80, 5);
        } else {
            setLeftButtonMargins(80, 5);
            setRightButtonMargins(5, 80);
        }
        // 왼쪽 OK-OK버튼 레이아웃 사이즈를 설정한다.
        computeSizeSpecs(height);
    }

    /**
     * 이미지 레이아웃을 숨기도록 한다.
     */
    public void hideLayout(int height) {
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(height).toString());
        // 이미지 레이아웃이 붙어 있는 상태의 백그라운드 레이아웃을 숨긴다.
        backgroundLayout.setVisibility(View.GONE);
        if (messageView != null) messageView.setGravity(Gravity.NO_GRAVITY);
        // 입력창 및 버튼의 레이아웃 상태를 조정한다.
        inputRowLayout.setOrientation(LinearLayout.VERTICAL);
        if (!hasSecondInput) buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        else buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 비활성화 시는 셋팅을 하지 않음
        if (disabled) return;

        if (flipped) {
            setLeftButtonMargins(5, 40);
            setRightButtonMargins(40, 5);
        } else {
            setLeftButtonMargins(40, 5);
            setRightButtonMargins(5, 40);
        }
        computeSizeSpecs(height);
        // 태그 값에 따라 입력창과 bottomLayout의 top Margin 설정
        if (tagText.equals(KeypadView.decodeString(""))) {
            LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            editParams.topMargin = 5;
            editText.setLayoutParams(editParams);
            // bottomLayout의 top Margin 설정
            LinearLayout.LayoutParams inputRowLayoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            inputRowLayoutParams.topMargin = 5;
            bottomLayout.setLayoutParams(inputRowLayoutParams);
            setBottomMargin(height / 5);
            // 입력창의 레이아웃을 조정한다.
            if (!hasSecondInput) {
                setEditTextLayout(editText, (int) (height / 1.5), 15, 40, 40);
            } else {
                setEditTextLayout(editText, (int) (height / 1.5), 15, 30, 5);
                setEditTextLayout(extraEditText, (int) (height / 1.5), 15, 5, 30);
                setImageTopMargin(secondIcon, 10);
            }
        }
    }

    /**
     * 왼쪽 버튼 레이아웃을 조정한다.
     *
     * @param leftMargin
     * @param rightMargin
     */
    private void setLeftButtonMargins(int leftMargin, int rightMargin) {
        // Margins are always applied. Width and height are changed only by non-empty parts of
        // leftSizeSpec, each converted from dp to pixels through NFilterUtils.
        LinearLayout.LayoutParams leftButtonParams = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
        leftButtonParams.leftMargin = leftMargin;
        leftButtonParams.rightMargin = rightMargin;
        if (leftSizeSpec != null) {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(leftSizeSpec).toString());
            // Integer.parseInt throws NumberFormatException if a part is not a plain integer.
            String[] userSizes = leftSizeSpec.split(KeypadView.decodeString(""));
            if (userSizes[0] != null && !userSizes[0].equals(""))
                leftButtonParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[0]), activity.getApplicationContext());
            if (userSizes[1] != null && !userSizes[1].equals(""))
                leftButtonParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[1]), activity.getApplicationContext());
        }
        leftButton.setLayoutParams(leftButtonParams);
    }

    /**
     * 오른쪽 버튼 레이아웃을 조정한다.
     *
     * @param leftMargin
     * @param rightMargin
     */
    private void setRightButtonMargins(int leftMargin, int rightMargin) {
        // Same as the left button, but driven by rightSizeSpec.
        LinearLayout.LayoutParams rightButtonParams = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        rightButtonParams.leftMargin = leftMargin;
        rightButtonParams.rightMargin = rightMargin;
        if (rightSizeSpec != null) {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(rightSizeSpec).toString());
            String[] userSizes = rightSizeSpec.split(KeypadView.decodeString(""));
            if (userSizes[0] != null && !userSizes[0].equals(""))
                rightButtonParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[0]), activity.getApplicationContext());

            if (userSizes[1] != null && !userSizes[1].equals(""))
                rightButtonParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[1]), activity.getApplicationContext());
        }
        rightButton.setLayoutParams(rightButtonParams);
    }

    /**
     * 버튼 크기 설정값이 없으면 높이로부터 계산해 지정한다.
     *
     * @param height
     */
    private void computeSizeSpecs(int height) {
        // Fills only missing specs, from two thirds of the height converted to dp. For example,
        // height 600 gives 400 px before conversion. A spec set by the caller or by an earlier
        // call is kept.
        if (null == leftSizeSpec || leftSizeSpec.equals("")) {
            leftSizeSpec = new StringBuilder().insert(0, KeypadView.decodeString("")).append((int) NFilterUtils.convertPixelsToDp((int) (height / 1.5), activity.getApplicationContext())).toString();
        }
        if (null == rightSizeSpec || rightSizeSpec.equals("")) {
            rightSizeSpec = new StringBuilder().insert(0, KeypadView.decodeString("")).append((int) NFilterUtils.convertPixelsToDp((int) (height / 1.5), activity.getApplicationContext())).toString();
        }
    }

    /**
     * 입력창 배경 레이아웃의 높이를 지정한다. (px)
     *
     * @param height
     */
    private void setBackgroundHeight(int height) {
        // 이미지만 보이는 모드인 경우 사이즈를 지정할 수 없으므로 처리하지 않도록 한다.
        if (hasImageOnly) return;
        // Sets the height in pixels directly, replacing any height from the layout file.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundLayout.getLayoutParams();
        layoutParams.height = height;
        backgroundLayout.setLayoutParams(layoutParams);
    }

    /**
     * 라벨의 상하 여백을 지정한다. (px)
     *
     * @param topMargin
     * @param bottomMargin
     */
    private void setLabelMargins(int topMargin, int bottomMargin) {
        // Overwrites both label margins in pixels, with no -1 case.
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.topMargin = topMargin;
        labelParams.bottomMargin = bottomMargin;
        labelView.setLayoutParams(labelParams);
    }

    /**
     * bottomLayout의 위쪽 여백을 지정한다. (px, -1이면 유지)
     *
     * @param topMargin
     */
    private void setBottomMargin(int topMargin) {
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        // -1 keeps the current margin; any other value, including 0, replaces it.
        bottomParams.topMargin = (topMargin == -1) ? bottomParams.topMargin : topMargin;
        bottomLayout.setLayoutParams(bottomParams);
    }

    /**
     * 입력창에 적용할 레이아웃의 여백을 지정한다. (px)
     *
     * @param editText
     * @param height
     * @param topMargin
     * @param leftMargin
     * @param rightMargin
     */
    private void setEditTextLayout(EditText editText, int height, int topMargin, int leftMargin, int rightMargin) {
        // Margins use -1 as keep-current. The height comes from editSizeSpec if it is set,
        // otherwise from a non-zero fixedHeight, otherwise from the argument (-1 keeps the current
        // height).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.topMargin = (topMargin == -1) ? layoutParams.topMargin : topMargin;
        layoutParams.leftMargin = (leftMargin == -1) ? layoutParams.leftMargin : leftMargin;
        layoutParams.rightMargin = (rightMargin == -1) ? layoutParams.rightMargin : rightMargin;
        // ViewSize속성을 설정된대로 지정함
        if (editSizeSpec != null) {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(editSizeSpec).toString());
            // editSizeSpec holds width, height and bottom margin in dp, converted to pixels. When
            // it is set, the height argument is ignored.
            String[] userSizes = editSizeSpec.split(KeypadView.decodeString(""));
            if (userSizes[0] != null)
                layoutParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[0]), activity.getApplicationContext());
            if (userSizes[1] != null)
                layoutParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[1]), activity.getApplicationContext());
            if (userSizes[2] != null)
                layoutParams.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(userSizes[2]), activity.getApplicationContext());
        } else if (fixedHeight != 0) {
            layoutParams.height = fixedHeight;
        } else {
            layoutParams.height = (height == -1) ? layoutParams.height : height;
        }
        editText.setLayoutParams(layoutParams);
    }

    /**
     * 이미지 뷰의 위쪽 여백을 지정한다. (px)
     *
     * @param imageView
     * @param topMargin
     */
    private void setImageTopMargin(ImageView imageView, int topMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.topMargin = (topMargin == -1) ? layoutParams.topMargin : topMargin;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 상태바 높이를 얻는다.
     *
     * @return
     */
    private int getStatusBarHeight() {
        // 상태바 Height 설정
        int resourceId = activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), KeypadView.decodeString(""));
        // Returns 0 when the named dimension is not found, because getIdentifier then returns 0.
        int result = 0;
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 이미지 뷰의 좌우 여백 값을 지정하고 보이도록 한다.
     */
    private void setImageMargins(String viewId, int leftMargin, int rightMargin) {
        // Looks up the image view by the given id name. A missing view is logged instead of
        // changed.
        ImageView imageView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(viewId, KeypadView.decodeString(""), packageName));
        if (null != imageView) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The margins are written into the view's current parameter object, and the view is
            // made visible.
            layoutParams.leftMargin = (leftMargin == -1) ? layoutParams.leftMargin : leftMargin;
            layoutParams.rightMargin = (rightMargin == -1) ? layoutParams.rightMargin : rightMargin;
            imageView.setVisibility(View.VISIBLE);
        } else {
            NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(viewId).toString());
        }
    }

    /**
     * inputRowLayout의 위쪽 여백을 지정한다. (px)
     */
    private void setInputRowTopMargin(int topMargin) {
        // -1 keeps the current top margin.
        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) inputRowLayout.getLayoutParams();
        tempParams.topMargin = (topMargin == -1) ? tempParams.topMargin : topMargin;
        inputRowLayout.setLayoutParams(tempParams);
    }

    /*
     *  Compact Type의 공통 설정을 적용한다.
     */
    public void applyCompactLayout(String buttonVisible, int buttonHeight, int gridSpaceHeight) {
        NFilterLOG.i(KeypadView.decodeString(""), new StringBuilder().insert(0, KeypadView.decodeString("")).append(buttonHeight).toString());
        // Must run after applyLayout. Margins and sizes are set only when the layout is not
        // disabled, but the background, colors and horizontal rows below are applied in both
        // cases.
        if (messageView != null) messageView.setGravity(8);
        // 비활성화 시는 여백 셋팅을 하지 않음
        if (!disabled) {
            // 라벨 여백 설정
            LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
            labelParams.topMargin = 0;
            labelParams.bottomMargin = 10;
            labelView.setLayoutParams(labelParams);

            // 입력창 레이아웃 여백 및 비율 설정
            LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            editParams.topMargin = 10;
            // When buttonVisible matches the fixed value, both the field's and the bottom layout's
            // bottom margins are 20. Otherwise both are 10.
            editParams.bottomMargin = buttonVisible.equals(KeypadView.decodeString("")) ? 20 : 10;
            editParams.weight = 1;
            editText.setLayoutParams(editParams);

            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomParams.topMargin = 10;
            bottomParams.bottomMargin = !buttonVisible.equals(KeypadView.decodeString("")) ? 10 : 20;
            bottomParams.weight = 2;
            bottomLayout.setLayoutParams(bottomParams);

            // 입력창 높이를 측정한다.
            editText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            if (null == leftSizeSpec || leftSizeSpec.equals("")) {
                leftSizeSpec = KeypadView.decodeString("");
                // The spec is a fixed prefix plus the field height: the full measured height at
                // medium density, half of it otherwise. For example, 90 px gives 90 or 45.
                leftSizeSpec = new StringBuilder().append(leftSizeSpec).append(densityDpi == 160 ? editText.getMeasuredHeight() : editText.getMeasuredHeight() / 2).toString();
            }
            if (null == rightSizeSpec || rightSizeSpec.equals("")) {
                rightSizeSpec = KeypadView.decodeString("");
                rightSizeSpec = new StringBuilder().append(rightSizeSpec).append(densityDpi == 160 ? editText.getMeasuredHeight() : editText.getMeasuredHeight() / 2).toString();
            }
            // OK-OK버튼 마진을 조정한다.
            setLeftButtonMargins(10, 10);
            setRightButtonMargins(10, 10);
            // 레이아웃이 끝난 후 설정값을 적용한다.
            rowLayout.post(new LayoutRunnable(this, gridSpaceHeight));
        }
        containerLayout.setBackgroundResource(activity.getResources().getIdentifier(KeypadView.decodeString(""), KeypadView.decodeString(""), packageName));
        // Clears the root tint only when a background color was configured.
        if (null != backgroundColor) rootLayout.setBackgroundColor(Color.TRANSPARENT);
        backgroundLayout.setVisibility(View.GONE);
        inputRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputRowLayout.setBackgroundColor(Color.WHITE);
        buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonRowLayout.setBackgroundColor(Color.WHITE);
    }

    public static String decodeString(String en) {
        // Walks from the last character to the first, XOR-ing them alternately with two fixed
        // constants. For example, with length 3, indexes 2 and 0 use 0x29 and index 1 uses 0x68.
        // The result has the same length as the input.
        int length = en.length();
        char[] decodedChars = new char[length];
        for (int i = length - 1; i >= 0; ) {
            decodedChars[i] = (char) (en.charAt(i--) ^ 0x29);
            if (i >= 0) {
                decodedChars[i] = (char) (en.charAt(i--) ^ 0x68);
            }
        }
        return new String(decodedChars);
    }

}
