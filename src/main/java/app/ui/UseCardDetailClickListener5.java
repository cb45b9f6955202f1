/*
 * Passes view clicks to BCUseCardDetailActivity.onDetailClick, either directly or through dispatch
 * by call number.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

public final class UseCardDetailClickListener5 implements View.OnClickListener {
    public final BCUseCardDetailActivity activity;

    public UseCardDetailClickListener5(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDetailClick(view);
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // Remainder 2824 invokes onClick with args[0] cast to View. Any other id is ignored and
        // yields null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                onClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }
}
