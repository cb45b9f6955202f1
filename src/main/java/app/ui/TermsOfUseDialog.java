package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixdedor.bcsmartapp.R;

/** Terms of use of the push service, shown from the push settings. */
public class TermsOfUseDialog extends Dialog {

    public TermsOfUseDialog(Context context) {
        // The translucent no-title theme lets the dimmed screen behind show around the dialog's
        // layout.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            // A fresh LayoutParams replaces every window attribute, not only the dim.
            // FLAG_DIM_BEHIND is what makes dimAmount 0.8, which is 80% dark, take effect.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.8f;
            getWindow().setAttributes(layoutParams);
        }

        setContentView(R.layout.dialog_terms_of_use);

        // 닫기 버튼 클릭 시
        findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener4(this));
    }

    /**
     * Closes the dialog; the view argument is not used.
     */
    public void onTermsClick(View view) {
        dismiss();
    }
}
