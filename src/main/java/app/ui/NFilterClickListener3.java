/*
 * Passes nFilter keypad input to the activity behind a PinChangeCompletionListener.
 * dispatchNFilterClick, reached from onNFilterClick or invoke, hands the NFilterTO to that
 * activity's onNFilterInput on case 3030 only.
 */
package app.ui;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener3 implements NFilterOnClickListener {
    public final PinChangeCompletionListener listener;

    public NFilterClickListener3(PinChangeCompletionListener listener) {
        this.listener = listener;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchNFilterClick(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3030: {
                NFilterTO nFilterTO = (NFilterTO) args[0];
                // The activity is read from the wrapped listener on each input, so a change to
                // listener.activity takes effect on the next input.
                listener.activity.onNFilterInput(nFilterTO);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        // 305651 reaches case 3030 only for a key that divides 302621 and whose magnitude exceeds
        // 3030.
        this.dispatchNFilterClick(305651, nFilterTO);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchNFilterClick(factoryConst, args);
    }
}
