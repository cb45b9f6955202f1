package app.ui;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStarter implements Runnable {
    public final LoadingDialog dialog;

    AnimationStarter(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                LoadingDialog dialog = this.dialog;
                dialog.animation = (AnimationDrawable) dialog.loadingImage.getBackground();
                this.dialog.animation.start();
                return null;
        }
        return null;
    }

    @Override // java.lang.Runnable
    public void run() {
        dispatch(405510);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }
}
