package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

/** One message of ChatHistoryAdapter2 (item_bc_chatroom): the day line, the agent's or the user's bubble. */
public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once in the constructor and never changed, so the holder always reaches the adapter that
     * created it.
     */
    final ChatHistoryAdapter2 adapter;

    public LinearLayout dateLayout;
    public TextView dateText;
    public LinearLayout adminLayout;
    public TextView adminMessageText;
    public TextView adminDateText;
    public LinearLayout userLayout;
    public TextView userMessageText;
    public TextView userDateText;

    public ChatMessageViewHolder(ChatHistoryAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // All eight views are looked up by id in itemView; an id missing from the row layout
        // leaves its field null.
        dateLayout = itemView.findViewById(R.id.CHAT_LL_DATE);
        dateText = itemView.findViewById(R.id.CHAT_TV_DATE);
        adminLayout = itemView.findViewById(R.id.CHAT_LL_ADMIN);
        adminMessageText = itemView.findViewById(R.id.CHAT_TV_ADMIN_MSG);
        adminDateText = itemView.findViewById(R.id.CHAT_TV_ADMIN_DATE);
        userLayout = itemView.findViewById(R.id.CHAT_LL_USER);
        userMessageText = itemView.findViewById(R.id.CHAT_TV_USER_MSG);
        userDateText = itemView.findViewById(R.id.CHAT_TV_USER_DATE);
    }
}
