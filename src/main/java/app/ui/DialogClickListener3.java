/*
 * Dialog button listener that passes the dialog and the clicked button index to
 * DialogHelper.dismissDialog, either directly or by operation number through dispatch.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener3
        implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int witch)
    {
        DialogHelper.dismissDialog(dialog, witch);
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args)
    {
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2823:
                // args[1] is unboxed from Integer, so a null second argument throws
                // NullPointerException.
                DialogHelper.dismissDialog((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
