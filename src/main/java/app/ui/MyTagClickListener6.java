/*
 * Sends clicks on a view to BCMainMyTagActivity.onBenefitNoClick, either directly or through
 * dispatch by call number.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener6 implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener6(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBenefitNoClick(view);
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // Only remainder 2824 calls onClick with args[0] cast to View. Other ids do nothing and
        // return null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
