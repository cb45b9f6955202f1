package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Works out the key size and row counts of the keypad grid from the window size, orientation and
 * density. Call setGrid before reading sizes: until both grid counts are non-zero, recalculate
 * returns early and itemSize, pageCount and halfPageCount stay 0.
 */
public class GridLayoutCalculator {

    /** 分割數量 */
    private int pageCount;

    /**
     * Key edge in pixels; in landscape the key margin is already taken off.
     */
    private int itemSize;

    /** 分割顯示數量一半 */
    private int halfPageCount;

    /**
     * Base key size in dp; getScaledBaseSize turns it into pixels.
     */
    private int referenceItemDp = 50;
    private float displayDensity = 1.0f;
    private int screenDpi = 0;

    /**
     * 0 means the screen's first dimension is the height; any other value replaces it, but only
     * when the size is read from the display.
     */
    private int requestedHeight = 0;
    /**
     * refreshLayout sets this to ORIENTATION_LANDSCAPE every time; recalculate compares
     * orientation with it.
     */
    public int landscapeOrientation;
    /**
     * refreshLayout resets it to 1 on every refresh.
     */
    public int layoutMode;

    private String screenSizeLabel = "";

    /**
     * When true, refreshLayout keeps windowWidth and windowHeight as given instead of reading the
     * display.
     */
    private boolean customDimensions = false;
    private Activity hostActivity = null;
    private Context appContext = null;
    /**
     * Key margin in dp; computeItemSize converts it to pixels before taking it off each key.
     */
    private int elementMargin = 10;
    private String orientationLabel;
    private int windowWidth = 0;
    /**
     * Configuration orientation, read on every refresh; it picks the size formula in recalculate.
     */
    public int orientation;
    /**
     * gridColumns holds setGrid's second argument and divides the width; gridRows holds the first
     * and divides the height.
     */
    private int gridColumns = 0;
    private int gridRows = 0;
    private int extraHorizontalPadding = 0;
    private int windowHeight = 0;

    public GridLayoutCalculator(Context context) {
        orientationLabel = KeyStrings.decodeString("");
        NFilterLOG.i(LicenseChecker.decodeText(""), KeyStrings.decodeString(""));
        // The context must be an Activity, or the cast throws ClassCastException.
        hostActivity = (Activity) context;
        appContext = context;
        refreshLayout();
    }

    /**
     * The first int becomes windowWidth and the second windowHeight; they are kept only when
     * isCustom is true, otherwise the display size replaces them.
     */
    public GridLayoutCalculator(Context context, boolean isCustom, int height, int width) {
        orientationLabel = LicenseChecker.decodeText("");
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        hostActivity = (Activity) context;
        appContext = context;
        customDimensions = isCustom;
        windowWidth = height;
        windowHeight = width;
        refreshLayout();
    }

    /**
     * Overrides only the height; the width still comes from the display.
     */
    public GridLayoutCalculator(Context context, int requestedHeight) {
        orientationLabel = LicenseChecker.decodeText("");
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        hostActivity = (Activity) context;
        appContext = context;
        // Set before refreshLayout, which reads it while loading the display size.
        this.requestedHeight = requestedHeight;
        refreshLayout();
    }

    /**
     * With isActivity, the display size is used with its second dimension scaled by widthRatio and
     * then doubled; without it, the context's DisplayMetrics give the size and the context needn't
     * be an Activity.
     */
    public GridLayoutCalculator(Context context, boolean isCustom, float widthRatio, boolean isActivity) {
        orientationLabel = KeyStrings.decodeString("");
        NFilterLOG.i(LicenseChecker.decodeText(""),
                new StringBuilder().insert(0, KeyStrings.decodeString("")).append(windowWidth)
                        .append(LicenseChecker.decodeText("")).append(windowHeight)
                        .append(KeyStrings.decodeString("")).append(isActivity).toString());
        if (isActivity) {
            // Set before computeScaledSize, which reads the display through it.
            hostActivity = (Activity) context;
            customDimensions = isCustom;
            int[] dimensions = computeScaledSize(widthRatio);
            // e.g. a second dimension of 1080 with ratio 0.5 gives 540, so windowWidth is 1080.
            windowWidth = dimensions[1] * 2;
            windowHeight = dimensions[0];
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            windowWidth = metrics.widthPixels;
            windowHeight = metrics.heightPixels;
            appContext = context;
            customDimensions = isCustom;
        }
        // With isCustom false, refreshLayout reloads the display size and overwrites what was just
        // worked out.
        refreshLayout();
    }

    // -------------------------------------------------------------------
    // Layout recalculation
    // -------------------------------------------------------------------

    /**
     * Reads the current orientation, loads the display size unless custom
     * dimensions were given, and updates the screen metrics.
     */
    private void refreshLayout() {
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        // Both values are set again here, so nothing outside can keep them changed across a
        // refresh.
        landscapeOrientation = Configuration.ORIENTATION_LANDSCAPE;
        layoutMode = 1;
        // hostActivity wins when both are set; when it is null, appContext must be set, or this
        // throws NullPointerException.
        if (hostActivity != null) {
            orientation = hostActivity.getResources().getConfiguration().orientation;
        } else {
            orientation = appContext.getResources().getConfiguration().orientation;
        }
        NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                .insert(0, LicenseChecker.decodeText(""))
                .append(orientation == Configuration.ORIENTATION_LANDSCAPE
                        ? KeyStrings.decodeString("") : LicenseChecker.decodeText(""))
                .toString());
        // Custom dimensions skip only the display read; density and the size label are still
        // updated.
        if (!customDimensions) {
            loadDisplaySize();
        }
        updateScreenMetrics();
    }

    private void loadDisplaySize() {
        int[] screenSize;
        if (hostActivity != null) {
            // The first entry of getRealDisplaySize is taken as the height, the second as the
            // width.
            screenSize = NFilterUtils.getRealDisplaySize(hostActivity);
        } else {
            screenSize = NFilterUtils.getRealDisplaySize(appContext);
        }
        // No override requested: the display's own height is used.
        if (requestedHeight == 0) {
            windowHeight = screenSize[0];
        } else {
            windowHeight = requestedHeight;
        }
        windowWidth = screenSize[1];
    }

    @SuppressWarnings("deprecation")
    private void updateScreenMetrics() {
        // Every density branch of the Activity path returns, so the appContext code below runs
        // only when hostActivity is null.
        if (hostActivity != null) {
            // This switch only logs; screenSizeLabel is set by the if-chain after it.
            switch (hostActivity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                            .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                            .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                            .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                            .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                            .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                            .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                            .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                            .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                    NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                            .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                            .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                    break;
                default:
                    NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                            .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                            .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                    break;
            }
            if ((hostActivity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                screenSizeLabel = KeyStrings.decodeString("");
            } else if ((hostActivity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                screenSizeLabel = KeyStrings.decodeString("");
            } else if ((hostActivity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                screenSizeLabel = KeyStrings.decodeString("");
            } else if ((hostActivity.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                screenSizeLabel = KeyStrings.decodeString("");
            } else {
                // Undefined and other size classes keep the previous screenSizeLabel.
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
            }
            // The Activity path reads the default display's metrics through its window manager.
            DisplayMetrics metrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // These two values feed getDensityDpi and getScaledBaseSize; the branches below only
            // log.
            screenDpi = metrics.densityDpi;
            displayDensity = metrics.density;
            if (screenDpi == DisplayMetrics.DENSITY_HIGH) {
                NFilterLOG.i(KeyStrings.decodeString(""),
                        new StringBuilder().insert(0, LicenseChecker.decodeText(""))
                                .append(String.valueOf(screenDpi)).append(KeyStrings.decodeString(""))
                                .append(String.valueOf(displayDensity)).toString());
                return;
            } else if (screenDpi == DisplayMetrics.DENSITY_MEDIUM) {
                NFilterLOG.i(LicenseChecker.decodeText(""),
                        new StringBuilder().insert(0, KeyStrings.decodeString(""))
                                .append(String.valueOf(screenDpi)).append(LicenseChecker.decodeText(""))
                                .append(String.valueOf(displayDensity)).toString());
                return;
            } else if (screenDpi == DisplayMetrics.DENSITY_LOW) {
                NFilterLOG.i(KeyStrings.decodeString(""),
                        new StringBuilder().insert(0, LicenseChecker.decodeText(""))
                                .append(String.valueOf(screenDpi)).append(KeyStrings.decodeString(""))
                                .append(String.valueOf(displayDensity)).toString());
                return;
            } else {
                NFilterLOG.i(LicenseChecker.decodeText(""),
                        new StringBuilder().insert(0, KeyStrings.decodeString(""))
                                .append(String.valueOf(screenDpi)).append(LicenseChecker.decodeText(""))
                                .append(String.valueOf(displayDensity)).toString());
                return;
            }
        }
        // Reached only without an Activity; appContext must be set.
        switch (appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                        .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                        .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                        .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                        .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                break;
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                        .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                        .append(KeyStrings.decodeString("")).append(windowWidth).toString());
                break;
            default:
                NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                        .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                        .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
                break;
        }
        if ((appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                    .append(KeyStrings.decodeString("")).append(windowWidth).toString());
            screenSizeLabel = LicenseChecker.decodeText("");
        } else if ((appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                    .append(KeyStrings.decodeString("")).append(windowWidth).toString());
            screenSizeLabel = LicenseChecker.decodeText("");
        } else if ((appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                    .append(KeyStrings.decodeString("")).append(windowWidth).toString());
            screenSizeLabel = LicenseChecker.decodeText("");
        } else if ((appContext.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                    .append(KeyStrings.decodeString("")).append(windowWidth).toString());
            screenSizeLabel = LicenseChecker.decodeText("");
        } else {
            // Undefined and other size classes keep the previous screenSizeLabel.
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowHeight)
                    .append(KeyStrings.decodeString("")).append(windowWidth).toString());
        }
        // Without an Activity, the resources' DisplayMetrics are used instead of a window's
        // display.
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        screenDpi = metrics.densityDpi;
        displayDensity = metrics.density;
        if (screenDpi == DisplayMetrics.DENSITY_HIGH) {
            NFilterLOG.i(LicenseChecker.decodeText(""),
                    new StringBuilder().insert(0, KeyStrings.decodeString(""))
                            .append(String.valueOf(screenDpi)).append(LicenseChecker.decodeText(""))
                            .append(String.valueOf(displayDensity)).toString());
        } else if (screenDpi == DisplayMetrics.DENSITY_MEDIUM) {
            NFilterLOG.i(KeyStrings.decodeString(""),
                    new StringBuilder().insert(0, LicenseChecker.decodeText(""))
                            .append(String.valueOf(screenDpi)).append(KeyStrings.decodeString(""))
                            .append(String.valueOf(displayDensity)).toString());
        } else if (screenDpi == DisplayMetrics.DENSITY_LOW) {
            NFilterLOG.i(LicenseChecker.decodeText(""),
                    new StringBuilder().insert(0, KeyStrings.decodeString(""))
                            .append(String.valueOf(screenDpi)).append(LicenseChecker.decodeText(""))
                            .append(String.valueOf(displayDensity)).toString());
        } else {
            NFilterLOG.i(KeyStrings.decodeString(""),
                    new StringBuilder().insert(0, LicenseChecker.decodeText(""))
                            .append(String.valueOf(screenDpi)).append(KeyStrings.decodeString(""))
                            .append(String.valueOf(displayDensity)).toString());
        }
    }

    /**
     * Returns the first dimension and the second scaled by widthRatio, cut toward zero; e.g.
     * {1920, 1081} with 0.5 gives {1920, 540}.
     */
    private int[] computeScaledSize(float widthRatio) {
        int[] screenDimensions;
        if (hostActivity != null) {
            screenDimensions = NFilterUtils.getRealDisplaySize(hostActivity);
        } else {
            screenDimensions = NFilterUtils.getRealDisplaySize(appContext);
        }
        int scaledWidth = (int) (screenDimensions[1] * widthRatio);
        return new int[] { screenDimensions[0], scaledWidth };
    }

    /**
     * Looks the dimension resource up by name; when none is found the id is 0 and the height stays
     * 0.
     */
    private int getStatusBarHeight() {
        int barHeight = 0;
        if (hostActivity != null) {
            int resourceId = hostActivity.getResources().getIdentifier(
                    KeyStrings.decodeString(""),
                    LicenseChecker.decodeText(""),
                    KeyStrings.decodeString(""));
            if (resourceId > 0) {
                barHeight = hostActivity.getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            int resourceId = appContext.getResources().getIdentifier(
                    LicenseChecker.decodeText(""),
                    KeyStrings.decodeString(""),
                    LicenseChecker.decodeText(""));
            if (resourceId > 0) {
                barHeight = appContext.getResources().getDimensionPixelSize(resourceId);
            }
        }
        NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                .insert(0, LicenseChecker.decodeText("")).append(barHeight).toString());
        return barHeight;
    }

    /**
     * Landscape key size, in pixels, with the key margin taken off.
     */
    private int computeItemSize() {
        int calculatedSize;
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(windowHeight)
                .append(LicenseChecker.decodeText("")).append(windowWidth).toString());
        NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                .insert(0, LicenseChecker.decodeText("")).append(gridColumns)
                .append(KeyStrings.decodeString("")).append(windowWidth).toString());
        // When getReleaseVersion gives 3, or on a tablet, half the width is split over the
        // columns; e.g. 1920 / 2 / 10 columns = 96.
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
            calculatedSize = windowWidth / 2 / gridColumns;
        } else if (hostActivity == null) {
            if (NFilterUtils.isTablet(appContext)) {
                calculatedSize = windowWidth / 2 / gridColumns;
            } else {
                // Other devices take three status-bar heights off the width first; e.g. (1920 − 3
                // × 72) / 10 = 170 after integer division.
                calculatedSize = (windowWidth - (getStatusBarHeight() * 3)) / gridColumns;
            }
        } else if (NFilterUtils.isTablet(hostActivity)) {
            calculatedSize = windowWidth / 2 / gridColumns;
        } else {
            calculatedSize = (windowWidth - (getStatusBarHeight() * 3)) / gridColumns;
        }
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(calculatedSize).toString());
        if (hostActivity != null) {
            // The margin is converted and cut to an int before it comes off; e.g. 10 dp at density
            // 2.0 takes 20 px, leaving 150 from 170.
            calculatedSize -= (int) NFilterUtils.convertDpToPixel(elementMargin, hostActivity);
        } else {
            calculatedSize -= (int) NFilterUtils.convertDpToPixel(elementMargin, appContext);
        }
        return calculatedSize;
    }

    /**
     * Portrait key size: both branches give half the width over the columns, e.g. 1080 / 2 / 4 =
     * 135; no margin is taken off, unlike computeItemSize.
     */
    private int computeFallbackSize() {
        int calculatedSize;
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
            calculatedSize = windowWidth / 2 / gridColumns;
        } else {
            calculatedSize = windowWidth / 2 / gridColumns;
        }
        NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                .insert(0, LicenseChecker.decodeText("")).append(calculatedSize).toString());
        return calculatedSize;
    }

    private int computePageCount() {
        int remainingHeight;
        int rowCompleteHeight;
        int rowCount;
        // gridRows must be non-zero; recalculate checks this before calling.
        rowCount = windowHeight / gridRows;
        rowCompleteHeight = rowCount * gridRows;
        remainingHeight = windowHeight - rowCompleteHeight;
        rowCompleteHeight = windowHeight - remainingHeight;
        // The remainder steps strip the height that doesn't fill a whole row and divide again,
        // giving the same quotient; e.g. 1920 / 7 gives 274 rows, 1918 used and 2 left over.
        rowCount = rowCompleteHeight / gridRows;
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(windowHeight).toString());
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(rowCompleteHeight).toString());
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(remainingHeight).toString());
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(rowCount).toString());
        return rowCount;
    }

    /**
     * The first argument is stored as gridRows and the second as gridColumns: the height is
     * divided by the first and the width by the second.
     */
    public void setGrid(int columns, int rows) {
        gridRows = columns;
        gridColumns = rows;
        // Recalculates at once, so both values must be non-zero for the sizes to update.
        recalculate();
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    // the margin between keys
    public int getKeyGap() {
        // Returned in dp; computeItemSize converts it to pixels before use.
        return elementMargin;
    }

    public int getHalfPageCount() {
        // Integer half of pageCount, e.g. 7 gives 3.
        return halfPageCount;
    }

    public int getWidth() {
        return windowWidth;
    }

    public int getHeight() {
        return windowHeight;
    }

    /**
     * Set only for small, normal, large and extra-large layouts.
     */
    public String getScreenSizeName() {
        return screenSizeLabel;
    }

    public int getDensityDpi() {
        return screenDpi;
    }

    public int getScaledBaseSize() {
        // Cut toward zero, e.g. 50 dp at density 1.5 gives 75, at 2.625 gives 131.
        return (int) (referenceItemDp * displayDensity);
    }

    /** Requests a full layout refresh with the given orientation label and mode. */
    public void setLabelWithMode(String label, int mode) {
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        orientationLabel = label;
        // Mode 1 puts the longer side in windowWidth and the shorter in windowHeight; other modes
        // besides 1 and 2 only refresh.
        if (mode == 1) {
            fitDimensions(mode);
        } else if (mode == 2) {
            fitDimensions(2);
        }
        // Unless the dimensions are custom, this reloads the display size and undoes what
        // fitDimensions just set.
        refreshLayout();
        recalculate();
    }

    /** Requests a full layout refresh when only the orientation label changes. */
    public void setLabel(String label) {
        NFilterLOG.i(LicenseChecker.decodeText(""), KeyStrings.decodeString(""));
        NFilterLOG.i(LicenseChecker.decodeText(""), KeyStrings.decodeString(""));
        orientationLabel = label;
        refreshLayout();
        recalculate();
    }

    private void recalculate() {
        int divisionCount = gridRows;
        if (divisionCount == 0) {
            // Either count at 0 leaves the previous sizes in place and keeps the divisions from
            // dividing by zero.
            return;
        }
        if (gridColumns == 0) {
            return;
        }
        pageCount = computePageCount();
        // Both branches choose the same way: landscape uses computeItemSize, any other orientation
        // computeFallbackSize.
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
            NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                    .insert(0, KeyStrings.decodeString("")).append(gridColumns).toString());
            if (orientation == landscapeOrientation) {
                itemSize = computeItemSize();
            } else {
                itemSize = computeFallbackSize();
            }
        } else if (orientation == landscapeOrientation) {
            itemSize = computeItemSize();
        } else {
            itemSize = computeFallbackSize();
        }
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(itemSize).toString());
        // Comes from the new pageCount, so it must follow computePageCount.
        halfPageCount = pageCount / 2;
    }

    private void fitDimensions(int mode) {
        NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                .insert(0, KeyStrings.decodeString("")).append(windowWidth)
                .append(LicenseChecker.decodeText("")).append(windowHeight).toString());
        // The old sizes are copied first, since windowWidth changes before windowHeight is worked
        // out.
        int currentWidth = windowWidth;
        int currentHeight = windowHeight;
        // e.g. 1080 × 1920 becomes 1920 × 1080; a size already wider than tall stays as it is.
        if (mode == 1) {
            if (currentWidth > currentHeight) {
                windowWidth = currentWidth;
            } else {
                windowWidth = currentHeight;
            }
            if (windowWidth > currentHeight) {
                windowHeight = currentHeight;
            } else {
                windowHeight = currentWidth;
            }
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                    .insert(0, LicenseChecker.decodeText("")).append(windowWidth)
                    .append(KeyStrings.decodeString("")).append(windowHeight).toString());
        } else if (mode == 2) {
            if (currentWidth > currentHeight) {
                windowWidth = currentHeight;
            } else {
                windowWidth = currentWidth;
            }
            if (windowWidth > currentHeight) {
                windowHeight = currentWidth;
            } else {
                windowHeight = currentHeight;
            }
            NFilterLOG.i(LicenseChecker.decodeText(""), new StringBuilder()
                    .insert(0, KeyStrings.decodeString("")).append(windowWidth)
                    .append(LicenseChecker.decodeText("")).append(windowHeight).toString());
        }
        NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder()
                .insert(0, LicenseChecker.decodeText("")).append(windowWidth)
                .append(KeyStrings.decodeString("")).append(windowHeight).toString());
    }

    /** Forces a layout recalculation. */
    public void refresh() {
        NFilterLOG.i(KeyStrings.decodeString(""), LicenseChecker.decodeText(""));
        // refreshLayout must run first: recalculate uses the width, height and orientation it
        // sets.
        refreshLayout();
        recalculate();
    }

    public void setExtraPadding(int padding) {
        extraHorizontalPadding = padding;
    }
}
