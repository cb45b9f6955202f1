/*
 * Click listener that calls clickNaviCloseNext on the usage statement activity for any clicked
 * view, passing the call through a dispatch switch keyed by DispatchKey.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementnewActivity;

public final class UsageStatementClickListener2 implements View.OnClickListener {
    public final MyIxdeDorUsageStatementnewActivity activity;

    @Override
    public final void onClick(View it) {
        dispatch(285601, it);
    }

    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View it = (View) args[0];
                this.activity.clickNaviCloseNext();
                break;
            }
        }
        return null;
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * Holds the activity whose clickNaviCloseNext each click triggers.
     */
    public UsageStatementClickListener2(MyIxdeDorUsageStatementnewActivity paramMyIxdeDorUsageStatementnewActivity) {
        this.activity = paramMyIxdeDorUsageStatementnewActivity;
    }
}
