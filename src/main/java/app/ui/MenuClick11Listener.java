/*
 * Passes each click on its view to the fragment's card service handler. dispatch runs the same
 * click for remainder 2824 and returns null otherwise.
 */
package app.ui;

import android.view.View;

public final class MenuClick11Listener implements View.OnClickListener {
    public final MenuSub03Fragment fragment;

    public MenuClick11Listener(MenuSub03Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onCardServiceClick10(v);
    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
