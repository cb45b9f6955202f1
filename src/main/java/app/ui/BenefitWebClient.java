/*
 * Decides how the benefit page's WebView handles each navigation and reacts when a page finishes
 * loading. Every override reaches the private dispatch switch, directly or through handleUrl. The
 * URL case tests the address against a chain of marker strings and may launch an external app,
 * toggle the host activity's loading state, swallow the request, open the benefit activity with
 * data from the SessionState singleton, or pass the URL to BCMainWebViewActivity. The stored
 * fragment supplies the context for every launch.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.fragments.main.BCMainEventBenefitFragment;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

/**
 * BenefitWebClient handles WebView navigation for the benefit page:
 * URL loading, external app intents, progress management, and page finish events.
 */
public class BenefitWebClient extends WebViewClient {

    /**
     * Host fragment: its startActivity launches the external and web-view intents, while its
     * mActivity starts the benefit activity, plays transitions and shows or hides loading and
     * progress.
     */
    public final BCMainEventBenefitFragment fragment;

    // Routes calls by guard value: 3 decides how a URL is handled, 4 finishes a page, 6 forwards a URL.
    private Object dispatch(int guard, Object... args) {
        // Only the guard's remainder by a key-derived value picks the case, and a remainder
        // matching no case returns null, so callers that cast the result to Boolean depend on
        // their guard reaching a case that returns one.
        switch (guard % (0x5a775ccf ^ PcgRandom.getKey())) {
            case 3:
                // Case 3 takes the URL as its only argument; true tells the WebView the app
                // handled the navigation, false lets it load the page itself.
                String url = (String) args[0];
                // Decoded once because both the main intent and the ActivityNotFoundException
                // fallback use this action.
                String action = ReflectionUtil.decodeOffTyped("", (short) (SaltSource.nextInt() ^ 0xffffab26));

                // URLs containing this marker are handed to another app as intent data instead of
                // being loaded.
                if (url.contains(CryptoUtil3.decodeUri("", (short) (BitStateHolder.nextValue() ^ 0x49aa), (short) (BitStateHolder.nextValue() ^ 0xc5c)))) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(action);
                        intent.addCategory(TextCodec.decodeNumber("", (short) (RandomSource3.nextInt2() ^ 0xffff9446)));

                        // Decodes the second category name
                        short shift = (short) (RandomSource.nextInt() ^ 0x2957);
                        short offset = (short) (RandomSource.nextInt() ^ 0x21c7);
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[count] = codec.fromValue(codec.toValue(codePoint) - (shift + count) + offset);
                            count++;
                        }
                        intent.addCategory(new String(codes, 0, count));

                        // CLEAR_TASK only has effect together with NEW_TASK, so the target starts
                        // in a fresh task that replaces any existing one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));

                        try {
                            DelayHelper.pause();
                        } catch (Exception ignore) {
                        }
                        fragment.startActivity(intent);
                        return true;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException exception) {
                        // No installed app handles the intent, so the same action is sent with a
                        // fixed link as its data instead.
                        Intent intent = new Intent(action);
                        intent.setData(Uri.parse(StringCipher.decodeLink("", (short) (BitStateHolder.nextValue() ^ 0x67a3))));

                        try {
                            DelayHelper.pause();
                        } catch (Exception ignore) {
                        }
                        fragment.startActivity(intent);
                        return true;
                    }
                } else if (url.contains(PlatformUtils.decodeSpan("", (short) (SaltSource.nextInt() ^ 0xffff92f9), (short) (SaltSource.nextInt() ^ 0xffffa114)))) {
                    // Neither loading-indicator URL is loaded: after toggling the state, both
                    // reach the final return true.
                    fragment.mActivity.setLoading(true);
                } else if (url.contains(ReflectionUtil.transformVoice("", (short) (RandomSource.nextInt() ^ 0xc54)))) {
                    fragment.mActivity.setLoading(false);
                } else if (url.contains(CardTextResolverE.decodeRange("", (short) (BitStateHolder.nextValue() ^ 0x1110), (short) (BitStateHolder.nextValue() ^ 0x1688)))) {
                    return true;
                } else if (url.startsWith(CardTextResolverE.decodeText("", (short) (SeededRandom.nextInt() ^ 0x3457))) && (url.contains(ApkVerifier.decodeLabel("", (short) (SaltSource.nextInt() ^ 0xffffd133))) || url.contains(StringCipher.decodeTag("", (short) (SaltSource.nextInt() ^ 0xffff969e))))) {
                    return true;
                } else {
                    // Decodes the marker of the card use benefit page
                    short base = (short) (SaltSource.nextInt() ^ 0xffff8dbe);
                    short delta = (short) (SaltSource.nextInt() ^ 0xffffdff2);
                    int[] markerCodes = new int["".length()];
                    CodePointIterator markerIterator = new CodePointIterator("");
                    int markerLength = 0;
                    while (markerIterator.hasNext()) {
                        int codePoint = markerIterator.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        markerCodes[markerLength] = codec.fromValue(base + markerLength + codec.toValue(codePoint) - delta);
                        markerLength++;
                    }

                    // A match opens the benefit activity with the cached string and the bank list
                    // from SessionState as extras, then plays the slide-in animation.
                    if (url.contains(new String(markerCodes, 0, markerLength))) {
                        Intent intent = new Intent(fragment.getActivity(), IxdeDorUseBenefitActivity.class);
                        String result = SessionState.getInstance().cachedString;

                        // Decodes the extra key for the cached string
                        short nameSeed = (short) (MaskSource.nextInt() ^ 0xffffda61);
                        short nameStep = (short) (MaskSource.nextInt() ^ 0xffffb04c);
                        int[] nameCodes = new int["".length()];
                        CodePointIterator nameIterator = new CodePointIterator("");
                        int nameLength = 0;
                        while (nameIterator.hasNext()) {
                            int codePoint = nameIterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = KeyTable.values;
                            // Java evaluates + before ^, so the key-table entry at index modulo
                            // the table length is XORed with 2 * nameSeed + index * nameStep, and
                            // the code point's value is added afterwards; with a table of 4
                            // entries, index 5 reuses entry 1.
                            nameCodes[nameLength] = codec.fromValue((table[nameLength % table.length] ^ nameSeed + nameSeed + nameLength * nameStep) + value);
                            nameLength++;
                        }
                        intent.putExtra(new String(nameCodes, 0, nameLength), result);

                        ArrayList<rBankResult> bankList = SessionState.getInstance().bankList;

                        // Decodes the extra key for the bank list
                        short listSeed = (short) (ShiftSource.nextInt() ^ 0xffffdfda);
                        short listStep = (short) (ShiftSource.nextInt() ^ 0xffffecce);
                        int[] listCodes = new int["".length()];
                        CodePointIterator listIterator = new CodePointIterator("");
                        int listLength = 0;
                        while (listIterator.hasNext()) {
                            int codePoint = listIterator.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            // Here * binds before ^, so (index * listStep) XOR listSeed is added
                            // to each code point's value.
                            listCodes[listLength] = codec.fromValue((listLength * listStep ^ listSeed) + codec.toValue(codePoint));
                            listLength++;
                        }
                        intent.putExtra(new String(listCodes, 0, listLength), bankList);

                        try {
                            DelayHelper.pause();
                        } catch (Exception ignore) {
                        }
                        fragment.mActivity.startActivity(intent);
                        fragment.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                        return true;
                    } else if (!url.contains(CryptoUtil3.decodeName("", (short) (ShiftSource.nextInt() ^ 0xffff96c7)))) {
                        try {
                            Intent intentIn = new Intent(fragment.mActivity, BCMainWebViewActivity.class);
                            intentIn.putExtra(CryptoUtil.decodeOffset("", (short) (RandomSource3.nextInt2() ^ 0xffffc37b), (short) (RandomSource3.nextInt2() ^ 0xffffd146)), "");
                            intentIn.putExtra(PlatformUtils.decodeText("", (short) (RandomSource.nextInt() ^ 0x2f75)), url);
                            try {
                                DelayHelper.pause();
                            } catch (Exception ignore) {
                            }
                            fragment.startActivity(intentIn);
                            fragment.mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                            return true;
                        } catch (Exception ignore) {
                        }
                        // If building or starting that intent throws, false lets the WebView load
                        // the URL itself.
                        return false;
                    }
                }

                // Every branch that did not return earlier ends here, so the WebView does not load
                // those URLs.
                return true;

            case 4:
                // Case 4 runs the base handler before closing the host activity's progress
                // indicator.
                super.onPageFinished((WebView) args[0], (String) args[1]);
                fragment.mActivity.closeProgress();
                break;

            case 6:
                // Case 6 takes a WebView and a URL but re-enters dispatch through handleUrl with
                // only the URL.
                WebView hubView = (WebView) args[0];
                return handleUrl((String) args[1]);
        }
        return null;
    }


    private BenefitWebClient(BCMainEventBenefitFragment fragment) {
        this.fragment = fragment;
    }

    public BenefitWebClient(BCMainEventBenefitFragment fragment, AccessTag tag) {
        this(fragment);
    }

    private boolean handleUrl(String url) {
        // The result is unboxed, so this guard must reach a case that returns a Boolean.
        return (Boolean) dispatch(282780, url);
    }

    @Override
    public void onPageFinished(WebView hubView, String url) {
       dispatch(59536, hubView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView hubView, String url) {
        return (Boolean) dispatch(173641, hubView, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView hubView, WebResourceRequest request) {
        // Converting the request's Uri to a string sends it through the same handleUrl path.
        String url = request.getUrl().toString();
        return handleUrl(url);
    }

    /**
     * Lets outside code run any case directly with its own guard and arguments.
     */
    public Object call(int guard, Object... args) {
        return dispatch(guard, args);
    }
}
