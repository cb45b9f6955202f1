/*
 * Receives a public key string from a network request for a CertLoginFragment, closes its progress
 * indicator, stores the key, and passes the trimmed key both to the fragment's filter and to
 * NFilterXSafePublicKey. It then opens the filter input over the fragment's certificate layout
 * with a decoded title and a second string rebuilt from code points.
 */
package app.ui;

import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;
import com.melvivio.nfilter.NFilter;

public class NFilterKeyListener implements RequestCompletionListener {
    public final CertLoginFragment fragment;

    // Routes a call to its body by the selector code.
    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object response = args[0];
                this.fragment.closeProgress();
                // The field keeps the untrimmed reply, while both setters below receive trimmed
                // copies; a reply that is not a String throws ClassCastException.
                this.fragment.nFilterPublicKey = (String) response;
                String nFilterPublicKey = this.fragment.nFilterPublicKey;
                this.fragment.filter.setPublicKey(this.fragment.nFilterPublicKey.trim());
                NFilterXSafePublicKey.setPublicKey(this.fragment.nFilterPublicKey.trim());
                NFilter filter = this.fragment.filter;
                LinearLayout layout = this.fragment.oneCertLayout;
                String title = StringDecoder.decode("", (short) (SeedSource.nextInt() ^ 0xffffccc8));
                short key = (short) (SeedSource.nextInt() ^ 0xffffdee9);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // The subtracted offset is key ^ index; with key 9 at index 2 it is 9 ^ 2 =
                    // 11.
                    chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ index));
                    index++;
                }
                filter.onNFilter(layout, 6868156910171058480L, 50, title, new String(chars, 0, index), 12334);
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object result) throws Exception {
        // Forwards the request result to dispatch unchanged.
        dispatch(176500, result);
    }

    public NFilterKeyListener(CertLoginFragment certLoginFragment) {
        this.fragment = certLoginFragment;
    }

    @Override
    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
