/*
 * Shows the My BC submenu. It inflates nine text items and gives each a listener object built with
 * this fragment; a tap opens either a list screen or a web view screen, carrying one intent extra.
 * Each clickMenu1_xx method checks three guards in order: the expanded flag copied from the host
 * MyBcMenuActivity, a non-null context from onAttach, and ReceiptHelper.isActivityAlive on the
 * activity from onCreate. It then builds its strings at run time from per-call seeds, usually
 * reports a page state to Adobe Analytics, calls TaskRunner2.runPending, and starts the screen
 * with a left-in, right-out transition. The public onMenuClick0 to onMenuClick8 methods each
 * forward to one of these.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.MenuSub01ClickListener;
import app.ui.MenuSub01ClickListener2;
import app.ui.RandomSource2;
import app.ui.MenuSub01Item07ClickListener;
import app.ui.MenuSub01Item06ClickListener;
import app.ui.CryptoUtil3;
import app.ui.MenuClickListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.MenuSub01ClickListener3;
import app.ui.ReflectionUtil;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.MenuSub01ClickListener4;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.MenuSubClickListener3;
import app.ui.MenuSub01ClickListener5;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;

/**
 * ▶▶클래스설명 : 메뉴 > 내 BC 관련 서브 메뉴
 * ▶▶관련화면 : 메인화면
 */

public class MenuSub01Fragment extends Fragment {
    /**
     * Copied once in afterViews from the host's expanded flag. While it is true, every
     * clickMenu1_xx method returns before doing anything. A later change to the host flag is not
     * seen until the view is created again.
     */
    public boolean mIsBcAppOpen = false;
    /**
     * Set in onCreate. It is cast to MyBcMenuActivity in afterViews, checked by isActivityAlive
     * before each navigation, and receives every overridePendingTransition call.
     */
    public Activity mActivity;
    /**
     * Set in onAttach and never cleared here; the click methods treat null as not yet attached and
     * drop the tap.
     */
    public Context mContext;


    /**
     * Each of the nine fields is filled in onCreateView from the layout id with the same number.
     */
    TextView tv_menu_my_bc_01;
    TextView tv_menu_my_bc_02;
    TextView tv_menu_my_bc_03;
    TextView tv_menu_my_bc_04;
    TextView tv_menu_my_bc_05;
    TextView tv_menu_my_bc_06;
    TextView tv_menu_my_bc_07;
    TextView tv_menu_my_bc_08;
    TextView tv_menu_my_bc_09;



    /**
     * Public no-argument constructor, which Android needs so it can recreate the fragment after
     * process death or a configuration change.
     */
    public MenuSub01Fragment (){}


    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);

        // onAttach runs before onCreate and onCreateView, so the context is set before any view or
        // click exists.
        mContext = context;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The host is attached by now, so getActivity returns it here and afterViews can cast it.
        mActivity = getActivity();
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.menu_sub_my_bc, container, false);

        tv_menu_my_bc_01 = rootView.findViewById(R.id.tv_menu_my_bc_01);
        tv_menu_my_bc_02 = rootView.findViewById(R.id.tv_menu_my_bc_02);
        tv_menu_my_bc_03 = rootView.findViewById(R.id.tv_menu_my_bc_03);
        tv_menu_my_bc_04 = rootView.findViewById(R.id.tv_menu_my_bc_04);
        tv_menu_my_bc_05 = rootView.findViewById(R.id.tv_menu_my_bc_05);
        tv_menu_my_bc_06 = rootView.findViewById(R.id.tv_menu_my_bc_06);
        tv_menu_my_bc_07 = rootView.findViewById(R.id.tv_menu_my_bc_07);
        tv_menu_my_bc_08= rootView.findViewById(R.id.tv_menu_my_bc_08);
        tv_menu_my_bc_09= rootView.findViewById(R.id.tv_menu_my_bc_09);



        // Each listener receives this fragment. Ids and listener classes are not paired by number;
        // for example, item 04 gets MenuSubClickListener3, and item 08 is bound between 03 and 04.
        rootView.findViewById(R.id.tv_menu_my_bc_01).setOnClickListener(new MenuSub01ClickListener3(this));
        rootView.findViewById(R.id.tv_menu_my_bc_02).setOnClickListener(new MenuSub01ClickListener4(this));
        rootView.findViewById(R.id.tv_menu_my_bc_03).setOnClickListener(new MenuSub01ClickListener2(this));
        rootView.findViewById(R.id.tv_menu_my_bc_08).setOnClickListener(new MenuSub01ClickListener5(this));
        rootView.findViewById(R.id.tv_menu_my_bc_04).setOnClickListener(new MenuSubClickListener3(this));
        rootView.findViewById(R.id.tv_menu_my_bc_05).setOnClickListener(new MenuClickListener(this));
        rootView.findViewById(R.id.tv_menu_my_bc_06).setOnClickListener(new MenuSub01Item06ClickListener(this));
        rootView.findViewById(R.id.tv_menu_my_bc_07).setOnClickListener(new MenuSub01Item07ClickListener(this));
        rootView.findViewById(R.id.tv_menu_my_bc_09).setOnClickListener(new MenuSub01ClickListener(this));
        // Runs before the view is returned, so mIsBcAppOpen is set before any tap can reach a
        // click method.
        afterViews();

        return rootView;
    }

   void  afterViews(){


       // Assumes the host is MyBcMenuActivity; any other host fails here with a ClassCastException
       // while the view is being created.
       mIsBcAppOpen = ((MyBcMenuActivity)mActivity).expanded;



   }

    /**
     * The view argument is ignored; only the item number chosen by the caller decides the action.
     */
    public void onMenuClick0(View view) {
        clickMenu1_01();


    }

    public void onMenuClick1(View view) {
        clickMenu1_02();
    }

    public void onMenuClick2(View view) {
        clickMenu1_03();

    }

    /**
     * Index 3 maps to item 08, not 04; indexes 4 and up map to items 04 to 07, and index 8 maps to
     * item 09.
     */
    public void onMenuClick3(View view) {
        clickMenu1_08();

    }

    public void onMenuClick4(View view) {
        clickMenu1_04();

    }

    public void onMenuClick5(View view) {

        clickMenu1_05();
    }

    public void onMenuClick6(View view) {
        clickMenu1_06();

    }

    public void onMenuClick7(View view) {
        clickMenu1_07();
    }

    public void onMenuClick8(View view) {
        clickMenu1_09();
    }




    /**
     * Opens MyBcListActivity with a year-month string taken from the session, or formatted from
     * the current date.
     */
    void clickMenu1_01() {

        // The guards run in a fixed order: flag, context, then live activity. Any failing check
        // drops the tap silently, with no message.
        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        String yyyyMM = null;
        // A null VO and an empty or null yyyyMM both fall through to the date fallback, because
        // TextUtils.isEmpty is true for null and for a zero-length string.
        if (SessionState.getInstance().getBcVo() != null && !TextUtils.isEmpty(SessionState.getInstance().getBcVo().yyyyMM)) {
            yyyyMM = SessionState.getInstance().getBcVo().yyyyMM;
        } else {
            // decode the date pattern
            short seed = (short) (PcgRandom.nextInt() ^ 0xfffff89e);
            // The buffer is sized in chars, and the loop writes one slot per code point, which is
            // never more than the char count. The final String uses only the first offset slots.
            int[] buffer = new int["".length()];
            StringCharIterator it = new StringCharIterator("");
            int offset = 0;
            while (it.hasMore()) {
                int codePoint = it.nextCodePoint();
                CharTransform transform = CharTransform.of(codePoint);
                int raw = transform.rawValue(codePoint);
                short[] keys = ShortLookupTable.keys;
                // Java binds + tighter than ^, so the amount subtracted is key XOR (seed +
                // offset). For example, key 5, seed 10 and offset 2 give 5 ^ 12 = 9. Keys cycle
                // through the table by offset modulo its length.
                buffer[offset] = transform.toChar(raw - (keys[offset % keys.length] ^ seed + offset));
                offset++;
            }
            String pattern = new String(buffer, 0, offset);
            Locale current = Locale.getDefault();
            // Uses the device's default locale, and format(new Date()) applies the default time
            // zone, so the month reflects local time.
            SimpleDateFormat format = new SimpleDateFormat(pattern, current);
            yyyyMM = format.format(new Date());
        }

        Intent intent = new Intent(mContext, MyBcListActivity.class);
        // The two seeds come from consecutive SeededRandom.nextInt calls, evaluated left to right
        // as Java argument order requires.
        intent.putExtra(ReflectHelper.decodeKeyed("",(short) (SeededRandom.nextInt() ^ 0x670b),(short) (SeededRandom.nextInt() ^ 0xcd)), yyyyMM);
        // Any Exception from runPending is swallowed, so navigation continues whether or not the
        // pending work succeeds.
        try{TaskRunner2.runPending();}catch (Exception e){};
        // Started through the activity, unlike the other click methods, which use
        // Fragment.startActivity.
        mActivity.startActivity(intent);
        // Must follow startActivity directly so the host applies these animations to this
        // transition.
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);

    }

    /**
     * Records one Analytics page state, then opens the web view screen with a single extra whose
     * key and value come from helper calls.
     */
    void clickMenu1_02() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        Analytics.trackState(CryptoUtil3.decodeValue("",(short) (RandomSource2.nextInt() ^ 0x6512)), null);
        Intent mypageIntent = new Intent(mContext, BCMainWebViewActivity.class)
                .putExtra(PlatformUtils.decodeName("",(short) (SeededRandom.nextInt() ^ 0x763f),(short) (SeededRandom.nextInt() ^ 0x6632)),
                        ReflectionUtil.transformText("",(short) (SeededRandom.nextInt() ^ 0x5a96)));
        try{TaskRunner2.runPending();}catch (Exception e){};
        // Fragment.startActivity forwards to the host activity that the fragment is attached to.
        startActivity(mypageIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);



    }

    /**
     * Opens the web view screen with an extra whose key and value are both built by inline
     * code-point loops.
     */
    void clickMenu1_03() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // decode the extra key
        short seed = (short) (RandomSource2.nextInt() ^ 0x4ab7);
        short step = (short) (RandomSource2.nextInt() ^ 0x1ab1);
        int[] buffer = new int["".length()];
        StringCharIterator iterator1 = new StringCharIterator("");
        int offset = 0;
        while(iterator1.hasMore()){
            int cp = iterator1.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // * binds before ^, so the shift is (offset * step) XOR seed. For example, step 2,
            // seed 1 and offset 3 give 6 ^ 1 = 7, which is subtracted from the raw value.
            buffer[offset] = transform.toChar(transform.rawValue(cp) - (offset * step ^ seed));
            offset++;
        }
        String viewName = new String(buffer, 0, offset);
        // decode the extra value
        short seed2 = (short) (RandomSource2.nextInt() ^ 0xf7c);
        int[] buffer2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int offset2 = 0;
        while(iterator2.hasMore()){
            int cp = iterator2.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // The shift is three times seed2 plus the position. For example, seed2 4 and offset 1
            // subtract 13. The sum is computed in int, so the short seed itself does not wrap.
            buffer2[offset2] = transform.toChar(transform.rawValue(cp) - (seed2 + seed2 + seed2 + offset2));
            offset2++;
        }
        // Intent.putExtra returns the same Intent, so intent1 and intent are one object.
        Intent intent1 = intent.putExtra(viewName, new String(buffer2, 0, offset2));
        try{TaskRunner2.runPending();}catch (Exception e){};
        startActivity(intent1);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);




    }

    /**
     * Builds three strings with separate seed sources: the Analytics state, the extra key and the
     * extra value. It then opens the web view screen.
     */
    void clickMenu1_04() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        // decode the tracked page name
        short seed = (short) (RandomSource2.nextInt() ^ 0x445a);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // This loop adds its shift, seed XOR offset, instead of subtracting it. For example,
            // seed 6 at offset 3 adds 5.
            buffer[offset] = transform.toChar((seed ^ offset) + transform.rawValue(cp));
            offset++;
        }
        Analytics.trackState(new String(buffer, 0, offset), null);

        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // decode the extra key
        short keySeed = (short) (SeedGenerator.nextInt() ^ 0xffffae38);
        int[] buffer2 = new int["".length()];
        StringCharIterator iter2 = new StringCharIterator("");
        int offset2 = 0;
        while (iter2.hasMore()) {
            int cp = iter2.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            buffer2[offset2] = transform.toChar(transform.rawValue(cp) - (keySeed ^ offset2));
            offset2++;
        }
        String viewName = new String(buffer2, 0, offset2);
        // decode the extra value
        short valueSeed = (short) (LongSlotStore.cachedInt() ^ 0xfffff27b);
        short valueShift = (short) (LongSlotStore.cachedInt() ^ 0xffffe25e);
        int[] buffer3 = new int["".length()];
        StringCharIterator iter3 = new StringCharIterator("");
        int offset3 = 0;
        while (iter3.hasMore()) {
            int cp = iter3.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // The net change per code point is valueSeed minus valueShift plus the position. For
            // example, 10 − 4 at offset 2 adds 8.
            buffer3[offset3] = transform.toChar(valueSeed + offset3 + transform.rawValue(cp) - valueShift);
            offset3++;
        }
        intent.putExtra(viewName, new String(buffer3, 0, offset3));

        try{TaskRunner2.runPending();}catch (Exception e){};
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);




    }

    /**
     * Reports a page state, then opens the web view screen with a key from CipherUtil and a value
     * from an inline loop.
     */
    void clickMenu1_05() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        // decode the tracked page name
        short seed = (short) (BitStateHolder.state() ^ 0x5068);
        short step = (short) (BitStateHolder.state() ^ 0x5499);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            int raw = transform.rawValue(cp);
            short[] keys = ShortLookupTable.keys;
            // Precedence gives key XOR (2 × seed + offset × step), which is then added to the raw
            // value. For example, key 3, seed 1, step 2 and offset 1 give 3 ^ 4 = 7.
            buffer[offset] = transform.toChar((keys[offset % keys.length] ^ seed + seed + offset * step) + raw);
            offset++;
        }
        Analytics.trackState(new String(buffer, 0, offset), null);

        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // The two seeds come from consecutive RandomSource3.nextInt calls, first argument first.
        String pagename = CipherUtil.decodeString("", (short) (RandomSource3.nextInt() ^ 0xffffcabd), (short) (RandomSource3.nextInt() ^ 0xfffff586));
        // decode the extra value
        short valueSeed = (short) (SeededRandom.nextInt() ^ 0x632e);
        int[] buffer2 = new int["".length()];
        StringCharIterator iter2 = new StringCharIterator("");
        int offset2 = 0;
        while (iter2.hasMore()) {
            int cp = iter2.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Subtracts valueSeed plus the position. For example, seed 7 at offset 2 subtracts 9.
            buffer2[offset2] = transform.toChar(transform.rawValue(cp) - (valueSeed + offset2));
            offset2++;
        }
        intent.putExtra(pagename, new String(buffer2, 0, offset2));
        try{TaskRunner2.runPending();}catch (Exception e){};
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);




    }

    /**
     * Reports a page state from an inline loop, then builds the extra key and value in one chained
     * expression, key first.
     */
    void clickMenu1_06() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        // decode the tracked page name
        short seed = (short) (LongSlotStore.cachedInt() ^ 0xffffc939);
        short shift = (short) (LongSlotStore.cachedInt() ^ 0xffffb240);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Subtracts seed, position and shift together. For example, seed 2, shift 3 and offset
            // 1 subtract 6.
            buffer[offset] = transform.toChar(transform.rawValue(cp) - (seed + offset) - shift);
            offset++;
        }
        Analytics.trackState(new String(buffer, 0, offset), null);

        Intent intent = new Intent(mContext, BCMainWebViewActivity.class)
                .putExtra(PlatformUtils.decodeKey("", (short) (LongSlotStore.cachedInt() ^ 0xffff85c0)),
                        CipherUtil.decode("", (short) (PcgRandom.nextInt() ^ 0xfffff58d)));
        try {
            TaskRunner2.runPending();
        } catch (Exception e) {
        }
        ;
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);



    }

    /**
     * Reports a state from a helper, then opens the web view screen with a key and a value built
     * by inline loops.
     */
    void clickMenu1_07() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        Analytics.trackState(ReflectionUtil.transformLabel("", (short) (PcgRandom.nextInt() ^ 0xffffa304)), null);
        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // decode the extra key
        short seed = (short) (RandomSource2.nextInt() ^ 0x467d);
        short shift = (short) (RandomSource2.nextInt() ^ 0x48dc);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Adds seed, shift and position. For example, seed 1, shift 2 and offset 4 add 7.
            buffer[offset] = transform.toChar(seed + offset + transform.rawValue(cp) + shift);
            offset++;
        }
        String viewName = new String(buffer, 0, offset);
        // decode the extra value
        short valueSeed = (short) (RandomSource.nextInt() ^ 0x3f26);
        int[] buffer2 = new int["".length()];
        StringCharIterator iter2 = new StringCharIterator("");
        int offset2 = 0;
        while (iter2.hasMore()) {
            int cp = iter2.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            int raw = transform.rawValue(cp);
            short[] keys = ShortLookupTable.keys;
            // Same keyed form as the date pattern in clickMenu1_01: it subtracts key XOR
            // (valueSeed + offset).
            buffer2[offset2] = transform.toChar(raw - (keys[offset2 % keys.length] ^ valueSeed + offset2));
            offset2++;
        }
        Intent intent1 = intent.putExtra(viewName, new String(buffer2, 0, offset2));
        try {
            TaskRunner2.runPending();
        } catch (Exception e) {
        }
        ;
        startActivity(intent1);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);



    }

    /**
     * Reached from onMenuClick3. It reports a state, then opens the web view screen with a key and
     * value from two helper calls.
     */
    void clickMenu1_08() {
        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        // decode the tracked page name
        short seed = (short) (BitStateHolder.state() ^ 0xf6b);
        short shift = (short) (BitStateHolder.state() ^ 0x75f5);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Subtracts seed plus position, then adds shift. For example, seed 5, shift 2 and
            // offset 1 give a net −4.
            buffer[offset] = transform.toChar(transform.rawValue(cp) - (seed + offset) + shift);
            offset++;
        }
        Analytics.trackState(new String(buffer, 0, offset), null);

        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // All three seeds come from consecutive RandomSource.nextInt calls in argument order: key,
        // then the two value seeds.
        intent.putExtra(CryptoUtil3.decodeValue("", (short) (RandomSource.nextInt() ^ 0x19a5)),
                PlatformUtils.decodeName("", (short) (RandomSource.nextInt() ^ 0x15cf), (short) (RandomSource.nextInt() ^ 0x13ae)));
        try {
            TaskRunner2.runPending();
        } catch (Exception e) {
        }
        ;
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);



    }

    /**
     * Reached from onMenuClick8. It reports a state, then opens the web view screen with a key
     * from ReflectionUtils and a value from an inline loop.
     */
    void clickMenu1_09() {

        if(mIsBcAppOpen)return;
        if(mContext == null){

            return;
        }
        if(!ReceiptHelper.isActivityAlive(mActivity))return;


        // decode the tracked page name
        short seed = (short) (RandomSource.nextInt() ^ 0x2b0);
        int[] buffer = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int offset = 0;
        while (iter.hasMore()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            int raw = transform.rawValue(cp);
            short[] keys = ShortLookupTable.keys;
            // Adds key XOR (2 × seed + offset) to the raw value. For example, key 6, seed 1 and
            // offset 0 give 6 ^ 2 = 4.
            buffer[offset] = transform.toChar((keys[offset % keys.length] ^ seed + seed + offset) + raw);
            offset++;
        }
        Analytics.trackState(new String(buffer, 0, offset), null);

        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // Both seeds come from consecutive SeedGenerator.nextInt calls.
        String pagename = ReflectionUtils.decodeText("", (short) (SeedGenerator.nextInt() ^ 0xffffa0e4), (short) (SeedGenerator.nextInt() ^ 0xffff8307));
        // decode the extra value
        short valueSeed = (short) (LongSlotStore.cachedInt() ^ 0xfffff820);
        int[] buffer2 = new int["".length()];
        StringCharIterator iter2 = new StringCharIterator("");
        int offset2 = 0;
        while (iter2.hasMore()) {
            int cp = iter2.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Subtracts three times valueSeed plus the position, as in the value loop of
            // clickMenu1_03.
            buffer2[offset2] = transform.toChar(transform.rawValue(cp) - (valueSeed + valueSeed + valueSeed + offset2));
            offset2++;
        }
        Intent intent1 = intent.putExtra(pagename, new String(buffer2, 0, offset2));
        try {
            TaskRunner2.runPending();
        } catch (Exception e) {
        }
        ;
        startActivity(intent1);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);


    }




}
