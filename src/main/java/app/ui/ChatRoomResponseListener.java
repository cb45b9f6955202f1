/*
 * Handles a completed chat-room request for BCChatRoomActivity, with the request code chosen at
 * construction deciding what happens. It closes the activity's progress display, parses the
 * result's text as JSON and reads one keyed field. A missing or empty field shows a dialog closed
 * through FinishDialogListener. Otherwise each request code has its own branch: show the chat
 * list, show a fixed dialog, or compare the field with an expected string and then update the
 * activity or show the response's message. The activity's isRequesting flag is cleared last.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;

import org.json.JSONObject;

/**
 * <PRE>
 * 1. ClassName
 *   ChatRoomResponseListener
 * </PRE>
 */
public class ChatRoomResponseListener implements RequestCompletionListener {


    public final BCChatRoomActivity activity;
    public final int requestCode;

    public ChatRoomResponseListener(BCChatRoomActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }


    @Override
    public void onDataControlCompleted(Object result) throws Exception {

        DebugLog.log(ArchiveChecker.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffcb4d)));

        // close progress
        activity.closeProgress();

        // result.toString() is parsed once here and again by the parser in the chat-list branches.
        // Text that is not a JSON object makes the constructor throw, which leaves the method
        // early.
        JSONObject json = new JSONObject(result.toString());
        // Key of the field that every branch below tests.
        final String valueString = CryptoUtil.decodeOffset("", (short) (SeededRandom.nextInt() ^ 0x790b), (short) (SeededRandom.nextInt() ^ 0x782a));

        // If the key is missing or its value is blank
        if(json.isNull(valueString) || json.getString(valueString).equals("")) {

            // The same listener type is used by the 0xf943 branch, so both dialogs end the same
            // way.
            FinishDialogListener listener = new FinishDialogListener(this);

            // decode the dialog message
            short key = (short) (SeedSource.nextInt() ^ 0xffffc1b9);
            // The array is sized by char count, while the loop fills one slot per code point. New
            // String(chars, 0, index) therefore uses only the filled slots.
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toValue(ch);
                short[] keys = KeyTable.KEYS;
                // Plus binds tighter than ^, so each step subtracts keys[i % len] ^ (key + index).
                // The table wraps around, so with a 4-entry table index 5 uses keys[1].
                chars[index] = codec.fromValue(value - (keys[index % keys.length] ^ key + index));
                index++;
            }

            DialogHelper.showMessage(activity, new String(chars, 0, index), listener);

        } else {

            //Create a JsonParser
            BCJsonParser parser = new BCJsonParser();

            // 0xf942 is 63810, and the following cases count up from it.
            switch (requestCode) {
                case 0xf942:
                    //showing chatting data

                    BCChatRoomActivity.setChatList(activity, parser.parsingChatData(result.toString()));
                    break;

                case 0xf943:

                    //Show a dialog with a fixed message

                    DialogHelper.showMessage(activity, TripleDesUtil.decodeBase64("", (short) (PcgRandom.nextInt() ^ 0xffffccc9)), new FinishDialogListener(this));
                    break;

                default:
                    // Key of the response message shown when the field does not match. getString
                    // throws if the response lacks that key.
                    final String textToShow = CipherUtil.decodeSimple("", (short) (BitStateHolder.stateValue() ^ 0x27eb));

                    // decode the expected value
                    short key = (short) (RandomSource2.nextInt() ^ 0x58a0);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Each code point is shifted up by three times the key plus its position.
                        // For example, the character at index 2 gains 3*key + 2.
                        chars[index] = codec.fromValue(key + key + key + index + codec.toValue(ch));
                        index++;
                    }
                    // Built for every code that reaches the default branch, although only 0xf944
                    // and 0xf945 compare against it.
                    final String result2 = new String(chars, 0, index);

                    switch (requestCode) {
                        case 0xf944:

                            if (json.getString(valueString).equals(result2)) {
                                //Store the room key and show chatting data
                                activity.roomCode = (json.getString(ArchiveChecker.decodeRange("", (short) (RandomSource2.nextInt() ^ 0x27c0), (short) (RandomSource2.nextInt() ^ 0x5c3a))));
                                BCChatRoomActivity.setChatList(activity, parser.parsingChatData(result.toString()));
                            } else {
                                //Show the message from the response
                                DialogHelper.showActivityMessage(activity, json.getString(textToShow));
                            }

                            break;

                        case 0xf945:

                            if (json.getString(valueString).equals(result2)) {
                                // On a match this only turns the activity's loading state off and
                                // shows no data.
                                BCChatRoomActivity.setLoading(activity, false);
                            } else {
                                //Show the message from the response
                                DialogHelper.showActivityMessage(activity, json.getString(textToShow));
                            }

                            break;

                        default:
                            break;
                    }
                    break;
            }
        }

        // Reached on every path that does not throw. Because the method declares throws Exception,
        // a JSON error stops before this line.
        activity.isRequesting = false;
    }
}
