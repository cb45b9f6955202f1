/*
 * Builds the card-services screen: onCreateView inflates the layout, attaches a click listener to
 * each of twelve service views and gives eleven of them a ripple background. Each openX method
 * derives an analytics state name and a target URL at run time, records the state with
 * Analytics.trackState, then passes the URL to openUrl or openSecureUrl, which start one of two
 * web view activities with a slide transition. The onServiceClickN-style handlers only forward to
 * these methods. When the fragment becomes visible, onVisible loads a sorted banner list into the
 * banners field and configures bannerCarousel, which onCreateView must have set first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.network.json.result.BannerList;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Holds the carousel view and banner list between lifecycle callbacks, so onCreateView and
 * onVisible share state through these public fields.
 */
@Deprecated
public class CardMainFragment extends Fragment {

    /**
     * Assigned in onCreateView and only configured later in onVisible, so it must be set before
     * onVisible runs.
     */
    public CarouselView bannerCarousel;

    /**
     * Null until onVisible runs, and set back to null whenever the repository returns no list;
     * when present, its size decides the carousel page count.
     */
    public ArrayList<BannerList> banners = null;

    /**
     * Static accessor returning the fragment's current list as a raw ArrayList; it returns null
     * under the same conditions as the banners field.
     */
    public static ArrayList getBanners(CardMainFragment fragment) {
        return fragment.banners;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bc_main_card, container, false);

        // Kept in a field rather than configured here, because banner data is bound only when the
        // fragment becomes visible.
        bannerCarousel = (CarouselView) rootView.findViewById(R.id.mybc_ad_banner_carousel);

        View serviceButton1 = rootView.findViewById(R.id.CARD_LL_SERVICE1);
        // Each listener is constructed with this fragment; which open method a tap triggers is
        // decided inside the listener class.
        serviceButton1.setOnClickListener(new OwnerViewClickListener(this));

        View serviceButton2 = rootView.findViewById(R.id.CARD_LL_SERVICE1_1);
        serviceButton2.setOnClickListener(new ViewClickListener(this));

        View serviceButton3 = rootView.findViewById(R.id.CARD_LL_GIFTCARD);
        serviceButton3.setOnClickListener(new ClickDelegate3(this));

        View serviceButton4 = rootView.findViewById(R.id.CARD_LL_SERVICE_GO_DUTCH);
        serviceButton4.setOnClickListener(new ViewClickListener2(this));

        View serviceButton5 = rootView.findViewById(R.id.CARD_LL_SERVICE2);
        serviceButton5.setOnClickListener(new ViewClickListener7(this));

        View serviceButton6 = rootView.findViewById(R.id.CARD_LL_SERVICE3);
        serviceButton6.setOnClickListener(new ButtonClickListener(this));

        View serviceButton7 = rootView.findViewById(R.id.CARD_LL_SERVICE7);
        serviceButton7.setOnClickListener(new PresenterClickListener(this));

        View serviceButton8 = rootView.findViewById(R.id.CARD_LL_SERVICE_PART_INTEREST_FREE_APPLY);
        serviceButton8.setOnClickListener(new ClickForwardListener(this));

        View serviceButton9 = rootView.findViewById(R.id.CARD_LL_SERVICE5);
        serviceButton9.setOnClickListener(new ViewClickListener5(this));

        View serviceButton10 = rootView.findViewById(R.id.CARD_LL_SERVICE8);
        serviceButton10.setOnClickListener(new ForwardingClickListener(this));

        View serviceButton11 = rootView.findViewById(R.id.CARD_LL_SERVICE6);
        serviceButton11.setOnClickListener(new ClickDelegate2(this));

        // Wired like the other service views, but left out of applyRippleBackgrounds, so it keeps
        // the background from the layout.
        View layoutLimit = rootView.findViewById(R.id.CARD_LL_SERVICE9);
        layoutLimit.setOnClickListener(new OwnerClickListener(this));

        // Only applies ripple backgrounds; the carousel itself is filled in onVisible.
        setupBannerCarousel(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Created at construction, so it already exists when onVisible hands it to the carousel; it
     * receives this fragment.
     */
    public ImageListener imageListener = new BannerImageListener(this);

    /**
     * Tracking and banner refresh run only when the hint turns visible; hiding does nothing beyond
     * the superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {

            Analytics.trackState(PlatformUtils.decodeText("", (short) (KeyOffset.value() ^ 0x7807)), null);

            try {
                // Any exception from onVisible, including one raised because bannerCarousel is not
                // yet set, is logged and swallowed so the visibility change still completes.
                onVisible();
            } catch (Exception e) {
                DebugLog.logError(e);
            }
        }

    }

    /**
     * These click handlers each forward to the matching open method and ignore the view argument.
     */
    public void onServiceClick1(View view) {
        this.openService1();
    }

    public void onCardLoanClick(View view) {
        this.openCardLoan();
    }

    public void onServiceClick2(View view) {
        this.openService2();
    }

    public void onServiceClick3(View view) {
        this.openService3();
    }

    public void onServiceClick4(View view) {
        this.openService4();
    }

    public void onServiceClick5(View view) {
        this.openService5();
    }

    public void onServiceClick6(View view) {
        this.openService6();
    }

    public void onServiceClick7(View view) {
        this.openService7();
    }

    public void onServiceClick8(View view) {
        this.openService8();
    }

    public void onServiceClick9(View view) {
        this.openService9();
    }

    public void onServiceClick10(View view) {
        this.openService10();
    }

    public void onCardHelpClick(View view) {
        this.openCardHelp();
    }

    void setupBannerCarousel(View rootView) {
        applyRippleBackgrounds(rootView);
    }

    /**
     * Decodes two strings with the same loop shape: each code point is turned into a code by its
     * CharMapper, shifted, and mapped back. Here the shift is key plus index, so with key k a code
     * of 10 at index 2 becomes k+12. The first result is the analytics state, the second the URL
     * for the secure web view.
     */
    void openService1() {
        short key = (short) (KeyOffset.value() ^ 0x6d38);
        // The array is sized by UTF-16 length, which is never smaller than the code point count,
        // so it always has room; new String then uses only the first length entries.
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(key + length + mapper.toCode(codePoint));
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        short urlKey = (short) (KeyPad.value() ^ 0xd09);
        int[] urlCodes = new int["".length()];
        CodePointCursor urlCursor = new CodePointCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int codePoint = urlCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The key is added twice, so the shift is 2*urlKey plus the index.
            urlCodes[urlLength] = mapper.fromCode(urlKey + urlKey + urlLength + mapper.toCode(codePoint));
            urlLength++;
        }
        this.openSecureUrl(new String(urlCodes, 0, urlLength));
    }

    /**
     * Uses CharCodec helpers instead of an inline loop; decodeTwoKeys gets two keys derived from
     * the same base value.
     */
    public void openCardLoan() {
        // The short cast keeps only the low 16 bits, so the key is the low half of KeyMask.value()
        // XOR 0x9091; the upper ffff bits of the constant are discarded.
        Analytics.trackState(CharCodec.decodeOneKey("", (short) (KeyMask.value() ^ 0xffff9091)), null);
        this.openUrl(CharCodec.decodeTwoKeys("", (short) (KeyBase.value() ^ 0xffff93f8),
                (short) (KeyBase.value() ^ 0xffffa232)));
    }

    void openService2() {
        short key = (short) (KeyMask.value() ^ 0xffffbfbf);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Subtracts rather than adds: the shift is 3*key plus the index, so at index 1 a code
            // c becomes c-(3k+1).
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + key + length));
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        this.openUrl(TextDecoder.decodeOneKey("", (short) (KeyBias.value() ^ 0xffff89f0)));
    }

    void openService3() {
        short key = (short) (KeyOffset.value() ^ 0x301e);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (key + length));
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        short urlKey = (short) (KeyShift.value() ^ 0x148c);
        short urlKey2 = (short) (KeyShift.value() ^ 0x6404);
        int[] urlCodes = new int["".length()];
        CodePointCursor urlCursor = new CodePointCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int codePoint = urlCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Subtracts both keys: code minus (urlKey + index) minus urlKey2.
            urlCodes[urlLength] = mapper.fromCode(mapper.toCode(codePoint) - (urlKey + urlLength) - urlKey2);
            urlLength++;
        }
        this.openSecureUrl(new String(urlCodes, 0, urlLength));
    }

    void openService4() {
        short key = (short) (KeyPad.value() ^ 0x6b0b);
        short key2 = (short) (KeyPad.value() ^ 0xb7f);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = KeyTable.values;
            // Because + binds tighter than ^, the shift is table[i mod len] XOR (2*key + i*key2);
            // the table index wraps, so index len reuses entry 0.
            codes[length] = mapper.fromCode((table[length % table.length] ^ key + key + length * key2) + code);
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        short urlKey = (short) (KeyPad.value() ^ 0x3863);
        short urlKey2 = (short) (KeyPad.value() ^ 0x3a31);
        int[] urlCodes = new int["".length()];
        CodePointCursor urlCursor = new CodePointCursor("");
        int urlLength = 0;
        while (urlCursor.hasNext()) {
            int codePoint = urlCursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift is (i*urlKey2) XOR urlKey, since * binds tighter than ^; at index 0 it is
            // just urlKey.
            urlCodes[urlLength] = mapper.fromCode((urlLength * urlKey2 ^ urlKey) + mapper.toCode(codePoint));
            urlLength++;
        }
        this.openUrl(new String(urlCodes, 0, urlLength));
    }

    void openService5() {
        short key = (short) (KeySeed.value() ^ 0xffff9077);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift is key XOR index, explicitly parenthesized; at index 0 it equals key, at
            // index 1 it flips the key's lowest bit.
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (key ^ length));
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        this.openUrl(TextDecoder.decodeTwoKeys("",
                (short) (KeyBase.value() ^ 0xffffc5f3), (short) (KeyBase.value() ^ 0xffff92b4)));
    }

    void openService6() {
        // Both strings come from dedicated decoder helpers, each given a pair of keys taken from
        // one base value.
        Analytics.trackState(LabelDecoder.decode("",
                (short) (KeyMask.value() ^ 0xffffbccc), (short) (KeyMask.value() ^ 0xffffed27)), null);
        this.openUrl(LinkDecoder.decode("",
                (short) (KeyOffset.value() ^ 0x5b79), (short) (KeyOffset.value() ^ 0x15a0)));
    }

    void openService7() {
        // Tracks the state before building the URL inline; in every open method tracking happens
        // before the launch.
        Analytics.trackState(StringCodec.decodeOneKey("", (short) (KeyMask.value() ^ 0xffffc601)), null);
        short key = (short) (KeySalt.value() ^ 0x2d3e);
        short key2 = (short) (KeySalt.value() ^ 0x5cf2);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (key + length) - key2);
            length++;
        }
        this.openUrl(new String(codes, 0, length));
    }

    public void openService8() {
        Analytics.trackState(TokenDecoder.decode("", (short) (KeyBase.value() ^ 0xffff977d)), null);
        short key = (short) (KeyShift.value() ^ 0x360c);
        short key2 = (short) (KeyShift.value() ^ 0x3612);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // The shift is (i*key2) XOR key: key at index 0, key2 XOR key at index 1.
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (length * key2 ^ key));
            length++;
        }
        this.openUrl(new String(codes, 0, length));
    }

    public void openService9() {
        short key = (short) (KeyPad.value() ^ 0x3079);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Adds 3*key plus the index to each code.
            codes[length] = mapper.fromCode(key + key + key + length + mapper.toCode(codePoint));
            length++;
        }
        Analytics.trackState(new String(codes, 0, length), null);
        this.openUrl(StringCodec.decodeTwoKeys("",
                (short) (KeyBase.value() ^ 0xffffac53), (short) (KeyBase.value() ^ 0xffff9776)));
    }

    void openService10() {
        // This is one of only three open methods, with openService1 and openService3, that route
        // to the secure activity.
        Analytics.trackState(ShiftDecoder.decodeAlt("", (short) (KeyShift.value() ^ 0x2e57)), null);
        this.openSecureUrl(TextDecoder.decodeTwoKeys("",
                (short) (KeyOffset.value() ^ 0x7b54), (short) (KeyOffset.value() ^ 0x6bdc)));
    }

    public void openCardHelp() {
        Analytics.trackState(ShiftDecoder.decode("", (short) (KeyShift.value() ^ 0x1884)), null);
        short key = (short) (KeySeed.value() ^ 0xffffd909);
        short key2 = (short) (KeySeed.value() ^ 0xfffff7c7);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = KeyTable.values;
            // Subtracts table[i mod len] XOR (i*key2 + key), the subtractive counterpart of the
            // table form in openService4.
            codes[length] = mapper.fromCode(code - (table[length % table.length] ^ length * key2 + key));
            length++;
        }
        this.openUrl(new String(codes, 0, length));
    }

    /**
     * Starts BCMainWebViewSecureActivity with the URL stored under an extra whose name is produced
     * by the table-based loop below.
     */
    private void openSecureUrl(String url) {
        Intent intent = new Intent(getActivity(), BCMainWebViewSecureActivity.class);
        short key = (short) (KeyPad.value() ^ 0x5a29);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = KeyTable.values;
            codes[length] = mapper.fromCode((table[length % table.length] ^ key + key + length) + code);
            length++;
        }
        intent.putExtra(new String(codes, 0, length), url);
        FragmentActivity activity = getActivity();
        // LaunchHook.beforeLaunch runs before every launch; any Exception it throws is swallowed
        // so navigation still happens.
        try {
            LaunchHook.beforeLaunch();
        } catch (Exception e) {
            // a failing hook does not stop the launch
        }
        activity.startActivity(intent);
        // The transition override comes after startActivity so it applies to this launch; it calls
        // getActivity() again, so the fragment must still be attached.
        getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Same launch sequence as openSecureUrl but targeting BCMainWebViewActivity, with the extra
     * name coming from an XOR-shift loop instead of the table.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(getActivity(), BCMainWebViewActivity.class);
        short key = (short) (KeyBase.value() ^ 0xffffa2a2);
        short key2 = (short) (KeyBase.value() ^ 0xffffb4cd);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (length * key2 ^ key));
            length++;
        }
        intent.putExtra(new String(codes, 0, length), url);
        FragmentActivity activity = getActivity();
        try {
            LaunchHook.beforeLaunch();
        } catch (Exception e) {
            // a failing hook does not stop the launch
        }
        activity.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    private void onVisible() {
        // The repository gets a name decoded at run time and a second string argument; a null
        // result hides the carousel, leaves banners null and skips all setup below.
        if ((banners = AppState.getInstance().getBannerRepository()
                .getSortedBannerList(NameDecoder.decode("", (short) (KeyMask.value() ^ 0xfffff0e6)), ""))
                == null) {
            bannerCarousel.setVisibility(View.GONE);
            return;
        }
        bannerCarousel.setVisibility(View.VISIBLE);
        bannerCarousel.setImageListener(imageListener);
        // One carousel page per banner.
        bannerCarousel.setPageCount(banners.size());
        bannerCarousel.setIndicatorMarginVertical(5);
        bannerCarousel.setIndicatorGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Class<?> carouselClass = bannerCarousel.getClass();
        // Decodes the name of a private CarouselView field, which is then read through reflection.
        short key = (short) (KeyShift.value() ^ 0x6382);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode((key ^ length) + mapper.toCode(codePoint));
            length++;
        }
        String fieldName = new String(codes, 0, length);
        // hide the carousel's private child view when there is at most one banner
        try {
            // getDeclaredField searches only the runtime class, not its superclasses, so a
            // subclass of CarouselView would raise NoSuchFieldException here.
            Field declaredField = carouselClass.getDeclaredField(fieldName);
            if (declaredField != null) {
                // setAccessible lifts the private access check; with zero or one banner the child
                // becomes INVISIBLE, which keeps its layout space, otherwise VISIBLE.
                declaredField.setAccessible(true);
                ((View) declaredField.get(bannerCarousel)).setVisibility(banners.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
            }
        } catch (NoSuchFieldException e) {
            // Reflection failures are only printed; the carousel stays configured, just without
            // the child visibility change.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // Also covers a field whose stored value is null.
            e.printStackTrace();
        }
    }

    /**
     * Sets the same ripple selector drawable on the eleven listed service views; CARD_LL_SERVICE9
     * is not among them.
     */
    private void applyRippleBackgrounds(View rootView) {
        int[] serviceIds = {R.id.CARD_LL_SERVICE1, R.id.CARD_LL_SERVICE1_1, R.id.CARD_LL_GIFTCARD,
                R.id.CARD_LL_SERVICE_GO_DUTCH, R.id.CARD_LL_SERVICE2, R.id.CARD_LL_SERVICE3,
                R.id.CARD_LL_SERVICE8, R.id.CARD_LL_SERVICE7, R.id.CARD_LL_SERVICE_PART_INTEREST_FREE_APPLY,
                R.id.CARD_LL_SERVICE5, R.id.CARD_LL_SERVICE6};
        // The bound 11 must match serviceIds.length: an added id without a higher bound stays
        // unstyled, and a removed one throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            int id = serviceIds[i];
            // findViewById returns null for an id missing from fragment_bc_main_card, so every
            // listed id must exist in that layout.
            rootView.findViewById(id)
                    .setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),
                    R.drawable.white_ripple_btn_selector));
        }
    }
}
