/*
 * Dialog button listener that hands the dialog and the pressed button index (which) straight to
 * the chat room activity's onDialogDismiss method.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomDialogClickListener implements DialogInterface.OnClickListener {
	
	public final BCChatRoomActivity activity;

	public ChatRoomDialogClickListener(BCChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.onDialogDismiss(dialog, which);
	}
}
