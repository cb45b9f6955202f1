/*
 * Handles two kinds of exit chosen by a boolean intent extra. When the extra is true, onCreate
 * starts the smart service through ReceiptHelper, moves the task to the back, finishes and kills
 * its own process. Otherwise it clears WebView cookies and AppContextHolder.appContext, then
 * queues a banner GET on the shared DataControlManager and runs it. The static deliverBanners and
 * route pass a banner list to showBanners. showBanners re-enters handleExit, which closes the
 * task's activities and opens BCLoginAcitivty with the banners attached.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;

import java.util.ArrayList;

import app.ui.DispatchKey;
import app.ui.AppContextHolder;
import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.ExitFailureListener;
import app.ui.LoginBannerListener;
import app.ui.RandomSource2;
import app.ui.ReceiptHelper;
import app.ui.SeedGenerator;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;

public class ExitActivity extends BCBaseActivity {

  private void showBanners(ArrayList<LoginBannerResult> banners) {
    handleExit( 277835, banners );
  }

  /**
   * Static, so it can be called without an instance. Only remainder 20 does anything: it expects
   * the activity in args[0] and the list in args[1]. Every other remainder returns null.
   */
  public static Object route(int op, Object... args) {
    switch (op % (0x5a775ccf ^ DispatchKey.value())) {
    case 20:
      ((ExitActivity) args[0]).showBanners((ArrayList<LoginBannerResult>) args[1]);
      return null;
    default:
      return null;
    }
  }

  /**
   * The raw list is passed on unchecked and cast to ArrayList<LoginBannerResult> in route.
   */
  public static void deliverBanners(ExitActivity activity, ArrayList list) {
    route( 406822, activity, list );
  }

  // All entry points of this screen are routed through this switch; the divisor is computed at runtime.
  private Object handleExit( int op, Object... args ) {
    // The same runtime divisor as the other screens, with unmatched remainders sent to
    // dispatchUiCall.
    int state = op % (0x5a775ccf ^ DispatchKey.value());
    switch (state) {
      case 17:
        ((DataControlManager) args[0]).addSchedule(new DataControlHttpExecutor().GET(this, URLManager.getBannerUrl(), new LoginBannerListener(this), new ExitFailureListener(this)));
        break;
      case 19: {
        ArrayList<LoginBannerResult> banners = (ArrayList<LoginBannerResult>) args[0];
        // Closes this activity and those below it in the task, so the login screen starts with no
        // earlier screens behind it.
        finishAffinity();
        Intent intent = new Intent(this, BCLoginAcitivty.class);
        short key = (short) (BitStateHolder.stateValue() ^ 0x1320);
        int[] codes = new int["".length()];
        StringCharIterator chars = new StringCharIterator("");
        int length = 0;
        while (chars.hasNext()) {
          int codePoint = chars.next();
          CharTransform transform = CharTransform.forCodePoint(codePoint);
          // Adds key XOR index to each decoded code point. For example, with key 5, index 1 adds
          // 4.
          codes[length] = transform.encode((key ^ length) + transform.decode(codePoint));
          length++;
        }
        // The list goes in through the Serializable putExtra overload, so its elements must be
        // serializable for the intent to be delivered.
        intent.putExtra(new String(codes, 0, length), banners);
        try {
          // Any exception here is ignored, so the login screen still starts.
          TaskRunner2.run();
        } catch (Exception e) {

        }
        startActivity(intent);

        // Zero resources turn off the transition animation for the switch to login.
        overridePendingTransition(0, 0);
        finish();
        break;
      }
      default:
        return super.dispatchUiCall(state, args);
    }
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blank);
    Intent intent = getIntent();

    // The extra name is rebuilt code point by code point.
    short key = (short) (RandomSource2.nextInt() ^ 0xffffef3c);
    int[] codes = new int["".length()];
    StringCharIterator chars = new StringCharIterator("");
    int length = 0;
    while (chars.hasNext()) {
      int codePoint = chars.next();
      CharTransform transform = CharTransform.forCodePoint(codePoint);
      // Subtracts key XOR index from each decoded code point.
      codes[length] = transform.encode(transform.decode(codePoint) - (key ^ length));
      length++;
    }
    // The default of false means a missing extra takes the logout path, not the process-kill path.
    boolean bool = intent.getBooleanExtra(new String(codes, 0, length), false);

    if (bool) {
      ReceiptHelper.startSmartService(this);

      moveTaskToBack(true);
      finish();
      // The return below stops the banner request from being queued in this path.
      android.os.Process.killProcess(android.os.Process.myPid());
      return;
    }

    try{
      // Failures are ignored, so banner loading still runs afterwards.
      CookieManager.getInstance().removeAllCookie();
      AppContextHolder.appContext = null;
    }catch(Exception e){}

    DataControlManager manager = DataControlManager.getInstance();
    // Scheduling has to happen before runScheduledCommandOnAsync, or the banner request would not
    // be in the queue.
    scheduleLoad(manager);
    manager.runScheduledCommandOnAsync();
  }

  public Object dispatch( int op, Object... args ) {
    return handleExit( op, args );
  }

  protected void scheduleLoad(DataControlManager manager) {
    handleExit( 203418, manager );
  }

}
