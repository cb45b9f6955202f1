/*
 * Builds the help-desk submenu of the MyBc menu screen and turns each tapped row into a screen
 * change. onCreate caches the context and the hosting MyBcMenuActivity. onCreateView inflates the
 * layout, looks up the rows, attaches click listeners, and lets afterViews copy the activity's
 * expanded flag into mIsBcAppOpen. Each click handler returns at once while that flag is true.
 * Otherwise it reports an Adobe Analytics state and builds an Intent whose strings are assembled
 * at runtime, either by seeded per-character loops or by decode helpers, then calls
 * TaskRunner2.run with its exceptions discarded and starts the activity. Most handlers open
 * BCMainWebViewActivity with one string extra, one opens BCShowArsActivity, and one launches an
 * external app by action, package and data URI.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class MenuSub04Fragment extends Fragment {

    /**
     * Captured in onCreate; every Intent and the error dialog use it, so the handlers rely on
     * onCreate having run while the fragment is attached.
     */
    public Context mContext;
    /**
     * Host activity cast in onCreate, which throws ClassCastException if this fragment is placed
     * in any other activity; handlers use it only to set the page transition after starting an
     * activity.
     */
    public MyBcMenuActivity mActivity;

    /**
     * Row views looked up in onCreateView; the click listeners are attached through separate
     * findViewById calls, so these fields only keep references to the rows.
     */
    TextView tv_menu_help_desk_01;
    TextView tv_menu_help_desk_02;
    TextView tv_menu_help_desk_03;
    TextView tv_menu_help_desk_04;
    TextView tv_menu_help_desk_05;
    TextView tv_menu_help_desk_07;
    TextView tv_menu_help_desk_06;
    TextView tv_menu_help_desk_08;
    TextView tv_menu_help_desk_09;
    TextView tv_menu_help_desk_10;
    TextView tv_menu_help_desk_11;
    TextView tv_menu_help_desk_12;

    /**
     * Guard checked first by every click handler: while true, a tap does nothing. In this class it
     * is set only in afterViews, so it holds the host's flag as read when the view was created.
     */
    public boolean mIsBcAppOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = (MyBcMenuActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would add it twice.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.menu_sub_help_desk, container, false);
        tv_menu_help_desk_01 = root.findViewById(R.id.tv_menu_help_desk_01);
        tv_menu_help_desk_02 = root.findViewById(R.id.tv_menu_help_desk_02);
        tv_menu_help_desk_03 = root.findViewById(R.id.tv_menu_help_desk_03);
        tv_menu_help_desk_04 = root.findViewById(R.id.tv_menu_help_desk_04);
        tv_menu_help_desk_05 = root.findViewById(R.id.tv_menu_help_desk_05);
        tv_menu_help_desk_07 = root.findViewById(R.id.tv_menu_help_desk_07);
        tv_menu_help_desk_08 = root.findViewById(R.id.tv_menu_help_desk_08);
        tv_menu_help_desk_09 = root.findViewById(R.id.tv_menu_help_desk_09);
        tv_menu_help_desk_10 = root.findViewById(R.id.tv_menu_help_desk_10);
        tv_menu_help_desk_11 = root.findViewById(R.id.tv_menu_help_desk_11);
        tv_menu_help_desk_12 = root.findViewById(R.id.tv_menu_help_desk_12);
        // Each listener forwards to the handler with the matching numeric suffix.
        root.findViewById(R.id.tv_menu_help_desk_01).setOnClickListener(view -> clickMenu4_01());
        root.findViewById(R.id.tv_menu_help_desk_02).setOnClickListener(view -> clickMenu4_02());
        root.findViewById(R.id.tv_menu_help_desk_03).setOnClickListener(view -> clickMenu4_03());
        root.findViewById(R.id.tv_menu_help_desk_04).setOnClickListener(view -> clickMenu4_04());
        root.findViewById(R.id.tv_menu_help_desk_05).setOnClickListener(view -> clickMenu4_05());
        root.findViewById(R.id.tv_menu_help_desk_07).setOnClickListener(view -> clickMenu4_07());
        root.findViewById(R.id.tv_menu_help_desk_08).setOnClickListener(view -> clickMenu4_08());
        root.findViewById(R.id.tv_menu_help_desk_10).setOnClickListener(view -> clickMenu4_10());
        root.findViewById(R.id.tv_menu_help_desk_11).setOnClickListener(view -> clickMenu4_11());
        root.findViewById(R.id.tv_menu_help_desk_12).setOnClickListener(view -> clickMenu4_12());
        // Runs before the view is returned, so the guard is already set by the time any row can be
        // tapped.
        afterViews();
        return root;
    }

    /**
     * Reads the flag through its own getActivity cast, with the same host-type precondition as
     * onCreate.
     */
    void afterViews() {
        mIsBcAppOpen = ((MyBcMenuActivity) getActivity()).expanded;
    }

    public void clickMenu4_01() {
        if (mIsBcAppOpen) return;
        // state name is decoded at runtime
        short stateSeed = (short) (SeededRandom.seed() ^ 0x6c3);
        short stateStep = (short) (SeededRandom.seed() ^ 0x6278);
        // Only the first stateLength entries are read below, so the array just needs at least as
        // many slots as the iterator yields.
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            // toCode maps the character into the transform's code space, the offset is added, and
            // fromCode maps back. Multiplication binds before XOR, so index 0 adds stateSeed alone
            // and index 1 adds stateStep ^ stateSeed.
            stateCodes[stateLength] = transform.fromCode((stateLength * stateStep ^ stateSeed) + transform.toCode(ch));
            stateLength++;
        }
        // The String constructor treats the int entries as Unicode code points; the null second
        // argument sends no context data with the state.
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);

        // The extra's key and value come from two different helpers, each given 16-bit seeds built
        // the same way as the loop seeds.
        Intent helpDeskIntent = new Intent(mContext, BCMainWebViewActivity.class)
                .putExtra(ArchiveChecker.decode("", (short) (PcgRandom.seed() ^ 0xfffff8dc)),
                        CryptoUtil.decrypt("",
                                (short) (SeededRandom.seed() ^ 0x36a), (short) (SeededRandom.seed() ^ 0x6c29)));
        // Any Exception from TaskRunner2.run is discarded, so a failure there never blocks the
        // navigation that follows.
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskIntent);
        // Must follow startActivity directly so the slide-in and slide-out animations apply to
        // this transition.
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_02() {
        if (mIsBcAppOpen) return;
        // A single seed; the offset added below ramps by one per position, stateSeed + index, so
        // index 3 adds stateSeed + 3.
        short stateSeed = (short) (RandomSource.seed() ^ 0x43c3);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            stateCodes[stateLength] = transform.fromCode(stateSeed + stateLength + transform.toCode(ch));
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        // The XOR runs in int and the short cast drops the high 16 bits, so only the 0x8bd7 part
        // of the constant affects nameSeed.
        short nameSeed = (short) (RandomSource3.seed() ^ 0xffff8bd7);
        int[] nameCodes = new int["".length()];
        StringCharIterator nameChars = new StringCharIterator("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int ch = nameChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The offset is twice nameSeed plus the index; it is computed in int, so it can leave
            // the 16-bit range before fromCode receives it.
            nameCodes[nameLength] = transform.fromCode(nameSeed + nameSeed + nameLength + transform.toCode(ch));
            nameLength++;
        }
        // The key comes from the loop above and the value from ReflectionUtil.decode.
        helpDeskNearIntent.putExtra(new String(nameCodes, 0, nameLength),
                ReflectionUtil.decode("", (short) (SeededRandom.seed() ^ 0x50fa)));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_03() {
        if (mIsBcAppOpen) return;
        // Both seeds come from SeedGenerator; as with every ffff-prefixed constant here, only the
        // low 16 bits survive the cast.
        short stateSeed = (short) (SeedGenerator.seed() ^ 0xffffa0ab);
        short stateStep = (short) (SeedGenerator.seed() ^ 0xffffa8f0);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Same additive ramp as clickMenu4_02, shifted by stateStep: index 2 adds stateSeed +
            // stateStep + 2.
            stateCodes[stateLength] = transform.fromCode(stateSeed + stateLength + transform.toCode(ch) + stateStep);
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        // The key is produced by a helper, while the value is built by the loop that follows.
        String extraName = ReflectHelper.decode("", (short) (LongSlotStore.seed() ^ 0xffffe113));
        short valueSeed = (short) (SeededRandom.seed() ^ 0x67eb);
        short valueStep = (short) (SeededRandom.seed() ^ 0x5308);
        int[] valueCodes = new int["".length()];
        StringCharIterator valueChars = new StringCharIterator("");
        int valueLength = 0;
        while (valueChars.hasNext()) {
            int ch = valueChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Here the ramp is subtracted: code - (valueSeed + index) + valueStep, so index 2
            // shifts by valueStep - valueSeed - 2.
            valueCodes[valueLength] = transform.fromCode(transform.toCode(ch) - (valueSeed + valueLength) + valueStep);
            valueLength++;
        }
        helpDeskNearIntent.putExtra(extraName, new String(valueCodes, 0, valueLength));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_04() {
        if (mIsBcAppOpen) return;
        // Every string in this handler comes from a helper call: one for the state, a two-seed
        // helper for the extra key, and a one-seed helper for its value.
        Analytics.trackState(CryptoUtil3.decode("",
                (short) (RandomSource2.seed() ^ 0x6ebf)), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class)
                .putExtra(PlatformUtils.decode("", (short) (RandomSource3.seed() ^ 0xffff8651),
                                (short) (RandomSource3.seed() ^ 0xfffff701)),
                        ReflectionUtil.decrypt("",
                                (short) (BitStateHolder.seed() ^ 0x429c)));
        try {
            // Exceptions swallowed as in the other handlers, so the web view still opens.
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_05() {
        if (mIsBcAppOpen) return;
        // State name from a helper taking two seeds from the same source.
        Analytics.trackState(ReflectionUtils.decode("",
                (short) (SeededRandom.seed() ^ 0x7e93), (short) (SeededRandom.seed() ^ 0x57d5)), null);
        // opens an external app with a decoded action, package and data uri
        String dataSuffix = SessionState.getInstance().getToken();
        short dataSeed = (short) (LongSlotStore.seed() ^ 0xffffa3dc);
        int[] dataCodes = new int["".length()];
        StringCharIterator dataChars = new StringCharIterator("");
        int dataLength = 0;
        while (dataChars.hasNext()) {
            int ch = dataChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The subtracted offset is three times dataSeed plus the index, so index 1 removes 3 *
            // dataSeed + 1.
            dataCodes[dataLength] = transform.fromCode(transform.toCode(ch) - (dataSeed + dataSeed + dataSeed + dataLength));
            dataLength++;
        }
        String dataPrefix = new String(dataCodes, 0, dataLength);
        // Nothing escapes the token before Uri.parse, so its characters enter the data URI exactly
        // as returned.
        String intentData = new StringBuilder(dataPrefix).append(dataSuffix).toString();
        short pkgSeed = (short) (BitStateHolder.seed() ^ 0x5d9f);
        int[] pkgCodes = new int["".length()];
        StringCharIterator pkgChars = new StringCharIterator("");
        int pkgLength = 0;
        while (pkgChars.hasNext()) {
            int ch = pkgChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The offset is pkgSeed XOR index: index 0 adds pkgSeed itself, and index 1 adds
            // pkgSeed with only its lowest bit flipped.
            pkgCodes[pkgLength] = transform.fromCode((pkgSeed ^ pkgLength) + transform.toCode(ch));
            pkgLength++;
        }
        String pkgName = new String(pkgCodes, 0, pkgLength);
        short actionSeed = (short) (RandomSource2.seed() ^ 0x5ea2);
        int[] actionCodes = new int["".length()];
        StringCharIterator actionChars = new StringCharIterator("");
        int actionLength = 0;
        while (actionChars.hasNext()) {
            int ch = actionChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Mirror of the package loop, subtracting actionSeed ^ index instead of adding it.
            actionCodes[actionLength] = transform.fromCode(transform.toCode(ch) - (actionSeed ^ actionLength));
            actionLength++;
        }
        String intentAction = new String(actionCodes, 0, actionLength);

        try {
            // The Intent names an action instead of a component; setPackage below limits
            // resolution to that one package, so startActivity throws ActivityNotFoundException
            // when no matching activity is installed.
            Intent helpDeskNearIntent = new Intent(intentAction);
            // The new-task flag starts the external app in its own task rather than this app's
            // back stack.
            helpDeskNearIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            helpDeskNearIntent.setPackage(pkgName);
            helpDeskNearIntent.setData(Uri.parse(intentData));
            try {
                TaskRunner2.run();
            } catch (Exception e) {}
            // Unlike the in-app handlers, no transition animation is set after this call.
            startActivity(helpDeskNearIntent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here; the message comes from a string
            // resource and is shown through DialogHelper.
            DialogHelper.showMessage(mContext, getResources().getString(R.string.txt_sign_language_consultation_error));
        }
    }

    void clickMenu4_06() {
        if (mIsBcAppOpen) return;
        Analytics.trackState(ApkVerifier.decode("",
                (short) (SeedGenerator.seed() ^ 0xffffb5ac), (short) (SeedGenerator.seed() ^ 0xffffdcd1)), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        String extraName = CryptoUtil.decode("", (short) (SeededRandom.seed() ^ 0x791c),
                (short) (SeededRandom.seed() ^ 0xd95));
        // PcgRandom supplies both seeds for the value loop; the key above uses a two-seed helper.
        short valueSeed = (short) (PcgRandom.seed() ^ 0xfffffc05);
        short valueStep = (short) (PcgRandom.seed() ^ 0xffff9b66);
        int[] valueCodes = new int["".length()];
        StringCharIterator valueChars = new StringCharIterator("");
        int valueLength = 0;
        while (valueChars.hasNext()) {
            int ch = valueChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Same formula as the state in clickMenu4_01: (index * valueStep) XOR valueSeed, added
            // to each code.
            valueCodes[valueLength] = transform.fromCode((valueLength * valueStep ^ valueSeed) + transform.toCode(ch));
            valueLength++;
        }
        helpDeskNearIntent.putExtra(extraName, new String(valueCodes, 0, valueLength));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_07() {
        if (mIsBcAppOpen) return;
        // One seed for a subtractive ramp: each code loses stateSeed + index.
        short stateSeed = (short) (SeededRandom.seed() ^ 0xe5d);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            stateCodes[stateLength] = transform.fromCode(transform.toCode(ch) - (stateSeed + stateLength));
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        // The key uses two seeds drawn from LongSlotStore.
        String extraName = CryptoUtil.decrypt("", (short) (LongSlotStore.seed() ^ 0xffffce0d),
                (short) (LongSlotStore.seed() ^ 0xfffffdb0));
        short valueSeed = (short) (SeedGenerator.seed() ^ 0xffffe22b);
        int[] valueCodes = new int["".length()];
        StringCharIterator valueChars = new StringCharIterator("");
        int valueLength = 0;
        while (valueChars.hasNext()) {
            int ch = valueChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Additive counterpart of the state loop: index 4 adds valueSeed + 4.
            valueCodes[valueLength] = transform.fromCode(valueSeed + valueLength + transform.toCode(ch));
            valueLength++;
        }
        helpDeskNearIntent.putExtra(extraName, new String(valueCodes, 0, valueLength));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_08() {
        if (mIsBcAppOpen) return;
        // State name from a one-seed helper.
        Analytics.trackState(CipherUtil.decode("",
                (short) (RandomSource2.seed() ^ 0x7694)), null);
        // This row opens BCShowArsActivity with no extras, unlike the web-view rows.
        Intent helpDeskNearIntent = new Intent(mContext, BCShowArsActivity.class);
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_10() {
        if (mIsBcAppOpen) return;
        short stateSeed = (short) (LongSlotStore.seed() ^ 0xffffafed);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The offset is three times stateSeed plus the index, all in int arithmetic.
            stateCodes[stateLength] = transform.fromCode(stateSeed + stateSeed + stateSeed + stateLength + transform.toCode(ch));
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        short nameSeed = (short) (PcgRandom.seed() ^ 0xffffe163);
        // Both name seeds come from PcgRandom and combine additively below.
        short nameStep = (short) (PcgRandom.seed() ^ 0xffffec8e);
        int[] nameCodes = new int["".length()];
        StringCharIterator nameChars = new StringCharIterator("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int ch = nameChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The key offset is nameSeed + nameStep + index, the same shape as the state loop in
            // clickMenu4_03.
            nameCodes[nameLength] = transform.fromCode(nameSeed + nameLength + transform.toCode(ch) + nameStep);
            nameLength++;
        }
        // The value comes from a one-seed helper.
        helpDeskNearIntent.putExtra(new String(nameCodes, 0, nameLength),
                ReflectHelper.decode("",
                        (short) (RandomSource3.seed() ^ 0xfffff2c1)));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    void clickMenu4_11() {
        if (mIsBcAppOpen) return;
        short stateSeed = (short) (SeededRandom.seed() ^ 0x6d13);
        short stateStep = (short) (SeededRandom.seed() ^ 0x4f9a);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            // Same subtract-then-add shape as the value loop in clickMenu4_03, with SeededRandom
            // seeds.
            stateCodes[stateLength] = transform.fromCode(transform.toCode(ch) - (stateSeed + stateLength) + stateStep);
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class);
        short nameSeed = (short) (RandomSource2.seed() ^ 0x448a);
        int[] nameCodes = new int["".length()];
        StringCharIterator nameChars = new StringCharIterator("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int ch = nameChars.next();
            CharTransform transform = CharTransform.of(ch);
            // The subtracted offset is twice nameSeed plus the index.
            nameCodes[nameLength] = transform.fromCode(transform.toCode(ch) - (nameSeed + nameSeed + nameLength));
            nameLength++;
        }
        String extraName = new String(nameCodes, 0, nameLength);
        short valueSeed = (short) (SeedGenerator.seed() ^ 0xffff9faa);
        short valueStep = (short) (SeedGenerator.seed() ^ 0xffffea49);
        int[] valueCodes = new int["".length()];
        StringCharIterator valueChars = new StringCharIterator("");
        int valueLength = 0;
        while (valueChars.hasNext()) {
            int ch = valueChars.next();
            CharTransform transform = CharTransform.of(ch);
            int code = transform.toCode(ch);
            // The shared table is read on every pass and indexed by position below.
            short[] table = ShortLookupTable.TABLE;
            // Operator precedence gives code - (table[index mod length] ^ (index * valueStep +
            // valueSeed)). The modulo wraps the index, so with an 8-entry table index 9 reuses
            // entry 1.
            valueCodes[valueLength] = transform.fromCode(code - (table[valueLength % table.length] ^ valueLength * valueStep + valueSeed));
            valueLength++;
        }
        helpDeskNearIntent.putExtra(extraName, new String(valueCodes, 0, valueLength));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void clickMenu4_12() {
        if (mIsBcAppOpen) return;
        // One seed from BitStateHolder, used twice in the table formula below.
        short stateSeed = (short) (BitStateHolder.seed() ^ 0x664f);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateChars = new StringCharIterator("");
        int stateLength = 0;
        while (stateChars.hasNext()) {
            int ch = stateChars.next();
            CharTransform transform = CharTransform.of(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.TABLE;
            // The addend is table[index mod length] XOR (2 * stateSeed + index), since addition
            // binds before XOR; the code is added afterwards.
            stateCodes[stateLength] = transform.fromCode((table[stateLength % table.length] ^ stateSeed + stateSeed + stateLength) + code);
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        // Key and value both come from ReflectionUtils, the key seeded from BitStateHolder and the
        // value from RandomSource3.
        Intent helpDeskNearIntent = new Intent(mContext, BCMainWebViewActivity.class)
                .putExtra(ReflectionUtils.decode("", (short) (BitStateHolder.seed() ^ 0xe41),
                                (short) (BitStateHolder.seed() ^ 0x5bd)),
                        ReflectionUtils.decrypt("",
                                (short) (RandomSource3.seed() ^ 0xffffbc1e)));
        try {
            TaskRunner2.run();
        } catch (Exception e) {}
        startActivity(helpDeskNearIntent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
