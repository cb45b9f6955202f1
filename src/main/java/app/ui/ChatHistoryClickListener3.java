/*
 * Click listener that forwards each click, through a keyed dispatch, to the chat history
 * activity's left-button handler together with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatHistoryActivity;

public final class ChatHistoryClickListener3 implements View.OnClickListener {
    public final BCChatHistoryActivity activity;

    public ChatHistoryClickListener3(BCChatHistoryActivity activity) {
        this.activity = activity;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 2824:
                {
                    View view = (View) args[0];
                    activity.onLeftButtonClick(view);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(131810, view);
    }

    /**
     * Public entry into the same dispatch. A key whose remainder matches no case does nothing and
     * returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
