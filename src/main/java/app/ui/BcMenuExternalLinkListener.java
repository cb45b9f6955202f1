/*
 * Handles a click on the menu screen by launching an outside activity. It builds the intent action
 * and second category by decoding character sequences, and gets the data URI and first category
 * from helper lookups. It then starts an intent with both categories that clears the current task
 * and opens a new one. If no activity matches, it retries with a plain intent that carries only
 * the action and a separately decoded data URI.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public class BcMenuExternalLinkListener implements View.OnClickListener {

  public final MyBcMenuActivity menuActivity;

  public BcMenuExternalLinkListener(MyBcMenuActivity activity) {
    menuActivity = activity;
  }

  @Override
  public void onClick(View view) {
    // decode the intent action
    short actionKey = (short) (PcgRandom.nextInt() ^ 0xffff845d);
    // The output buffer has one slot per source character, since each encoded character yields
    // exactly one decoded character.
    int[] actionChars = new int["".length()];
    CharCursor actionCursor = new CharCursor("");
    int actionLength = 0;
    while (actionCursor.hasNext()) {
      int encoded = actionCursor.next();
      CharCodec codec = CharCodec.of(encoded);
      int decoded = codec.toInt(encoded);
      short[] keys = KeyTable.keys;
      // Because + binds tighter than ^, the table key is XORed with the sum actionKey + actionKey
      // + index. The table index wraps with %, so a sequence of any length keeps reusing the keys.
      actionChars[actionLength] = codec.toChar((keys[actionLength % keys.length] ^ actionKey + actionKey + actionLength) + decoded);
      actionLength++;
    }
    String action = new String(actionChars, 0, actionLength);
    String dataUri = ReflectionUtils.resolve("", ((short) (LongSlotStore.cachedInt() ^ 0xffff816c)), ((short) (LongSlotStore.cachedInt() ^ 0xfffff339)));
    String firstCategory = ReflectionUtils.resolveAlt("", ((short) (SeedGenerator.getIntSeed() ^ 0xfffff0c9)));

    // decode the second intent category
    short categoryKey = (short) (BitStateHolder.nextState() ^ 0x7ae0);
    int[] categoryChars = new int["".length()];
    CharCursor categoryCursor = new CharCursor("");
    int categoryLength = 0;
    while (categoryCursor.hasNext()) {
      int encoded = categoryCursor.next();
      CharCodec codec = CharCodec.of(encoded);
      // Unlike the action, each character here is offset only by the key XORed with its position.
      categoryChars[categoryLength] = codec.toChar((categoryKey ^ categoryLength) + codec.toInt(encoded));
      categoryLength++;
    }
    String secondCategory = new String(categoryChars, 0, categoryLength);

    try {
      Intent intent = new Intent();
      intent.setAction(action);
      intent.addCategory(firstCategory);
      intent.addCategory(secondCategory);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse(dataUri));
      try {
        // Exceptions from the check are swallowed, so the launch goes ahead whatever it throws.
        RuntimeGuard.check();
      }
      catch(Exception ignored) {
      }
      menuActivity.startActivity(intent);
      return;
    }
    catch(NullPointerException e) {
      e.printStackTrace();
      return;
    }
    catch(ActivityNotFoundException e) {
      // no handler for the categorized intent: fall back to the plain action below
    }

    // The fallback drops both categories and both task flags. A failure in its launch is not
    // caught here and reaches the caller.
    Intent fallbackIntent = new Intent(action);
    fallbackIntent.setData(Uri.parse(CryptoUtil3.decode("", ((short) (RandomSource.nextInt() ^ 0x44e7)))));
    try {
      RuntimeGuard.check();
    }
    catch(Exception ignored) {
    }
    menuActivity.startActivity(fallbackIntent);
  }

  // Generic entry point: runs the click handler for the matching request code.
  public Object dispatch(int code, Object... args) {
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2824) {
      onClick((View) args[0]);
    }
    return null;
  }
}
