package app.ui;

import android.view.View;

public final class MenuSub03ClickListener9 implements View.OnClickListener {

  public final MenuSub03Fragment fragment;

  public MenuSub03ClickListener9(MenuSub03Fragment menuFragment) {
    fragment = menuFragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.onCardServiceClick2(view);
  }

  // Generic entry point: runs the click handler for the matching request code.
  public Object dispatch(int code, Object... args) {
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2824) {
      onClick((View) args[0]);
    }
    return null;
  }
}
