/*
 * Handles the bank-list response for the chatting screen. It closes the progress indicator, parses
 * the result as JSON and compares its result code with an expected success code. On success it
 * rebuilds the activity's bankResults with one rBankResult per array entry and asks the activity
 * to load them. Otherwise it shows the server's message in a dialog closed by CloseDialogListener,
 * or a fallback text when that message is empty.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChattingResponseListener implements RequestCompletionListener {
	public final BCChattingMainActivity activity;

	public ChattingResponseListener(BCChattingMainActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onDataControlCompleted(Object result) throws Exception {
		// Progress closes before parsing, so it is hidden even if parsing throws.
		activity.closeProgress();

		JSONObject json = new JSONObject(result.toString());

		// decode the result code field name
		short codeKey = (short) (ShiftSeed.value() ^ 0x24d3);
		int[] codeChars = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeLength = 0;
		while (codeCursor.hasNext()) {
			int ch = codeCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Each field-name character is shifted by the key plus its index.
			codeChars[codeLength] = codec.fromCode(codeKey + codeLength + codec.toCode(ch));
			codeLength++;
		}

		String resultCode = json.getString(new String(codeChars, 0, codeLength));

		// decode the expected success code
		short successKey = (short) (SaltSource.value() ^ 0xffffddc0);
		int[] successChars = new int["".length()];
		CharCursor successCursor = new CharCursor("");
		int successLength = 0;
		while (successCursor.hasNext()) {
			int ch = successCursor.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Here the key is added twice before the index, unlike in the result-code loop.
			successChars[successLength] = codec.fromCode(successKey + successKey + successLength + codec.toCode(ch));
			successLength++;
		}

		if(resultCode.equals(new String(successChars, 0, successLength))) {

			// Cleared first so entries from an earlier response are not kept alongside the new
			// ones.
			activity.bankResults.clear();

			String listKey = FieldDecoder.decode("", (short) (KeyCounter.value() ^ 0x17a));
			if (json.getJSONArray(listKey) != null ||
					json.getJSONArray(listKey).length() != 0) {

				JSONArray array = json.getJSONArray(listKey);
				// Each entry yields one bankResult holding a number and a name; a missing field
				// makes getString throw JSONException out of this method.
				for (int i = 0; i < array.length(); i++) {
					JSONObject city = array.getJSONObject(i);

					rBankResult bankResult = new rBankResult();
					// decode the bank number field name
					short noKey = (short) (KeySeed.value() ^ 0x58b3);
					short noOffset = (short) (KeySeed.value() ^ 0x7403);
					int[] noChars = new int["".length()];
					CharCursor noCursor = new CharCursor("");
					int noLength = 0;
					while (noCursor.hasNext()) {
						int ch = noCursor.next();
						CharCodec codec = CharCodec.forChar(ch);
						// Unlike the earlier loops, this one also adds a fixed offset after the
						// shifted code.
						noChars[noLength] = codec.fromCode(noKey + noLength + codec.toCode(ch) + noOffset);
						noLength++;
					}
					bankResult.bankNo = city.getString(new String(noChars, 0, noLength));
					bankResult.bankNm = city.getString(NameDecoder.decode("", (short) (KeyCounter.value() ^ 0x21ff)));
					activity.bankResults.add(bankResult);
				}
			}
			// Runs after the list has been rebuilt, so the activity reads the new entries.
			BCChattingMainActivity.loadBankResultsFor(activity);
		}else {

			// decode the message field name
			short msgKey = (short) (ShiftSeed.value() ^ 0x19c1);
			short msgOffset = (short) (ShiftSeed.value() ^ 0x7fc7);
			int[] msgChars = new int["".length()];
			CharCursor msgCursor = new CharCursor("");
			int msgLength = 0;
			while (msgCursor.hasNext()) {
				int ch = msgCursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				// This loop subtracts key plus index and then adds an offset, the opposite
				// direction from the other loops.
				msgChars[msgLength] = codec.fromCode(codec.toCode(ch) - (msgKey + msgLength) + msgOffset);
				msgLength++;
			}
			String messageKey = new String(msgChars, 0, msgLength);

			// An empty message falls back to a decoded default text.
			if (json.getString(messageKey) == null || json.getString(messageKey).equals("")) {
				DialogHelper.showDialogWithListener(activity, ConstantDecoder.decode("", (short) (KeySeed.value() ^ 0x36f4)), new CloseDialogListener(this));
			}else
				DialogHelper.showDialogWithListener(activity, json.getString(messageKey), new CloseDialogListener(this));
		}
	}
}
