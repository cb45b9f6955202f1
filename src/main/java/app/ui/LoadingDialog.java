/*
 * Title-less loading dialog whose frame animation comes from the progress image's background in
 * onCreate. A task posted to that image follows in onCreate, and onStop goes through the opcode
 * dispatch, which stops the animation when the reduced opcode matches.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixdedor.bcsmartapp.R;

public class LoadingDialog extends Dialog
{

    public LoadingDialog(Context context)
    {
        super(context);
        animation = null;
        // The one-argument form is never cancelable, and the flag is only applied in onCreate.
        cancelable = false;
    }

    public LoadingDialog(Context context, boolean flag)
    {
        super(context);
        animation = null;
        cancelable = flag;
    }

    private Object dispatch(int i, Object aobj[])
    {
        switch(i % (0x5a775ccf ^ DispatchKey.mask()))
        {
        default:
            return null;

        case 4:
            super.onStop();
            animation.stop();
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_bc_loading);
        setCancelable(cancelable);
        loadingImage = (ImageView)findViewById(R.id.LOADING_PROGRESS);
        animation = (AnimationDrawable)loadingImage.getBackground();
        // Posting defers the task to the image's message queue instead of running it during
        // onCreate.
        loadingImage.post(new AnimationStarter(this));
    }

    @Override
    protected void onStop()
    {
        dispatch(253015, new Object[0]);
    }

    public Object invoke(int i, Object aobj[])
    {
        return dispatch(i, aobj);
    }

    public AnimationDrawable animation;
    boolean cancelable;
    public ImageView loadingImage;
}
