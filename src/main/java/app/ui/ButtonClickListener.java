/*
 * Routes taps on a view to CardMainFragment.onServiceClick5, either directly from onClick or
 * through dispatch, which picks that same handler by an operation number.
 */
package app.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener
{
    public final CardMainFragment fragment;

    public ButtonClickListener(CardMainFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v)
    {
        this.fragment.onServiceClick5(v);
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // The id is reduced modulo a divisor built from DispatchSeed. Only remainder 2824 reaches
        // the handler, with args[0] cast to View, and any other remainder returns null.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2824:
                this.fragment.onServiceClick5((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
