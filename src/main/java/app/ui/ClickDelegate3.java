/*
 * Forwards a click to CardMainFragment.onServiceClick2 via dispatch.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate3 implements View.OnClickListener {

    public final CardMainFragment fragment;

    public ClickDelegate3(CardMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        dispatch(250874, v);
    }

    /**
     * The click reaches the fragment only when the opcode reduces to 0xb08 under the
     * SwitchKey-derived divisor; otherwise it is dropped.
     */
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) args[0];
                // 클릭 이벤트 처리
                fragment.onServiceClick2(v);
                return null;
            }
        }
        return null;
    }
}
