/*
 * Routes each click on its view to the held chat room activity's send handler, so the activity
 * decides what sending does.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class BCChatRoomClickListener implements View.OnClickListener {
    public final BCChatRoomActivity activity;

    public BCChatRoomClickListener(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSendClick(view);
    }
}
