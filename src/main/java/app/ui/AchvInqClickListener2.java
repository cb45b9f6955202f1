package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public final class AchvInqClickListener2 implements View.OnClickListener {

    public final IxdeDorAchvInqActivity activity;

    public AchvInqClickListener2(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        dispatch(474119, v);
    }

    public Object dispatch(int arg1, Object... arg2) {
        switch (arg1 % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb08: {
                View v = (View) arg2[0];
                // 클릭 이벤트 처리
                activity.onUseInfoClick(v);
                return null;
            }
        }
        return null;
    }
}
