/*
 * A menu screen that attaches a listener to each tile and to both top-bar buttons, and offers
 * clickOne to clickEight handlers. Six of these build a string with a keyed per-character
 * transform and hand it to startMainWebView, and clickTwo gets its string from ApkVerifier;
 * startMainWebView then opens BCMainWebViewActivity with that string as an intent extra.
 * clickSeven opens the chat screen instead. Both launch paths call TaskRunner2.prepare before
 * starting the next screen and slide it in from the left, while finish plays the opposite slide.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;

import app.ui.ResourceLoader;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.CenterClickListener;
import app.ui.ServiceChecker;
import app.ui.BCCenterClickListener;
import app.ui.RandomSource2;
import app.ui.CenterClickListener2;
import app.ui.CenterClickListener3;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.CenterClickListener4;
import app.ui.SeededRandom;
import app.ui.CenterClickListener5;
import app.ui.ApkVerifier;
import app.ui.TaskRunner2;
import app.ui.CenterClickListener6;
import app.ui.CenterClickListener7;
import app.ui.CenterClickListener8;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.CenterButtonClickListener;

public class BCCenterActivity extends BCBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, or the findViewById calls below return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_bc_center);

        // Each zone and top-bar button gets its own listener instance built with this activity, so
        // any listener can call back into it.
        findViewById(R.id.CENTER_LL_ZONE1).setOnClickListener(new CenterClickListener5(this));

        findViewById(R.id.CENTER_LL_ZONE2).setOnClickListener(new CenterClickListener4(this));

        findViewById(R.id.CENTER_LL_ZONE3).setOnClickListener(new CenterClickListener3(this));

        findViewById(R.id.CENTER_LL_ZONE4).setOnClickListener(new CenterClickListener7(this));

        findViewById(R.id.CENTER_LL_ZONE6).setOnClickListener(new CenterClickListener2(this));

        findViewById(R.id.CENTER_LL_ZONE7).setOnClickListener(new CenterClickListener8(this));

        findViewById(R.id.CENTER_LL_ZONE8).setOnClickListener(new CenterButtonClickListener(this));

        findViewById(R.id.CENTER_LL_ZONE10).setOnClickListener(new BCCenterClickListener(this));

        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CenterClickListener6(this));

        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CenterClickListener(this));

        // initViews runs after every listener is attached and only sets the title.
        initViews();

    }

    @Override
    public void finish() {
        super.finish();
        // Because finish itself is overridden, every exit path gets this exit animation, including
        // finishScreen, closeScreen and the blocked branch of startMainWebView.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    /**
     * clickFinish and clickClose behave the same way, since both end in finish; the public (View)
     * signature fits layout onClick binding.
     */
    public void clickFinish(View v) {
        finishScreen();
    }

    public void clickClose(View v) {
        closeScreen();
    }

    void finishScreen() {
        finish();
    }

    void closeScreen() {
        finish();
    }

    // Opens the main web view with the given extra value, unless the service check blocks it
    private void startMainWebView(String value) {
        // Both calls run on every launch attempt, before the blocked flag is tested, and if it is
        // set the screen closes without navigating.
        TaskRunner2.prepare();
        ResourceLoader.load();
        if (ServiceChecker.blocked) {
            finish();
            return;
        }
        Intent intent = new Intent(this, BCMainWebViewActivity.class);
        // The extra's key is decoded at call time from a seed-derived short, and the receiving
        // screen has to read the value under that same key.
        intent.putExtra(ReflectionUtils.decodeString("", (short) (SeedGenerator.getIntSeed() ^ 0xffffe9b0)), value);
        // This second prepare call is wrapped so that any exception it throws is dropped and the
        // launch still goes ahead.
        try {
            TaskRunner2.prepare();
        } catch (Exception e) {
            // ignored
        }
        startActivity(intent);
        // Enter from the left and exit to the right, the reverse of the slide in finish.
        overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    void runActionOne() {
        // Each code point c at position i becomes fromValue(((i * step) ^ key) + toValue(c)),
        // because * binds tighter than ^; with step 3, key 5 and i 2, 6 ^ 5 gives 3, so 3 is
        // added.
        short key = (short) (RandomSource2.nextInt() ^ 0x2368);
        short step = (short) (RandomSource2.nextInt() ^ 0x42fb);
        // The loop advances index once per item the iterator yields, and new String uses index
        // rather than the array length, so only filled slots are read.
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue((index * step ^ key) + transform.toValue(codePoint));
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    void runActionTwo() {
        // No inline loop here: ApkVerifier.decodeCompositeInt produces the string from two
        // seed-derived shorts.
        startMainWebView(ApkVerifier.decodeCompositeInt("",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffd1e8), (short) (SeedGenerator.getIntSeed() ^ 0xffffd8a1)));
    }

    public void clickOne(View v) {
        runActionOne();
    }

    public void clickTwo(View v) {
        runActionTwo();
    }

    void runActionThree() {
        // Subtracts (key + i) and then offset from each value; with key 4, offset 1 and i 3, the
        // value drops by 8.
        short key = (short) (LongSlotStore.currentSlot() ^ 0xffffa0fa);
        short offset = (short) (LongSlotStore.currentSlot() ^ 0xffffccdc);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + index) - offset);
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    void runActionFour() {
        // Subtracts key + i, so position 0 is shifted by key and each later position by one more.
        short key = (short) (BitStateHolder.currentState() ^ 0x64fd);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(transform.toValue(codePoint) - (key + index));
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    void runActionFive() {
        // Subtracts key XOR i rather than a sum; with key 6 and i 3, 6 ^ 3 gives 5.
        short key = (short) (RandomSource2.nextInt() ^ 0x42e4);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(transform.toValue(codePoint) - (key ^ index));
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    public void clickThree(View v) {
        runActionThree();
    }

    public void clickFour(View v) {
        runActionFour();
    }

    void runActionSeven() {

        // Opens the chat screen with no extra and without the blocked check that startMainWebView
        // makes.
        Intent i = new Intent(this, BCChattingMainActivity.class);

        try {
            TaskRunner2.prepare();
        } catch (Exception e) {
            // ignored
        }

        startActivity(i);
        overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickFive(View v) {
        runActionFive();
    }

    public void clickSix(View v) {
        runActionSix();
    }

    public void clickSeven(View v) {
        runActionSeven();
    }

    public void clickEight(View v) {
        runActionEight();
    }


    void runActionEight() {
        // Adds key + i to each value, the additive mirror of runActionFour.
        short key = (short) (RandomSource.nextInt() ^ 0x670);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            chars[index] = transform.fromValue(key + index + transform.toValue(codePoint));
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    void runActionSix() {
        // Precedence makes the shift table[i % len] ^ (key + key + i * step), added to the value;
        // with entry 7, key 1, step 2 and i 1 this gives 7 ^ 4, which is 3. The table must be
        // non-empty, since the modulo divides by its length.
        short key = (short) (SeededRandom.nextInt() ^ 0x4392);
        short step = (short) (SeededRandom.nextInt() ^ 0x1bdf);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookupTable.values;
            chars[index] = transform.fromValue((table[index % table.length] ^ key + key + index * step) + value);
            index++;
        }
        startMainWebView(new String(chars, 0, index));
    }

    void initViews() {
        // The title comes from ApkVerifier.decodeKey with a short derived from RandomSource3.
        setTitle(ApkVerifier.decodeKey("", (short) (RandomSource3.nextInt2() ^ 0xffffd7f5)));
    }
}
