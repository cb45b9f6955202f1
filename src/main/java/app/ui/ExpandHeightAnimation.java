/*
 * Grows a view from zero to a fixed height while fading it in. On each frame it sets the layout
 * height and the alpha from the animation fraction.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandHeightAnimation extends Animation {
    public View target;
    /**
     * Despite its name, this is the final height in pixels, not a time; the animation's own
     * running time is set through Animation.
     */
    public int duration;

    public ExpandHeightAnimation(View target) {
        this.target = target;
        duration = 300;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At fraction 0.5 the height becomes 150, and at 1 it becomes 300, whatever height the
        // content needs.
        target.getLayoutParams().height = (int) (duration * interpolatedTime);

        target.setAlpha(interpolatedTime);
        // Without this layout request, the new height in the layout params is not applied on
        // screen.
        target.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    // 호출 번호에 따라 해당 멤버를 실행한다.
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2:
                applyTransformation((Float) args[0], (Transformation) args[1]);
                return null;
            case 3:
                super.initialize((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                return null;
            case 4:
                // Returns the same value as willChangeBounds, without calling it.
                return true;
            default:
                return null;
        }
    }
}
