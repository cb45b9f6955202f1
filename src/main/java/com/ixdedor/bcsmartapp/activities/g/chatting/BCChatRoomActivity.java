/*
 * Runs one chat room screen. It reads a room code, user name and user id from the launching
 * intent, asks the server for the room's messages, and sends either a chat-start request or a new
 * message from the input box. Almost every lifecycle, click and helper method only forwards a
 * fixed integer to the private dispatch switch or to the static dispatchStatic switch. Both
 * switches reduce that integer by a modulus derived from RandomSource2.nextInt() before picking a
 * case. The cases share state through instance fields (roomCode, chatItems, lastCount, isBusy,
 * isChatEnded, isResumed), and the listener, handler and polling-thread objects are each built
 * with this activity. onCreate must run before any case that touches views, because it is where
 * every view field is looked up.
 */
package com.ixdedor.bcsmartapp.activities.g.chatting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatDataResult;

import java.util.ArrayList;

import org.json.simple.JSONObject;

import app.ui.AppUtils;
import app.ui.BCChatRoomClickListener;
import app.ui.BCChatRoomCompletionListener;
import app.ui.CharTransform;
import app.ui.ChatHistoryAdapter2;
import app.ui.ChatRoomClickListener;
import app.ui.ChatRoomClickListener2;
import app.ui.ChatRoomClickListener3;
import app.ui.ChatRoomClickListener4;
import app.ui.ChatRoomDialogClickListener;
import app.ui.ChatRoomDialogListener;
import app.ui.ChatRoomDialogListener2;
import app.ui.ChatRoomDialogListener3;
import app.ui.ChatRoomDialogListener4;
import app.ui.ChatRoomFailureListener;
import app.ui.ChatRoomFailureListener2;
import app.ui.ChatRoomHandler;
import app.ui.ChatRoomPollingThread;
import app.ui.ChatRoomResponseListener;
import app.ui.ChatScrollListener;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.FieldDecoder;
import app.ui.KeyDecoder;
import app.ui.KeySource;
import app.ui.LabelDecoder;
import app.ui.MaskSource;
import app.ui.MessageDecoder;
import app.ui.NameDecoder;
import app.ui.OffsetSource;
import app.ui.ParamDecoder;
import app.ui.RandomSource2;
import app.ui.SaltSource;
import app.ui.SeedSource;
import app.ui.SessionState;
import app.ui.ShiftSource;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringCodec;
import app.ui.TextDecoder;
import app.ui.TokenSource;
import app.ui.ValueDecoder;

public class BCChatRoomActivity extends BCBaseActivity{
    /**
     * Static reference to the most recently created instance, assigned in onCreate. It outlives
     * this instance's lifecycle unless something else replaces or clears it.
     */
    public static Context currentActivity;

    /**
     * View fields are filled by findViewById in onCreate and stay null until then. Any case that
     * touches them before onCreate fails with NullPointerException.
     */
    public TextView titleText;
    public EditText messageInput;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView chatList;
    public LinearLayout inputBox;
    public TextView dateText;
    public RelativeLayout endTopLayout;
    public RelativeLayout newTopLayout;
    /**
     * Created lazily in the list-update case the first time a list arrives, guarded by
     * adapterReady. Afterwards the same adapter is reused and only fed new item lists.
     */
    public ChatHistoryAdapter2 chatAdapter;

    /**
     * Holds the polling thread started by the case that builds ChatRoomPollingThread. Each start
     * replaces the reference with a fresh thread.
     */
    public Thread worker;
    /**
     * Current message list. The list-update case replaces it wholesale rather than appending. The
     * seq of its last element is the position marker sent with new messages and list requests, or
     * "" when the list is empty.
     */
    public ArrayList<ChatDataResult> chatItems = new ArrayList<>();

    /**
     * Size of the last list seen, used to detect growth. Example: with lastCount 3, an incoming
     * list of 5 counts as new messages, and lastCount then becomes 5. The next list of 5 is not
     * growth. Every path of the list-update case overwrites it with the incoming size, whether or
     * not growth was found.
     */
    public int lastCount = 3;
    /**
     * Empty string means no room exists yet. The send case starts a chat instead of sending, the
     * prompt case shows a notice instead of a prompt, and the response case skips the refresh. The
     * intent read in the setup case overwrites it.
     */
    public String roomCode = "";
    public String userName = "";
    public String userId = "";
    /**
     * Ensures the adapter and its scroll listener are attached exactly once. Without it, each list
     * update would add another ChatScrollListener.
     */
    public boolean adapterReady = false;
    /**
     * Only read in the list-update case. When set, a grown list is pushed into the adapter and
     * scrolled to at once. When clear, a toast is shown instead.
     */
    public boolean isBusy = false;
    /**
     * Set by the send case just before a message goes out. The list-update case consumes it,
     * scrolls to the last item and clears it, so only the list that follows a send jumps to the
     * bottom.
     */
    public boolean scrollToBottom = false;
    /**
     * Set from the intent in the setup case. When true, the new-message notice is suppressed and
     * the response case skips resetChat.
     */
    public boolean isChatEnded = false;
    /**
     * Tracks the resumed state. The pause and resume cases toggle it, and the refresh case only
     * refreshes while it is true.
     */
    public boolean isResumed = false;
    /**
     * Set to true when a request is scheduled through the sendRequest-style case. Nothing in the
     * cases shown here resets it.
     */
    public boolean isRequesting = false;
    /**
     * The handler is bound to this instance at construction. dispatchStatic hands it out to
     * callers that only hold the activity reference.
     */
    public Handler handler = new ChatRoomHandler(this);

    /**
     * Central switch for almost all behaviour. The incoming opcode is reduced modulo a value
     * derived from RandomSource2.nextInt(), so the case that runs depends on that value as well as
     * on the opcode. Results outside the listed cases go to the base class's dispatchUiCall. Only
     * one case (35) sets a return value; the others return null. Any Throwable, including checked
     * JSON exceptions, leaves through rethrow unchanged.
     */
    private Object dispatch(int opcode, Object... args) {
        try {
            Object _ret = null;
            // The modulus is recomputed on every call rather than cached, so each dispatch
            // consults RandomSource2 afresh.
            int op = opcode % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (op) {
                // Setup case. It configures the list, applies the ended or active layout depending
                // on an intent extra, reads the room and user extras, then loads the room. If a
                // NullPointerException occurs while reading the room and user extras or in
                // loadRoom, it shows a dialog instead.
                case 17: {
                    // Fixed size tells RecyclerView that item changes do not alter its own bounds.
                    // Nested scrolling is turned off so the list does not hand scroll gestures to
                    // an enclosing scrolling parent.
                    chatList.setHasFixedSize(true);
                    // The default LinearLayoutManager lays items out vertically from top to
                    // bottom, which is what the scroll-to-last-item calls elsewhere rely on.
                    layoutManager = new LinearLayoutManager(this);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    chatList.setLayoutManager(linearLayoutManager);
                    chatList.setNestedScrollingEnabled(false);

                    Intent intent = getIntent();
                    short extraKeySeed = (short) (KeySource.value() ^ 0xffff9b85);
                    short extraKeyOffset = (short) (KeySource.value() ^ 0xffffcc3b);
                    // The intent key is built one character at a time. Each source character's
                    // value from CharTransform is shifted by seed plus index, then by the offset,
                    // and mapped back. The output array is sized to the source length, and the
                    // first extraKeyLength entries form the key. The other loops in this class
                    // follow the same scheme with different seed arithmetic.
                    int[] extraKeyCodes = new int["".length()];
                    StringCharIterator extraKeyChars = new StringCharIterator("");
                    int extraKeyLength = 0;
                    while (extraKeyChars.hasNext()) {
                        int c = extraKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        extraKeyCodes[extraKeyLength] = transform.fromValue(transform.toValue(c) - (extraKeySeed + extraKeyLength) + extraKeyOffset);
                        extraKeyLength++;
                    }
                    String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                    // The layout choice only happens when this extra is present. Without it, both
                    // headers and the input box keep their layout defaults and isChatEnded stays
                    // false.
                    if (intent.getStringExtra(extraKey) != null) {
                        String entry = getIntent().getStringExtra(extraKey);
                        short endedValueSeed = (short) (SaltSource.value() ^ 0xffffe9e2);
                        int[] endedValueCodes = new int["".length()];
                        StringCharIterator endedValueChars = new StringCharIterator("");
                        int endedValueLength = 0;
                        while (endedValueChars.hasNext()) {
                            int c = endedValueChars.next();
                            CharTransform transform = CharTransform.of(c);
                            // Here the seed is subtracted twice along with the index, so the shift
                            // for character i is 2·seed + i.
                            endedValueCodes[endedValueLength] = transform.fromValue(transform.toValue(c) - (endedValueSeed + endedValueSeed + endedValueLength));
                            endedValueLength++;
                        }
                        // A match means the room is closed. The screen switches to the read-only
                        // header and hides the input box.
                        if (entry.equals(new String(endedValueCodes, 0, endedValueLength))) {
                            // 헤더 타이틀 텍스트
                            setTitle(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffa3d7), (short) (SaltSource.value() ^ 0xffffc46c)));
                            // 헤더 구성
                            newTopLayout.setVisibility(View.GONE);
                            // The two headers are mutually exclusive. Each branch shows one and
                            // hides the other, so switching branches never leaves both visible.
                            endTopLayout.setVisibility(View.VISIBLE);
                            // 입력창 구성
                            inputBox.setVisibility(View.GONE);
                            // text title
                            titleText.setText(getIntent().getStringExtra(MessageDecoder.decode("", (short) (SeedSource.value() ^ 0x24d1))));
                            // text date
                            String strDate = getIntent().getStringExtra(FieldDecoder.decode("", (short) (KeySource.value() ^ 0xffffa847), (short) (KeySource.value() ^ 0xffffb857)));
                            String separator = FieldDecoder.unmask("", (short) (SaltSource.value() ^ 0xffffd2e1));
                            // The first four, next two and next two characters are joined with the
                            // decoded separator. Example: characters abcdefgh become "abcd" + sep
                            // + "ef" + sep + "gh".
                            dateText.setText(strDate.substring(0, 4) + separator + strDate.substring(4, 6) + separator + strDate.substring(6, 8));

                            // Marks the room as closed. This keeps later list updates from showing
                            // the new-message toast and keeps the response case from calling
                            // resetChat.
                            isChatEnded = true;
                        }
                        else {
                            // 헤더 타이틀 텍스트
                            short titleSeed = (short) (MaskSource.value() ^ 0x707);
                            int[] titleCodes = new int["".length()];
                            StringCharIterator titleChars = new StringCharIterator("");
                            int titleLength = 0;
                            while (titleChars.hasNext()) {
                                int c = titleChars.next();
                                CharTransform transform = CharTransform.of(c);
                                // For this title the shift is seed XOR index, added to the
                                // character value, instead of a plain sum.
                                titleCodes[titleLength] = transform.fromValue((titleSeed ^ titleLength) + transform.toValue(c));
                                titleLength++;
                            }
                            setTitle(new String(titleCodes, 0, titleLength));
                            // 헤더 구성
                            newTopLayout.setVisibility(View.VISIBLE);
                            endTopLayout.setVisibility(View.GONE);
                            // 입력창 구성
                            inputBox.setVisibility(View.VISIBLE);

                            // Explicitly cleared, so an active room allows notices and resets even
                            // if the field had been set before.
                            isChatEnded = false;
                        }
                    }

                    // These reads and loadRoom are wrapped together. A NullPointerException
                    // anywhere inside skips the break below and falls through to the dialog built
                    // after the catch.
                    try {
                        roomCode = getIntent().getStringExtra(KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffb935)));

                        short userNameKeySeed = (short) (ShiftSource.value() ^ 0xffffffcb);
                        short userNameKeyOffset = (short) (ShiftSource.value() ^ 0xffffd778);
                        int[] userNameKeyCodes = new int["".length()];
                        StringCharIterator userNameKeyChars = new StringCharIterator("");
                        int userNameKeyLength = 0;
                        while (userNameKeyChars.hasNext()) {
                            int c = userNameKeyChars.next();
                            CharTransform transform = CharTransform.of(c);
                            userNameKeyCodes[userNameKeyLength] = transform.fromValue(userNameKeySeed + userNameKeyLength + transform.toValue(c) - userNameKeyOffset);
                            userNameKeyLength++;
                        }
                        userName = getIntent().getStringExtra(new String(userNameKeyCodes, 0, userNameKeyLength));

                        short userIdKeySeed = (short) (MaskSource.value() ^ 0x70a9);
                        short userIdKeyOffset = (short) (MaskSource.value() ^ 0x475e);
                        int[] userIdKeyCodes = new int["".length()];
                        StringCharIterator userIdKeyChars = new StringCharIterator("");
                        int userIdKeyLength = 0;
                        while (userIdKeyChars.hasNext()) {
                            int c = userIdKeyChars.next();
                            CharTransform transform = CharTransform.of(c);
                            int value = transform.toValue(c);
                            short[] table = ShortLookupTable.TABLE;
                            // Java precedence makes this table[i % len] XOR (2·seed + i·offset),
                            // with the sum computed before the XOR. The index wraps, so with a
                            // table of length 5, index 7 uses table[2].
                            userIdKeyCodes[userIdKeyLength] = transform.fromValue((table[userIdKeyLength % table.length] ^ userIdKeySeed + userIdKeySeed + userIdKeyLength * userIdKeyOffset) + value);
                            userIdKeyLength++;
                        }
                        userId = getIntent().getStringExtra(new String(userIdKeyCodes, 0, userIdKeyLength));

                        // Runs only after all three values have been read, so the request it
                        // starts sees the new roomCode.
                        loadRoom();
                        // 값을 모두 읽었으면 안내 대화상자 없이 끝낸다.
                        break;
                    } catch (NullPointerException npE) {
                    }

                    // Reached only through the NullPointerException path. The
                    // ChatRoomDialogListener receives this activity so it can act on the dialog
                    // result.
                    ChatRoomDialogListener listener = new ChatRoomDialogListener(this);
                    DialogHelper.showDialog(this, LabelDecoder.decode("", (short) (ShiftSource.value() ^ 0xffffa444), (short) (ShiftSource.value() ^ 0xffffd1e3)), listener);
                    break;
                }
                case 18: {
                    // Calls this class's finish override, which goes through dispatch again rather
                    // than straight to Activity.finish.
                    finish();
                    break;
                }
                case 19: {
                    // The result code is set before finish so the calling screen receives it in
                    // onActivityResult.
                    setResult(1090);
                    finish();
                    break;
                }
                case 20: {
                    // Expects the request body as args[0]. A progress indicator is shown, then the
                    // HTTP call is queued with BCChatRoomCompletionListener for success and
                    // ChatRoomFailureListener2 for failure.
                    JSONObject sendJson = (JSONObject)args[0];
                    showProgress(this);
                    DataControlHttpExecutor fcmH = new DataControlHttpExecutor();
                    // The request must be added to the schedule before runScheduledCommandOnAsync,
                    // or the async run would have nothing new to execute.
                    DataControlManager.getInstance().addSchedule(fcmH.requestAskJson(this, sendJson, new BCChatRoomCompletionListener(this), new ChatRoomFailureListener2(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                    break;
                }
                case 21: {
                    messageInput.requestFocus();
                    break;
                }
                case 22: {
                    // Without a room there is nothing to act on, so only a notice is shown and the
                    // prompt dialog below is skipped.
                    if (roomCode.equals("")) {
                        short noticeSeed = (short) (SaltSource.value() ^ 0xfffffe53);
                        int[] noticeCodes = new int["".length()];
                        StringCharIterator noticeChars = new StringCharIterator("");
                        int noticeLength = 0;
                        while (noticeChars.hasNext()) {
                            int c = noticeChars.next();
                            CharTransform transform = CharTransform.of(c);
                            noticeCodes[noticeLength] = transform.fromValue(transform.toValue(c) - (noticeSeed + noticeLength));
                            noticeLength++;
                        }
                        DialogHelper.showMessage(this, new String(noticeCodes, 0, noticeLength));
                        break;
                    }
                    // The prompt dialog's result goes to ChatRoomDialogListener3, which is given
                    // this activity.
                    ChatRoomDialogListener3 listener3 = new ChatRoomDialogListener3(this);
                    short promptSeed = (short) (MaskSource.value() ^ 0x6f34);
                    short promptOffset = (short) (MaskSource.value() ^ 0x6712);
                    int[] promptCodes = new int["".length()];
                    StringCharIterator promptChars = new StringCharIterator("");
                    int promptLength = 0;
                    while (promptChars.hasNext()) {
                        int c = promptChars.next();
                        CharTransform transform = CharTransform.of(c);
                        // The seed plus index and the offset are both subtracted here, the reverse
                        // direction from the additive variants elsewhere.
                        promptCodes[promptLength] = transform.fromValue(transform.toValue(c) - (promptSeed + promptLength) - promptOffset);
                        promptLength++;
                    }
                    DialogHelper.showPromptDialog(this, new String(promptCodes, 0, promptLength), listener3);
                    break;
                }
                case 23: {
                    // Expects args as (JSONObject body, Integer tr, Boolean hideProgress). A null
                    // tr or hideProgress throws NullPointerException on unboxing.
                    JSONObject sendJson = (JSONObject)args[0];
                    int tr = (Integer)args[1];
                    boolean hideProgress = (Boolean)args[2];

                    // Raised before the request is queued, so it is already true while the call is
                    // in flight.
                    isRequesting = true;

                    // The cancelable progress indicator appears only when hideProgress is false.
                    // Background refreshes can pass true to stay silent.
                    if(hideProgress == false)
                        showCancelabelProgress(this);
                    DataControlHttpExecutor fcmH = new DataControlHttpExecutor();
                    // tr travels with ChatRoomResponseListener so the response handler can tell
                    // request kinds apart. The request builders in this class pass 63810, 63811,
                    // 63812 and 63813.
                    DataControlManager.getInstance().addSchedule(fcmH.requestAskJson(this, sendJson, new ChatRoomResponseListener(this, tr), new ChatRoomFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                    break;
                }
                case 24: {
                    // Closes the screen whichever dialog and button reached this case.
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (int) args[1];
                    finish();
                    break;
                }
                case 25: {
                    Object msg = args[0];
                    Object data = args[1];
                    ChatRoomDialogListener2 listener2 = new ChatRoomDialogListener2(this);
                    // Shows a dialog answered by ChatRoomDialogListener2, then closes any open
                    // progress indicator.
                    DialogHelper.showDialog(this, TextDecoder.unmask("", (short) (RandomSource2.nextInt() ^ 0x7f86)), listener2);

                    closeProgress();
                    break;
                }
                case 26: {
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (int) args[1];
                    finish();
                    break;
                }
                case 27: {
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (int) args[1];
                    finish();
                    break;
                }
                case 28: {
                    // Response case. The progress indicator is closed first, so it disappears even
                    // when the response check fails and the case stops early.
                    Object result = args[0];
                    closeProgress();

                    // AppUtils.checkResponse decides whether the payload can be used at all. On
                    // false nothing else happens.
                    if(!AppUtils.checkResponse(this, result))
                        break;

                    String strJson = result.toString();
                    // The response is parsed with org.json, unlike requests, which are built with
                    // json-simple. getString throws JSONException when a key is missing, and
                    // dispatch lets that escape.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(strJson);

                    short valueKeySeed = (short) (SaltSource.value() ^ 0xffffa783);
                    int[] valueKeyCodes = new int["".length()];
                    StringCharIterator valueKeyChars = new StringCharIterator("");
                    int valueKeyLength = 0;
                    while (valueKeyChars.hasNext()) {
                        int c = valueKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        valueKeyCodes[valueKeyLength] = transform.fromValue(valueKeySeed + valueKeySeed + valueKeyLength + transform.toValue(c));
                        valueKeyLength++;
                    }
                    String valueKey = new String(valueKeyCodes, 0, valueKeyLength);
                    // TextUtils.isEmpty is true for both null and zero-length strings. An empty
                    // status shows a dialog answered by ChatRoomDialogClickListener and ends the
                    // case.
                    if (TextUtils.isEmpty(jsonObject.getString(valueKey))) {
                        ChatRoomDialogClickListener listener = new ChatRoomDialogClickListener(this);
                        short emptyMessageSeed = (short) (RandomSource2.nextInt() ^ 0x7d63);
                        int[] emptyMessageCodes = new int["".length()];
                        StringCharIterator emptyMessageChars = new StringCharIterator("");
                        int emptyMessageLength = 0;
                        while (emptyMessageChars.hasNext()) {
                            int c = emptyMessageChars.next();
                            CharTransform transform = CharTransform.of(c);
                            emptyMessageCodes[emptyMessageLength] = transform.fromValue(emptyMessageSeed + emptyMessageSeed + emptyMessageSeed + emptyMessageLength + transform.toValue(c));
                            emptyMessageLength++;
                        }
                        DialogHelper.showDialog(this, new String(emptyMessageCodes, 0, emptyMessageLength), listener);
                        break;
                    }

                    String value = jsonObject.getString(valueKey);
                    short noticeValueSeed = (short) (TokenSource.value() ^ 0x53d3);
                    short noticeValueOffset = (short) (TokenSource.value() ^ 0x4b51);
                    int[] noticeValueCodes = new int["".length()];
                    StringCharIterator noticeValueChars = new StringCharIterator("");
                    int noticeValueLength = 0;
                    while (noticeValueChars.hasNext()) {
                        int c = noticeValueChars.next();
                        CharTransform transform = CharTransform.of(c);
                        noticeValueCodes[noticeValueLength] = transform.fromValue(noticeValueSeed + noticeValueLength + transform.toValue(c) + noticeValueOffset);
                        noticeValueLength++;
                    }
                    // A status equal to this decoded marker shows the response's message field in
                    // a dialog with ChatRoomDialogListener4 and stops. Neither refresh nor reset
                    // runs.
                    if (value.equals(new String(noticeValueCodes, 0, noticeValueLength))) {
                        DialogHelper.showDialog(this, jsonObject.getString(ValueDecoder.decode("", (short) (KeySource.value() ^ 0xffff9687))), new ChatRoomDialogListener4(this));
                        break;
                    }

                    // With no room code there is nothing to fetch, so the list refresh is skipped.
                    if(!roomCode.equals("")) {
                        refreshChat(false);
                    }

                    // Closed rooms keep their state. Only an active room is reset after a
                    // successful response.
                    if(isChatEnded == false)
                        resetChat();
                    break;
                }
                case 29: {
                    // Closes the screen whichever dialog and button reached this case.
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (int) args[1];
                    finish();
                    break;
                }
                // 버튼 이벤트 처리
                case 30: {
                    // Each click case casts args[0] to View, so a non-View argument throws
                    // ClassCastException. It then calls the matching handler, which takes no
                    // arguments.
                    View btnLeft = (View)args[0];
                    onBackClick();
                    break;
                }
                case 31: {
                    View btnInput = (View)args[0];
                    onInputClick();
                    break;
                }
                case 32: {
                    View btnChatText = (View)args[0];
                    onMessageClick();
                    break;
                }
                case 33: {
                    View btnAttatch = (View)args[0];
                    onAttachClick();
                    break;
                }
                case 34: {
                    View btnExit = (View)args[0];
                    onChatEndClick();
                    break;
                }
                case 35: {
                    // Refreshes only while the screen is resumed, so polling does not hit the
                    // server from the background.
                    if(isResumed)
                        refreshChat(true);

                    // Returns the resumed flag boxed as Boolean. This is the only case with a
                    // non-null return value.
                    _ret = isResumed;
                    break;
                }
                case 36: {
                    // Send case. With no room yet, the input text is used to start a chat. An
                    // empty input is first replaced with a default phrase, as the Korean comment
                    // notes.
                    if(roomCode.equals("")) {
                        // 입력이 비어 있으면 기본 문구로 대화를 시작한다.
                        if(messageInput.getText().toString().equals(""))
                            messageInput.setText(ValueDecoder.unmask("", (short) (KeySource.value() ^ 0xffff9b77), (short) (KeySource.value() ^ 0xffffd6b2)));
                        startChat(messageInput.getText().toString());
                    } else {
                        // An empty message in an existing room stops here. The input is not
                        // cleared and no request is sent.
                        if(messageInput.getText().toString().equals(""))
                            break;

                        // Set before sending so the list that follows is scrolled to the bottom.
                        scrollToBottom = true;
                        // The last known seq goes with the message, or "" when no messages have
                        // loaded yet.
                        sendMessage(messageInput.getText().toString(), chatItems.isEmpty() ? "" : chatItems.get(chatItems.size() - 1).seq);
                    }
                    // Cleared only after the text has been read for the request above.
                    messageInput.setText("");
                    break;
                }
                case 62: {
                    // Builds a request with a fixed code and mode, the raw text from AppUtils, the
                    // room code and the last seq, then sends it tagged 63811 with progress shown.
                    new JSONObject();
                    JSONObject data = new JSONObject();

                    short codeKeySeed = (short) (KeySource.value() ^ 0xffff8bcf);
                    short codeKeyOffset = (short) (KeySource.value() ^ 0xffffdfd2);
                    int[] codeKeyCodes = new int["".length()];
                    StringCharIterator codeKeyChars = new StringCharIterator("");
                    int codeKeyLength = 0;
                    while (codeKeyChars.hasNext()) {
                        int c = codeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        codeKeyCodes[codeKeyLength] = transform.fromValue(transform.toValue(c) - (codeKeySeed + codeKeyLength) - codeKeyOffset);
                        codeKeyLength++;
                    }
                    data.put(new String(codeKeyCodes, 0, codeKeyLength), TextDecoder.unmask("", (short) (SaltSource.value() ^ 0xffffe630)));
                    data.put(LabelDecoder.unmask("", (short) (RandomSource2.nextInt() ^ 0x2b18)), MessageDecoder.unmask("", (short) (SaltSource.value() ^ 0xffffc34e)));
                    data.put(ParamDecoder.decode("", (short) (MaskSource.value() ^ 0x4a92), (short) (MaskSource.value() ^ 0x2a59)), AppUtils.getRawText());

                    short roomKeySeed = (short) (SaltSource.value() ^ 0xfffff8b3);
                    int[] roomKeyCodes = new int["".length()];
                    StringCharIterator roomKeyChars = new StringCharIterator("");
                    int roomKeyLength = 0;
                    while (roomKeyChars.hasNext()) {
                        int c = roomKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int value = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        // Here the table entry XOR (seed + index) is subtracted from the character
                        // value. As elsewhere, the addition binds before the XOR.
                        roomKeyCodes[roomKeyLength] = transform.fromValue(value - (table[roomKeyLength % table.length] ^ roomKeySeed + roomKeyLength));
                        roomKeyLength++;
                    }
                    data.put(new String(roomKeyCodes, 0, roomKeyLength), roomCode);

                    ArrayList<ChatDataResult> ai = chatItems;
                    // Empty list means "" is sent as the position marker. Otherwise the seq of the
                    // newest item is sent.
                    String bits = ai.isEmpty() ? "" : ai.get(ai.size() - 1).seq;
                    short seqKeySeed = (short) (RandomSource2.nextInt() ^ 0x3aac);
                    short seqKeyOffset = (short) (RandomSource2.nextInt() ^ 0x29d2);
                    int[] seqKeyCodes = new int["".length()];
                    StringCharIterator seqKeyChars = new StringCharIterator("");
                    int seqKeyLength = 0;
                    while (seqKeyChars.hasNext()) {
                        int c = seqKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        seqKeyCodes[seqKeyLength] = transform.fromValue(transform.toValue(c) - (seqKeySeed + seqKeyLength) + seqKeyOffset);
                        seqKeyLength++;
                    }
                    data.put(new String(seqKeyCodes, 0, seqKeyLength), bits);

                    // Passing false means the cancelable progress indicator is shown for this
                    // request.
                    sendRequest(data, 63811, false);

                    break;
                }
                case 63: {
                    // Expects args[0] as the text to send. It is stored under two different keys
                    // alongside userName, userId and an empty field, and sent tagged 63812.
                    String value = (String)args[0];
                    new JSONObject();
                    JSONObject data = new JSONObject();

                    short codeKeySeed = (short) (TokenSource.value() ^ 0x258c);
                    int[] codeKeyCodes = new int["".length()];
                    StringCharIterator codeKeyChars = new StringCharIterator("");
                    int codeKeyLength = 0;
                    while (codeKeyChars.hasNext()) {
                        int c = codeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        codeKeyCodes[codeKeyLength] = transform.fromValue(transform.toValue(c) - (codeKeySeed + codeKeySeed + codeKeyLength));
                        codeKeyLength++;
                    }
                    String codeKey = new String(codeKeyCodes, 0, codeKeyLength);
                    short codeValueSeed = (short) (ShiftSource.value() ^ 0xffffb460);
                    short codeValueOffset = (short) (ShiftSource.value() ^ 0xffff8418);
                    int[] codeValueCodes = new int["".length()];
                    StringCharIterator codeValueChars = new StringCharIterator("");
                    int codeValueLength = 0;
                    while (codeValueChars.hasNext()) {
                        int c = codeValueChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int charValue = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        // The per-character shift is table[i % len] XOR (i·offset + seed),
                        // subtracted from the character value.
                        codeValueCodes[codeValueLength] = transform.fromValue(charValue - (table[codeValueLength % table.length] ^ codeValueLength * codeValueOffset + codeValueSeed));
                        codeValueLength++;
                    }
                    data.put(codeKey, new String(codeValueCodes, 0, codeValueLength));

                    short modeKeySeed = (short) (MaskSource.value() ^ 0x2fe9);
                    int[] modeKeyCodes = new int["".length()];
                    StringCharIterator modeKeyChars = new StringCharIterator("");
                    int modeKeyLength = 0;
                    while (modeKeyChars.hasNext()) {
                        int c = modeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int charValue = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        modeKeyCodes[modeKeyLength] = transform.fromValue((table[modeKeyLength % table.length] ^ modeKeySeed + modeKeySeed + modeKeyLength) + charValue);
                        modeKeyLength++;
                    }
                    data.put(new String(modeKeyCodes, 0, modeKeyLength), FieldDecoder.decode("", (short) (TokenSource.value() ^ 0x544f), (short) (TokenSource.value() ^ 0x5726)));
                    data.put(FieldDecoder.unmask("", (short) (OffsetSource.value() ^ 0xffffe6e2)), AppUtils.getRawText());

                    short nameKeySeed = (short) (KeySource.value() ^ 0xffffcbc4);
                    int[] nameKeyCodes = new int["".length()];
                    StringCharIterator nameKeyChars = new StringCharIterator("");
                    int nameKeyLength = 0;
                    while (nameKeyChars.hasNext()) {
                        int c = nameKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        nameKeyCodes[nameKeyLength] = transform.fromValue((nameKeySeed ^ nameKeyLength) + transform.toValue(c));
                        nameKeyLength++;
                    }
                    // userName comes from the intent in the setup case. It is null if that extra
                    // was missing.
                    data.put(new String(nameKeyCodes, 0, nameKeyLength), userName);
                    data.put(KeyDecoder.decode("", (short) (SeedSource.value() ^ 0x1421)), value);

                    short textKeySeed = (short) (OffsetSource.value() ^ 0xffffaafe);
                    short textKeyOffset = (short) (OffsetSource.value() ^ 0xffffdcc5);
                    int[] textKeyCodes = new int["".length()];
                    StringCharIterator textKeyChars = new StringCharIterator("");
                    int textKeyLength = 0;
                    while (textKeyChars.hasNext()) {
                        int c = textKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        textKeyCodes[textKeyLength] = transform.fromValue(textKeySeed + textKeyLength + transform.toValue(c) - textKeyOffset);
                        textKeyLength++;
                    }
                    data.put(new String(textKeyCodes, 0, textKeyLength), value);
                    data.put(StringCodec.decode("", (short) (TokenSource.value() ^ 0x7ced), (short) (TokenSource.value() ^ 0x409e)), userId);

                    short emptyKeySeed = (short) (SaltSource.value() ^ 0xffffe3d8);
                    short emptyKeyOffset = (short) (SaltSource.value() ^ 0xffffcdee);
                    int[] emptyKeyCodes = new int["".length()];
                    StringCharIterator emptyKeyChars = new StringCharIterator("");
                    int emptyKeyLength = 0;
                    while (emptyKeyChars.hasNext()) {
                        int c = emptyKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        emptyKeyCodes[emptyKeyLength] = transform.fromValue((emptyKeyLength * emptyKeyOffset ^ emptyKeySeed) + transform.toValue(c));
                        emptyKeyLength++;
                    }
                    // The field is always sent with an empty value.
                    data.put(new String(emptyKeyCodes, 0, emptyKeyLength), "");

                    // Progress is shown for this request because hideProgress is false.
                    sendRequest(data, 63812, false);

                    break;
                }
                case 64: {
                    // Expects args as (message, seq). The room code, the message and the seq are
                    // put alongside a fixed code and mode, then sent tagged 63813.
                    String msg = (String)args[0];
                    String seq = (String)args[1];
                    new JSONObject();
                    JSONObject data = new JSONObject();

                    short codeKeySeed = (short) (KeySource.value() ^ 0xffffe4fa);
                    int[] codeKeyCodes = new int["".length()];
                    StringCharIterator codeKeyChars = new StringCharIterator("");
                    int codeKeyLength = 0;
                    while (codeKeyChars.hasNext()) {
                        int c = codeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        codeKeyCodes[codeKeyLength] = transform.fromValue(transform.toValue(c) - (codeKeySeed + codeKeyLength));
                        codeKeyLength++;
                    }
                    data.put(new String(codeKeyCodes, 0, codeKeyLength), StringCodec.unmask("", (short) (KeySource.value() ^ 0xffffe5f6), (short) (KeySource.value() ^ 0xfffffede)));

                    short modeKeySeed = (short) (RandomSource2.nextInt() ^ 0x1b1);
                    int[] modeKeyCodes = new int["".length()];
                    StringCharIterator modeKeyChars = new StringCharIterator("");
                    int modeKeyLength = 0;
                    while (modeKeyChars.hasNext()) {
                        int c = modeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        // The shift is seed plus index, added to the character value.
                        modeKeyCodes[modeKeyLength] = transform.fromValue(modeKeySeed + modeKeyLength + transform.toValue(c));
                        modeKeyLength++;
                    }
                    data.put(new String(modeKeyCodes, 0, modeKeyLength), LabelDecoder.unmask("", (short) (MaskSource.value() ^ 0x65af)));
                    data.put(MessageDecoder.unmask("", (short) (MaskSource.value() ^ 0xa4)), AppUtils.getRawText());
                    data.put(ParamDecoder.decode("", (short) (KeySource.value() ^ 0xfffff755), (short) (KeySource.value() ^ 0xffffd285)), roomCode);
                    data.put(ValueDecoder.decode("", (short) (SaltSource.value() ^ 0xffffeb90)), msg);

                    short seqKeySeed = (short) (TokenSource.value() ^ 0x30f);
                    short seqKeyOffset = (short) (TokenSource.value() ^ 0x41b7);
                    int[] seqKeyCodes = new int["".length()];
                    StringCharIterator seqKeyChars = new StringCharIterator("");
                    int seqKeyLength = 0;
                    while (seqKeyChars.hasNext()) {
                        int c = seqKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        seqKeyCodes[seqKeyLength] = transform.fromValue(transform.toValue(c) - (seqKeySeed + seqKeyLength) + seqKeyOffset);
                        seqKeyLength++;
                    }
                    // seq may be "" when the list was empty at send time, as the send case allows.
                    data.put(new String(seqKeyCodes, 0, seqKeyLength), seq);

                    sendRequest(data, 63813, false);

                    break;
                }
                case 65: {
                    // Builds a larger parameter set and hands it to sendJson instead of
                    // sendRequest, so no tr tag is attached. It includes fixed codes and modes,
                    // the session token, device text from AppUtils, Build.MODEL and several
                    // always-empty fields.
                    JSONObject params = new JSONObject();

                    params.put(KeyDecoder.unmask("", (short) (ShiftSource.value() ^ 0xfffffcc5)), TextDecoder.decode("", (short) (ShiftSource.value() ^ 0xffffe805), (short) (ShiftSource.value() ^ 0xffff862a)));

                    short codeKeySeed = (short) (MaskSource.value() ^ 0x56be);
                    int[] codeKeyCodes = new int["".length()];
                    StringCharIterator codeKeyChars = new StringCharIterator("");
                    int codeKeyLength = 0;
                    while (codeKeyChars.hasNext()) {
                        int c = codeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int charValue = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        // The shift is table[i % len] XOR (2·seed + i), added to the character
                        // value.
                        codeKeyCodes[codeKeyLength] = transform.fromValue((table[codeKeyLength % table.length] ^ codeKeySeed + codeKeySeed + codeKeyLength) + charValue);
                        codeKeyLength++;
                    }
                    String codeKey = new String(codeKeyCodes, 0, codeKeyLength);
                    short codeValueSeed = (short) (TokenSource.value() ^ 0x51ed);
                    short codeValueOffset = (short) (TokenSource.value() ^ 0x15ff);
                    int[] codeValueCodes = new int["".length()];
                    StringCharIterator codeValueChars = new StringCharIterator("");
                    int codeValueLength = 0;
                    while (codeValueChars.hasNext()) {
                        int c = codeValueChars.next();
                        CharTransform transform = CharTransform.of(c);
                        // The shift is (i·offset) XOR seed, subtracted from the character value.
                        codeValueCodes[codeValueLength] = transform.fromValue(transform.toValue(c) - (codeValueLength * codeValueOffset ^ codeValueSeed));
                        codeValueLength++;
                    }
                    params.put(codeKey, new String(codeValueCodes, 0, codeValueLength));

                    short modeKeySeed = (short) (OffsetSource.value() ^ 0xffffa96d);
                    int[] modeKeyCodes = new int["".length()];
                    StringCharIterator modeKeyChars = new StringCharIterator("");
                    int modeKeyLength = 0;
                    while (modeKeyChars.hasNext()) {
                        int c = modeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        modeKeyCodes[modeKeyLength] = transform.fromValue(transform.toValue(c) - (modeKeySeed + modeKeySeed + modeKeySeed + modeKeyLength));
                        modeKeyLength++;
                    }
                    String modeKey = new String(modeKeyCodes, 0, modeKeyLength);
                    short modeValueSeed = (short) (KeySource.value() ^ 0xffffeada);
                    int[] modeValueCodes = new int["".length()];
                    StringCharIterator modeValueChars = new StringCharIterator("");
                    int modeValueLength = 0;
                    while (modeValueChars.hasNext()) {
                        int c = modeValueChars.next();
                        CharTransform transform = CharTransform.of(c);
                        modeValueCodes[modeValueLength] = transform.fromValue((modeValueSeed ^ modeValueLength) + transform.toValue(c));
                        modeValueLength++;
                    }
                    params.put(modeKey, new String(modeValueCodes, 0, modeValueLength));

                    short typeKeySeed = (short) (RandomSource2.nextInt() ^ 0x2eed);
                    int[] typeKeyCodes = new int["".length()];
                    StringCharIterator typeKeyChars = new StringCharIterator("");
                    int typeKeyLength = 0;
                    while (typeKeyChars.hasNext()) {
                        int c = typeKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        typeKeyCodes[typeKeyLength] = transform.fromValue(transform.toValue(c) - (typeKeySeed ^ typeKeyLength));
                        typeKeyLength++;
                    }
                    params.put(new String(typeKeyCodes, 0, typeKeyLength), NameDecoder.decode("", (short) (RandomSource2.nextInt() ^ 0x58dc), (short) (RandomSource2.nextInt() ^ 0x7345)));

                    short blankKeySeed = (short) (KeySource.value() ^ 0xfffff3cf);
                    short blankKeyOffset = (short) (KeySource.value() ^ 0xffff82bb);
                    int[] blankKeyCodes = new int["".length()];
                    StringCharIterator blankKeyChars = new StringCharIterator("");
                    int blankKeyLength = 0;
                    while (blankKeyChars.hasNext()) {
                        int c = blankKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int charValue = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        blankKeyCodes[blankKeyLength] = transform.fromValue((table[blankKeyLength % table.length] ^ blankKeySeed + blankKeySeed + blankKeyLength * blankKeyOffset) + charValue);
                        blankKeyLength++;
                    }
                    params.put(new String(blankKeyCodes, 0, blankKeyLength), "");

                    short deviceKeySeed = (short) (RandomSource2.nextInt() ^ 0x450);
                    short deviceKeyOffset = (short) (RandomSource2.nextInt() ^ 0x59ee);
                    int[] deviceKeyCodes = new int["".length()];
                    StringCharIterator deviceKeyChars = new StringCharIterator("");
                    int deviceKeyLength = 0;
                    while (deviceKeyChars.hasNext()) {
                        int c = deviceKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        deviceKeyCodes[deviceKeyLength] = transform.fromValue((deviceKeyLength * deviceKeyOffset ^ deviceKeySeed) + transform.toValue(c));
                        deviceKeyLength++;
                    }
                    params.put(new String(deviceKeyCodes, 0, deviceKeyLength), AppUtils.getDeviceText());

                    short flagKeySeed = (short) (MaskSource.value() ^ 0xe0e);
                    int[] flagKeyCodes = new int["".length()];
                    StringCharIterator flagKeyChars = new StringCharIterator("");
                    int flagKeyLength = 0;
                    while (flagKeyChars.hasNext()) {
                        int c = flagKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        flagKeyCodes[flagKeyLength] = transform.fromValue(transform.toValue(c) - (flagKeySeed + flagKeyLength));
                        flagKeyLength++;
                    }
                    String flagKey = new String(flagKeyCodes, 0, flagKeyLength);
                    short flagValueSeed = (short) (MaskSource.value() ^ 0x5291);
                    short flagValueOffset = (short) (MaskSource.value() ^ 0x331b);
                    int[] flagValueCodes = new int["".length()];
                    StringCharIterator flagValueChars = new StringCharIterator("");
                    int flagValueLength = 0;
                    while (flagValueChars.hasNext()) {
                        int c = flagValueChars.next();
                        CharTransform transform = CharTransform.of(c);
                        flagValueCodes[flagValueLength] = transform.fromValue(transform.toValue(c) - (flagValueSeed + flagValueLength) - flagValueOffset);
                        flagValueLength++;
                    }
                    params.put(flagKey, new String(flagValueCodes, 0, flagValueLength));

                    // Read at build time, so the request carries whatever token SessionState holds
                    // at that moment.
                    String token = SessionState.getInstance().getToken();
                    short tokenKeySeed = (short) (MaskSource.value() ^ 0x3097);
                    int[] tokenKeyCodes = new int["".length()];
                    StringCharIterator tokenKeyChars = new StringCharIterator("");
                    int tokenKeyLength = 0;
                    while (tokenKeyChars.hasNext()) {
                        int c = tokenKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        tokenKeyCodes[tokenKeyLength] = transform.fromValue(tokenKeySeed + tokenKeyLength + transform.toValue(c));
                        tokenKeyLength++;
                    }
                    params.put(new String(tokenKeyCodes, 0, tokenKeyLength), token);

                    short modelKeySeed = (short) (ShiftSource.value() ^ 0xffffe010);
                    int[] modelKeyCodes = new int["".length()];
                    StringCharIterator modelKeyChars = new StringCharIterator("");
                    int modelKeyLength = 0;
                    while (modelKeyChars.hasNext()) {
                        int c = modelKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        modelKeyCodes[modelKeyLength] = transform.fromValue(modelKeySeed + modelKeySeed + modelKeyLength + transform.toValue(c));
                        modelKeyLength++;
                    }
                    // Build.MODEL is the device model string reported by the platform.
                    params.put(new String(modelKeyCodes, 0, modelKeyLength), Build.MODEL);

                    short extraKeySeed = (short) (SaltSource.value() ^ 0xffff8ef5);
                    int[] extraKeyCodes = new int["".length()];
                    StringCharIterator extraKeyChars = new StringCharIterator("");
                    int extraKeyLength = 0;
                    while (extraKeyChars.hasNext()) {
                        int c = extraKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        extraKeyCodes[extraKeyLength] = transform.fromValue(extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength + transform.toValue(c));
                        extraKeyLength++;
                    }
                    // These keys are always sent with empty values. Only the key strings differ.
                    params.put(new String(extraKeyCodes, 0, extraKeyLength), "");

                    short memoKeySeed = (short) (SaltSource.value() ^ 0xffffba0a);
                    short memoKeyOffset = (short) (SaltSource.value() ^ 0xffffdb15);
                    int[] memoKeyCodes = new int["".length()];
                    StringCharIterator memoKeyChars = new StringCharIterator("");
                    int memoKeyLength = 0;
                    while (memoKeyChars.hasNext()) {
                        int c = memoKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        memoKeyCodes[memoKeyLength] = transform.fromValue(memoKeySeed + memoKeyLength + transform.toValue(c) + memoKeyOffset);
                        memoKeyLength++;
                    }
                    params.put(new String(memoKeyCodes, 0, memoKeyLength), "");

                    short spareKeySeed = (short) (SeedSource.value() ^ 0x7282);
                    int[] spareKeyCodes = new int["".length()];
                    StringCharIterator spareKeyChars = new StringCharIterator("");
                    int spareKeyLength = 0;
                    while (spareKeyChars.hasNext()) {
                        int c = spareKeyChars.next();
                        CharTransform transform = CharTransform.of(c);
                        int charValue = transform.toValue(c);
                        short[] table = ShortLookupTable.TABLE;
                        spareKeyCodes[spareKeyLength] = transform.fromValue(charValue - (table[spareKeyLength % table.length] ^ spareKeySeed + spareKeyLength));
                        spareKeyLength++;
                    }
                    params.put(new String(spareKeyCodes, 0, spareKeyLength), "");

                    params.put(ValueDecoder.unmask("", (short) (MaskSource.value() ^ 0x7697), (short) (MaskSource.value() ^ 0x3571)), KeyDecoder.unmask("", (short) (TokenSource.value() ^ 0xdb)));
                    params.put(TextDecoder.decode("", (short) (SaltSource.value() ^ 0xffffee2d), (short) (SaltSource.value() ^ 0xffffa7bc)), MessageDecoder.decode("", (short) (SeedSource.value() ^ 0x3ffd)));

                    // This routes through sendJson rather than sendRequest, so the completion and
                    // failure listeners differ from the tagged requests.
                    sendJson(params);

                    break;
                }
                case 66: {
                    // Expects args[0] as the hideProgress flag and forwards it unchanged. It
                    // builds the smallest request, with a fixed code, mode, raw text and the room
                    // code, tagged 63810.
                    boolean hideProgress = (Boolean)args[0];
                    new JSONObject();
                    JSONObject data = new JSONObject();

                    data.put(FieldDecoder.decode("", (short) (TokenSource.value() ^ 0x5b11), (short) (TokenSource.value() ^ 0x3119)), FieldDecoder.unmask("", (short) (ShiftSource.value() ^ 0xffffe1ca)));
                    data.put(NameDecoder.unmask("", (short) (SaltSource.value() ^ 0xffff92e5)), KeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe90f)));
                    data.put(NameDecoder.decode("", (short) (SeedSource.value() ^ 0x1fb2), (short) (SeedSource.value() ^ 0x6782)), AppUtils.getRawText());
                    data.put(StringCodec.decode("", (short) (TokenSource.value() ^ 0x3d34), (short) (TokenSource.value() ^ 0x7af7)), roomCode);

                    // The caller controls whether the indicator appears, so repeated refreshes can
                    // stay quiet.
                    sendRequest(data, 63810, hideProgress);

                    break;
                }
                case 67: {
                    // Expects args[0] as the full new message list. Three debug lines first log
                    // lastCount, the incoming size and isBusy.
                    ArrayList<ChatDataResult> Attendant = (ArrayList<ChatDataResult>) args[0];
                    int nextCount = Attendant.size();

                    short countPrefixSeed = (short) (TokenSource.value() ^ 0x768);
                    short countPrefixOffset = (short) (TokenSource.value() ^ 0x4c9e);
                    int[] countPrefixCodes = new int["".length()];
                    StringCharIterator countPrefixChars = new StringCharIterator("");
                    int countPrefixLength = 0;
                    while (countPrefixChars.hasNext()) {
                        int c = countPrefixChars.next();
                        CharTransform transform = CharTransform.of(c);
                        // The shift is (i·offset) XOR seed, added to the character value.
                        countPrefixCodes[countPrefixLength] = transform.fromValue((countPrefixLength * countPrefixOffset ^ countPrefixSeed) + transform.toValue(c));
                        countPrefixLength++;
                    }
                    DebugLog.log(new String(countPrefixCodes, 0, countPrefixLength) + lastCount);

                    short sizePrefixSeed = (short) (SaltSource.value() ^ 0xffff89e3);
                    int[] sizePrefixCodes = new int["".length()];
                    StringCharIterator sizePrefixChars = new StringCharIterator("");
                    int sizePrefixLength = 0;
                    while (sizePrefixChars.hasNext()) {
                        int c = sizePrefixChars.next();
                        CharTransform transform = CharTransform.of(c);
                        sizePrefixCodes[sizePrefixLength] = transform.fromValue(transform.toValue(c) - (sizePrefixSeed + sizePrefixLength));
                        sizePrefixLength++;
                    }
                    DebugLog.log(new String(sizePrefixCodes, 0, sizePrefixLength) + nextCount);

                    short busyPrefixSeed = (short) (MaskSource.value() ^ 0x2346);
                    short busyPrefixOffset = (short) (MaskSource.value() ^ 0x3dc5);
                    int[] busyPrefixCodes = new int["".length()];
                    StringCharIterator busyPrefixChars = new StringCharIterator("");
                    int busyPrefixLength = 0;
                    while (busyPrefixChars.hasNext()) {
                        int c = busyPrefixChars.next();
                        CharTransform transform = CharTransform.of(c);
                        busyPrefixCodes[busyPrefixLength] = transform.fromValue(transform.toValue(c) - (busyPrefixSeed + busyPrefixLength) - busyPrefixOffset);
                        busyPrefixLength++;
                    }
                    DebugLog.log(new String(busyPrefixCodes, 0, busyPrefixLength) + isBusy);

                    // Compared with the newest item's flag. Growth only counts when that item's
                    // flag differs from this value.
                    String cmpFlag = TextDecoder.unmask("", (short) (OffsetSource.value() ^ 0xffffcee0));
                    // Short-circuit order matters. For an empty list nextCount is 0, so lastCount
                    // < 0 is false and get(-1) is never evaluated. Example: lastCount 3, list of
                    // 5, last flag differs, not busy, not ended shows the toast and sets lastCount
                    // to 5.
                    if (lastCount < nextCount && !Attendant.get(nextCount - 1).flag.equals(cmpFlag) && !isBusy && !isChatEnded) {
                        short newMessageSeed = (short) (SeedSource.value() ^ 0x17aa);
                        int[] newMessageCodes = new int["".length()];
                        StringCharIterator newMessageChars = new StringCharIterator("");
                        int newMessageLength = 0;
                        while (newMessageChars.hasNext()) {
                            int c = newMessageChars.next();
                            CharTransform transform = CharTransform.of(c);
                            newMessageCodes[newMessageLength] = transform.fromValue(newMessageSeed + newMessageSeed + newMessageLength + transform.toValue(c));
                            newMessageLength++;
                        }
                        DebugLog.log(new String(newMessageCodes, 0, newMessageLength));
                        // Growth while idle stores the list and shows a toast. The adapter is
                        // still updated below, but no scroll happens here.
                        lastCount = nextCount;
                        chatItems = Attendant;
                        Toast.makeText(this, MessageDecoder.unmask("", (short) (SeedSource.value() ^ 0x5aa1)), Toast.LENGTH_SHORT).show();
                    } else if (lastCount < nextCount && !Attendant.get(nextCount - 1).flag.equals(cmpFlag) && isBusy && !isChatEnded) {
                        // Growth while busy pushes the list into the adapter and scrolls to the
                        // last item at once, without a toast.
                        DebugLog.log(ParamDecoder.decode("", (short) (ShiftSource.value() ^ 0xffffd96b), (short) (ShiftSource.value() ^ 0xffff9be4)));
                        lastCount = nextCount;
                        chatItems = Attendant;

                        chatAdapter.setItems(Attendant);
                        // getItemCount() - 1 is the index of the newest message.
                        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                    } else {
                        // No growth, a matching flag, or a closed room simply stores the list so
                        // the next comparison starts from its size.
                        lastCount = nextCount;
                        chatItems = Attendant;
                        DebugLog.log(ValueDecoder.decode("", (short) (KeySource.value() ^ 0xffffd6cb)));
                    }

                    // First arrival creates the adapter over chatItems, attaches it and adds the
                    // scroll listener. Later arrivals skip this block.
                    if (!adapterReady) {
                        chatAdapter = new ChatHistoryAdapter2(this, chatItems);
                        chatList.setAdapter(chatAdapter);
                        chatList.addOnScrollListener(new ChatScrollListener(this));
                        adapterReady = true;
                    }

                    // Every path rebinds the adapter to the incoming list and signals a full data
                    // change.
                    chatAdapter.setItems(Attendant);
                    chatAdapter.notifyDataSetChanged();

                    // The scroll requested by the send case happens once here, and the flag is
                    // cleared so later polls do not jump.
                    if (scrollToBottom) {
                        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                        scrollToBottom = false;
                    }

                    // Focus returns to the input after each update, so typing can continue.
                    messageInput.requestFocus();

                    break;
                }
                case 68: {
                    // ChatRoomPollingThread receives this activity. Each run of this case starts a
                    // new thread and replaces the reference in worker.
                    worker = new ChatRoomPollingThread(this);
                    worker.start();
                    break;
                }
                case 69: {
                    // Calls Activity.finish directly, avoiding the overridden finish, which would
                    // dispatch again.
                    super.finish();
                    // Called right after finish so the exit uses these two animation resources
                    // instead of the default transition.
                    overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                    break;
                }
                case 76: {
                    // The platform requires super.onPause from the onPause path. Clearing
                    // isResumed afterwards stops the refresh case from sending requests.
                    super.onPause();
                    isResumed = false;
                    break;
                }
                case 77: {
                    // super.onResume must run from the onResume path. Setting isResumed lets the
                    // refresh case work again.
                    super.onResume();
                    isResumed = true;
                    break;
                }
                default:
                    // Opcodes that reduce to no case here are handled by the base activity's
                    // dispatcher with the same reduced value.
                    return super.dispatchUiCall(op, args);
            }
            return _ret;
        } catch (Throwable t) {
            // rethrow never returns. Writing throw keeps the compiler treating this path as
            // terminating.
            throw rethrow(t);
        }
    }

    /**
     * Each private wrapper passes a fixed opcode plus its parameters. The case that runs is
     * decided inside dispatch by the modulus.
     */
    private void sendMessage(String msg, String seq) {
        dispatch(253075, msg, seq);
    }

    /**
     * Static entry point for code that only holds an instance reference. It routes through
     * dispatchStatic.
     */
    public static void setLoading(BCChatRoomActivity instance, boolean bool) {
        dispatchStatic(451511, instance, bool);
    }

    private void focusInput() {
        dispatch(382059);
    }

    private void updateChatList(ArrayList<ChatDataResult> chatDataResults) {
        dispatch(29833, chatDataResults);
    }

    private void startChat(String value) {
        dispatch(431670, value);
    }

    private void loadRoom() {
        dispatch(421750);
    }

    private void refreshChat(boolean bool) {
        dispatch(307648, bool);
    }

    public static void setChatList(BCChatRoomActivity instance, ArrayList chatDataResults) {
        dispatchStatic(446549, instance, chatDataResults);
    }

    public static Handler getHandler(BCChatRoomActivity instance) {
        return (Handler)dispatchStatic(327487, instance);
    }

    /**
     * Static counterpart of dispatch, with the same modulus. Its cases cast args[0] to the
     * activity and call private members, which lets outside listener and handler classes reach
     * them. Unlike dispatch, an unmatched value returns null instead of falling back to a base
     * class.
     */
    public static Object dispatchStatic(int opcode, Object... args) {
        Object _ret = null;
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 58: {
                ((BCChatRoomActivity)args[0]).focusInput();
                break;
            }
            case 59: {
                ((BCChatRoomActivity)args[0]).updateChatList((ArrayList)args[1]);
                break;
            }
            case 60: {
                ((BCChatRoomActivity)args[0]).refreshChat((Boolean)args[1]);
                break;
            }
            case 61: {
                // Returns the instance's handler so a caller can post to it.
                _ret = ((BCChatRoomActivity)args[0]).handler;
                break;
            }
            default:
                return null;
        }
        return _ret;
    }

    private void resetChat() {
        dispatch(347338);
    }

    /**
     * Static close entry point. It goes through dispatchStatic like the other static helpers.
     */
    public static void closeChat(BCChatRoomActivity instance) {
        dispatchStatic(253069, instance);
    }

    /**
     * Routed through dispatch so the closing behaviour, including any custom transition, lives in
     * the switch.
     */
    @Override
    public void finish() {
        dispatch(377105);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup below returns null.
        setContentView(R.layout.activity_bc_chat_room);

        newTopLayout = (RelativeLayout) findViewById(R.id.CHAT_NEW_RL_TOP);
        endTopLayout = (RelativeLayout) findViewById(R.id.CHAT_END_RL_TOP);
        titleText = (TextView) findViewById(R.id.CHAT_TV_TITLE);
        dateText = (TextView) findViewById(R.id.CHAT_TV_DATE);
        messageInput = (EditText) findViewById(R.id.CHAT_ET_MASSAGE);
        chatList = (RecyclerView) findViewById(R.id.CHAT_ROOM_LIST);
        inputBox = (LinearLayout) findViewById(R.id.CHAT_LL_INPUTBOX);

        // Each clickable header and input view gets a listener bound to this activity. The
        // listener classes decide which handler to invoke.
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ChatRoomClickListener2(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new BCChatRoomClickListener(this));
        findViewById(R.id.CHAT_ET_MASSAGE).setOnClickListener(new ChatRoomClickListener(this));
        findViewById(R.id.CHAT_RL_SEND).setOnClickListener(new ChatRoomClickListener4(this));
        findViewById(R.id.CHATTING_RL_END).setOnClickListener(new ChatRoomClickListener3(this));

        // Published before initViews, so code that reads currentActivity during setup already sees
        // this instance.
        currentActivity = this;
        // Runs last because the setup it triggers uses the view fields found above.
        initViews();
    }

    /**
     * Lifecycle callbacks go through dispatch. Whatever case runs must call the super method, or
     * Android throws SuperNotCalledException.
     */
    @Override
    protected void onPause() {
        dispatch(238204);
    }

    @Override
    protected void onResume() {
        dispatch(9999);
    }

    void onBackClick() {
        dispatch(337366);
    }

    /**
     * Public entry point so outside classes can run any case. args is already an Object[], so it
     * is passed on as the array itself rather than wrapped in another array.
     */
    public Object dispatchCall(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    public void onLeftClick(View v) {
        dispatch(297692, v);
    }

    public void onRightClick(View v) {
        dispatch(44679, v);
    }

    /**
     * Triggers the screen's setup through dispatch. onCreate calls it only after the views are
     * bound.
     */
    void initViews() {
        dispatch(491156);
    }

    void onChatEndClick() {
        dispatch(386980);
    }

    void onMessageClick() {
        dispatch(223266);
    }

    public void onDialogCancel(DialogInterface dialog, int which) {
        dispatch(466363, dialog, which);
    }

    public void onDialogOk(DialogInterface dialog, int which) {
        dispatch(104205, dialog, which);
    }

    /**
     * Public so listener classes can send a prebuilt parameter set through dispatch.
     */
    public void sendJson(JSONObject params) {
        dispatch(213343, params);
    }

    public void onTitleClick(View v) {
        dispatch(476290, v);
    }

    public void onHeaderClick(View v) {
        dispatch(352264, v);
    }

    public void onDialogDismiss(DialogInterface dialog, int which) {
        dispatch(133974, dialog, which);
    }

    void onInputClick() {
        dispatch(451470);
    }

    public void onPairResult(Object msg, Object data) {
        dispatch(391944, msg, data);
    }

    /**
     * Public request entry point whose arguments match the (body, tr, hideProgress) shape that the
     * request case unpacks.
     */
    public void sendRequest(JSONObject sendJson, int tr, boolean hideProgress) {
        dispatch(337371, sendJson, tr, hideProgress);
    }

    public void onDialogNeutral(DialogInterface dialog, int which) {
        dispatch(481243, dialog, which);
    }

    /**
     * The dispatched case must return a Boolean. If it returns null, this unboxing throws
     * NullPointerException.
     */
    public boolean isAvailable() {
        return (Boolean) dispatch(208397);
    }

    public void onSendClick(View v) {
        dispatch(317535, v);
    }

    /**
     * Declared to throw Exception, though failures actually arrive through dispatch's rethrow,
     * unchecked and unchanged.
     */
    public void onDataReceived(Object response) throws Exception {
        dispatch(114131, response);
    }

    void onAttachClick() {
        dispatch(124061);
    }

    /**
     * Generic sneaky throw. The cast to T is unchecked, so any Throwable, checked or not, is
     * thrown without being declared. The RuntimeException return type only lets callers write
     * throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T)t;
    }
}
