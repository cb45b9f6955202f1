/*
 * Shows four menu entries and turns each tap into a tracked screen view plus navigation to another
 * activity, passing extras built at runtime. onCreate caches the context and the host activity.
 * onCreateView inflates the layout, wires the four click handlers and then copies the host's
 * expanded flag into mIsBcAppOpen. The first, second and fourth handlers return at once while that
 * flag is true; the third has no such check. Each handler calls StartUpUtil.postInitJob before
 * starting its activity and then plays the same slide-in transition on the host.
 */
package app.ui;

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
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

public class EventBenefitFragment extends Fragment {

    /**
     * Copied once from the host's expanded field in afterViews, so later changes to that field are
     * not seen until the view is created again.
     */
    public boolean mIsBcAppOpen = false;
    public Context mContext;
    public MyBcMenuActivity mActivity;

    TextView tv_menu_event_n_benefit_01;
    TextView tv_menu_event_n_benefit_02;
    TextView tv_menu_event_n_benefit_03;
    TextView tv_menu_event_n_benefit_04;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mActivity = (MyBcMenuActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mRoot = (ViewGroup) inflater.inflate(R. layout.menu_sub_event_n_benefit, container, false);

        // xml 데이터 복원
        tv_menu_event_n_benefit_01 = (TextView) mRoot.findViewById(R.id.tv_menu_event_n_benefit_01);
        // Each TextView is kept in a field, and the listeners below are attached by looking up the
        // same ids again.
        tv_menu_event_n_benefit_02 = (TextView) mRoot.findViewById(R.id.tv_menu_event_n_benefit_02);
        tv_menu_event_n_benefit_03 = (TextView) mRoot.findViewById(R.id.tv_menu_event_n_benefit_03);
        tv_menu_event_n_benefit_04 = (TextView) mRoot.findViewById(R.id.tv_menu_event_n_benefit_04);

        // 메뉴 클릭 이벤트
        mRoot.findViewById(R.id.tv_menu_event_n_benefit_01).setOnClickListener(v -> clickMenu2_01());
        mRoot.findViewById(R.id.tv_menu_event_n_benefit_02).setOnClickListener((v ->clickMenu2_02()));
        mRoot.findViewById(R.id.tv_menu_event_n_benefit_03).setOnClickListener((v ->clickMenu2_03()));
        mRoot.findViewById(R.id.tv_menu_event_n_benefit_04).setOnClickListener((v ->clickMenu2_04()));

        // Must run after the views exist. It reads the host's expanded flag, so the click-handler
        // guards reflect the state at view creation.
        afterViews();

        return mRoot;
    }

    void afterViews() {
        mIsBcAppOpen = ((MyBcMenuActivity)getActivity()).expanded;
    }
    void clickMenu2_01(){
        if(mIsBcAppOpen) return;

        // decode the state name for tracking
        short k1 = (short) (SeededRandom.nextInt() ^ 0xffff9942);
        // The key is truncated to 16 bits. Each output character is its transform offset plus (k1
        // XOR idx), mapped back through the same CharTransform.
        int[] chars = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int codePoint = iter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            chars[idx] = transform.apply((k1 ^ idx) + transform.offset(codePoint));
            idx++;
        }
        // The built text becomes the state name sent to Analytics, with no context data.
        Analytics.trackState(new String(chars, 0, idx), null);

        String url;
        // FLAG_ACTIVITY_NEW_TASK is added only for this entry; the other web-view entries start
        // the activity without it.
        Intent it = new Intent(mContext, BCMainWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target address is URLManager's prefix followed by a built path. It reaches the web
        // view under a built extra key.
        StringBuilder urlBuilder = new StringBuilder().append(URLManager.getPrefix());
        // decode the path appended to the prefix
        short k2 = (short) (LongSlotStore.cachedInt() ^ 0xc38);
        int[] pathChars = new int["".length()];
        StringCharIterator pathIter = new StringCharIterator("");
        int pathIdx = 0;
        while (pathIter.hasNext()) {
            int codePoint = pathIter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            // Here the per-index key is subtracted: each character is its offset minus (k2 XOR
            // pathIdx).
            pathChars[pathIdx] = transform.apply(transform.offset(codePoint) - (k2 ^ pathIdx));
            pathIdx++;
        }
        url = urlBuilder.append(new String(pathChars, 0, pathIdx)).toString();

        // decode the extra key
        short k3 = (short) (BitStateHolder.currentState() ^ 0xffffed0b);
        short k4 = (short) (BitStateHolder.currentState() ^ 0xffff8007);
        int[] keyChars = new int["".length()];
        StringCharIterator keyIter = new StringCharIterator("");
        int keyIdx = 0;
        while (keyIter.hasNext()) {
            int codePoint = keyIter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            // Both keys come from the same BitStateHolder call XORed with different constants. The
            // step added to each offset is k3 - k4 + keyIdx.
            keyChars[keyIdx] = transform.apply(k3 + keyIdx + transform.offset(codePoint) - k4);
            keyIdx++;
        }
        it.putExtra(new String(keyChars, 0, keyIdx), url);

        // Any exception from postInitJob is swallowed, so navigation still proceeds.
        try {
            StartUpUtil.postInitJob();
        } catch (Exception e) {}
        startActivity(it);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    void clickMenu2_02(){
        if(mIsBcAppOpen) return;

        // decode the state name for tracking
        short k1 = (short) (BitStateHolder.currentState() ^ 0xffff94b4);
        short k2 = (short) (BitStateHolder.currentState() ^ 0xffffeb30);
        int[] chars = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int codePoint = iter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            int off = transform.offset(codePoint);
            short[] keys = XorKeyTable.keys;
            // In Java, + binds tighter than ^. This is the XorKeyTable entry, with the index
            // wrapping by the table length, XOR (2*k1 + idx*k2), then plus the offset.
            chars[idx] = transform.apply((keys[idx % keys.length] ^ k1 + k1 + idx * k2) + off);
            idx++;
        }
        Analytics.trackState(new String(chars, 0, idx), null);

        Intent it = new Intent(mContext, BCMainWebViewActivity.class);
        // decode the extra key
        short k3 = (short) (RandomSource2.nextInt() ^ 0x16d);
        short k4 = (short) (RandomSource2.nextInt() ^ 0x1440);
        int[] keyChars = new int["".length()];
        StringCharIterator keyIter = new StringCharIterator("");
        int keyIdx = 0;
        while (keyIter.hasNext()) {
            int codePoint = keyIter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            keyChars[keyIdx] = transform.apply((keyIdx * k4 ^ k3) + transform.offset(codePoint));
            keyIdx++;
        }
        // The value is produced by StringDecryptor with a single 16-bit key, not by an inline
        // loop.
        it.putExtra(new String(keyChars, 0, keyIdx),
                StringDecryptor.decode("", (short) (BitStateHolder.currentState() ^ 0xffff8c3c)));

        try {
            StartUpUtil.postInitJob();
        } catch (Exception e) {}
        startActivity(it);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Unlike the other three handlers, this one has no mIsBcAppOpen guard, so it navigates even
     * while the host is expanded.
     */
    void clickMenu2_03() {
        Analytics.trackState(DecryptUtil.decrypt("", (short)(IntBufferPool.acquire() ^ 0x3d83), (short)(IntBufferPool.acquire() ^ 0x92f)), null);

        Intent it = new Intent(getActivity(), IxdeDorUseBenefitActivity.class);
        // The benefit parameter and bank list are read from the SessionState singleton at tap time
        // and passed as extras.
        String benefitParam = SessionState.getInstance().benefitParam;
        it.putExtra(StringDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xfffffd95)), benefitParam);
        ArrayList<rBankResult> bankList = SessionState.getInstance().bankList;

        // decode the extra key for the bank list
        short k1 = (short) (SeedCounter.current() ^ 0xffffefac);
        int[] chars = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int codePoint = iter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            // The step added to each offset is 2*k1 + idx.
            chars[idx] = transform.apply(k1 + k1 + idx + transform.offset(codePoint));
            idx++;
        }
        it.putExtra(new String(chars, 0, idx), bankList);

        try {
            StartUpUtil.postInitJob();
        } catch (Exception e) {}
        // The activity is started through the host activity here, not through the fragment as in
        // the other handlers.
        mActivity.startActivity(it);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    void clickMenu2_04() {
        if(mIsBcAppOpen) return;

        // decode the state name for tracking
        short k1 = (short) (RandomSource3.nextInt2() ^ 0xffffe337);
        int[] chars = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int codePoint = iter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            // The step added to each offset is 3*k1 + idx.
            chars[idx] = transform.apply(k1 + k1 + k1 + idx + transform.offset(codePoint));
            idx++;
        }
        Analytics.trackState(new String(chars, 0, idx), null);

        Intent it = new Intent(getActivity(),BCMainWebViewActivity.class);
        // The extra key comes from StringDecryptor with two keys, both derived from
        // LongSlotStore.cachedInt.
        String extraKey = StringDecryptor.decodeWithKeys("", (short) (LongSlotStore.cachedInt() ^ 0x1b02),
                (short) (LongSlotStore.cachedInt() ^ 0x1653));
        // decode the extra value
        short k2 = (short) (RandomSource3.nextInt2() ^ 0xffffa871);
        int[] valueChars = new int["".length()];
        StringCharIterator valueIter = new StringCharIterator("");
        int valueIdx = 0;
        while (valueIter.hasNext()) {
            int codePoint = valueIter.nextChar();
            CharTransform transform = CharTransform.of(codePoint);
            int off = transform.offset(codePoint);
            short[] keys = XorKeyTable.keys;
            // By precedence, each character is its offset minus (table entry XOR (k2 + valueIdx)).
            valueChars[valueIdx] = transform.apply(off - (keys[valueIdx % keys.length] ^ k2 + valueIdx));
            valueIdx++;
        }
        it.putExtra(extraKey, new String(valueChars, 0, valueIdx));

        try {
            StartUpUtil.postInitJob();
        } catch (Exception e) {}
        // Started for a result, so the outcome comes back to this fragment under request code
        // 8888.
        startActivityForResult(it, 8888);

        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Each of these four methods ignores its view and forwards to the matching click handler, the
     * same call the lambdas in onCreateView make.
     */
    public void _lambda$onCreateView$0$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(View v) {
        this.clickMenu2_01();
    }

    public void _lambda$onCreateView$1$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(View v) {
        this.clickMenu2_02();
    }

    public void _lambda$onCreateView$2$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(View v) {
        this.clickMenu2_03();
    }

    public void _lambda$onCreateView$3$com_ixdedor_bcsmartapp_fragments_main_mybc_MenuSub02Fragment(View v) {
        this.clickMenu2_04();
    }

    /**
     * The case is chosen from opcode modulo a runtime key from RandomSource2. Cases 1 to 5 call
     * afterViews and the handlers directly. Cases 6 to 9 first cast the first argument to View, so
     * a missing argument or a non-View one throws there. Every path returns null.
     */
    private Object dispatch(int opcode, Object... a) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                this.afterViews();
                return null;
            case 2:
                this.clickMenu2_01();
                return null;
            case 3:
                this.clickMenu2_02();
                return null;
            case 4:
                this.clickMenu2_03();
                return null;
            case 5:
                this.clickMenu2_04();
                return null;
            case 6: {
                View view = (View)a[0];
                this.clickMenu2_01();
                return null;
            }
            case 7: {
                View view = (View)a[0];
                this.clickMenu2_02();
                return null;
            }
            case 8: {
                View view = (View)a[0];
                this.clickMenu2_03();
                return null;
            }
            case 9: {
                View view = (View)a[0];
                this.clickMenu2_04();
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Public entry to dispatch; the arguments pass through unchanged.
     */
    public Object invoke(int opcode, Object... a) {
        return this.dispatch(opcode, a);
    }
}
