/*
 * Intercepts URL loads in an EventFragment's WebView. URLs with either of two decoded markers only
 * switch a flag on the hosting BCMainActivityNew. Other URLs open in BCMainWebViewActivity with a
 * slide animation unless they carry one more marker, or carry a decoded prefix together with
 * either of two skip markers. The fragment's activity is cast to BCMainActivityNew, so a different
 * host activity throws ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;

public class MainWebViewClient extends WebViewClient
{
    public final EventFragment fragment;

    MainWebViewClient(EventFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    // 일부 URL은 푸터 표시 여부만 바꾸고, 나머지는 별도 웹뷰 화면에서 연다.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Stays true on every path except a failed launch, and returning true stops the WebView
        // from loading the URL itself.
        boolean flag = true;

        // Decodes the first marker. Because * binds tighter than ^, index 0 is lowered by
        // footerKey and index 1 by footerStep ^ footerKey.
        short footerKey = (short) (StringSeed.get() ^ 0xffffe418);
        short footerStep = (short) (StringSeed.get() ^ 0xffff9ddc);
        int[] footerChars = new int["".length()];
        CodePointReader footerReader = new CodePointReader("");
        int footerLength = 0;
        while (footerReader.hasNext()) {
            int c = footerReader.next();
            CharCodec codec = CharCodec.of(c);
            footerChars[footerLength] = codec.fromCode(codec.toCode(c) - (footerLength * footerStep ^ footerKey));
            footerLength++;
        }

        // The first marker is tested before the second, so a URL holding both sets the flag to
        // true.
        if (url.contains(new String(footerChars, 0, footerLength))) {
            ((BCMainActivityNew) fragment.getActivity()).applyFlag(true);
        } else if (url.contains(StringDecoder.decode("", (short) (SeedGenerator.getIntSeed() ^ 0x2b50)))) {
            ((BCMainActivityNew) fragment.getActivity()).applyFlag(false);
        } else {
            // Decodes a marker by adding keepKey ^ index to each code point. A URL containing it
            // falls through with no action and returns true.
            short keepKey = (short) (ShortSeed.get() ^ 0xffff928e);
            int[] keepChars = new int["".length()];
            CodePointReader keepReader = new CodePointReader("");
            int keepLength = 0;
            while (keepReader.hasNext()) {
                int c = keepReader.next();
                CharCodec codec = CharCodec.of(c);
                keepChars[keepLength] = codec.fromCode((keepKey ^ keepLength) + codec.toCode(c));
                keepLength++;
            }

            if (!url.contains(new String(keepChars, 0, keepLength))) {
                // Decodes a prefix by subtracting prefixKey ^ index from each code point.
                short prefixKey = (short) (DispatchSeed.get() ^ 0x5ea6);
                int[] prefixChars = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int c = prefixReader.next();
                    CharCodec codec = CharCodec.of(c);
                    prefixChars[prefixLength] = codec.fromCode(codec.toCode(c) - (prefixKey ^ prefixLength));
                    prefixLength++;
                }

                if (url.startsWith(new String(prefixChars, 0, prefixLength))) {
                    // Under the prefix, either skip marker ends the call with true, so the URL is
                    // neither opened nor loaded.
                    if (url.contains(MixDecoder.decode("", (short) (SeedGenerator.getIntSeed() ^ 0x76c1),
                            (short) (SeedGenerator.getIntSeed() ^ 0x292b))))
                        return true;

                    // Each code point rises by a cycling KEYS entry XOR (2·skipKey +
                    // index·skipStep). With a table of length n, index n+1 reuses keys[1].
                    short skipKey = (short) (MaskSeed.get() ^ 0x1208);
                    short skipStep = (short) (MaskSeed.get() ^ 0x15cb);
                    int[] skipChars = new int["".length()];
                    CodePointReader skipReader = new CodePointReader("");
                    int skipLength = 0;
                    while (skipReader.hasNext()) {
                        int c = skipReader.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        short[] keys = KeyTable.KEYS;
                        skipChars[skipLength] = codec.fromCode((keys[skipLength % keys.length] ^ (skipKey + skipKey + skipLength * skipStep)) + code);
                        skipLength++;
                    }
                    if (url.contains(new String(skipChars, 0, skipLength)))
                        return true;
                }

                try {
                    Intent i = new Intent(fragment.getActivity(), BCMainWebViewActivity.class);
                    // Two extras are set, and the second carries the URL under a decoded key so
                    // the new screen receives the address.
                    i.putExtra(ShiftDecoder.decode("", (short) (XorSeed.get() ^ 0x3b41),
                            (short) (XorSeed.get() ^ 0x5192)), "");
                    i.putExtra(SimpleDecoder.decode("", (short) (MaskSeed.get() ^ 0x7065)), url);
                    try {
                        // A failure here is swallowed so that it cannot stop the screen from
                        // opening.
                        TaskRunner2.execute();
                    } catch (Exception e) {
                    }
                    fragment.startActivity(i);
                    // Called right after startActivity so the slide animation applies to this
                    // transition.
                    fragment.getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                } catch (Exception e)
                {
                    // Any failure while building or starting the intent returns false, letting the
                    // WebView load the URL in place.
                    flag = false;
                }
            }
        }
        return flag;
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // Remainder 3 calls the superclass onPageFinished directly, and remainder 4 returns
        // shouldOverrideUrlLoading's result boxed as a Boolean.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 3:
                super.onPageFinished((WebView) args[0], (String) args[1]);
                return null;
            case 4:
                return shouldOverrideUrlLoading((WebView) args[0], (String) args[1]);
            default:
                return null;
        }
    }
}
