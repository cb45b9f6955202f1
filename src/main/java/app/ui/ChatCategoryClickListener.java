/*
 * Forwards a click on a view to the category activity's onLeftClick through dispatch.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;

public final class ChatCategoryClickListener implements View.OnClickListener {
    public final BCChatCategoryActivity activity;

    public ChatCategoryClickListener(BCChatCategoryActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int operation, Object... p) {
        Object result = null;

        // The case reached depends on the remainder against a value from RandomSource2.nextInt();
        // no match means the click is ignored.
        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View v = (View) p[0];
                activity.onLeftClick(v);
                break;
            }

        }

        return result;
    }

    @Override
    public final void onClick(View v) {
        dispatch(0x67A3D, v);
    }

    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

}
