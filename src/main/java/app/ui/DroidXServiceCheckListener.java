/*
 * Relays a checked-state change from a CompoundButton to DroidXServiceListDel.onAllCheckChanged.
 * onCheckedChanged boxes the boolean and passes it with the button to dispatch2, which invoke also
 * reaches. The matching case unboxes both arguments in their original order and calls the list.
 */
package app.ui;

import android.widget.CompoundButton;

import com.ixdedor.bcsmartapp.droidx.DroidXServiceListDel;

public final class DroidXServiceCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DroidXServiceListDel serviceList;

    public DroidXServiceCheckListener(DroidXServiceListDel serviceList) {
        this.serviceList = serviceList;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        dispatch2(439378, compoundButton, Boolean.valueOf(z));
    }



    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }

    private Object dispatch2(int d, Object... args) {
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2810:
                final CompoundButton compoundButton = (CompoundButton) args[0];
                // Unboxing assumes args[1] is a non-null Boolean, as onCheckedChanged supplies it;
                // a null would throw.
                final boolean booleanValue = (boolean) (Boolean) args[1];
                serviceList.onAllCheckChanged(compoundButton, booleanValue);
                return null;

        }
        return null;
    }


}
