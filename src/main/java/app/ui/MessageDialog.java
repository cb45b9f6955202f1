/*
 * Helpers for showing alert dialogs that the back key cannot close. An instance keeps a Context, a
 * builder and the current dialog. showMessage builds a one-button dialog with the label computed
 * in the constructor and stores the shown dialog, and dismissDialog closes it if one is stored.
 * The static showDialog builds and shows a dialog with caller-supplied labels and completion
 * listeners, and adds a negative button only when a cancel label is given. Instance calls and
 * static calls each go through their own keyed dispatch method.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.apache.commons.lang3.StringUtils;

public class MessageDialog {
    public static final int REQUEST_CODE = 101;
    /**
     * Must be assigned before showMessage, because the builder is created from it.
     */
    public Context context;
    /**
     * Last dialog shown by showMessage or stored through setDialog. dismissDialog acts only when
     * this is non-null.
     */
    public AlertDialog dialog = null;
    public AlertDialog.Builder builder = null;
    /**
     * Label of the positive button, computed once in the constructor.
     */
    public String okLabel;

    public MessageDialog() {
        // decode the label of the positive button
        short s = (short) (CharKey.value() ^ 0xffffd1ce);
        short s1 = (short) (CharKey.value() ^ 0xffffacc8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            int code = codec.toCode(c);
            short[] table = KeyTable.values;
            // Because + binds tighter than ^, each offset is table[i mod length] XOR (2*s + i*s1),
            // added to the code point. The index wraps, so the table fits a literal of any length.
            codes[i] = codec.fromCode((table[i % table.length] ^ s + s + i * s1) + code);
            i++;
        }
        okLabel = new String(codes, 0, i);
    }

    /**
     * Stores the given dialog as the instance's current one and returns it, so a later
     * dismissDialog closes it.
     */
    public static AlertDialog setDialog(MessageDialog messageDialog, AlertDialog alertDialog) {
        return (AlertDialog) dispatchStatic(163717, messageDialog, alertDialog);
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 1:
                {
                    // Reading the field once into a local keeps the null check and the dismiss on
                    // the same object.
                    AlertDialog current = dialog;
                    if (current != null) {
                        current.dismiss();
                    }
                    break;
                }
            case 2:
                {
                    String title = (String) args[0];
                    String message = (String) args[1];
                    builder = new AlertDialog.Builder(context);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // The back key cannot close this dialog; the positive button or dismissDialog
                    // can.
                    builder.setCancelable(false);
                    // Alert를 생성해주고
                    builder.setPositiveButton(okLabel, new DialogDismissListener2(this)).create();
                    try {
                        // 메시지 show
                        dialog = builder.show();
                        break;
                    } catch (Exception e) {
                        // A failure to show is only logged, and dialog keeps its previous value.
                        e.printStackTrace();
                        break;
                    }
                }
            default:
                return null;
        }
        return null;
    }

    /**
     * Dialog Popup Show
     *
     * @param context context activity
     * @param title 표출할 Dialog 제목
     * @param message 표출할 Dialog 메시지
     * @param okLabel confirm 버튼 label 명
     * @param requestCompletionListenerOk confirm listener
     * @param calcelLabel cancel 버튼 label 명
     * @param requestCompletionListenerCancel cancel listener
     */
    public static AlertDialog showDialog(Context context, String title, String message, String okLabel,
            RequestCompletionListener requestCompletionListenerOk, String calcelLabel,
            RequestCompletionListener requestCompletionListenerCancel) {
        return (AlertDialog) dispatchStatic(267899, context, title, message, okLabel, requestCompletionListenerOk,
                calcelLabel, requestCompletionListenerCancel);
    }

    /**
     * Static counterpart of dispatch. One case stores a dialog on an instance and returns it, the
     * other builds and shows the two-button dialog. Unmatched keys return null.
     */
    public static Object dispatchStatic(int key, Object... args) {
        AlertDialog alertDialog;
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 4:
                {
                    MessageDialog messageDialog = (MessageDialog) args[0];
                    alertDialog = (AlertDialog) args[1];
                    messageDialog.dialog = alertDialog;
                    break;
                }
            case 5:
                {
                    Context context = (Context) args[0];
                    String title = (String) args[1];
                    String message = (String) args[2];
                    String okLabel = (String) args[3];
                    RequestCompletionListener requestCompletionListenerOk = (RequestCompletionListener) args[4];
                    String calcelLabel = (String) args[5];
                    RequestCompletionListener requestCompletionListenerCancel = (RequestCompletionListener) args[6];
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
                    // 제목
                    localBuilder.setTitle(title);
                    // message 내용
                    localBuilder.setMessage(message);
                    // back 버튼 여부
                    localBuilder.setCancelable(false);
                    // confirm 버튼
                    localBuilder.setPositiveButton(okLabel, new RequestDialogListener(requestCompletionListenerOk));
                    // cancel 인경우
                    if (StringUtils.isNotEmpty(calcelLabel)) {
                        // With a null or empty cancel label only the confirm button appears, and
                        // the cancel listener is never attached.
                        localBuilder.setNegativeButton(calcelLabel,
                                new DialogConfirmListener(requestCompletionListenerCancel));
                    }
                    // Alert를 생성해주고
                    localBuilder.create();
                    // 메시지 show
                    alertDialog = localBuilder.show();
                    break;
                }
            default:
                return null;
        }
        return alertDialog;
    }

    /**
     * Dialog 메시지 표출
     *
     * @param title 표출할 Dialog 제목
     * @param message 표출할 Dialog 메시지
     */
    public void showMessage(String title, String message) {
        dispatch(461375, title, message);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }

    /**
     * Does nothing when no dialog has been stored.
     */
    public void dismissDialog() {
        dispatch(491140);
    }
}
