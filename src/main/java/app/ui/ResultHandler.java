/*
 * Runs on the given Looper and, for message code 0, passes the message object's text together with
 * the stored key to CertLoginFragment.runLoginWithCert for the owning fragment.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultHandler extends Handler
{
    public final CertLoginFragment owner;
    public final String key;

    public ResultHandler(CertLoginFragment owner, Looper looper, String key)
    {
        super(looper);
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Only what == 0 is handled, and other codes are ignored.
        switch (msg.what)
        {
            case 0:
                // msg.obj must be non-null here, or toString throws NullPointerException.
                String result = msg.obj.toString();
                CertLoginFragment.runLoginWithCert(this.owner, this.key, result);
                break;
        }
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        // Remainder 2 sends args[0], cast to Message, through handleMessage.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2:
                handleMessage((Message) args[0]);
                return null;
            default:
                return null;
        }
    }
}
