/*
 * Dialog button handler on the login ID tab: it records an analytics state, marks the fragment as
 * being in a password change and starts BCMainWebViewSecureActivity for a result. The intent
 * carries one string extra whose key and value are built from key-derived text. The button index
 * is read, but the flow does not branch on it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

public class PasswordChangeDialogListener implements DialogInterface.OnClickListener {
    public final TabFragment_Id fragment;
    public final LoginResult result;

    public PasswordChangeDialogListener(TabFragment_Id fragment, LoginResult result) {
        this.fragment = fragment;
        this.result = result;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle(305444, dialog, which);
    }
    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) arguments[0];
                int which = (Integer) arguments[1];

                // Passing null as context data records only the state name.
                Analytics.trackState(LabelDecoder.decode("", (short) (DialogKey.value() ^ 0x6304)), null);

                fragment.isPWChange = true;
                if (fragment.isPWChange) {
                    Intent intent = new Intent(fragment.getActivity(), BCMainWebViewSecureActivity.class);
                    String extraKey = ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x19aa));
                    // decode the extra value
                    short first = (short) (TextKey.value() ^ 0xffffe4ae);
                    short second = (short) (TextKey.value() ^ 0xffffe201);
                    // Each code point is shifted up by first, second and its index through its
                    // CharCodec; index counts the code points written, and only that many become
                    // the extra value.
                    int[] codes = new int["".length()];
                    TextCursor cursor = new TextCursor("");
                    int index = 0;
                    while (cursor.hasNext()) {
                        int character = cursor.next();
                        CharCodec codec = CharCodec.of(character);
                        codes[index] = codec.fromCode(first + index + codec.toCode(character) + second);
                        index++;
                    }
                    intent.putExtra(extraKey, new String(codes, 0, index));
                    // A failure in TaskRunner2.prepare is caught and ignored, so the activity
                    // still starts.
                    try {
                        TaskRunner2.prepare();
                    } catch (Exception e) {
                    }
                    // Request code 5555 identifies this launch when the result comes back to the
                    // fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 5555);
                } else {
                    fragment.showProgress(fragment.getActivity());
                    fragment.loginTaskIDChange(result, CodeDecoder.decode("", (short) (DialogKey.value() ^ 0x3a4e)));
                }
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
