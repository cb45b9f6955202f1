/*
 * Ignores the request result and opens BCSimpleLoginConfirmActivity from BCMainActivityNew. Before
 * starting, it puts three extras on the Intent: a string, the boolean false, and another string.
 * Each extra's key is built by a short loop over code points. The activity is started for a result
 * with code 1099, and then a left-in, right-out page animation is applied.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class LoginConfirmListener2 implements RequestCompletionListener {
   public final BCMainActivityNew mainActivity;

   public LoginConfirmListener2(BCMainActivityNew activity) {
      mainActivity = activity;
   }

   @Override
   public void onDataControlCompleted(Object result) throws Exception {
      Intent i = new Intent(mainActivity.appContext, BCSimpleLoginConfirmActivity.class);

      // decode the first extra key
      short firstKey = (short) (RandomSource.nextInt() ^ 0xce);
      short secondKey = (short) (RandomSource.nextInt() ^ 0x7290);
      // The source length sizes the array, and firstIndex records how many code points were
      // written. The same pattern appears in the two loops below.
      int[] firstChars = new int["".length()];
      CodePointReader firstReader = new CodePointReader("");
      int firstIndex = 0;
      while (firstReader.hasNext()) {
         int ch = firstReader.next();
         CharCodec codec = CharCodec.forChar(ch);
         // Each code point is raised by both keys plus its position. For example, index 3 adds
         // firstKey + secondKey + 3.
         firstChars[firstIndex] = codec.fromValue(firstKey + firstIndex + codec.toValue(ch) + secondKey);
         firstIndex++;
      }
      i.putExtra(new String(firstChars, 0, firstIndex), XorCipher.decrypt("", (short) (BitStateHolder.stateValue() ^ 0x776c)));

      // decode the second extra key
      short thirdKey = (short) (BitStateHolder.stateValue() ^ 0x53fa);
      short fourthKey = (short) (BitStateHolder.stateValue() ^ 0x1b8c);
      int[] secondChars = new int["".length()];
      CodePointReader secondReader = new CodePointReader("");
      int secondIndex = 0;
      while (secondReader.hasNext()) {
         int ch = secondReader.next();
         CharCodec codec = CharCodec.forChar(ch);
         // Subtracts thirdKey plus the position, then adds fourthKey. At index 0 the net shift is
         // fourthKey - thirdKey.
         secondChars[secondIndex] = codec.fromValue(codec.toValue(ch) - (thirdKey + secondIndex) + fourthKey);
         secondIndex++;
      }
      i.putExtra(new String(secondChars, 0, secondIndex), false);

      // decode the third extra key
      short fifthKey = (short) (RandomSource2.nextInt() ^ 0x35b4);
      int[] thirdChars = new int["".length()];
      CodePointReader thirdReader = new CodePointReader("");
      int thirdIndex = 0;
      while (thirdReader.hasNext()) {
         int ch = thirdReader.next();
         CharCodec codec = CharCodec.forChar(ch);
         // Subtracts twice fifthKey plus the position. For example, index 1 takes off 2*fifthKey +
         // 1.
         thirdChars[thirdIndex] = codec.fromValue(codec.toValue(ch) - (fifthKey + fifthKey + thirdIndex));
         thirdIndex++;
      }
      i.putExtra(new String(thirdChars, 0, thirdIndex), TripleDesUtil.decodeName("", (short) (KeyStream.nextInt() ^ 0xffffa598), (short) (KeyStream.nextInt() ^ 0xffffb8f0)));

      FragmentActivity activity = mainActivity;
      try {
         // Any exception from this call is swallowed, so the activity starts whether or not it
         // succeeds.
         SafeExecutor.prepare();
      } catch (Exception e) {}
      // The finished activity reports back to the main activity with request code 1099.
      activity.startActivityForResult(i, REQ_LOGIN_SUB);
      // Android applies overridePendingTransition to the transition just requested, so this call
      // has to follow the start call.
      mainActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
   }

   private static final int REQ_LOGIN_SUB = 1099;
}
