/*
 * Delivers messages on the given Looper to the lock-number fragment. handleMessage sends each
 * message to dispatch, which acts only when the fixed id's remainder modulo a value from
 * RandomSource2.nextInt() is 2. The text of a message whose what is 0 goes to the fragment; other
 * what values are ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;

public class LockNumberHandler extends Handler {
    public final TabFragment_LockNumber fragment;

    public LockNumberHandler(final TabFragment_LockNumber fragment, final Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    private Object dispatch(final int n, final Object... array) {
        if (n % (0x5a775ccf ^ RandomSource2.nextInt()) == 2) {
            final Message message = (Message) array[0];
            // message 0 carries text for the fragment
            if (message.what == 0) {
                // obj must not be null, since toString is called on it.
                TabFragment_LockNumber.access$200(this.fragment, message.obj.toString());
            }
        }
        return null;
    }

    @Override
    public void handleMessage(final Message message) {
        this.dispatch(49612, message);
    }

    public Object invoke(final int n, final Object... array) {
        return this.dispatch(n, array);
    }
}
