/*
 * Passes a button press from a logout dialog straight to the BCApplication instance held in
 * application. The dialog and the pressed button index are forwarded unchanged.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.common.BCApplication;

/**
 * 退出登录对话框按钮点击监听器
 */
public final class ExitLoginDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set once in the constructor; every click is delegated to it.
     */
    public final BCApplication application;

    public ExitLoginDialogListener(BCApplication application) {
        this.application = application;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 调用应用的登出并跳转登录页方法
        application.exitAndGoLoginLambda2(dialog, which);
    }

    // 按调用编号分派方法
    public Object dispatch(int id, Object... args) {
        // Remainder 2823 casts args[1] to Integer and unboxes it as which, so args[1] must be a
        // non-null Integer.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823:
                onClick((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
