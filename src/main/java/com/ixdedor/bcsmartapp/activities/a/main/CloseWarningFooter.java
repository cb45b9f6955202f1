/*
 * Shows short messages in a text strip that slides up from the bottom of a RelativeLayout, and
 * turns a close request into either a queued message or a confirmation dialog. Messages wait in a
 * FIFO queue. showNextMessage slides the strip in with the oldest message, and slideOut moves it
 * back down by its own height. The shown flag tracks whether the strip is up, and hidden lets
 * other code force the next close request back onto the message path. Static accessors and two
 * numeric-id dispatchers give other classes a way to reach the private members.
 */
package com.ixdedor.bcsmartapp.activities.a.main;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.bumptech.glide.Glide;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;

import app.ui.ReflectHelper;
import app.ui.CloseFooterClickListener;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CloseDialogFragment;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.ExitConfirmClickListener;
import app.ui.LongSlotStore;
import app.ui.FooterAnimatorListener;
import app.ui.ReflectionUtils;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class CloseWarningFooter extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Length in milliseconds of both the slide-in and the slide-out, as passed to
     * ViewPropertyAnimator.setDuration.
     */
    private final int animDuration = 300;
    private final String text;
    private final String tag;
    public Timer timer;
    public Context context;
    /**
     * Messages waiting to be shown: add appends at the tail and poll in showNextMessage takes the
     * head, so they appear in order of arrival.
     */
    public final Queue<String> pendingMessages = new LinkedList();
    /**
     * Filled by onAttachedToWindow from the default display. Its y is the off-screen start
     * position for each slide-in, and it stays at 0 until attach.
     */
    public android.graphics.Point screenSize = new Point();
    /**
     * When true, closeWithConfirm takes the message branch even while the strip is up. It is set
     * through accessSetHidden and cleared after that branch.
     */
    public boolean hidden = false;
    /**
     * True from the start of a slide-in until slideOut runs, and it is the value closeWithConfirm
     * returns.
     */
    public boolean shown = false;
    /**
     * Created lazily on the first non-empty showNextMessage, so the FooterAnimatorListener is
     * attached once.
     */
    public ViewPropertyAnimator slideAnimator = null;
    private FooterAnimatorListener animListener = null;

    /**
     * The guard makes repeated calls harmless, since only the first call after a slide-in starts
     * an animation. A translationY equal to the height moves the strip fully below its
     * bottom-aligned place. View.animate() returns the view's one ViewPropertyAnimator, so the
     * listener attached in showNextMessage also receives this animation's events.
     */
    private void slideOut() {
        if (this.shown) {
            this.shown = false;
            this.animate().setDuration(animDuration).translationY((float) this.getHeight()).start();
        }
    }

    /**
     * With an empty queue this only hides a visible strip. If a message is already up, it slides
     * out first rather than replacing the text in place. If nothing is up, it takes the head
     * message, jumps the view to the screen height and animates translationY back to 0.
     */
    private void showNextMessage() {
        if (this.pendingMessages.size() == 0) {
            if (this.shown) {
                this.slideOut();
            }
            return;
        }
        if (this.slideAnimator == null) {
            this.slideAnimator = animate();
            this.slideAnimator.setListener(new FooterAnimatorListener(this));
        }
        if (this.shown) {
            this.slideOut();
        } else {
            this.shown = true;
            setY((float) screenSize.y);
            setVisibility(RelativeLayout.VISIBLE);
            setText(pendingMessages.poll());
            this.slideAnimator.setDuration(animDuration).translationY(0f).start();
        }
    }

    /**
     * The three constructors fill text and tag from different helpers, each keyed by a short made
     * from a generator value XOR a constant.
     */
    public CloseWarningFooter(Context context) {
        super(context);
        text = ReflectionUtil.transformText("", (short) (PcgRandom.nextInt() ^ 0xffffeada));
        tag = ArchiveChecker.decodeWithSeeds("", (short) (PcgRandom.nextInt() ^ 0xffffa96c), (short) (PcgRandom.nextInt() ^ 0xffff997a));
        this.context = context;
    }

    public CloseWarningFooter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // decode string
        short s = (short) (PcgRandom.nextInt() ^ 0xffff8922);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharTransform transform = CharTransform.forChar(c);
            int value = transform.toIndex(c);
            short[] table = ShortLookupTable.table;
            chars[i] = transform.fromIndex(value - (table[i % table.length] ^ s + i));
            i++;
        }
        text = new String(chars, 0, i);
        tag = ReflectHelper.decodeWithPrefix("", (short) (RandomSource2.nextInt() ^ 0x4389), (short) (RandomSource2.nextInt() ^ 0x3641));
        this.context = context;
    }

    public CloseWarningFooter(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        text = CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x5e83));
        tag = PlatformUtils.decodeWithKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc80f), (short) (SeedGenerator.getIntSeed() ^ 0xfffff2d4));
        this.context = context;
    }

    /**
     * These static accessors expose private members to other classes, and accessSetHidden returns
     * the value it has just stored.
     */
    public static void accessShowNextMessage(CloseWarningFooter footer) {
        footer.showNextMessage();
    }

    public static void accessSlideOut(CloseWarningFooter footer) {
        footer.slideOut();
    }

    public static Context accessContext(CloseWarningFooter footer) {
        return footer.context;
    }

    public static boolean accessSetHidden(CloseWarningFooter footer, boolean hidden) {
        return footer.hidden = hidden;
    }

    public static boolean accessShown(CloseWarningFooter footer) {
        return footer.shown;
    }

    public static Queue accessPendingMessages(CloseWarningFooter footer) {
        return footer.pendingMessages;
    }

    // Runs a static operation selected by its numeric id.
    public static Object invokeStatic(int i, Object... os) {
        // The selector is the remainder of i divided by 0x5a775ccf XOR a RandomSource2 value. A
        // negative remainder, or one outside 38..43, falls to default and returns null, as do the
        // void cases.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 38:
                return accessContext((CloseWarningFooter) os[0]);
            case 39:
                return accessSetHidden((CloseWarningFooter) os[0], (Boolean) os[1]);
            case 40:
                return accessPendingMessages((CloseWarningFooter) os[0]);
            case 41:
                return accessShown((CloseWarningFooter) os[0]);
            case 42:
                accessSlideOut((CloseWarningFooter) os[0]);
                return null;
            case 43:
                accessShowNextMessage((CloseWarningFooter) os[0]);
                return null;
            default:
                return null;
        }
    }

    // Runs an instance operation selected by its numeric id.
    public Object invoke(int i, Object... os) {
        // Uses the same divisor as invokeStatic. Case 5 returns closeWithConfirm's boolean, and
        // every other case returns null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 5:
                return closeWithConfirm((Activity) os[0]);
            case 44:
                slideOut();
                break;
            case 45:
                showNextMessage();
                break;
            case 46:
                onAttachedToWindow();
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cast requires a RelativeLayout parent, and any other parent throws
        // ClassCastException here. Pinning the view to the parent's bottom makes translationY 0
        // the resting place that showNextMessage animates to.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_VERTICAL);
        // Stays GONE until showNextMessage makes it visible with the first message.
        setVisibility(RelativeLayout.GONE);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setBackgroundColor(Color.parseColor(ReflectionUtils.decodeLabel("Vdefghi", (short)(RandomSource.nextInt() ^ 0x64d4))));
        setTextColor(Color.parseColor(ApkVerifier.decodeText("", (short) (PcgRandom.nextInt() ^ 0xfffff2a0))));
        Context context = getContext();
        // decode the system service name
        short s = (short) (LongSlotStore.cachedInt() ^ 0xfffff806);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharTransform transform = CharTransform.forChar(c);
            // Each index is lowered by s XOR i and mapped back by the same CharTransform.
            chars[i] = transform.fromIndex(transform.toIndex(c) - (s ^ i));
            i++;
        }
        // the decoded name is stripped: the service is asked by the type it is cast to
        WindowManager window = context.getSystemService(WindowManager.class);
        // The display size is read on each attach and kept in screenSize.
        window.getDefaultDisplay().getSize(screenSize);

        String sKeyAdvPopName;
        // Falls back to a new LoginBannerResult when the static list is empty, so the check below
        // reads its default field instead of failing on get(0).
        LoginBannerResult loginBannerResult = BCIntroActivity.loginBanners.size()>0 ? BCIntroActivity.loginBanners.get(0) : new LoginBannerResult();
        sKeyAdvPopName = loginBannerResult.BANNER_IMG_PATH;
        if(sKeyAdvPopName != null && !sKeyAdvPopName.equals("")){
            // Glide's preload only fetches the image so that a later load of the same URL can come
            // from its cache; nothing is displayed here.
            Glide.with(this.getContext()).load(URLManager.getPrefix() + sKeyAdvPopName).preload();
        }
    }

    /**
     * Returns shown after acting. Trace: with the strip down, a call enqueues a message, shows it
     * and returns true. A second call while the strip is still up and hidden is false slides it
     * out, opens the CloseDialogFragment and returns false. If hidden is true while the strip is
     * up, showNextMessage slides the strip out and the new message stays queued.
     */
    public boolean closeWithConfirm(Activity activity) {
        if (!this.shown || this.hidden) {
            // decode string
            short s = (short) (BitStateHolder.currentState() ^ 0x3a7);
            short s1 = (short) (BitStateHolder.currentState() ^ 0x4777);
            int[] chars = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharTransform transform = CharTransform.forChar(c);
                // Precedence groups this as (i * s1) ^ s, so the offset changes with position.
                chars[i] = transform.fromIndex(transform.toIndex(c) - (i * s1 ^ s));
                i++;
            }
            pendingMessages.add(new String(chars, 0, i));
            showNextMessage();
            this.hidden = false;
        } else {
            // Sliding out sets shown to false before the dialog appears, which is why this branch
            // returns false.
            slideOut();
            CloseDialogFragment closeDialogFragment = new CloseDialogFragment();
            // setCancelable(false) stops the back key and outside touches from dismissing the
            // dialog.
            closeDialogFragment.setCancelable(false);
            FragmentManager fragmentManager = activity.getFragmentManager();
            // decode the dialog tag
            short s = (short) (BitStateHolder.currentState() ^ 0x54e);
            int[] chars = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharTransform transform = CharTransform.forChar(c);
                int value = transform.toIndex(c);
                short[] table = ShortLookupTable.table;
                // This groups as table entry ^ (s + s + i), and the result is added to the index
                // rather than subtracted.
                chars[i] = transform.fromIndex((table[i % table.length] ^ s + s + i) + value);
                i++;
            }
            closeDialogFragment.show(fragmentManager, new String(chars, 0, i));
            // Listeners are set after show(). The cancel listener also receives the activity,
            // while the confirm listener receives only this footer and the dialog.
            closeDialogFragment.setCancelListener(new ExitConfirmClickListener(this, closeDialogFragment, activity));
            closeDialogFragment.setConfirmListener(new CloseFooterClickListener(this, closeDialogFragment));
        }
        return this.shown;
    }

}
