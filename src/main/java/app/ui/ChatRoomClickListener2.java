/*
 * Forwards each click on its view to the chat room activity's onRightClick handler, passing the
 * clicked view unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomClickListener2 implements View.OnClickListener {
	
	public final BCChatRoomActivity activity;

	public ChatRoomClickListener2(BCChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onRightClick(v);
	}
}
