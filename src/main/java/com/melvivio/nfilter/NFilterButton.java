/*
 * Provides an image button whose spoken label is worked out when an accessibility event is
 * initialised rather than fixed in advance. Each button may carry a tag of separator-delimited
 * fields. When a headset is connected or speaker output is allowed, the row and column fields
 * index one of several per-instance string tables, chosen by a type field and the system language,
 * and the result becomes the content description; otherwise a caller-supplied no-headset
 * description is used. When a matching spoken-feedback service is enabled on API 26 and later,
 * screen-reader clicks are also replayed into the registered touch listener, and a hover-enter
 * moves accessibility focus to the button.
 */
package com.melvivio.nfilter;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;

import java.util.List;

/**
 * Extends ImageButton so drawing, layout and ordinary click handling stay with the platform; only
 * the accessibility callbacks, hover handling and touch-listener registration are overridden, and
 * each override still reaches the superclass except onPopulateAccessibilityEvent below API 26.
 */
public class NFilterButton extends ImageButton {
    /**
     * Own copy of the listener given to setOnTouchListener, kept because View offers no public
     * getter for its touch listener; onInitializeAccessibilityEvent uses it to replay a click into
     * the same listener, and while it is null no synthetic touch is produced.
     */
    private View.OnTouchListener touchListener = null;
    /**
     * When true, a tagged button is decoded and spoken even with no headset connected; read on
     * every accessibility event, so a change applies from the next one.
     */
    private boolean useTalkbackViaSpeaker = false;
    /**
     * Read only on the path taken when the system language matches the decoded language constant;
     * when true, a suffix from decodeSuffix is appended to a decoded label that passes
     * matchesTagPattern.
     */
    private boolean useTalkbackWithKorean = false;
    /**
     * Marks a button that never announces a tag-derived label; such a button always gets a
     * no-headset description, either as stored or as extended by applyNoHeadsetDescription.
     */
    private boolean isSerialBlankButton = false;
    /**
     * Context passed to the constructor, assigned after all tables are built; the headset check
     * and the accessibility manager lookup both go through it.
     */
    private Context context;
    /**
     * Text announced instead of a decoded label. It may stay null: the direct assignment in
     * onInitializeAccessibilityEvent then clears the description, while applyNoHeadsetDescription
     * substitutes a decoded default.
     */
    private String noHeadsetDescription = null;
    /**
     * Lookup tables indexed as [row][column] by the first two tag fields. Every table has four
     * rows holding 10, 10, 9 and 7 entries, so row 2 accepts columns 0 to 8 and row 3 columns 0 to
     * 6; a column of 9 in row 2 throws ArrayIndexOutOfBoundsException. They are final and rebuilt
     * by each constructor, so each button owns its own set.
     */
    private final String[][] cipherTableMain;
    private final String[][] cipherTableAlt;
    private final String[][] cipherTableExtra;
    private final String[][] cipherTableBackup;
    private final String[][] cipherTableKorean;
    private final String[][] cipherTableHeadset;
    private final String[][] cipherTableEnglish;
    private final String[][] cipherTableMixed;
    /**
     * Suffix tables, with the same four-row shape, read only by decodeSuffix on the
     * language-matched path when useTalkbackWithKorean is set.
     */
    private final String[][] suffixTableA;
    private final String[][] suffixTableB;
    private static final String sSeparatorToken = DialogHelper.decodeString("");
    private static final String sEmptyToken = ViewUtils.decodeText("");
    private static final String sSpaceToken = DialogHelper.decodeString("");
    private final int eventIdPrimary = 1001;
    private final int eventIdSecondary = 2001;
    private final int eventIdTertiary = 2002;
    private final int eventIdQuaternary = 3001;

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Scans the enabled spoken-feedback services on every event rather than caching, so
        // turning a screen reader on or off is reflected at the next event.
        boolean isAccessibilityServiceEnabled = isAccessibilityServiceEnabled();
        String tag = DialogHelper.decodeString("");
        StringBuilder sb = new StringBuilder();
        // The log line is the decoded prefix followed by true or false; insert at index 0 on the
        // empty builder places the prefix before the appended boolean.
        sb.insert(0,ViewUtils.decodeText("")).append(isAccessibilityServiceEnabled);
        NFilterLOG.i(tag, sb.toString());
        // Forward screen reader clicks to the touch listener as a synthetic touch-up event
        if (Build.VERSION.SDK_INT > 25 && isAccessibilityServiceEnabled && this.touchListener != null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            // Down time and event time are both taken from the accessibility event, action 1 is
            // MotionEvent.ACTION_UP, and the coordinates and meta state are zero, so the listener
            // sees an instantaneous release at the view's top-left corner with no preceding down
            // event.
            MotionEvent touchEvent = MotionEvent.obtain(event.getEventTime(), event.getEventTime(), 1, 0.0f, 0.0f, 0);
            // The event goes straight to the stored listener with this view as source; it is not
            // dispatched through the view hierarchy, so only that listener sees it.
            this.touchListener.onTouch(this, touchEvent);
        }
        // Operator precedence groups this as (no headset and speaker not allowed) or no tag. So a
        // tagged button is decoded only when a headset is connected or speaker output is allowed;
        // in every other case, including any untagged button, one of the no-headset descriptions
        // is used instead.
        if (!HeadSetIntentReceiver.getInstance(context).isHeadsetConnected() && !useTalkbackViaSpeaker || getTag() == null) {
            // Only an untagged serial-blank button gets the extended text from
            // applyNoHeadsetDescription here; an untagged ordinary button, or a tagged
            // serial-blank one without audio, gets the raw stored text below.
            if (getTag() == null && isSerialBlankButton) {
                applyNoHeadsetDescription();
            } else {
                // Sets the stored text as it is, so when noHeadsetDescription is null the content
                // description is cleared.
                setContentDescription(noHeadsetDescription);
            }

        } else {
            // Reached only with a tag present and audio allowed: ordinary buttons are decoded from
            // the tag, while serial-blank buttons still receive the no-headset text.
            if(!isSerialBlankButton) {
                // The tag's string form is split on a decoded separator, which String.split treats
                // as a regular expression. Field 0 is the row, field 1 the column, field 2 is
                // compared against a constant that short-circuits to a fixed label, and field 3
                // selects the table.
                String[] splitTag = getTag().toString().split(DialogHelper.decodeString(""));
                // Tags with three or more fields are looked up in the tables; a shorter tag uses
                // its second field verbatim as the spoken label.
                if (splitTag.length > 2) {
                    // Compares the system language code with a decoded constant to choose
                    // decodeTagKorean or decodeTagEnglish; both read cipherTableMain and
                    // cipherTableExtra, and differ in the other two tables they can select.
                    if (getSystemLanguage().equals(ViewUtils.decodeText(""))) {
                        // The looked-up string comes back as bytes and is rebuilt into a String
                        // with the platform default charset before any further checks.
                        String decodedTag = new String(decodeTagKorean(splitTag));
                        // The prefix and suffix below are added only when the whole decoded text
                        // matches the pattern; otherwise the decoded text is announced unchanged.
                        if (matchesTagPattern(decodedTag)) {
                            // Field 3 equal to either of two decoded type values puts a decoded
                            // prefix in front of the label.
                            boolean hasExtra = splitTag[3].equals(DialogHelper.decodeString("")) || splitTag[3].equals(ViewUtils.decodeText(""));
                            if (hasExtra) {
                                decodedTag = DialogHelper.decodeString("")+ decodedTag;
                            }
                            // decodeSuffix uses the same row and column as the label, and the
                            // suffix is joined after a decoded separator; a tag whose row is 0
                            // contributes an empty suffix, leaving only the separator.
                            if (useTalkbackWithKorean) {
                                String suffix = new String(decodeSuffix(splitTag));
                                decodedTag = decodedTag + ViewUtils.decodeText("") + suffix;
                            }
                        }
                        // Set whether or not the pattern matched, so every tag of three or more
                        // fields on this path yields a description.
                        setContentDescription(decodedTag);
                    } else {
                        // Any other system language uses decodeTagEnglish, with no prefix, no
                        // pattern check and no suffix.
                        String decodedTag = new String(decodeTagEnglish(splitTag));
                        setContentDescription(decodedTag);
                    }
                } else {
                    setContentDescription(splitTag[1]);
                }
            }else{
                // Serial-blank buttons never reveal a tag-derived label, even when audio is routed
                // to a headset or the speaker is allowed.
                applyNoHeadsetDescription();
            }
        }
        // Called last, after the content description has been updated, so the base initialisation
        // works from the description chosen above rather than the previous one.
        super.onInitializeAccessibilityEvent(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    /**
     * Each constructor calls its ImageButton counterpart, assigns all ten final tables and stores
     * the context last; the three differ only in the superclass constructor they call and in which
     * of the two decoding helpers fills each cell.
     */
    public NFilterButton(Context context) {
        super(context);
        // Each cipher table has 36 cells (10 + 10 + 9 + 7), each filled by one decode call, and
        // each suffix table decodes 26 cells after its literal empty first row, so one constructor
        // makes 8 × 36 + 2 × 26 = 340 decode calls.
        this.cipherTableMain = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableAlt = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableExtra = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableBackup = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableKorean = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableHeadset = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableEnglish = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableMixed = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        // Row 0 holds ten literal empty strings rather than decoded values, so any suffix lookup
        // with row 0 adds nothing beyond the separator.
        this.suffixTableA = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.suffixTableB = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        // Stored after the tables; isAccessibilityServiceEnabled and the headset check dereference
        // this field, so it must be set before any accessibility event reaches the view.
        this.context = context;
    }

    /**
     * Constructor used by layout inflation; ImageButton applies the XML attributes before the
     * tables are built, and the tables have the same shapes as in the other constructors.
     */
    public NFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same 10, 10, 9, 7 row layout as the other constructors, but each row starts with
        // ViewUtils.decodeText where theirs start with DialogHelper.decodeString.
        this.cipherTableMain = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableAlt = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableExtra = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableBackup = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableKorean = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableHeadset = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableEnglish = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.cipherTableMixed = new String[][]{
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.suffixTableA = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.suffixTableB = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")}
        };
        this.context = context;
    }

    /**
     * Variant that also forwards a default style attribute unchanged to ImageButton; its table
     * cells follow the same helper order as the single-argument constructor.
     */
    public NFilterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cipherTableMain = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableAlt = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableExtra = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableBackup = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableKorean = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableHeadset = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableEnglish = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.cipherTableMixed = new String[][]{
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.suffixTableA = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.suffixTableB = new String[][]{
                {"", "", "", "", "", "", "", "", "", ""},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")},
                {DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString("")},
                {ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText(""), DialogHelper.decodeString(""), ViewUtils.decodeText("")}
        };
        this.context = context;
    }

    /**
     * Read in onInitializeAccessibilityEvent on every event; true lets a tagged button be decoded
     * and spoken without a connected headset.
     */
    public void setUseTalkbackViaSpeaker(boolean value) {
        this.useTalkbackViaSpeaker = value;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // A hover-enter triggers action 64, the platform value of
        // AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, so screen-reader focus moves to this
        // button as soon as a finger slides onto it; the hover is still passed on to ImageButton
        // afterwards.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            performAccessibilityAction(64, null);
        }
        return super.onHoverEvent(event);
    }

    /**
     * Stores the text announced when a tag-derived label must not be used; it takes effect at the
     * next accessibility event, and null is accepted.
     */
    public void setNoHeadsetDescription(String description) {
        this.noHeadsetDescription = description;
    }

    /**
     * Setting true stops this button from ever announcing a tag-derived label, whether or not a
     * headset is connected.
     */
    public void setIsSerialBlankButton(boolean value) {
        isSerialBlankButton = value;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The base population runs only on API 26 and later; on older levels nothing is added to
        // the event here.
        if (Build.VERSION.SDK_INT > 25) {
            super.onPopulateAccessibilityEvent(event);
        }
        // A click event is answered by sending a hover-enter event from this view, giving
        // accessibility services a second event for the same button.
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

    /**
     * Consulted only on the language-matched path, and only for decoded labels that pass
     * matchesTagPattern.
     */
    public void setUseTalkbackWithKorean(boolean value) {
        useTalkbackWithKorean = value;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // Keeps its own reference before delegating so the accessibility path can call the same
        // listener; passing null clears both, which also stops the synthetic touch.
        this.touchListener = listener;
        super.setOnTouchListener(listener);
    }

    /**
     * Returns the stored text as set, which may be null.
     */
    public String getNoHeadsetDescription() {
        return noHeadsetDescription;
    }

    private byte[] decodeTagPrimary(String[] tagArray) {
        if (tagArray[2].equals(ViewUtils.decodeText(""))) {
            return DialogHelper.decodeString("").getBytes();
        }
        if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return cipherTableMain[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableAlt[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return cipherTableExtra[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableBackup[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        return null;
    }

    /**
     * Returns the bytes of the label for a tag on the non-matched-language path. A field 2 equal
     * to a decoded constant takes priority and yields a fixed decoded label; otherwise field 3 is
     * tested in turn against decoded type values selecting cipherTableMain, cipherTableEnglish,
     * cipherTableExtra or cipherTableMixed. No match returns null. Example: fields 1 and 4 with
     * the type for cipherTableEnglish return cipherTableEnglish[1][4].
     */
    private byte[] decodeTagEnglish(String[] tagArray) {
        if (tagArray[2].equals(ViewUtils.decodeText(""))) {
            return DialogHelper.decodeString("").getBytes();
        } else if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            // Integer.parseInt throws NumberFormatException for a non-numeric row or column, and a
            // negative or oversized index throws ArrayIndexOutOfBoundsException; neither exception
            // is caught here or in onInitializeAccessibilityEvent.
            return cipherTableMain[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableEnglish[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return cipherTableExtra[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableMixed[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }

        return null;
    }

    private String getSystemLanguage() {
        // Reads the language of the configuration's primary locale, a lowercase ISO 639 code, on
        // every call, so a language change is picked up at the next event.
        return getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Builds the no-headset announcement for serial-blank buttons. The language check picks one of
     * two branches; in each, a non-null noHeadsetDescription gets a decoded ending appended and a
     * null one is replaced by a decoded default, so this path never leaves the description null.
     */
    private void applyNoHeadsetDescription() {
        if (getSystemLanguage().equals(DialogHelper.decodeString(""))) {
            if (noHeadsetDescription != null) {
                setContentDescription(noHeadsetDescription + ViewUtils.decodeText(""));
            } else {
                setContentDescription(DialogHelper.decodeString(""));
            }
        }else{
            if (noHeadsetDescription != null) {
                setContentDescription(noHeadsetDescription + ViewUtils.decodeText(""));
            } else {
                setContentDescription(DialogHelper.decodeString(""));
            }
        }
    }

    /**
     * Returns the bytes of the suffix appended to a language-matched label. Field 3 is tested in
     * turn against decoded type values, and the first matching test reads suffixTableA or
     * suffixTableB at the row and column in fields 0 and 1; no match returns null. Example: row 0
     * in either table is empty, so fields 0 and 7 give an empty suffix.
     */
    private byte[] decodeSuffix(String[] tagArray) {
        if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return suffixTableA[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return suffixTableB[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return suffixTableB[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        return null;
    }

    /**
     * Counterpart of decodeTagEnglish for the language-matched path: same field-2 shortcut and
     * same row and column parsing, but field 3 is tested in turn against decoded type values
     * selecting cipherTableMain, cipherTableKorean, cipherTableExtra or cipherTableHeadset. No
     * match returns null, and the same parsing and bounds exceptions apply.
     */
    private byte[] decodeTagKorean(String[] tagArray) {
        if (tagArray[2].equals(ViewUtils.decodeText(""))) {
            return DialogHelper.decodeString("").getBytes();
        } else if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return cipherTableMain[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableKorean[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(ViewUtils.decodeText(""))) {
            return cipherTableExtra[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        } else if (tagArray[3].equals(DialogHelper.decodeString(""))) {
            return cipherTableHeadset[Integer.parseInt(tagArray[0])][Integer.parseInt(tagArray[1])].getBytes();
        }
        return null;
    }

    /**
     * Reports whether a spoken-feedback service this button reacts to is enabled. A service from
     * the package named in ownPackage counts only if its class name contains a decoded marker; a
     * service from any other package counts if its package name contains either of two decoded
     * substrings. The first match returns true.
     */
    public boolean isAccessibilityServiceEnabled() {
        String ownPackage = DialogHelper.decodeString("");
        // The manager is fetched through the stored context with a decoded service name; the cast
        // holds only if that name resolves to the accessibility manager service.
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(ViewUtils.decodeText(""));

        // Only services with spoken feedback are listed, so a service enabled for other feedback
        // types alone is never considered.
        List<AccessibilityServiceInfo> serviceList = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);

        // Walks the list in order and stops at the first qualifying service; an empty list skips
        // the loop and yields false.
        for (int i = 0; i < serviceList.size(); i++) {
            AccessibilityServiceInfo enabledService = serviceList.get(i);

            // Every enabled service's package name is logged before it is tested, including
            // services that do not qualify.
            NFilterLOG.i(DialogHelper.decodeString(""), ViewUtils.decodeText("") + enabledService.getResolveInfo().serviceInfo.packageName);

            // An exact package match whose class name lacks the marker does not return false; the
            // loop moves on, and that service is not tested against the substring rule.
            if (enabledService.getResolveInfo().serviceInfo.packageName.equals(ownPackage)) {
                if (enabledService.getResolveInfo().serviceInfo.name.contains(DialogHelper.decodeString(""))) {
                    NFilterLOG.i(ViewUtils.decodeText(""), DialogHelper.decodeString(""));

                    return true;
                }
            } else if (enabledService.getResolveInfo().serviceInfo.packageName.contains(ViewUtils.decodeText("")) ||
                    enabledService.getResolveInfo().serviceInfo.packageName.contains(DialogHelper.decodeString(""))) {
                NFilterLOG.i(ViewUtils.decodeText(""), DialogHelper.decodeString(""));

                return true;
            }
        }

        // Reached only when no listed service met either rule.
        return false;
    }

    /**
     * Full-string test: String.matches requires the whole label to fit the decoded regular
     * expression, not just a substring, and recompiles the pattern on every call.
     */
    public boolean matchesTagPattern(String s) {
        return s.matches(ViewUtils.decodeText(""));
    }
}
