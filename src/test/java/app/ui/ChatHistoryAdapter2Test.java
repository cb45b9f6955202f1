package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.ixdedor.bcsmartapp.network.json.result.chat.ChatDataResult;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatHistoryResult;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat room's messages: a day line above the first message of each day. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryAdapter2Test {

    private static ChatDataResult message(String cdate) {
        ChatDataResult message = new ChatDataResult();
        message.cdate = cdate;
        message.flag = "";
        message.msg = "hello";
        return message;
    }

    @Test
    public void dayLineFollowsTheMessageBeforeNotTheBindOrder() {
        ArrayList<ChatDataResult> messages = new ArrayList<>();
        messages.add(message("202611020930"));
        messages.add(message("202611021015"));
        messages.add(message("202611031200"));
        ChatHistoryAdapter2 chat = new ChatHistoryAdapter2(RuntimeEnvironment.getApplication(), messages);
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < messages.size(); i++) {
            chat.onBindViewHolder(chat.onCreateViewHolder(list, 0), i);
        }
        // the user scrolls back up to the second message of the first day, then the room's poll sets the list again
        ChatMessageViewHolder second = (ChatMessageViewHolder) chat.onCreateViewHolder(list, 0);
        chat.onBindViewHolder(second, 1);
        assertEquals(View.GONE, second.dateLayout.getVisibility());
        chat.setItems(messages);
        ChatMessageViewHolder first = (ChatMessageViewHolder) chat.onCreateViewHolder(list, 0);
        chat.onBindViewHolder(first, 0);
        assertEquals(View.VISIBLE, first.dateLayout.getVisibility());
    }

    @Test
    public void consultationWithoutStatusShowsNoResultText() {
        ChatHistoryResult consult = new ChatHistoryResult();
        consult.title = "Card limit";
        consult.cdate = "20261102";
        ArrayList<ChatHistoryResult> consults = new ArrayList<>();
        consults.add(consult);
        ChatHistoryAdapter history = new ChatHistoryAdapter(RuntimeEnvironment.getApplication(), consults, false, null);
        ItemViewHolder2 row = (ItemViewHolder2) history.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        history.onBindViewHolder(row, 0);
        assertEquals("", row.result.getText().toString());
    }
}
