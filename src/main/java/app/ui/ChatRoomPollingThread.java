/*
 * Thread that loops without end. It sleeps 10000 ms (ten seconds) and then sends an empty message
 * with what 1 to the chat room activity's handler.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public class ChatRoomPollingThread extends Thread {
	public final BCChatRoomActivity activity;

	public ChatRoomPollingThread(BCChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (true) {
			try {
				sleep(10000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			BCChatRoomActivity.getHandler(activity).sendEmptyMessage(1);
		}
	}
}
