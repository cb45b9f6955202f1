/*
 * Drives the lock-number login tab. A click reads a stored boolean flag: when it is false, the
 * handler shows a notice and writes a preference; when it is true, it requests a public key over
 * HTTP while a progress indicator is shown. RequestCallback and RequestFailureAdapter are built
 * with this listener, and onPublicKeyReceived and onPublicKeyError route their arguments back into
 * handle. A non-empty key configures and shows the fragment's NFilter keypad, while an empty key
 * or a failure during keypad setup shows a decoded message instead. Each entry point passes a
 * fixed code to handle, and all message texts are decoded at runtime.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.melvivio.nfilter.NFilter;

import app.ui.CharCodec;
import app.ui.CodePointReader;
import app.ui.DialogHelper;
import app.ui.DispatchSeed;
import app.ui.ErrorTextDecoder;
import app.ui.KeyTable;
import app.ui.KeypadTextDecoder;
import app.ui.MessageSeed;
import app.ui.NoticeTextDecoder;
import app.ui.OffsetSeed;
import app.ui.PrefKeyDecoder;
import app.ui.PrefsStore;
import app.ui.ShortSeed;
import app.ui.XorSeed;

public class LockNumberClickListener2 implements View.OnClickListener {
  /**
   * Fragment whose activity, progress indicator and NFilter keypad the cases use; the keypad is
   * read through TabFragment_LockNumber.access$100.
   */
  public final TabFragment_LockNumber fragment;

  public LockNumberClickListener2(TabFragment_LockNumber fragment) {
    this.fragment = fragment;
  }

  // Every entry point goes through this switch; the case is picked with a runtime seed.
  private Object handle(int code, Object... args) {
    switch (code % (0x5a775ccf ^ DispatchSeed.value())) {
      case 1:
        {
          Object result = args[0];
          // Progress is closed before any branch, so it is dismissed on every outcome of this
          // case.
          fragment.closeProgress();
          String publicKey = (String) result;
          // TextUtils.isEmpty treats null and "" alike, so a missing key shows the decoded message
          // and leaves the switch without touching the keypad.
          if (TextUtils.isEmpty(publicKey)) {
            FragmentActivity activity = fragment.getActivity();
            short key = (short) (DispatchSeed.value() ^ 0x6205);
            int[] codePoints = new int[""
                .length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
              int codePoint = reader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              codePoints[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
              index++;
            }
            DialogHelper.showActivityMessage(activity, new String(codePoints, 0, index));
            break;
          }
          keypadSetup: {
            NFilter filter;
            RuntimeException error;
            try {
              // The key is trimmed before it is set, and a keypad that is already visible is
              // closed with View.GONE before it is reconfigured.
              TabFragment_LockNumber.access$100(fragment).setPublicKey(publicKey.trim());
              if (TabFragment_LockNumber.access$100(fragment).isNFilterViewVisibility() == View.VISIBLE) {
                TabFragment_LockNumber.access$100(fragment).nFilterClose(View.GONE);
              }
              filter = TabFragment_LockNumber.access$100(fragment);
            } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException ex) {
              error = ex;
              break keypadSetup;
            }
            String fieldName = KeypadTextDecoder.decode("", (short) (XorSeed.value() ^ 0xffffea16));
            try {
              filter.setFieldName(fieldName);
              TabFragment_LockNumber.access$100(fragment).setCharKeyPadButtonHeight(55);
              TabFragment_LockNumber.access$100(fragment).setOnClickListener(new KeypadClickListener(this));
              TabFragment_LockNumber.access$100(fragment).onViewNFilter(-2516352365369848050L);
              // This break leaves the switch on success, skipping the error message after the
              // labelled block.
              break;
            } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException ex) {
              error = ex;
            }
          }
          // Reached only when one of the caught exceptions was thrown during keypad setup.
          FragmentActivity activity = fragment.getActivity();
          short key = (short) (OffsetSeed.value() ^ 0xffffa1f9);
          short shift = (short) (OffsetSeed.value() ^ 0xffff8d30);
          int[] codePoints = new int[""
              .length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value is raised by key, its position and shift before being mapped back to a
            // code point.
            codePoints[index] = codec.fromValue(key + index + codec.toValue(codePoint) + shift);
            index++;
          }
          DialogHelper.showActivityMessage(activity, new String(codePoints, 0, index));
          break;
        }
      case 2:
        {
          Object response = args[0];
          Object error = args[1];
          // The message does not depend on the response or the error, so every failure shows the
          // same decoded text.
          DialogHelper.showActivityMessage(fragment.getActivity(),
              ErrorTextDecoder.decode("",
              (short) (MessageSeed.value() ^ 0x67af)));
          break;
        }
      case 2824:
        {
          View view = (View) args[0];
          FragmentActivity activity = fragment.getActivity();
          short key = (short) (DispatchSeed.value() ^ 0x4055);
          short shift = (short) (DispatchSeed.value() ^ 0x6635);
          int[] codePoints = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) + shift);
            index++;
          }
          // The flag is read under a decoded key. When it is false, the handler shows a notice,
          // calls updateTabLabels(0) and stores a decoded value, and no key is requested.
          if (!PrefsStore.getBoolean(activity, new String(codePoints, 0, index))) {
            DialogHelper.showActivityMessage(fragment.getActivity(),
                NoticeTextDecoder.decode("",
                (short) (ShortSeed.value() ^ 0xffff97f2)));
            ((BCLoginAcitivty) fragment.getActivity()).updateTabLabels(0);
            FragmentActivity loginActivity = fragment.getActivity();
            String prefKey = PrefKeyDecoder.decode("",
                (short) (XorSeed.value() ^ 0xfffff37d), (short) (XorSeed.value() ^ 0xffff84dc));
            short valueKey = (short) (OffsetSeed.value() ^ 0xffffa15a);
            int[] valueCodePoints = new int["".length()];
            CodePointReader valueReader = new CodePointReader("");
            int valueIndex = 0;
            while (valueReader.hasNext()) {
              int codePoint = valueReader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              int value = codec.toValue(codePoint);
              short[] table = KeyTable.values;
              // As in the other table loops, ^ binds looser than +, so each entry is XORed with
              // valueKey + valueKey + valueIndex before the source value is added.
              valueCodePoints[valueIndex] = codec.fromValue((table[valueIndex % table.length] ^ valueKey + valueKey + valueIndex) + value);
              valueIndex++;
            }
            PrefsStore.putString(loginActivity, prefKey, new String(valueCodePoints, 0, valueIndex));
            break;
          }
          // Reached only when the stored flag is true.
          TabFragment_LockNumber.access$000(fragment);
          TabFragment_LockNumber number = fragment;
          number.showProgress(number.getActivity());
          // The request is scheduled first and then started by runScheduledCommandOnAsync; the
          // result arrives later through the two callback objects, which hold this listener.
          DataControlManager.getInstance()
              .addSchedule(new DataControlHttpExecutor()
              .requestPublicKey(fragment.getActivity(), new RequestCallback(this), new RequestFailureAdapter(this)));
          DataControlManager.getInstance().runScheduledCommandOnAsync();
          break;
        }
      default:
        return null;
    }
    return null;
  }

  @Override
  public void onClick(View view) {
    handle(196303, view);
  }

  public Object dispatch(int code, Object... args) {
    return handle(code, args);
  }

  public void onPublicKeyReceived(Object result) throws Exception {
    // The result becomes args[0] of handle.
    handle(253012, result);
  }

  public void onPublicKeyError(Object response, Object error) {
    // The response and error become args[0] and args[1], in that order.
    handle(233169, response, error);
  }
}
