package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;

public final class ChattingClickListener implements View.OnClickListener {
    public final BCChattingMainActivity activity;

    public ChattingClickListener(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View paramView = (View) args[0];
                this.activity.onHistoryClicked(paramView);
                return null;
        }
        return null;
    }

    @Override
    public final void onClick(View paramView) {
        dispatch(72278, (Object) paramView);
    }

    public Object invoke(int id, Object... args) {
        return dispatch(id, args);
    }
}
