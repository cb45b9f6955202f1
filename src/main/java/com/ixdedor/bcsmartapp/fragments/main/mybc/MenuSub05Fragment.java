/*
 * Shows a settings menu inside MyBcMenuActivity. onCreate caches the context and host activity,
 * and onCreateView inflates the layout, binds the text views, wires five click handlers and then
 * calls afterViews to fill the version label. Each handler does nothing while mIsBcAppOpen is
 * true. Otherwise it rebuilds a tracking name from key values derived from a cipher getter,
 * reports it to Adobe Analytics, runs RuntimeCheck with any exception discarded, and starts one
 * settings screen. The click handlers read mContext and mActivity, so onCreate must have run
 * first.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.TutorialActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

import app.ui.CharTransform;
import app.ui.CipherBias;
import app.ui.CipherMask;
import app.ui.CipherOffset;
import app.ui.CipherSalt;
import app.ui.CipherSeed;
import app.ui.CipherShift;
import app.ui.PairKeyDecoder;
import app.ui.RuntimeCheck;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;
import app.ui.TextDecoder;

public class MenuSub05Fragment extends Fragment {
    public Context mContext;
    public MyBcMenuActivity mActivity;

    TextView tv_menu_setting_01;

    TextView tv_menu_setting_02;

    TextView tv_menu_setting_03;

    TextView tv_menu_setting_05;

    TextView tv_menu_setting_06;

    public TextView tv_menu_setting_07_01;

    /**
     * While true, every click handler below returns without doing anything; afterViews sets it
     * from the host activity's expanded flag.
     */
    public boolean mIsBcAppOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast assumes the host is MyBcMenuActivity; any other host throws ClassCastException
        // here.
        mActivity = (MyBcMenuActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.menu_sub_setting, container, false);
        tv_menu_setting_01 = root.findViewById(R.id.tv_menu_setting_01);
        tv_menu_setting_02 = root.findViewById(R.id.tv_menu_setting_02);
        tv_menu_setting_03 = root.findViewById(R.id.tv_menu_setting_03);
        tv_menu_setting_05 = root.findViewById(R.id.tv_menu_setting_05);
        tv_menu_setting_06 = root.findViewById(R.id.tv_menu_setting_06);
        tv_menu_setting_07_01 = root.findViewById(R.id.tv_menu_setting_07_01);
        // Listeners go on fresh lookups of the same ids, so they land on the views stored above;
        // tv_menu_setting_07_01 gets no listener and acts only as a label.
        root.findViewById(R.id.tv_menu_setting_01).setOnClickListener(v -> clickMenu5_01());
        root.findViewById(R.id.tv_menu_setting_02).setOnClickListener(v -> clickMenu5_02());
        root.findViewById(R.id.tv_menu_setting_03).setOnClickListener(v -> clickMenu5_03());
        root.findViewById(R.id.tv_menu_setting_05).setOnClickListener(v -> clickMenu5_05());
        root.findViewById(R.id.tv_menu_setting_06).setOnClickListener(v -> clickMenu5_06());
        // afterViews runs before root is returned, so the version label is filled before the view
        // is shown.
        afterViews();
        return root;
    }

    void afterViews() {
        mIsBcAppOpen = ((MyBcMenuActivity) getActivity()).expanded;
        //암호화된 버전 문자열 복호화
        short key = (short) (CipherSalt.get() ^ 0xffffcfd5);
        short step = (short) (CipherSalt.get() ^ 0xffffd6aa);
        // codes is sized to the source string's length, and length counts the slots actually
        // filled, so the final String uses only those slots.
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            // CharTransform.of picks a mapping for this code point: toIndex turns it into a
            // position, the position is shifted, and fromIndex on the same transform maps it back
            // to a character.
            CharTransform transform = CharTransform.of(codePoint);
            int index = transform.toIndex(codePoint);
            short[] table = ShortLookupTable.table;
            // Java precedence reads this as table[i % table.length] ^ (key + key + length * step),
            // plus index; table entries repeat cyclically, so with a four-entry table the fifth
            // character reuses table[0].
            codes[length] = transform.fromIndex((table[length % table.length] ^ key + key + length * step) + index);
            length++;
        }
        // The label is rewritten every time the view is created.
        tv_menu_setting_07_01.setText(new String(codes, 0, length));
    }

    public void clickMenu5_01(){
        if (!mIsBcAppOpen) {
            //암호화된 트래킹 이름 복호화
            short key = (short) (CipherSeed.get() ^ 0x5c18);
            short step = (short) (CipherSeed.get() ^ 0x1178);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Here * binds tighter than ^, so the shift is (length * step) ^ key; for the
                // third character (length 2) it is (2 * step) ^ key.
                codes[length] = transform.fromIndex((length * step ^ key) + transform.toIndex(codePoint));
                length++;
            }
            // The state name is sent with no extra context data.
            Analytics.trackState(new String(codes, 0, length), null);
            try {
                // RuntimeCheck.run is called before each navigation, and any Exception it throws
                // is discarded, so the screen still opens.
                RuntimeCheck.run();
            } catch (Exception e) {}
            startActivity(new Intent(mContext, BCSimpleLoginActivity.class));
            // overridePendingTransition follows startActivity so that it replaces the default
            // animation of this launch.
            mActivity.overridePendingTransition(R.anim.anim_page_in_left,
                    R.anim.anim_page_out_right);
        }
    }

    public void clickMenu5_02(){
        if (!mIsBcAppOpen) {
            //암호화된 트래킹 이름 복호화
            short key = (short) (CipherMask.get() ^ 0x11c9);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each character moves back by key plus its position; the character at position 3
                // shifts by key + 3.
                codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (key + length));
                length++;
            }
            Analytics.trackState(new String(codes, 0, length), null);
            //암호화된 extra 이름 복호화
            short extraKey = (short) (CipherShift.get() ^ 0xffff94fb);
            short extraOffset = (short) (CipherShift.get() ^ 0xffffa5b1);
            int[] extraCodes = new int["".length()];
            StringCharIterator extraIterator = new StringCharIterator("");
            int extraLength = 0;
            while (extraIterator.hasNext()) {
                int codePoint = extraIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each character moves back by extraKey plus its position, and then by
                // extraOffset.
                extraCodes[extraLength] = transform.fromIndex(transform.toIndex(codePoint) - (extraKey + extraLength) - extraOffset);
                extraLength++;
            }
            String extraName = new String(extraCodes, 0, extraLength);
            try {
                RuntimeCheck.run();
            } catch (Exception e) {}
            // The rebuilt extraName is the extra's key and 2 is its integer value, so
            // BCCertListActivity must read the value under the same decoded name.
            startActivity(new Intent(mContext, BCCertListActivity.class).
                    putExtra(extraName, 2));
            mActivity.overridePendingTransition(R.anim.anim_page_in_left,
                    R.anim.anim_page_out_right);
        }
    }

    //PUSH설정
    public void clickMenu5_03(){
        if (!mIsBcAppOpen) {
            // StringDecoder.decode takes the source and one short key derived from CipherOffset,
            // in place of the inline loop used by the other handlers.
            Analytics.trackState(StringDecoder.decode("",
                    (short) (CipherOffset.get() ^ 0xffffccba)), null);
            try {
                RuntimeCheck.run();
            } catch (Exception e) {}
            startActivity(new Intent(mContext, BCPushSettingActivity.class));
            mActivity.overridePendingTransition(R.anim.anim_page_in_left,
                    R.anim.anim_page_out_right);
        }
    }

    //위치기반 서비스 이용약관
    public void clickMenu5_05(){
        if (!mIsBcAppOpen) {
            //암호화된 트래킹 이름 복호화
            short key = (short) (CipherSeed.get() ^ 0x1d3b);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // The shift is twice the key plus the position, so position 1 moves by 2 * key +
                // 1.
                codes[length] = transform.fromIndex(key + key + length + transform.toIndex(codePoint));
                length++;
            }
            Analytics.trackState(new String(codes, 0, length), null);
            try {
                RuntimeCheck.run();
            } catch (Exception e) {}
            startActivity(new Intent(mContext, BCLocationActivity.class));
            mActivity.overridePendingTransition(R.anim.anim_page_in_left,
                    R.anim.anim_page_out_right);
        }
    }

    //튜토리얼
    public void clickMenu5_06(){
        if (!mIsBcAppOpen) {
            //암호화된 트래킹 이름 복호화
            short key = (short) (CipherBias.get() ^ 0xf68);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // The shift is three times the key plus the position, so position 2 moves by 3 *
                // key + 2.
                codes[length] = transform.fromIndex(key + key + key + length + transform.toIndex(codePoint));
                length++;
            }
            Analytics.trackState(new String(codes, 0, length), null);
            // Both the extra's name and its value are decoded here: PairKeyDecoder uses two
            // CipherOffset-derived shorts for the name, and TextDecoder uses one for the value.
            Intent intent = new Intent(mContext, TutorialActivity.class)
                    .putExtra(PairKeyDecoder.decode("", (short) (CipherOffset.get() ^ 0xffffaeaa),
                            (short) (CipherOffset.get() ^ 0xfffff533)),
                            TextDecoder.decode("",
                            (short) (CipherOffset.get() ^ 0xffffe612)));
            try {
                RuntimeCheck.run();
            } catch (Exception e) {}
            // There is no overridePendingTransition call here, so the tutorial opens with the
            // default transition.
            startActivity(intent);
        }
    }
}
