/*
 * Forwards clicks to the chat room activity's header handler. A generic dispatch call runs the
 * same handler when its request code yields the expected remainder.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomClickListener4 implements View.OnClickListener {

  public final BCChatRoomActivity chatRoomActivity;

  public ChatRoomClickListener4(BCChatRoomActivity activity) {
    chatRoomActivity = activity;
  }

  @Override
  public final void onClick(View view) {
    chatRoomActivity.onHeaderClick(view);
  }

  // Generic entry point: runs the click handler for the matching request code.
  public Object dispatch(int code, Object... args) {
    if (code % (0x5a775ccf ^ DispatchKey.value()) == 2824) {
      onClick((View) args[0]);
    }
    // Returns null whether or not the handler ran.
    return null;
  }
}
