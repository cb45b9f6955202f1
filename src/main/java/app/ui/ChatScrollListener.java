package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

/** Keeps BCChatRoomActivity's message list following new messages while the user is at its end. */
public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final BCChatRoomActivity activity;

    public ChatScrollListener(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Checked only once scrolling stops: the flag is true exactly when the list can scroll no
        // further down.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.scrollToBottom = !recyclerView.canScrollVertically(1);
        }
    }
}
