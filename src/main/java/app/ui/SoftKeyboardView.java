/*
 * Infers whether the soft keyboard is shown from the view's own height each time its size changes.
 * The keyboardVisible flag ensures listeners fire only when the state actually changes. The
 * listener setters and keyboardOpened/keyboardClosed all go through dispatch with fixed opcodes.
 * The host context must be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SoftKeyboardView extends View {

    /**
     * Starts false, so the first size change with a large enough gap reports an opening.
     */
    public boolean keyboardVisible;
    public SoftKeyboardListener showKeyboardListener;
    public SoftKeyboardListener2 hiddenKeyboardListener;

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 1:
                // A null listener is skipped, so an event with no listener set is dropped
                // silently.
                if (this.hiddenKeyboardListener != null) this.hiddenKeyboardListener.onHiddenSoftKeyboard();
                return null;
            case 2:
                if (this.showKeyboardListener != null) this.showKeyboardListener.onShowSoftKeyboard();
                return null;
            case 3:
                this.hiddenKeyboardListener = (SoftKeyboardListener2) args[0];
                return null;
            case 4:
                this.showKeyboardListener = (SoftKeyboardListener) args[0];
                return null;
            case 7:
                int w = ((Integer) args[0]).intValue();
                int h = ((Integer) args[1]).intValue();
                int oldw = ((Integer) args[2]).intValue();
                int oldh = ((Integer) args[3]).intValue();
                // The cast throws unless the view was inflated with an Activity context.
                Activity activity = (Activity) getContext();
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The top of the visible display frame is used as the status bar height.
                int statusBarHeight = r.top;
                // More than 100 px missing from the view height means the soft keyboard is shown.
                int heightDiff = (activity.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight) - h;
                if (heightDiff > 100 && !this.keyboardVisible) {
                    this.keyboardVisible = true;
                    keyboardOpened();
                } else if (heightDiff < 100 && this.keyboardVisible) {
                    this.keyboardVisible = false;
                    keyboardClosed();
                }
                // The base onSizeChanged still runs after the keyboard check.
                super.onSizeChanged(w, h, oldw, oldh);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dispatch(272862, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh));
    }

    public SoftKeyboardView(Context context) {
        // Chains to the two-argument constructor with no attributes.
        this(context, null);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public void setShowKeyboardListener(SoftKeyboardListener softKeyboardListener) {
        dispatch(19848, softKeyboardListener);
    }

    public void setHiddenKeyboardListener(SoftKeyboardListener2 softKeyboardListener2) {
        dispatch(248053, softKeyboardListener2);
    }

    public void keyboardOpened() {
        dispatch(406804, new Object[0]);
    }

    public void keyboardClosed() {
        dispatch(49611, new Object[0]);
    }

    public SoftKeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
