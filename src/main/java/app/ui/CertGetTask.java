/*
 * Fetches a certificate from a server on a background thread for BCCertGetActivity, then either
 * opens the secure keypad or shows an error dialog. onPreExecute shows the activity's progress
 * indicator. doInBackground sends a request whose third parameter is inputValue, so setInputValue
 * must be called before execute. onPostExecute closes the progress indicator and branches on the
 * result code. The background step writes certBytes on the activity and errorMessage on this task,
 * and the task itself is handed to the error dialog's listener.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;
import com.melvivio.nfilter.NFilter;

public class CertGetTask extends AsyncTask<Integer, Integer, Integer> {
    ProgressDialog progressDialog;
    public final BCCertGetActivity activity;
    /**
     * Holds either the parser's value text or the exception's toString after a failure, and stays
     * null on success.
     */
    public String errorMessage = null;
    /**
     * Stays empty until setInputValue is called, and is sent as the third request parameter.
     */
    public String inputValue = "";
    boolean cancelled = false;

    public CertGetTask(BCCertGetActivity act) {
        this.activity = act;
    }

    @Override
    protected void onPreExecute() {
        ((BCBaseActivity) this.activity).showProgress(this.activity);
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        // Progress is closed before branching, so both outcomes dismiss it.
        this.activity.closeProgress();
        // doInBackground returns only 0 on success or -1 on any failure, so every nonzero code
        // takes the error dialog path.
        if (errorCode.intValue() == 0) {
            NFilter filter = BCCertGetActivity.getNFilter(this.activity);
            String title = StringDecoder.decodeWithTwoKeys("", (short) (KeyBase.value() ^ 0xc2),
                    (short) (KeyBase.value() ^ 0x7d49));
            // decode the second text argument for the secure keypad
            short key = (short) (KeySeed.value() ^ 0x1975);
            // Each code point yields one entry, and a string has no more code points than chars,
            // so the source length is always large enough for the array.
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toInt(codePoint);
                short[] table = KeyTable.VALUES;
                // Because + binds tighter than ^, the amount subtracted is table[i] ^ (key + i).
                // The table index wraps with modulo, so with a table of length 4, position 5
                // reuses table[1].
                chars[length] = codec.fromInt(value - (table[length % table.length] ^ key + length));
                length++;
            }
            // The keypad writes into the activity's secondPartField, and the return skips the
            // error dialog below.
            filter.onNFilter(this.activity.secondPartField, 6868156910171058480L, 50, title, new String(chars, 0, length), 8878);
            return;
        }
        BCCertGetActivity certActivity = this.activity;
        // The listener is given this task, so it can reach public fields such as errorMessage.
        DialogClickListener8 listener = new DialogClickListener8(this);
        DialogHelper.showActivityDialog(certActivity, DialogTextDecoder.decode("",
                (short) (KeyOffset.value() ^ 0x1aee), (short) (KeyOffset.value() ^ 0x7760)), listener);
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        // Any exception thrown while building, sending or parsing the request lands in the catch,
        // so every failure ends with -1 instead of escaping the task.
        try {
            // decode the request address
            short urlKey = (short) (KeyFactor.value() ^ 0xffffca71);
            short urlStep = (short) (KeyFactor.value() ^ 0xffffd043);
            int[] urlChars = new int["".length()];
            CodePointIterator urlIterator = new CodePointIterator("");
            int urlLength = 0;
            while (urlIterator.hasNext()) {
                int codePoint = urlIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Since * binds tighter than ^, the product urlLength * urlStep is XORed with
                // urlKey before it is added to the code point.
                urlChars[urlLength] = codec.fromInt((urlLength * urlStep ^ urlKey) + codec.toInt(codePoint));
                urlLength++;
            }
            DelimitedResponseRequest request = new DelimitedResponseRequest(new String(urlChars, 0, urlLength));

            // decode the first field's value
            String firstName = StringDecoder.decodeWithKey("", (short) (KeyOffset.value() ^ 0x69fe));
            short firstBase = (short) (KeyBase.value() ^ 0x2de5);
            short firstOffset = (short) (KeyBase.value() ^ 0x10da);
            int[] firstChars = new int["".length()];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstLength = 0;
            while (firstIterator.hasNext()) {
                int codePoint = firstIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each character is shifted down by firstBase plus its position and then by
                // firstOffset, so the shift grows by one per position.
                firstChars[firstLength] = codec.fromInt(codec.toInt(codePoint) - (firstBase + firstLength) - firstOffset);
                firstLength++;
            }
            request.addParam(firstName, new String(firstChars, 0, firstLength));

            // decode the second field's value
            String secondName = FieldDecoder.decode("", (short) (KeyShift.value() ^ 0x2ef6));
            short secondKey = (short) (KeyMask.value() ^ 0xffff96f7);
            int[] secondChars = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondLength = 0;
            while (secondIterator.hasNext()) {
                int codePoint = secondIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is raised by twice secondKey plus its position.
                secondChars[secondLength] = codec.fromInt(secondKey + secondKey + secondLength + codec.toInt(codePoint));
                secondLength++;
            }
            request.addParam(secondName, new String(secondChars, 0, secondLength));

            // The value is whatever inputValue holds when the background thread reaches this line.
            request.addParam(ParamDecoder.decode("", (short) (KeySeed.value() ^ 0x565d)), this.inputValue);
            TextCollector parse = request.parse();
            if (parse.isFound()) {
                // Only the first parsed item is kept, and it is stored on the activity for the
                // keypad step that follows.
                this.activity.certBytes = parse.getItem(0);
                return Integer.valueOf(0);
            }
            // On a miss, the parser's value becomes the error message and is logged after a
            // decoded prefix.
            this.errorMessage = parse.getValue();
            DebugLog.log(MessageDecoder.decode("", (short) (KeyBase.value() ^ 0x7b4),
                    (short) (KeyBase.value() ^ 0x25d9)) + this.errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // toString includes the exception class name, so errorMessage is never null after an
            // exception.
            this.errorMessage = e.toString();
        }
        return Integer.valueOf(-1);
    }

    /**
     * This must run before execute; otherwise the request sends the empty default.
     */
    public void setInputValue(String value) {
        this.inputValue = value;
    }

}
