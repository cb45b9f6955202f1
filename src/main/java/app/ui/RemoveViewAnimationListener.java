/*
 * Removes a given LinearLayout from the dialog's cardZone when its animation calls back. Each of
 * the three animation callbacks sends its own opcode to dispatch. One case removes the view; the
 * other two only read the animation and return. The layout and the handler whose dialog holds
 * cardZone are both fixed at construction.
 */
package app.ui;

import android.view.animation.Animation;
import android.widget.LinearLayout;

public class RemoveViewAnimationListener implements Animation.AnimationListener {
    public final LinearLayout layout;
    public final AnimationHandler2 animationHandler;

    public RemoveViewAnimationListener(AnimationHandler2 animationHandler2, LinearLayout linearLayout) {
        this.animationHandler = animationHandler2;
        this.layout = linearLayout;
    }

    // Callbacks are routed through this keyed switch; only the end of the animation removes the view.
    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2772: {
                Animation animation = (Animation) args[0];
                // The view removed is the one given at construction, so each listener serves a
                // single layout.
                this.animationHandler.dialog.cardZone.removeView(this.layout);
                break;
            }
            case 2776: {
                Animation animation = (Animation) args[0];
                break;
            }
            case 2781: {
                Animation animation = (Animation) args[0];
                break;
            }
            default:
                return null;
        }
        // Cases that break land here and return null, the same result as the default case.
        return null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dispatch(394691, animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        dispatch(255787, animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dispatch(201221, animation);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
