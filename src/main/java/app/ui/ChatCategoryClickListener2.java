/*
 * Routes clicks from the views it is set on to the chat category activity's right-side click
 * handler, passing the clicked view through.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatCategoryActivity;

public final class ChatCategoryClickListener2 implements View.OnClickListener {

    public final BCChatCategoryActivity activity;

    public ChatCategoryClickListener2(BCChatCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onRightClick(v);
    }
}
