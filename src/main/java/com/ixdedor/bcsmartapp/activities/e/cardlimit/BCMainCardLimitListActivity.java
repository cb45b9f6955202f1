/*
 * Shows a list of per-bank card limits with a total, plus a slide-out call panel whose call button
 * works only inside a time window. Every wrapper method forwards to one private dispatch switch,
 * keyed by an integer reduced modulo a runtime value, so what a wrapper does depends on which
 * branch its key lands in. One branch schedules an asynchronous limit inquiry with listeners built
 * around this activity. Another takes an inquiry result, fills the RecyclerView adapter and writes
 * the largest bank limit into the total label. The fields zoneVisible and businessHours carry
 * state between the setup, slide and call branches, and onCreate looks up the views before any
 * branch touches them.
 */
package com.ixdedor.bcsmartapp.activities.e.cardlimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.CardLimitInqResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.ui.DialogHelper;
import app.ui.BankLimitAdapter;
import app.ui.CardLimitFailureListener2;
import app.ui.CardLimitInqListener;
import app.ui.CharMapper;
import app.ui.CardLimitClickListener11;
import app.ui.CodePointIterator;
import app.ui.CardLimitClickListener3;
import app.ui.LayoutSlideListener;
import app.ui.DecodeTable;
import app.ui.DispatchKey;
import app.ui.ExtraKeySeed;
import app.ui.ExtraValueSeed;
import app.ui.KeySeed;
import app.ui.LeftButtonClickListener;
import app.ui.PairDecoder;
import app.ui.PrefsStore;
import app.ui.RangeDecoder;
import app.ui.CardLimitClickListener;
import app.ui.CardLimitListClickListener;
import app.ui.SeedGenerator;
import app.ui.ShiftDecoder;
import app.ui.SingleKeyDecoder;
import app.ui.TaskRunner2;
import app.ui.TimeFormatSeed;
import app.ui.TitleSeed;
import app.ui.CardLimitClickListener10;

@Deprecated
public class BCMainCardLimitListActivity extends BCBaseActivity {
    public RecyclerView cardListView;
    /**
     * Replaced in the result branch each time a new inquiry result arrives, so it always wraps the
     * most recent bankList.
     */
    public RecyclerView.Adapter cardAdapter;
    public RecyclerView.LayoutManager layoutManager;

    public TextView totalText;
    ImageView callStatusIcon;
    public ImageView timeIcon;
    public LinearLayout zoneLayout;
    ImageView extraIcon;

    /**
     * Slide state of zoneLayout, flipped on each toggle. It starts true, so the first toggle moves
     * the panel to translationX 0 and sets this to false.
     */
    public boolean zoneVisible = true;
    /**
     * Written by the setup branch from the current time and read by the call branch to choose
     * between placing a call and showing the closed-hours message.
     */
    public boolean businessHours = false;

    /**
     * Passes the result as the sole argument, i.e. args[0], which is the slot the inquiry-result
     * branch casts to CardLimitInqResult.
     */
    private void applyLimitResult(CardLimitInqResult result) {
        dispatch(382030, result);
    }

    /**
     * Static entry that needs the activity passed in explicitly, because dispatchStatic has no
     * instance of its own.
     */
    public static void handleLimitResult(BCMainCardLimitListActivity activity, CardLimitInqResult result) {
        dispatchStatic(138939, activity, result);
    }

    private void refreshView() {
        dispatch(431639);
    }

    /**
     * Uses the same modulus as dispatch. Only selector 31 does work, calling applyLimitResult on
     * args[0] with args[1], and then falls through, so every path returns null.
     */
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 31:
                BCMainCardLimitListActivity activity = (BCMainCardLimitListActivity) args[0];
                activity.applyLimitResult((CardLimitInqResult) args[1]);
            default:
                return null;
        }
    }

    // Routes every call by its key; unknown keys go to the base activity.
    private Object dispatch(int code, Object... args) {
        int selector = code % (0x5a775ccf ^ DispatchKey.value());
        switch (selector) {
            case 17:
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PairDecoder.decode("",
                        (short) (TimeFormatSeed.value() ^ 0x412), (short) (TimeFormatSeed.value() ^ 0x235)));
                // The formatted time is parsed as an int, so a pattern producing non-digits would
                // throw NumberFormatException here.
                int parseInt = Integer.parseInt(simpleDateFormat.format(date).toString());
                // The open window is strictly between 8 and 18. For example, 12 sets businessHours
                // true and shows the on icon, while 8 or 18 set it false and show the off icon.
                if (8 >= parseInt || parseInt >= 18) {
                    this.businessHours = false;
                    this.timeIcon.setImageResource(R.drawable.tab_time_off);
                } else {
                    this.businessHours = true;
                    this.timeIcon.setImageResource(R.drawable.tab_time_on);
                }
                ViewTreeObserver viewTreeObserver = this.timeIcon.getViewTreeObserver();
                // The listener is added after the icon state is set and runs on each later layout
                // pass of the icon's view tree.
                viewTreeObserver.addOnGlobalLayoutListener(new LayoutSlideListener(this));
                short keySeed = (short) (KeySeed.value() ^ 0xffffc0f4);
                int[] keyChars = new int["".length()];
                CodePointIterator keyIterator = new CodePointIterator("");
                int keyLength = 0;
                while (keyIterator.hasMore()) {
                    int next = keyIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(next);
                    // Each code point is shifted back by the seed plus its position in the string,
                    // inside the index space of its own CharMapper.
                    keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(next) - (keySeed + keyLength));
                    keyLength++;
                }
                // A stored preference flag under the built key decides whether the call panel
                // starts visible or gone.
                if (PrefsStore.getBoolean3(this, new String(keyChars, 0, keyLength))) {
                    this.zoneLayout.setVisibility(View.VISIBLE);
                } else {
                    this.zoneLayout.setVisibility(View.GONE);
                }
                this.setTitle(ShiftDecoder.decode("",
                        (short) (TitleSeed.value() ^ 0x6ca7), (short) (TitleSeed.value() ^ 0x72af)));
                this.refreshView();
                break;
            case 18:
                this.finish();
                break;
            case 19:
                finish();
                break;
            case 20:
                // Without business hours, no call is attempted and only a message dialog is shown.
                if (businessHours) {
                    IVRManager.getInstance(this).callToAsCenter(this);
                } else {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
                }
                break;
            case 21:
                if (zoneVisible) {
                    // The slide uses timeIcon's current width, so the distance depends on the icon
                    // having been laid out.
                    zoneLayout.animate().translationX(0);
                    zoneVisible = !zoneVisible;
                } else {
                    zoneLayout.animate().translationX(timeIcon.getWidth());
                    zoneVisible = !zoneVisible;
                }
                break;
            case 22:
                short extraKeySeed = (short) (ExtraKeySeed.value() ^ 0x62e5);
                int[] extraKeyChars = new int["".length()];
                CodePointIterator extraKeyIterator = new CodePointIterator("");
                int extraKeyLength = 0;
                while (extraKeyIterator.hasMore()) {
                    int next = extraKeyIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(next);
                    // Unlike the setup key, this loop adds the seed plus position instead of
                    // subtracting it.
                    extraKeyChars[extraKeyLength] = mapper.fromIndex(extraKeySeed + extraKeyLength + mapper.toIndex(next));
                    extraKeyLength++;
                }
                String extraKey = new String(extraKeyChars, 0, extraKeyLength);
                short extraValueSeed = (short) (ExtraValueSeed.value() ^ 0xffff8fb7);
                int[] extraValueChars = new int["".length()];
                CodePointIterator extraValueIterator = new CodePointIterator("");
                int extraValueLength = 0;
                while (extraValueIterator.hasMore()) {
                    int next = extraValueIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(next);
                    // The value seed is added twice per character, on top of the position and the
                    // original index.
                    extraValueChars[extraValueLength] = mapper.fromIndex(extraValueSeed + extraValueSeed + extraValueLength + mapper.toIndex(next));
                    extraValueLength++;
                }
                Intent intent = new Intent(this, BCMainWebViewActivity.class)
                        .putExtra(extraKey, new String(extraValueChars, 0, extraValueLength));
                // Any exception from the pre-launch tasks is swallowed, so the web view starts
                // either way.
                try {
                    TaskRunner2.runTasks();
                } catch (Exception e) {
                }
                startActivity(intent);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            case 23:
                Intent webIntent = new Intent(this, BCMainWebViewActivity.class)
                        .putExtra(SingleKeyDecoder.decode("", (short) (KeySeed.value() ^ 0xffffb231)), RangeDecoder.decodeRange("", (short) (SeedGenerator.nextInt2() ^ 0xffff94ac), (short) (SeedGenerator.nextInt2() ^ 0xfffff18c)));
                try {
                    TaskRunner2.runTasks();
                } catch (Exception e) {
                }
                startActivity(webIntent);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            case 24:
                // Each tab branch casts args[0] to View, so a call without a View argument throws
                // before the tab method runs; the cast value itself is not used.
                View view = (View) args[0];
                // The show*Tab wrappers re-enter dispatch with their own keys rather than doing
                // the work here.
                showMonthTab();
                break;
            case 25:
                View view2 = (View) args[0];
                showYearTab();
                break;
            case 26:
                View view3 = (View) args[0];
                showDayTab();
                break;
            case 27:
                View view4 = (View) args[0];
                showNightTab();
                break;
            case 28:
                View view5 = (View) args[0];
                showCardTab();
                break;
            case 29:
                View view6 = (View) args[0];
                showWeekTab();
                break;
            case 30:
            case 31:
            default:
                // Selectors 30 and 31 have no handling of their own here and share the fallback to
                // the base class.
                return super.dispatchUiCall(selector, args);
            case 32:
                // The progress indicator is shown before the request is queued so it covers the
                // whole asynchronous call; hiding it is left to the listeners.
                super.showProgress(this);
                short requestSeed = (short) (SeedGenerator.nextInt2() ^ 0xffffa35e);
                short requestOffset = (short) (SeedGenerator.nextInt2() ^ 0xffffdf7f);
                int[] requestChars = new int["".length()];
                CodePointIterator requestIterator = new CodePointIterator("");
                int requestLength = 0;
                while (requestIterator.hasMore()) {
                    int next = requestIterator.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(next);
                    // The character shift combines a seed, the position and the original index,
                    // minus a second offset.
                    requestChars[requestLength] = mapper.fromIndex(requestSeed + requestLength + mapper.toIndex(next) - requestOffset);
                    requestLength++;
                }
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestgetAppCardLimitInq(this, new String(requestChars, 0, requestLength), "", "", "", new CardLimitInqListener(this), new CardLimitFailureListener2(this)));
                // Scheduling alone does not send anything; this call starts the queued command off
                // the main thread.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            case 33:
                CardLimitInqResult cardLimitInqResult = (CardLimitInqResult) args[0];
                // The layout manager is recreated on every result, so a repeated inquiry rebuilds
                // the list from scratch.
                cardListView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                cardListView.setLayoutManager(layoutManager);
                cardListView.setNestedScrollingEnabled(false);

                ArrayList<rBankResult> bankResults = cardLimitInqResult.bankList;
                long biggestLimit = 0;
                // Finds the largest RETVAL2 starting from 0. An empty list or all-negative values
                // leave it at 0, and a non-numeric value throws NumberFormatException. With values
                // "300", "1200" and "500", the result is 1200.
                for (int i = 0; i < bankResults.size(); ++i) {
                    rBankResult rBankResult = bankResults.get(i);
                    long parseLong = Long.parseLong(rBankResult.RETVAL2);
                    if (Long.parseLong(rBankResult.RETVAL2) > biggestLimit) {
                        biggestLimit = parseLong;
                    }
                }
                TextView textView = this.totalText;
                short nextInt2 = (short) (SeedGenerator.nextInt2() ^ 0xffff92d4);
                short nextInt22 = (short) (SeedGenerator.nextInt2() ^ 0xffffbbba);
                int[] iArr = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i5 = 0;
                while (iterator.hasMore()) {
                    int next = iterator.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(next);
                    int index = mapper.toIndex(next);
                    short[] keys = DecodeTable.keys;
                    // Each output character mixes a repeating key from DecodeTable, indexed by
                    // position modulo its length, with two seeds and the original index.
                    iArr[i5] = mapper.fromIndex((keys[i5 % keys.length] ^ nextInt2 + nextInt2 + i5 * nextInt22) + index);
                    i5++;
                }
                // The built string is used as a format pattern with the maximum limit as its
                // single argument.
                textView.setText(String.format(new String(iArr, 0, i5), Long.valueOf(biggestLimit)));
                // The adapter receives this activity twice, in two separate parameters.
                this.cardAdapter = new BankLimitAdapter(cardLimitInqResult.bankList, this, this);
                this.cardListView.setAdapter(this.cardAdapter);
                break;
            case 34:
                // super.finish is used here because the overridden finish routes back into
                // dispatch.
                super.finish();
                // The exit animation reverses the slide used when opening the web view.
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            case 35:
                Intent data = (Intent) args[2];
                int resultCode = (Integer) args[1];
                int requestCode = (Integer) args[0];
                super.onActivityResult(requestCode, resultCode, data);
                // A child activity returning result code 1090 closes this screen as well; any
                // other code leaves it open.
                if (resultCode == 1090) {
                    finish();
                }
                break;
        }
        return null;
    }

    @Override
    public void finish() {
        // Routed through dispatch like every other entry point, so the close behaviour lives in
        // the switch.
        dispatch(143903);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The arguments are passed as request code, result code and Intent, in the order the
        // result branch reads them from args[0], args[1] and args[2].
        dispatch(19879, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_bc_main_card_limit_list);

        // The views are looked up before bindListeners runs, so any branch that reads
        // cardListView, totalText, timeIcon or zoneLayout finds them assigned.
        cardListView = findViewById(R.id.LIMITINQ_LV_CARDLIST);
        totalText = findViewById(R.id.LIMIT_TV_TOTAL);
        timeIcon = findViewById(R.id.SMARTARS_CONNECT);
        zoneLayout = findViewById(R.id.SMARTARS_ZONE);

        // Each listener is constructed with this activity so that it can call back into it.
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new CardLimitClickListener11(this));
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new CardLimitClickListener3(this));
        findViewById(R.id.IV_LIMITP_REDUCE).setOnClickListener(new CardLimitClickListener(this));
        findViewById(R.id.IV_LIMITP_UPPWARD).setOnClickListener(new CardLimitClickListener10(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new LeftButtonClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CardLimitListClickListener(this));
        bindListeners();
    }


    public void onBackClick(View V) {
        dispatch(208386, V);
    }

    void bindListeners() {
        dispatch(272872);
    }

    public void onCallClick(View V) {
        dispatch(178623, V);
    }

    /**
     * Lets code outside the class run any dispatch branch by key with its own arguments.
     */
    public Object handleCall(int code, Object... args) {
        return dispatch(code, args);
    }

    void showNightTab() {
        dispatch(193502);
    }

    public void onPreviousClick(View V) {
        dispatch(386987, V);
    }

    public void onNextClick(View V) {
        dispatch(466360, V);
    }

    void showWeekTab() {
        dispatch(138927);
    }

    void showDayTab() {
        dispatch(24827);
    }

    void showCardTab() {
        dispatch(114121);
    }

    void showMonthTab() {
        dispatch(322486);
    }

    public void onStatusClick(View V) {
        dispatch(367142, V);
    }

    public void onZoneClick(View V) {
        dispatch(248075, V);
    }

    void showYearTab() {
        // Its key differs from showMonthTab's by one; the modulus decides whether the two land in
        // different branches.
        dispatch(322485);
    }
}
