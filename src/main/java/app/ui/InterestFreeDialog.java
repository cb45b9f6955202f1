package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixdedor.bcsmartapp.R;

public class InterestFreeDialog extends Dialog {

    public InterestFreeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so the lookup below must follow it.
        setContentView(R.layout.activity_activity_dialog);
        // Taps on the button go to DialogDismissListener3, which is given this dialog.
        findViewById(R.id.ACTIVITY_DIALOG_BUTTON).setOnClickListener(new DialogDismissListener3(this));
    }
}
