/*
 * Finishes the held BCSimpleFingerActivity when a dialog button is clicked, routing the click
 * through a code-keyed handler that dispatch also reaches.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

/**
 * 목적: BCSimpleFingerActivity 다이얼로그 버튼 콜백.
 * 클릭 시 액티비티를 종료한다.
 */
public class FingerCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor; finish is called on it on every matching click.
     */
    public final BCSimpleFingerActivity activity;

    public FingerCancelClickListener(BCSimpleFingerActivity activity) {
        this.activity = activity;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        // The button index is unboxed but not checked, so any button finishes the activity; a null
        // second argument throws before finish runs.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    activity.finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        handle(27628, dialog, arg1);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
