/*
 * A settings screen that shows one checkbox for a stored on/off flag and sends the user's change
 * to ReceiptHelper.setSmartArs. Every lifecycle hook, click handler and result callback forwards
 * an integer id and its arguments to handleMessage, which reduces the id against a runtime key and
 * picks a case. The cases share smartCheckBox, which onCreate must look up before initViews runs,
 * since the setup case reads and writes it. A toggle shows progress and calls the service with a
 * listener; the result cases close that progress, update the stored flag when the code is zero,
 * and post a runnable to the UI thread.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import app.ui.ArsActivityRunnable;
import app.ui.ArsClickListener;
import app.ui.ArsInitListener;
import app.ui.ArsClickListener3;
import app.ui.ShowArsRunnable2;
import app.ui.ArsResultListener;
import app.ui.ArsClickListener2;
import app.ui.ArchiveChecker;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.IntKeySource;
import app.ui.LongSlotStore;
import app.ui.PrefsStore;
import app.ui.ReceiptHelper;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.ShowArsRunnable;
import app.ui.StringCharIterator;

public class BCShowArsActivity extends BCBaseActivity {

    /**
     * Public so outside helpers can reach it; it stays null until onCreate looks it up, so no case
     * that touches it may run earlier.
     */
    public CheckBox smartCheckBox;

    void initViews() {
        handleMessage(49627);
    }

    void onRightButtonClick() {
        handleMessage(357210);
    }

    void onLeftButtonClick() {
        handleMessage(471314);
    }

    public void onSmartCheckClick(View v) {
        handleMessage(4986, v);
    }

    public void onErrorReceived(int resultCode) {
        handleMessage(153813, resultCode);
    }

    public void onRegisterResult() {
        handleMessage(4984);
    }

    public void onUnregisterResult() {
        handleMessage(421705);
    }

    public void onResultReceived(int resultCode) {
        handleMessage(416748, resultCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleMessage(59562, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById lookups below would find nothing.
        setContentView(R.layout.activity_bc_setting_showars);

        smartCheckBox = (CheckBox) findViewById(R.id.SMART_CB);

        // Each listener gets this activity, so its clicks can come back into the same dispatcher.
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new ArsClickListener2(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ArsClickListener3(this));

        // Runs last, after smartCheckBox is assigned, because the setup case sets its checked
        // state and click listener.
        initViews();
    }

    // All public entry points route through here; the message id is reduced by a runtime key
    private Object handleMessage(int msgId, Object... params) {
        // The case is the remainder of msgId divided by a runtime value, so the same id can reach
        // a different case if the key changes; if the XOR gives zero the modulus throws
        // ArithmeticException, and a negative msgId would give a negative remainder.
        int id = msgId % (0x5a775ccf ^ IntKeySource.nextInt());
        switch (id) {
            case 17:{
                // The cast keeps only the low 16 bits of the XOR result.
                short nk = (short)(0x76a1 ^ SeededRandom.nextInt());
                int[] b = new int["".length()];
                StringCharIterator sci = new StringCharIterator("");
                int i = 0;
                while (sci.hasMore()) {
                    int c = sci.nextChar();
                    CharTransform ct = CharTransform.forCodePoint(c);
                    // The key depends on the index, so equal characters at different positions
                    // shift by different amounts; code minus (i XOR nk) is then turned back into a
                    // character by the same CharTransform.
                    int k = i ^ nk;
                    int code = ct.codeOf(c);
                    code -= k;
                    c = ct.fromCode(code);
                    b[i++] = c;
                }
                String s =  new String(b, 0, i);
                setTitle(s);
                short s0 = (short)(0xffffbc8c ^ LongSlotStore.cachedInt());
                short s2 = (short)(0xffffa18b ^ LongSlotStore.cachedInt());
                int[] b2 = new int["".length()];
                StringCharIterator sci2 = new StringCharIterator("");
                int j = 0;
                while (sci2.hasMore()) {
                    int c = sci2.nextChar();
                    CharTransform ct = CharTransform.forCodePoint(c);
                    // The shift added is s0 + j - s2, so it grows by one for each later character.
                    int k = s0 + j;
                    int code = ct.codeOf(c);
                    code += k - s2;
                    c = ct.fromCode(code);
                    b2[j++] = c;
                }
                String logPrefix = new String(b2, 0, j);
                StringBuilder sb = new StringBuilder(logPrefix);
                Context ctx = getApplicationContext();
                short nk2 = (short)(0x3f61 ^ IntKeySource.nextInt());
                short keyShift = (short)(0x1874 ^ IntKeySource.nextInt());
                int[] b3 = new int["".length()];
                StringCharIterator sci3 = new StringCharIterator("");
                int k2 = 0;
                while (sci3.hasMore()) {
                    int c = sci3.nextChar();
                    CharTransform ct = CharTransform.forCodePoint(c);
                    // Since + binds tighter than ^, this is (2*nk2 + k2*keyShift) XOR a table
                    // entry; at index 0 it is 2*nk2 XOR values[0], and the table index wraps once
                    // k2 passes the table length.
                    int k = nk2 + nk2 + (k2 * keyShift) ^ ShortLookupTable.values[k2 % ShortLookupTable.values.length];
                    int code = ct.codeOf(c);
                    code += k;
                    c = ct.fromCode(code);
                    b3[k2++] = c;
                }
                String prefKey = new String(b3, 0, k2);
                // The same key is read again below with the activity as context; the first read
                // only feeds the debug line.
                boolean smarts = PrefsStore.readFlag(ctx, prefKey);
                DebugLog.logDebug(sb.append(smarts).toString());

                // The checkbox mirrors the stored flag before its click listener is attached.
                if (PrefsStore.readFlag(BCShowArsActivity.this, prefKey)) {
                    smartCheckBox.setChecked(true);
                } else {
                    smartCheckBox.setChecked(false);
                }
                smartCheckBox.setOnClickListener(new ArsClickListener(this));
            } break;
            case 18:{
                // The finish() called here is this class's override, which routes back through
                // handleMessage; only super.finish() in a later case reaches the platform.
                setResult(1090);
                finish();
            } break;
            case 19:{
                finish();
            } break;
            case 20:{
                smartCheckBox.setChecked(true);
                DialogHelper.showMessage(this, getResources().getString(R.string.txt_show_ars_regist_success));
            } break;
            case 21:{
                smartCheckBox.setChecked(false);
                DialogHelper.showMessage(this, getResources().getString(R.string.txt_show_ars_regist_error));
            } break;
            case 22:{
                // Unboxing throws if the argument is missing, null or not an Integer.
                int resultCode = (Integer)params[0];
                closeProgress();
                // Only result code 0 stores true and posts the success runnable; any other code
                // posts the other runnable without touching the stored flag.
                if(resultCode == 0){
                    PrefsStore.putBoolean(getApplicationContext(), CipherUtil.decodeString("", (short)(BitStateHolder.currentValue() ^ 0x2109), (short)(BitStateHolder.currentValue() ^ 0x356c)), true);
                    runOnUiThread(new ShowArsRunnable2(BCShowArsActivity.this));
                }
                else{
                    runOnUiThread(new ArsActivityRunnable(BCShowArsActivity.this));
                }
            } break;
            case 23:{
                smartCheckBox.setChecked(true);
                DialogHelper.showMessage(this, getResources().getString(R.string.txt_show_ars_regist_error));
            } break;
            case 24:{
                int resultCode = (Integer)params[0];
                closeProgress();
                if(resultCode == 0){
                    // On code 0 the flag is stored as false with no runnable posted; other codes
                    // post ShowArsRunnable.
                    PrefsStore.putBoolean(getApplicationContext(), ArchiveChecker.resolveText("", (short)(0x5052 ^ SeededRandom.nextInt())), false);
                }
                else{
                    runOnUiThread(new ShowArsRunnable(BCShowArsActivity.this));
                }
            } break;
            case 25:{
                View v = (View)params[0];
                // The progress shown here is closed by the result cases through closeProgress.
                showProgress(BCShowArsActivity.this);
                ReceiptHelper.stopSmartService();

                // The box has already flipped state on the click, so its current value is the
                // setting being asked for.
                boolean smartStat = smartCheckBox.isChecked();
                String DEBUG_TAG = CryptoUtil.decodeOffset("", (short)(0xffff93c9 ^ SeedGenerator.getIntSeed()), (short)(0xffff928b ^ SeedGenerator.getIntSeed()));
                DebugLog.logDebug(new StringBuilder(DEBUG_TAG).append(smartStat).toString());

                if (smartStat) {
                    // Each direction uses its own listener class to receive the service's answer.
                    ReceiptHelper.setSmartArs(true, new ArsResultListener(BCShowArsActivity.this));
                } else {
                    ReceiptHelper.setSmartArs(false, new ArsInitListener(BCShowArsActivity.this));
                }
            } break;
            case 26:{
                View v = (View)params[0];
                onRightButtonClick();
            } break;
            case 27:{
                View v = (View)params[0];
                onLeftButtonClick();
            } break;
            case 29:{
                // Calls the platform finish directly, skipping the override that would dispatch
                // again, then sets the exit animation.
                super.finish();
                BCShowArsActivity.this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
            } break;
            case 30:{
                int requestCode = (Integer)params[0];
                int resultCode = (Integer)params[1];
                Intent data = (Intent)params[2];
                // The base class gets the original request code, result code and intent unchanged.
                super.onActivityResult(requestCode, resultCode, data);
            } break;
            default:{
                // Ids that match no case go to the base class with the reduced id, not the
                // original msgId.
                return super.dispatchUiCall(id, params);
            }
        }
        // Every handled case returns null; only the base-class path can return a value.
        return null;
    }

    /**
     * Lets outside callers enter the same dispatcher with a raw id, which is reduced the same way.
     */
    public Object dispatch(int i, Object... arr) {
        return this.handleMessage(i, arr);
    }

    @Override
    public void finish() {
        // Ends the screen only through the dispatcher, so whatever result or animation the matched
        // case sets applies to each call to finish().
        handleMessage(213352);
    }

    public void onRegisterClick(View v) {
        handleMessage(431633, v);
    }

    public void onCloseClick(View v) {
        handleMessage(386985, v);
    }

    public void onPageRetry() {
        handleMessage(307603);
    }

}
