/*
 * Applies a public key from a completed request to the login fragment's keypad, then closes the
 * fragment's progress indicator. Both the completion callback and dispatch pass the key through
 * the same setup method.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class TabIdCompletionListener implements RequestCompletionListener {

  public final TabFragment_Id fragment;

  public TabIdCompletionListener(TabFragment_Id id) {
    fragment = id;
  }

  @Override
  public void onDataControlCompleted(Object data) throws Exception {
    // The data must be a String; a null value fails at trim inside applyPublicKey.
    applyPublicKey((String) data);
  }

  // Generic entry point: runs the completion handler for the matching request code.
  @Override
  public Object dispatch(int code, Object... args) {
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2865) {
      applyPublicKey((String) args[0]);
    }
    return null;
  }

  private void applyPublicKey(String publicKey) {
    TabFragment_Id.access$200(fragment).setPublicKey(publicKey.trim());
    // The keypad is closed first when its visibility query reports 0, before it is configured
    // again.
    if(0 == TabFragment_Id.access$200(fragment).isNFilterViewVisibility()) {
      TabFragment_Id.access$200(fragment).nFilterClose(8);
    }

    TabFragment_Id.access$200(fragment).setFieldName(CryptoUtil.decode("", ((short) (PcgRandom.nextInt() ^ 0xffffe0d0))));
    TabFragment_Id.access$200(fragment).setCharKeyPadButtonHeight(55);
    TabFragment_Id.access$200(fragment).setOnClickListener(new NFilterClickListener(this));
    TabFragment_Id.access$200(fragment).onViewNFilter(6868156910171058480L);

    // The progress indicator closes only after the keypad setup finishes, so an exception earlier
    // leaves it open.
    fragment.closeProgress();
  }
}
