/*
 * Handles the confirm click of a login dialog. It finds the date seven days ahead, stores it in
 * preferences as a string of year, month and day, shows progress on the fragment and then calls
 * loginTaskIDChange with the held LoginResult and a built string. The date is written before the
 * login call starts.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_Id;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import java.util.Calendar;

/**
 * 목적: 로그인 다이얼로그의 확인 버튼 콜백.
 * 7일 뒤 날짜를 문자열로 저장한 뒤 TabFragment_Id.loginTaskIDChange를 호출한다.
 */
public class LoginConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final TabFragment_Id fragment;
    public final LoginResult result;

    public LoginConfirmClickListener2(TabFragment_Id fragment, LoginResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    Calendar c = Calendar.getInstance();
                    // Adding 7 to DATE rolls the month and year over as needed, so 28 December
                    // becomes 4 January of the next year, and YEAR then reads the new year.
                    c.add(Calendar.DATE, 7);
                    StringBuilder builder = new StringBuilder().append(c.get(Calendar.YEAR)).append("");
                    // Calendar months are zero-based, so 1 is added: January is 0 and is written
                    // as 1.
                    Object[] monthArgs = {c.get(Calendar.MONTH) + 1};
                    short formatKey = (short) (PadKey.value() ^ 0x3507);
                    int[] formatChars = new int["".length()];
                    CodePointReader formatReader = new CodePointReader("");
                    int formatLength = 0;
                    while (formatReader.hasNext()) {
                        int codePoint = formatReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        formatChars[formatLength] = codec.fromValue(codec.toValue(codePoint) - (formatKey + formatLength));
                        formatLength++;
                    }
                    // One format string, built by the keyed loop above, is applied to both month
                    // and day, so both get the same width and padding.
                    String format = new String(formatChars, 0, formatLength);
                    String datr = builder.append(String.format(format, monthArgs)).append("")
                            .append(String.format(format, Integer.valueOf(c.get(Calendar.DATE)))).toString();
                    // The date string is stored under a built preference key through the
                    // fragment's activity before progress is shown.
                    PrefsStore.putString(fragment.getActivity(),
                            ShiftDecoder.decode("", (short) (SaltKey.value() ^ 0x682),
                            (short) (SaltKey.value() ^ 0x1b86)), datr);
                    fragment.showProgress(fragment.getActivity());
                    short tokenKey = (short) (SeedKey.value() ^ 0xffffda1c);
                    int[] tokenChars = new int["".length()];
                    CodePointReader tokenReader = new CodePointReader("");
                    int tokenLength = 0;
                    while (tokenReader.hasNext()) {
                        int codePoint = tokenReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        tokenChars[tokenLength] = codec.fromValue(tokenKey + tokenLength + codec.toValue(codePoint));
                        tokenLength++;
                    }
                    // The second argument is the string the token loop builds by adding the key
                    // and the index to each code point.
                    fragment.loginTaskIDChange(result, new String(tokenChars, 0, tokenLength));
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handle(444352, dialog, which);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
