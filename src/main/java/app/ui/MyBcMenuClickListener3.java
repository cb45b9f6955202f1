/*
 * Sends taps to MyBcMenuActivity.onSearchClick, either straight from onClick or through dispatch
 * when the operation number selects it.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener3 implements View.OnClickListener
{
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener3(MyBcMenuActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v)
    {
        this.activity.onSearchClick(v);
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // Remainder 2824 of id modulo the DispatchSeed-derived divisor calls onSearchClick with
        // args[0] cast to View. Anything else returns null.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2824:
                this.activity.onSearchClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
