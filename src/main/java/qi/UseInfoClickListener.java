/*
 * Routes a click to the activity's onCloseClicked when the code passed to handle, taken modulo a
 * divisor derived from DispatchSeed, equals 2824.
 */
package qi;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

import app.ui.DispatchSeed;

public final class UseInfoClickListener implements View.OnClickListener {
  public final BCMainUseInfoStateActivity activity;

  public UseInfoClickListener(BCMainUseInfoStateActivity activity) {
    this.activity = activity;
  }

  private Object handle(int code, Object... args) {
    // Codes that do not reduce to 2824 return null, and the click does nothing.
    switch (code % (0x5a775ccf ^ DispatchSeed.value())) {
      case 2824:
        {
          View view = (View) args[0];
          activity.onCloseClicked(view);
          return null;
        }
      default:
        return null;
    }
  }

  @Override
  public final void onClick(View view) {
    handle(335211, view);
  }

  public Object dispatch(int code, Object... args) {
    return handle(code, args);
  }
}
