/*
 * Click listener that forwards the clicked view to the push-setting activity's onRightButtonClick
 * through a dispatcher keyed by an int code.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;

public final class PushSettingClickListener4 implements View.OnClickListener {

	public final BCPushSettingActivity activity;

	public PushSettingClickListener4(BCPushSettingActivity activity) {
		this.activity = activity;
	}

	private Object pushSettingLabel(int code, Object... args) {
        // The branch is code modulo a value from RandomSource2.nextInt(); any other result ignores
        // the click.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View v = (View) args[0];
                activity.onRightButtonClick(v);
            }
        }

        return null;
    }

    @Override
	public final void onClick(View v)
	{
		pushSettingLabel(474119, v);
		
	}
    public Object invoke(int code, Object... args){ return pushSettingLabel(code, args);}

}
