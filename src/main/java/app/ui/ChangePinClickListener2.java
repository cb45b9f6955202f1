/*
 * Passes taps to BCSimpleChangePinActivity.onCancelClick, either directly from onClick or when
 * dispatch selects that operation by number.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener2 implements View.OnClickListener
{
    public final BCSimpleChangePinActivity activity;

    public ChangePinClickListener2(BCSimpleChangePinActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        this.activity.onCancelClick(v);
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // Only remainder 2824 of id modulo the DispatchSeed-derived divisor invokes onCancelClick,
        // with args[0] cast to View. Every other remainder returns null without acting.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2824:
                this.activity.onCancelClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
