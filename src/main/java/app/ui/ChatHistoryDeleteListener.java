/*
 * Dialog button handler that passes the talk_id of the consult at the row position captured by its
 * ContextClickListener to the chat history activity's onTextUpdate. The pressed button is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatHistoryActivity;

public class ChatHistoryDeleteListener implements DialogInterface.OnClickListener {
    public final ContextClickListener contextListener;

    public ChatHistoryDeleteListener(ContextClickListener contextListener) {
        this.contextListener = contextListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BCChatHistoryActivity) contextListener.adapter.context).onTextUpdate(contextListener.adapter.myConsults.get(contextListener.position).talk_id);
    }
}
