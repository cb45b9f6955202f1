/*
 * Builds and shows Android AlertDialogs for the rest of the app: message boxes with one button,
 * confirm and choice boxes with two buttons, a non-cancelable error box, and a box that takes an
 * activity. Each builder returns at once when the context is null or the message is empty.
 * Otherwise it creates an AlertDialog.Builder and sets the title, message and buttons, then shows
 * the dialog. The fixed title and button labels are not stored as plain text: a helper call or an
 * inline loop decodes each one at run time, using keys taken from provider values. Any exception
 * while building or showing the dialog is caught and passed to DebugLog.logWarning with a decoded
 * text, so callers never see it. The short overloads at the end pass straight through to these
 * builders.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogHelper {

    /**
     * Shows a one-button dialog whose message has its placeholder text swapped out first; the
     * button is handled by DialogClickListener3. Nothing is shown for a null context or an empty
     * message, and TextUtils.isEmpty treats null as empty. setCancelable is not called, so the
     * dialog keeps the builder's default of being cancelable.
     */
    public static void showMessage(Context context, String message) {

        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // Replaces a placeholder in the message before showing it
                String placeholder = CryptoUtil3.decodeWithKey("", (short) (SaltProvider.salt() ^ 0xffffd865));
                // Both keys come from separate ShiftProvider.shift() calls, each XORed with its
                // own constant and cut to 16 bits by the short cast. The sign is kept when the key
                // is widened back to int in the sum below.
                short replaceKey1 = (short) (ShiftProvider.shift() ^ 0x1ec6);
                short replaceKey2 = (short) (ShiftProvider.shift() ^ 0x63b5);
                // The output array has one slot per encoded char. Only the first replaceLength
                // slots are read when the String is built.
                int[] replaceCodes = new int["".length()];
                CharCursor replaceCursor = new CharCursor("");
                int replaceLength = 0;
                while (replaceCursor.hasNext()) {
                    int ch = replaceCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Each output code is key1 + index - key2 + input code, so the shift grows by
                    // one per position. For example, key1 = 10, key2 = 3, index 2 and code 100
                    // give 109. CharCodec.forChar picks the codec for each char, and that codec
                    // both reads and writes the code.
                    replaceCodes[replaceLength] = codec.fromCode(replaceKey1 + replaceLength + codec.toCode(ch) - replaceKey2);
                    replaceLength++;
                }
                String replacement = new String(replaceCodes, 0, replaceLength);
                // String.replace swaps every literal occurrence, not a regex match. If the
                // placeholder is absent, the message is left as it was.
                String shownMessage = message.replace(placeholder, replacement);

                // Each key uses its own PcgRandom.nextInt() call, so the two keys depend on two
                // successive values from that source.
                short buttonKey1 = (short) (PcgRandom.nextInt() ^ 0xffffa690);
                short buttonKey2 = (short) (PcgRandom.nextInt() ^ 0xffff85f3);
                int[] buttonCodes = new int["".length()];
                CharCursor buttonCursor = new CharCursor("");
                int buttonLength = 0;
                while (buttonCursor.hasNext()) {
                    int ch = buttonCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    short[] keys = KeyTable.KEYS;
                    // Java binds + and * tighter than ^, so this computes keys[i % n] ^ (2*key1 +
                    // i*key2) and then adds the input code. For example, a table entry of 5 with
                    // key1 = 1, key2 = 2 and i = 3 gives 5 ^ 8 = 13 before the code is added.
                    // Taking the index modulo the table length repeats the table for labels longer
                    // than it.
                    buttonCodes[buttonLength] = codec.fromCode((keys[buttonLength % keys.length] ^ buttonKey1 + buttonKey1 + buttonLength * buttonKey2) + code);
                    buttonLength++;
                }
                String buttonText = new String(buttonCodes, 0, buttonLength);
                builder.setPositiveButton(buttonText, new DialogClickListener3());

                short titleKey1 = (short) (MaskProvider.mask() ^ 0x47d7);
                short titleKey2 = (short) (MaskProvider.mask() ^ 0x76d1);
                int[] titleCodes = new int["".length()];
                CharCursor titleCursor = new CharCursor("");
                int titleLength = 0;
                while (titleCursor.hasNext()) {
                    int ch = titleCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // This parses as (i * key2) ^ key1, and that value is added to the code. At i
                    // = 0 the shift is key1 alone.
                    titleCodes[titleLength] = codec.fromCode((titleLength * titleKey2 ^ titleKey1) + codec.toCode(ch));
                    titleLength++;
                }
                String title = new String(titleCodes, 0, titleLength);
                builder.setTitle(title);
                // The message shown is the one after replacement, not the argument as passed.
                builder.setMessage(shownMessage);
                builder.show();

            } catch (Exception e) {
                // Runs only when building or showing the dialog threw. The log text is decoded by
                // subtracting key + index from each code, and the exception goes to DebugLog along
                // with it.
                short logKey = (short) (RandomSource.nextInt() ^ 0x51cd);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logLength));
                    logLength++;
                }
                DebugLog.logWarning(new String(logCodes, 0, logLength), e);
            }
        }
    }

    /**
     * Two-button, non-cancelable confirm dialog. The caller's listeners are attached as given to
     * the positive and negative buttons. The title and both labels come from separate decoder
     * helpers, each with its own provider-derived key.
     */
    public static void showConfirmDialog(Context context, String message,
                                         DialogInterface.OnClickListener dialogClickListener, DialogInterface.OnClickListener negativeClickListener) {

        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // TextCipher.decode takes two keys here, each from its own OffsetProvider.offset()
                // call.
                builder.setTitle(TextCipher.decode("", (short) (OffsetProvider.offset() ^ 0x70d5), (short) (OffsetProvider.offset() ^ 0x11fd)));
                // The builder setters return the same builder, which is why they can be chained in
                // one statement.
                builder.setMessage(message).setCancelable(false).setPositiveButton(StringCipher.decode("", (short) (ShiftProvider.shift() ^ 0x1047)),
                        dialogClickListener).setNegativeButton(CipherUtil.decodeSimple("", (short) (RandomSource.nextInt() ^ 0x3d86)),
                        negativeClickListener);
                builder.create().show();
            } catch (Exception e) {
                DebugLog.logWarning(MessageCipher.decode("", (short) (MaskProvider.mask() ^ 0x5a14)), e);
            }
        }
    }


    /**
     * Unlike the other builders, this one takes the title and both labels from the caller. Only
     * the message is checked for being empty; the title and button texts are passed on unchecked.
     */
    public static void showTitledDialog(Context context, String title, String message,
                                        String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick) {
        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message).setCancelable(false).setPositiveButton(positiveButton, positiveClick)
                        .setNegativeButton(negativeButton, negativeClick);
                builder.create().show();
            } catch (Exception e) {
                // Two keys from separate RandomSource.nextInt() calls. Each code below is shifted
                // by key1 + index + key2, with both keys added.
                short logKey1 = (short) (RandomSource.nextInt() ^ 0x769e);
                short logKey2 = (short) (RandomSource.nextInt() ^ 0x2fc9);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(logKey1 + logLength + codec.toCode(ch) + logKey2);
                    logLength++;
                }
                DebugLog.logWarning(new String(logCodes, 0, logLength), e);
            }
        }
    }

    /**
     * One-listener choice dialog. The caller's listener handles the positive button; the negative
     * button gets a DismissDialogClickListener, and the title is decoded after the buttons are
     * set.
     */
    public static void showChoiceDialog(Context context, String message,
                                        DialogInterface.OnClickListener positiveClickListener) {

        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // buttons is the same builder object returned by the chain, so setting the
                // negative button on it changes builder.
                AlertDialog.Builder buttons = builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(LabelCipher.decode("", (short) (SaltProvider.salt() ^ 0xffff933e)), positiveClickListener);

                short negativeKey = (short) (XorProvider.value() ^ 0xffffa2b1);
                int[] negativeCodes = new int["".length()];
                CharCursor negativeCursor = new CharCursor("");
                int negativeLength = 0;
                while (negativeCursor.hasNext()) {
                    int ch = negativeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // The shift is key XOR index, so it changes bit by bit rather than growing
                    // steadily. For example, key 6 at index 3 gives a shift of 5.
                    negativeCodes[negativeLength] = codec.fromCode((negativeKey ^ negativeLength) + codec.toCode(ch));
                    negativeLength++;
                }
                String negativeText = new String(negativeCodes, 0, negativeLength);
                buttons.setNegativeButton(negativeText, new DismissDialogClickListener());

                builder.setTitle(CryptoUtil3.decodeWithKey("", (short) (SeedGenerator.getIntSeed() ^ 0xffffca51)));
                builder.create();
                builder.show();

            } catch (Exception e) {
                // Both keys come from SeedGenerator.getIntSeed(). The decode below uses key1 +
                // index - key2, the same form as the placeholder loop in the first showMessage.
                short logKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffc9ae);
                short logKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8509);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    logCodes[logLength] = codec.fromCode(logKey1 + logLength + codec.toCode(ch) - logKey2);
                    logLength++;
                }
                DebugLog.logWarning(new String(logCodes, 0, logLength), e);
            }
        }
    }


    /**
     * Closes the dialog it is handed; the which index of the pressed button is ignored.
     */
    public static void handleChoice(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The order matters here: the dialog is dismissed and ReceiptHelper.stopSmartService() runs
     * before System.exit(0). Nothing after exit runs, and it ends the whole process with status 0.
     */
    public static void dismissDialogAlt(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReceiptHelper.stopSmartService();
        System.exit(0);
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        // No action; the dialog closes on its own.
    }

    /**
     * Non-cancelable error dialog with a single button handled by ConfirmDialogListener2. Its
     * button label uses the same table-based decode as the first showMessage, but the keys come
     * from SaltProvider.
     */
    public static void showErrorDialog(Context context, String message) {

        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                short buttonKey1 = (short) (SaltProvider.salt() ^ 0xffff87fc);
                short buttonKey2 = (short) (SaltProvider.salt() ^ 0xffff82ab);
                int[] buttonCodes = new int["".length()];
                CharCursor buttonCursor = new CharCursor("");
                int buttonLength = 0;
                while (buttonCursor.hasNext()) {
                    int ch = buttonCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    short[] keys = KeyTable.KEYS;
                    // This is the same formula as the first showMessage button: keys[i % n] ^
                    // (2*key1 + i*key2) plus the code.
                    buttonCodes[buttonLength] = codec.fromCode((keys[buttonLength % keys.length] ^ buttonKey1 + buttonKey1 + buttonLength * buttonKey2) + code);
                    buttonLength++;
                }
                String buttonText = new String(buttonCodes, 0, buttonLength);
                // The listener is set before the title and message, but with a builder the order
                // of setters does not change the dialog that is built.
                builder.setPositiveButton(buttonText, new ConfirmDialogListener2());

                builder.setTitle(CipherUtil.decodePair("", (short) (RandomSource.nextInt() ^ 0xaae), (short) (RandomSource.nextInt() ^ 0x952)));
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.show();
            } catch (Exception e) {
                DebugLog.logWarning(ResourceCipher.decode("", (short) (SaltProvider.salt() ^ 0xfffff3e0)), e);
            }
        }
    }


    /**
     * Three-argument overload: one caller-supplied listener on a decoded button, and a decoded
     * title. The dialog is non-cancelable, so the user has to press the button to leave it.
     */
    public static void showMessage(Context context, String message, DialogInterface.OnClickListener positiveClickListener) {
        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                short buttonKey1 = (short) (RandomSource.nextInt() ^ 0xe67);
                short buttonKey2 = (short) (RandomSource.nextInt() ^ 0x560f);
                int[] buttonCodes = new int["".length()];
                CharCursor buttonCursor = new CharCursor("");
                int buttonLength = 0;
                while (buttonCursor.hasNext()) {
                    int ch = buttonCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Each code gets key1 + index + key2 added. With key1 = 4, key2 = 1, index 0
                    // and code 70, the result is 75.
                    buttonCodes[buttonLength] = codec.fromCode(buttonKey1 + buttonLength + codec.toCode(ch) + buttonKey2);
                    buttonLength++;
                }
                String buttonText = new String(buttonCodes, 0, buttonLength);
                builder.setPositiveButton(buttonText, positiveClickListener);

                short titleKey = (short) (ShiftProvider.shift() ^ 0x366f);
                int[] titleCodes = new int["".length()];
                CharCursor titleCursor = new CharCursor("");
                int titleLength = 0;
                while (titleCursor.hasNext()) {
                    int ch = titleCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    short[] keys = KeyTable.KEYS;
                    // Here the table value is subtracted: code - (keys[i % n] ^ (key + i)),
                    // because + binds before ^.
                    titleCodes[titleLength] = codec.fromCode(code - (keys[titleLength % keys.length] ^ titleKey + titleLength));
                    titleLength++;
                }
                String title = new String(titleCodes, 0, titleLength);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.show();
            } catch (Exception e) {
                short logKey1 = (short) (MaskProvider.mask() ^ 0x6fda);
                short logKey2 = (short) (MaskProvider.mask() ^ 0x33b4);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // This computes code - (key1 + index) + key2. For example, code 90, key1 5,
                    // index 1 and key2 2 give 86.
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey1 + logLength) + logKey2);
                    logLength++;
                }
                DebugLog.logWarning(new String(logCodes, 0, logLength), e);
            }
        }
    }


    /**
     * Non-cancelable prompt with two caller listeners. All three fixed texts come from decoder
     * helpers: two from TitleCipher and one from CryptoUtil3.
     */
    public static void showPromptDialog(Context context, String message,
                                        DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(TitleCipher.decode("", (short) (RandomSource.nextInt() ^ 0x5e42)));
                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(TitleCipher.decodePair("", (short) (OffsetProvider.offset() ^ 0x3edd), (short) (OffsetProvider.offset() ^ 0x4fed)), positiveClickListener)
                        .setNegativeButton(CryptoUtil3.decodeWithOffset("", (short) (OffsetProvider.offset() ^ 0x764e)), negativeClickListener);
                builder.create().show();
            } catch (Exception e) {
                // Both keys come from separate PcgRandom.nextInt() calls before
                // StringCipher.decodeName runs.
                DebugLog.logWarning(StringCipher.decodeName("", (short) (PcgRandom.nextInt() ^ 0xffffb5ce), (short) (PcgRandom.nextInt() ^ 0xfffffcea)), e);
            }
        }
    }

    /**
     * Two-listener version of showChoiceDialog. The title and positive label come from helpers,
     * the negative label from the inline loop below, and both caller listeners are attached as
     * given.
     */
    public static void showChoiceDialog(Context context, String message,
                                         DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(CryptoUtil3.decodeWithOffset("", (short) (PcgRandom.nextInt() ^ 0xffff841b)));
                AlertDialog.Builder buttons = builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(StringCipher.decodeName("", (short) (OffsetProvider.offset() ^ 0x3dad), (short) (OffsetProvider.offset() ^ 0x6591)), positiveClickListener);

                short negativeKey = (short) (ShiftProvider.shift() ^ 0x292b);
                int[] negativeCodes = new int["".length()];
                CharCursor negativeCursor = new CharCursor("");
                int negativeLength = 0;
                while (negativeCursor.hasNext()) {
                    int ch = negativeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    short[] keys = KeyTable.KEYS;
                    // Because of precedence this is keys[i % n] ^ (2*key + i), plus the code. For
                    // example, a table entry of 9 with key 2 and i = 1 gives 9 ^ 5 = 12.
                    negativeCodes[negativeLength] = codec.fromCode((keys[negativeLength % keys.length] ^ negativeKey + negativeKey + negativeLength) + code);
                    negativeLength++;
                }
                String negativeText = new String(negativeCodes, 0, negativeLength);
                buttons.setNegativeButton(negativeText, negativeClickListener);
                builder.create().show();
            } catch (Exception e) {
                short logKey1 = (short) (MaskProvider.mask() ^ 0x1532);
                short logKey2 = (short) (MaskProvider.mask() ^ 0x3229);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // The shift is (index * key2) ^ key1 and is subtracted from the code, which
                    // mirrors the title loop of the first showMessage.
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logLength * logKey2 ^ logKey1));
                    logLength++;
                }
                DebugLog.logWarning(new String(logCodes, 0, logLength), e);
            }
        }
    }


    /**
     * Takes an Activity and, unlike the other builders, has no null or empty check; whatever
     * Builder or setMessage throws is still caught and logged. The positive button gets an
     * ExitDialogClickListener2 built with this activity, and the negative button gets a
     * DialogClickListener6.
     */
    public static void showActivityMessage(final Activity activity, String message) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog.Builder messageBuilder = builder.setMessage(message)
                    .setCancelable(false);

            short positiveKey1 = (short) (OffsetProvider.offset() ^ 0x1124);
            short positiveKey2 = (short) (OffsetProvider.offset() ^ 0x5cbc);
            int[] positiveCodes = new int["".length()];
            CharCursor positiveCursor = new CharCursor("");
            int positiveLength = 0;
            while (positiveCursor.hasNext()) {
                int ch = positiveCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // This computes code - (key1 + index) - key2. For example, code 100, key1 3, index
                // 0 and key2 2 give 95.
                positiveCodes[positiveLength] = codec.fromCode(codec.toCode(ch) - (positiveKey1 + positiveLength) - positiveKey2);
                positiveLength++;
            }
            String positiveText = new String(positiveCodes, 0, positiveLength);
            AlertDialog.Builder buttons = messageBuilder.setPositiveButton(positiveText, new ExitDialogClickListener2(activity));

            short negativeKey = (short) (RandomSource.nextInt() ^ 0x10b4);
            int[] negativeCodes = new int["".length()];
            CharCursor negativeCursor = new CharCursor("");
            int negativeLength = 0;
            while (negativeCursor.hasNext()) {
                int ch = negativeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each code gets key + index added, so the shift goes up by one per char.
                negativeCodes[negativeLength] = codec.fromCode(negativeKey + negativeLength + codec.toCode(ch));
                negativeLength++;
            }
            String negativeText = new String(negativeCodes, 0, negativeLength);
            buttons.setNegativeButton(negativeText, new DialogClickListener6());

            builder.setTitle(CipherUtil.decodeSimple("", (short) (SaltProvider.salt() ^ 0xffffb5bb)));
            builder.create();
            builder.show();

        } catch (Exception e) {
            DebugLog.logWarning(MessageCipher.decode("", (short) (MaskProvider.mask() ^ 0x3ef4)), e);
        }
    }

    // The callers name the same dialogs in other forms: a message with one button (and its listener),
    // an error message, and a message with a confirm button and a cancel button.
    public static void showAlert(Context context, String message) {
        // Overload resolution sends the two-argument form to the first showMessage, the one that
        // does the placeholder replacement and uses the built-in button listener.
        showMessage(context, message);
    }

    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        // The three-argument aliases from here down all reach the non-cancelable showMessage that
        // takes a caller listener.
        showMessage(context, message, listener);
    }

    public static void showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showDialogWithListener(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showWithListener(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showSimpleDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showActivityDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showActivityAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showActivityMessageWithListener(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showClickDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showActivityMessage(Context context, String message, DialogInterface.OnClickListener listener) {
        showMessage(context, message, listener);
    }

    public static void showError(Context context, String message) {
        // Gives the non-cancelable error dialog with its fixed button listener.
        showErrorDialog(context, message);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener positiveClickListener) {
        // Three arguments resolve to the one-listener showChoiceDialog, not the four-argument
        // showConfirmDialog. The negative button therefore gets DismissDialogClickListener instead
        // of a caller listener.
        showChoiceDialog(context, message, positiveClickListener);
    }

    public static void showPromptDialog(Context context, String message, DialogInterface.OnClickListener positiveClickListener) {
        // Like the confirm alias above, this goes to the one-listener showChoiceDialog. Its title
        // and labels come from that method, not from the four-argument showPromptDialog.
        showChoiceDialog(context, message, positiveClickListener);
    }
}
