/*
 * Glide target that places a loaded drawable into a given ImageView. onResourceReady passes
 * through dispatch; the case 3106 branch hands off to showDrawable, which re-enters dispatch with
 * its own id, and the case 1 branch sets the drawable on the view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LoginImageTarget extends SimpleTarget<Drawable> {
    private Object dispatch(int _id, Object... _a) {
        Drawable src = null;
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
                src = (Drawable) _a[0];

                // The transition argument is not applied; the drawable simply replaces what the
                // view showed.
                this.imageView.setImageDrawable(src);
                break;
            case 3106:
                showDrawable((Drawable) _a[0], (Transition) _a[1]);
                break;
        }
        return null;
    }

    public void onResourceReady(Drawable paramObject, Transition<? super Drawable> paramTransition) {
        dispatch(3106, paramObject, paramTransition);
    }

    public Object invoke(int _id, Object... _a) {
        return dispatch(_id, _a);
    }

    final BCLoginAcitivty activity;
    public final ImageView imageView;

    /**
     * Keeps the activity and the target view; only the view is used when a drawable arrives.
     */
    public LoginImageTarget(BCLoginAcitivty paramBCLoginAcitivty, ImageView paramImageView) {
        this.activity = paramBCLoginAcitivty;
        this.imageView = paramImageView;
    }

    public void showDrawable(Drawable paramDrawable, Transition<? super Drawable> paramTransition) {
        dispatch(297661, paramDrawable, paramTransition);
    }
}
