/*
 * Builds an Intent from strings decoded at runtime and starts it from the login activity, retrying
 * with a second Intent if the first cannot be resolved. onClick and dispatch both pass an int code
 * to handle, which reduces it modulo a value derived from DispatchSeed and acts only when the
 * result is 2824. The first attempt sets a decoded action, two decoded categories, the clear-task
 * and new-task flags and a decoded data URI. An ActivityNotFoundException at any stage falls
 * through to the fallback, which reuses the action with a differently decoded URI, while a
 * NullPointerException in the first attempt is printed and ends the handler.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;

import app.ui.ActionSeed;
import app.ui.CategoryTextDecoder;
import app.ui.CharCodec;
import app.ui.CodePointReader;
import app.ui.DispatchSeed;
import app.ui.IntentTextDecoder;
import app.ui.KeyTable;
import app.ui.LaunchGuard;
import app.ui.ShortSeed;
import app.ui.XorSeed;

public class IntentLaunchClickListener implements View.OnClickListener {
  /**
   * Login activity that starts both Intents; it is held for the listener's lifetime and is not
   * null-checked before use.
   */
  public final BCLoginAcitivty activity;

  public IntentLaunchClickListener(BCLoginAcitivty acitivty) {
    this.activity = acitivty;
  }

  private Object handle(int code, Object... args) {
    // The divisor is recomputed from DispatchSeed on every call, so which codes reach case 2824
    // depends on that seed; any other result returns null with no effect.
    switch (code % (0x5a775ccf ^ DispatchSeed.value())) {
      case 2824:
        {
          View view = (View) args[0];
          // The action is decoded from two seed-derived shorts and is reused unchanged by the
          // fallback Intent below.
          String action = IntentTextDecoder.decode("",
              (short) (ActionSeed.value() ^ 0x4cfc), (short) (ActionSeed.value() ^ 0x2d8b));
          short key = (short) (XorSeed.value() ^ 0xffffb5e1);
          short factor = (short) (XorSeed.value() ^ 0xfffffcd8);
          int[] codePoints = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int index = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            // Java precedence makes this table[index % table.length] ^ (key + key + index *
            // factor), with the source value added afterwards. The modulo wraps the table index,
            // so input longer than the table reuses its entries.
            codePoints[index] = codec.fromValue((table[index % table.length] ^ key + key + index * factor) + value);
            index++;
          }
          // Only the first index slots are used, matching the number of code points actually read.
          String uriString = new String(codePoints, 0, index);
          // The labelled blocks let an ActivityNotFoundException at any stage break out to the
          // fallback, while a NullPointerException prints its trace and returns null instead.
          openFailed: {
            Intent intent;
            ActivityNotFoundException notFound;
            NullPointerException nullError;
            try {
              intent = new Intent();
              intent.setAction(action);
            } catch (NullPointerException ex) {
              nullError = ex;
              nullError.printStackTrace();
              return null;
            } catch (ActivityNotFoundException ex) {
              notFound = ex;
              break openFailed;
            }
            String category = CategoryTextDecoder.decode("",
                (short) (XorSeed.value() ^ 0xffffcfc4), (short) (XorSeed.value() ^ 0xffffae05));
            try {
              intent.addCategory(category);
            } catch (NullPointerException ex) {
              nullError = ex;
              nullError.printStackTrace();
              return null;
            } catch (ActivityNotFoundException ex) {
              notFound = ex;
              break openFailed;
            }
            short categoryKey = (short) (ShortSeed.value() ^ 0xffffef93);
            int[] categoryCodePoints = new int[""
                .length()];
            CodePointReader categoryReader = new CodePointReader("");
            int categoryIndex = 0;
            while (categoryReader.hasNext()) {
              int codePoint = categoryReader.next();
              CharCodec codec = CharCodec.forCodePoint(codePoint);
              // Each value is lowered by categoryKey plus its position in the string before being
              // mapped back to a code point.
              categoryCodePoints[categoryIndex] = codec.fromValue(codec.toValue(codePoint) - (categoryKey + categoryIndex));
              categoryIndex++;
            }
            String secondCategory = new String(categoryCodePoints, 0, categoryIndex);
            launchFailed: {
              BCLoginAcitivty acitivty;
              try {
                intent.addCategory(secondCategory);
                // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
                // added; together they make the launched activity start a fresh task in place of
                // the current one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(uriString));
                acitivty = activity;
              } catch (NullPointerException ex) {
                nullError = ex;
                nullError.printStackTrace();
                return null;
              } catch (ActivityNotFoundException ex) {
                notFound = ex;
                break launchFailed;
              }
              try {
                // Any exception from LaunchGuard.check is swallowed, so the launch proceeds
                // whatever the check reports.
                LaunchGuard.check();
              } catch (Exception ex) {}
              try {
                // Returning here skips the fallback; only an ActivityNotFoundException from
                // startActivity falls through to it.
                acitivty.startActivity(intent);
                return null;
              } catch (NullPointerException ex) {
                nullError = ex;
                nullError.printStackTrace();
                return null;
              } catch (ActivityNotFoundException ex) {
                notFound = ex;
              }
            }
          }
          // Fallback when no activity handles the first intent.
          Intent intent = new Intent(action);
          // The fallback URI has its own key and shift: each value is lowered by fallbackKey plus
          // its position, then by fallbackShift.
          short fallbackKey = (short) (ShortSeed.value() ^ 0xffffbe17);
          short fallbackShift = (short) (ShortSeed.value() ^ 0xffffe9d3);
          int[] fallbackCodePoints = new int[""
              .length()];
          CodePointReader fallbackReader = new CodePointReader("");
          int fallbackIndex = 0;
          while (fallbackReader.hasNext()) {
            int codePoint = fallbackReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            fallbackCodePoints[fallbackIndex] = codec.fromValue(codec.toValue(codePoint) - (fallbackKey + fallbackIndex) - fallbackShift);
            fallbackIndex++;
          }
          intent.setData(Uri.parse(new String(fallbackCodePoints, 0, fallbackIndex)));
          BCLoginAcitivty acitivty = activity;
          try {
            LaunchGuard.check();
          } catch (Exception ex) {}
          // Unlike the first attempt, this call has no catch, so an ActivityNotFoundException here
          // propagates out of onClick.
          acitivty.startActivity(intent);
          return null;
        }
      default:
        return null;
    }
  }

  @Override
  public void onClick(View view) {
    // The fixed code goes through the same seed-based modulo as codes passed in through dispatch.
    handle(295523, view);
  }

  public Object dispatch(int code, Object... args) {
    return handle(code, args);
  }
}
