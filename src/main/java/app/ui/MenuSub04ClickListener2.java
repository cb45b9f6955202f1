/*
 * Forwards any tap on its view to MenuSub04Fragment.clickMenu4_03, routing through dispatch; the
 * clicked view itself is not used.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener2
        implements View.OnClickListener {

    public MenuSub04ClickListener2(final MenuSub04Fragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatch(int i, Object... varying) {
        // The remainder of the call code against a modulus derived from RandomSource2 picks the
        // branch; other remainders return null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) varying[0];

                fragment.clickMenu4_03();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(409626, view);
    }

    /**
     * The fragment that receives the click, fixed in the constructor.
     */
    public final MenuSub04Fragment fragment;

    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }
}
