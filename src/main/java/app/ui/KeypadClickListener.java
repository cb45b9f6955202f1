package app.ui;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;

/** The PIN keypad's input goes to the PIN tab's nFilterResult. */
public class KeypadClickListener implements NFilterOnClickListener {
  public final LockNumberClickListener2 listener;

  public KeypadClickListener(LockNumberClickListener2 listener) {
    this.listener = listener;
  }

  @Override
  public void onNFilterClick(NFilterTO result) {
    listener.fragment.nFilterResult(result);
  }
}
