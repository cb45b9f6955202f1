/*
 * Routes link clicks in the card-service web page. Each URL is tested against a series of markers
 * rebuilt at run time, and the first marker that matches decides what happens: the host activity's
 * loading state is toggled, the click is swallowed, the use-benefit screen opens, the link goes to
 * another app as a view intent, or it opens in the in-app web view. Both shouldOverrideUrlLoading
 * overloads and dispatch funnel into handleUrl, and onPageFinished closes the progress indicator.
 * All work goes through the hosting fragment and its mActivity, so both must be set when a link is
 * followed.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.fragments.main.BCMainCardServiceFragment;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class CardServiceWebClient extends WebViewClient {

    /**
     * Hosting fragment. Its mActivity receives the loading, progress and transition calls, and the
     * fragment itself starts the view and web intents.
     */
    public final BCMainCardServiceFragment fragment;

    private CardServiceWebClient(BCMainCardServiceFragment host) {
        this.fragment = host;
    }

    /**
     * The tag argument is not stored; it only selects this public constructor, which delegates to
     * the private one.
     */
    public CardServiceWebClient(BCMainCardServiceFragment host, AccessTag tag) {
        this(host);
    }

    // Returns false only when opening the in-app web view failed.
    private boolean handleUrl(String url) {
        // Checks run in a fixed order and each matching branch returns, so a URL containing
        // several markers is handled by the earliest one. Returning true tells the WebView not to
        // load the URL itself.
        if (url.contains(TextDecoder.decodePair("",
                (short) (SeedSource.value() ^ 0xfffff681), (short) (SeedSource.value() ^ 0xffffd942)))) {
            fragment.mActivity.setLoading(true);
            return true;
        }
        // Rebuilds a marker one code point at a time: GlyphCodec maps the code point to an index,
        // the index is shifted, and it is mapped back. Because + binds tighter than ^, the shift
        // is table[i] ^ (2*key + i); with an entry of 5, key 1 and position 0 that is 5 ^ 2 = 7.
        short loadingKey = (short) (SeedSource.value() ^ 0xffff8cd8);
        int[] loadingChars = new int["".length()];
        CodePointReader loadingReader = new CodePointReader("");
        int loadingLength = 0;
        while (loadingReader.hasNext()) {
            int codePoint = loadingReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int index = codec.toIndex(codePoint);
            short[] table = KeyTable.entries;
            loadingChars[loadingLength] = codec.fromIndex((table[loadingLength % table.length] ^ loadingKey + loadingKey + loadingLength) + index);
            loadingLength++;
        }
        // Turns the loading indicator off and still keeps the WebView from navigating.
        if (url.contains(new String(loadingChars, 0, loadingLength))) {
            fragment.mActivity.setLoading(false);
            return true;
        }
        // URLs with this marker are consumed with no other action.
        if (url.contains(TextUnscrambler.decodePair("",
                (short) (LongSlotStore.cachedInt() ^ 0xffffe2a8), (short) (LongSlotStore.cachedInt() ^ 0xffff88d2)))) {
            return true;
        }
        short prefixKey = (short) (KeySource.value() ^ 0x271e);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Here the index is lowered by three times the key plus the position; for example, key
            // 2 at position 1 lowers it by 7.
            prefixChars[prefixLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        // A URL starting with the prefix is consumed only if it also contains one of two further
        // markers; the prefix alone falls through to the later checks.
        if (url.startsWith(new String(prefixChars, 0, prefixLength))
                && (url.contains(StringCodec.decode("", (short) (SaltSource.value() ^ 0x51f1)))
                || url.contains(MessageDecoder.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffffab0a))))) {
            return true;
        }

        short benefitKey = (short) (MaskSource.value() ^ 0x3897);
        short benefitOffset = (short) (MaskSource.value() ^ 0x2b67);
        int[] benefitChars = new int["".length()];
        CodePointReader benefitReader = new CodePointReader("");
        int benefitLength = 0;
        while (benefitReader.hasNext()) {
            int codePoint = benefitReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            benefitChars[benefitLength] = codec.fromIndex(benefitKey + benefitLength + codec.toIndex(codePoint) - benefitOffset);
            benefitLength++;
        }
        // Opens the use-benefit screen with two extras taken from SessionState: its cached string
        // and its bank list.
        if (url.contains(new String(benefitChars, 0, benefitLength))) {
            FragmentActivity activity = fragment.getActivity();
            Intent useBenefitIntent = new Intent(activity, IxdeDorUseBenefitActivity.class);
            String naviParam = SessionState.getInstance().cachedString;
            short naviKey = (short) (LongSlotStore.cachedInt() ^ 0xffffbc0a);
            short naviStep = (short) (LongSlotStore.cachedInt() ^ 0xffffd5b2);
            int[] naviChars = new int["".length()];
            CodePointReader naviReader = new CodePointReader("");
            int naviLength = 0;
            while (naviReader.hasNext()) {
                int codePoint = naviReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int index = codec.toIndex(codePoint);
                short[] table = KeyTable.entries;
                // The shift is table[i] ^ (2*naviKey + i*naviStep), since * and + bind tighter
                // than ^.
                naviChars[naviLength] = codec.fromIndex((table[naviLength % table.length] ^ naviKey + naviKey + naviLength * naviStep) + index);
                naviLength++;
            }
            useBenefitIntent.putExtra(new String(naviChars, 0, naviLength), naviParam);
            ArrayList<rBankResult> bankList = SessionState.getInstance().bankList;
            short bankKey = (short) (RandomSource3.nextInt2() ^ 0xffff9f04);
            short bankStep = (short) (RandomSource3.nextInt2() ^ 0xffffadcb);
            int[] bankChars = new int["".length()];
            CodePointReader bankReader = new CodePointReader("");
            int bankLength = 0;
            while (bankReader.hasNext()) {
                int codePoint = bankReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The shift is (i*bankStep) ^ bankKey; with step 3, key 1 and position 2 that is 6
                // ^ 1 = 7.
                bankChars[bankLength] = codec.fromIndex((bankLength * bankStep ^ bankKey) + codec.toIndex(codePoint));
                bankLength++;
            }
            useBenefitIntent.putExtra(new String(bankChars, 0, bankLength), bankList);
            BCMainActivityNew mainActivity = fragment.mActivity;
            // Any Exception from TaskRunner2.run is ignored, so the activity launch still happens.
            try {TaskRunner2.run();}catch (Exception e){}
            mainActivity.startActivity(useBenefitIntent);
            // The transition is set right after startActivity so that it applies to this launch.
            fragment.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return true;
        }

        // Handles links that are passed to another app: a decoded prefix is removed, the rest is
        // URL-decoded, and it is wrapped in an intent whose action is rebuilt below.
        if (url.contains(ShortKeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd276)))) {
            String decodedUrl = "";
            String encoded = url.replace(PairKeyDecoder.decode("",
                    (short) (MaskSource.value() ^ 0x651a), (short) (MaskSource.value() ^ 0x2bc0)), "");
            String charset = TextDecoder.decode("", (short) (SaltSource.value() ^ 0x3bbe));
            try {
                // If the charset is unsupported, the exception is ignored and decodedUrl keeps its
                // initial value, so the intent is still built and started.
                decodedUrl = URLDecoder.decode(encoded, charset);
            } catch (UnsupportedEncodingException e) {
            }
            short actionKey = (short) (MaskSource.value() ^ 0x212e);
            int[] actionChars = new int["".length()];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The shift is twice the key plus the position.
                actionChars[actionLength] = codec.fromIndex(actionKey + actionKey + actionLength + codec.toIndex(codePoint));
                actionLength++;
            }
            String action = new String(actionChars, 0, actionLength);
            Uri uri = Uri.parse(decodedUrl);
            Intent viewIntent = new Intent(action, uri);
            Fragment host = fragment;
            try {TaskRunner2.run();}catch (Exception e){}
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // propagates out of shouldOverrideUrlLoading.
            try {
                host.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                // no app takes the link: the page stays
            }
            return true;
        }

        short skipKey = (short) (RandomSource.nextInt() ^ 0x1b00);
        int[] skipChars = new int["".length()];
        CodePointReader skipReader = new CodePointReader("");
        int skipLength = 0;
        while (skipReader.hasNext()) {
            int codePoint = skipReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            skipChars[skipLength] = codec.fromIndex(skipKey + skipKey + skipKey + skipLength + codec.toIndex(codePoint));
            skipLength++;
        }
        // URLs with this marker are consumed without opening anything.
        if (url.contains(new String(skipChars, 0, skipLength))) {
            return true;
        }

        // Fallback for every URL not matched above: it is opened in BCMainWebViewActivity.
        Fragment host;
        Intent webIntent;
        try {
            host = fragment;
            BCMainActivityNew mainActivity = fragment.mActivity;
            webIntent = new Intent(mainActivity, BCMainWebViewActivity.class);
        } catch (Exception e) {
            return false;
        }
        short extraKey = (short) (RandomSource.nextInt() ^ 0x1b95);
        short extraOffset = (short) (RandomSource.nextInt() ^ 0x20c7);
        int[] extraChars = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            extraChars[extraLength] = codec.fromIndex(extraKey + extraLength + codec.toIndex(codePoint) + extraOffset);
            extraLength++;
        }
        String firstExtraKey = new String(extraChars, 0, extraLength);
        Intent firstExtraIntent;
        try {
            // Intent.putExtra returns the same intent, so firstExtraIntent and webIntent are one
            // object carrying both extras.
            firstExtraIntent = webIntent.putExtra(firstExtraKey, "");
        } catch (Exception e) {
            return false;
        }
        String urlKey = ReflectHelper.decodeString("", (short) (RandomSource.nextInt() ^ 0x1524));
        try {
            Intent urlIntent = firstExtraIntent.putExtra(urlKey, url);
            try {TaskRunner2.run();}catch (Exception e){}
            // Started from the fragment, unlike the benefit screen, which is started from
            // mActivity. Any exception here returns false, so the WebView loads the URL itself.
            host.startActivity(urlIntent);
            fragment.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean b;
        // Both overloads return handleUrl's result unchanged.
        b = handleUrl(url);
        return b;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        String url = request.getUrl().toString();

        return handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Closes the progress UI after every finished page, including pages reached after
        // setLoading(true).
        fragment.mActivity.closeProgress();
    }

    public Object dispatch(int selector, Object... args) {
        // The selector is reduced modulo a value from KeySource. Case 3 reads the URL from args[0]
        // and case 6 from args[1], and both return handleUrl's result boxed. Case 4 runs
        // onPageFinished, and all other cases return null.
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            case 3:
                return handleUrl((String) args[0]);
            case 4:
                onPageFinished((WebView) args[0], (String) args[1]);
                return null;
            case 6:
                return handleUrl((String) args[1]);
            default:
                return null;
        }
    }
}
