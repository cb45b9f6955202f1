/*
 * Animation listener for a layout shown in the handler's dialog. The callback whose opcode reduces
 * to case 0xad4 removes the layout from handler.dialog.cardZone. The other two animation callbacks
 * land in cases that do nothing.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public class RemoveViewAnimationListener2 implements Animation.AnimationListener {

    public final AnimationHandler handler;

    /**
     * The layout removed from handler.dialog.cardZone when the matching callback runs.
     */
    public final LinearLayout layout;

    public RemoveViewAnimationListener2(AnimationHandler handler, LinearLayout layout) {
        this.handler = handler;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dispatch(364934, animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dispatch(300432, animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        dispatch(116879, animation);
    }

    /**
     * Each of the three callbacks passes its own opcode, and its remainder under the
     * SwitchKey-derived divisor picks the case. Only case 0xad4 changes the view tree; any
     * unmatched remainder returns null.
     */
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xad4: {
                Animation animation_ = (Animation) args[0];
                handler.dialog.cardZone.removeView(layout);
                return null;
            }
            case 0xad8: {
                Animation animation_ = (Animation) args[0];
                return null;
            }
            case 0xadd: {
                Animation animation_ = (Animation) args[0];
                return null;
            }
        }
        return null;
    }
}
