package app.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_LockNumber;

public class LockIconAnimator implements Runnable {
    public final TabFragment_LockNumber fragment;
    public final int index;

    public LockIconAnimator(TabFragment_LockNumber fragment, int i) {
        this.fragment = fragment;
        index = i;
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 3669:
                try {
                    // Get the ImageView corresponding to the index from the fragment etList
                    ImageView etNumber = fragment.etList.get(index - 1);
                    // Load the scale animation
                    Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_scale_1_1to1);
                    // Switch the digit indicator on
                    etNumber.setImageResource(R.drawable.login_lock_number_on);
                    // Start the animation
                    etNumber.startAnimation(anim);
                } catch (Exception e) {
                    // ignore exceptions
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(187226);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
