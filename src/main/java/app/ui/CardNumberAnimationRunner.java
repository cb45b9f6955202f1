package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

// Marks the digit just typed (1-based count) as filled.
public class CardNumberAnimationRunner implements Runnable {
    public final BCSimpleChangePinActivity activity;
    public final int index;

    public CardNumberAnimationRunner(BCSimpleChangePinActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // index counts from 1, so digit n is element n-1 of pinImages. An index of 0, or one past
        // the list, throws.
        ImageView digit = activity.pinImages.get(index - 1);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_scale_1_1to1);
        // The image is switched before the animation starts, so the scale plays on the filled
        // digit.
        digit.setImageResource(R.drawable.login_lock_number_on);
        digit.startAnimation(anim);
    }
}
