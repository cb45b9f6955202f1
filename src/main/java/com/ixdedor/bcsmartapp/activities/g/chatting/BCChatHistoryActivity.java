package com.ixdedor.bcsmartapp.activities.g.chatting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatHistoryResult;

import org.json.simple.JSONObject;

import java.util.ArrayList;

import app.ui.ChatHistoryAdapter;
import app.ui.ChatHistoryClickListener;
import app.ui.ChatHistoryClickListener2;
import app.ui.ChatHistoryClickListener3;
import app.ui.ChatHistoryCompletionListener;
import app.ui.ChatHistoryFailureListener;
import app.ui.CryptoUtil3;
import app.ui.RandomSource;

/**
 * The user's past consultations (opened from BCChattingMainActivity): a tap reopens the room, the
 * delete button of a row asks the server to delete it and the list is asked for again.
 */
public class BCChatHistoryActivity extends BCBaseActivity {

    public RecyclerView recyclerView;
    /**
     * Replaced as a whole by every list result.
     */
    public ArrayList<ChatHistoryResult> chatList = new ArrayList<>();
    public ChatHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_chat_history);
        recyclerView = findViewById(R.id.CHAT_HISTORY_LIST);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ChatHistoryClickListener3(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new ChatHistoryClickListener2(this));
        requestHistories();
    }

    /** Mode 0: the list of consultations. */
    void requestHistories() {
        JSONObject json = new JSONObject();
        json.put(CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x3d21)),
                CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x3d22)));
        request(json, 0);
    }

    /** Mode 1: deletes the consultation talkId. */
    public void onTextUpdate(String talkId) {
        JSONObject json = new JSONObject();
        json.put(CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x3d23)),
                CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x3d24)));
        json.put(CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x3d25)), talkId);
        request(json, 1);
    }

    /**
     * The mode tells the completion listener which request answered: 0 for the list, 1 for a
     * deletion.
     */
    private void request(JSONObject json, int mode) {
        showProgress(this);
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestAskJson(this, json,
                new ChatHistoryCompletionListener(this, mode), new ChatHistoryFailureListener(this)));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    public static void showHistories(BCChatHistoryActivity activity, ArrayList<ChatHistoryResult> histories) {
        activity.chatList = histories;
        // A new adapter is built for each result, so the whole list is redrawn.
        activity.adapter = new ChatHistoryAdapter(activity, histories, true, new ChatHistoryClickListener(activity));
        activity.recyclerView.setAdapter(activity.adapter);
    }

    /** After a deletion: the list is asked for again. */
    public static void initLayoutOf(BCChatHistoryActivity activity) {
        activity.requestHistories();
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    public void handleClick(View view) {
        // Returns result code 1090 to the screen that started this one; the left button finishes
        // without setting a result.
        setResult(1090);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }
}
