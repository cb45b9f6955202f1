/*
 * Passes a completed login-by-ID response to the owner fragment's onLoginByIdResponse. dispatch
 * catches any Throwable and rethrows the same object through sneakyThrow. This lets checked
 * exceptions from the owner leave a method that declares none.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class LoginCompletionListener2 implements RequestCompletionListener {
    public final TabFragment_Id owner;

    public LoginCompletionListener2(TabFragment_Id tabFragment_Id) {
        this.owner = tabFragment_Id;
    }

    public Object dispatch(int opcode, Object... args) {
        try {
            switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
                case 2865:
                    Object response = args[0];
                    this.owner.onLoginByIdResponse(response);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // The throw keyword here only satisfies the compiler; sneakyThrow throws the original
            // object itself.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public final void onDataControlCompleted(Object response) {
        dispatch(300525, response);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the object thrown is the unchanged original.
        throw (T) thrown;
    }
}
