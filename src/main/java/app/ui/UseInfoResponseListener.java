/*
 * Handles completion of a use-info request for a UseCardFragment. It closes the fragment's
 * progress indicator and writes a debug log line. If AppUtils accepts the response for the
 * fragment's activity, it parses the result as JSON into a UseInfoResult and applies that to the
 * fragment. The completion callback reaches this work through a numeric dispatch whose branch
 * depends on a runtime value.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

public class UseInfoResponseListener implements RequestCompletionListener {
    public final UseCardFragment fragment;

    public UseInfoResponseListener(final UseCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Public, so other code can run the same step through dispatch or invoke; only a remainder of
     * 2865 does any work, and other remainders return null.
     */
    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object result = args[0];
                // Progress closes before validation, so it goes away whether or not the response
                // is usable.
                this.fragment.closeProgress();
                // decode the obfuscated string
                short key = (short) (MaskProvider.mask() ^ 0xffffffba);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasMore()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (key ^ index));
                    index++;
                }
                DebugLog.logDebug(new String(codes, 0, index));
                if (AppUtils.isValidResponse(this.fragment.getActivity(), result)) {
                    // The cast assumes a valid response is a String; any other type throws
                    // ClassCastException.
                    UseInfoResult response = new BCJsonParser().parsingUseInfo((String) result);
                    UseCardFragment.applyUseInfoTo(this.fragment, response);
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        dispatch(474160, result);
    }

    @Override
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
