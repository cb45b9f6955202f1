/*
 * Runnable that, when run, takes the activity's finger image background as an AnimationDrawable,
 * stores it on the activity and starts it, with the work routed through a dispatcher keyed by an
 * int code.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public class AnimationStarter3 implements Runnable
{
	public final BCSimpleFingerActivity activity;

	public AnimationStarter3(BCSimpleFingerActivity activity)
	{
		this.activity = activity;
	}

	private Object switchClick(int code, Object... args) {
        // The branch taken is code modulo a value mixed from RandomSource2.nextInt(); the cast
        // throws if the background is not an AnimationDrawable.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669: {
                activity.animationDrawable = (AnimationDrawable) activity.fingerImageView.getBackground();
                activity.animationDrawable.start();
            }
        }
        return null;
    }

    @Override
	public void run()
	{switchClick(321173);
		
	}
    public Object invoke(int code, Object... args){ return switchClick(code, args);}
	
}
