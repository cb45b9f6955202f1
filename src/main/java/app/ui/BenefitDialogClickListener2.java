/*
 * Click handler that closes the benefit-lookup screen. It dismisses the activity's progress
 * dialog, clears that reference, and then finishes the activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

/**
 * 혜택 조회 결과 다이얼로그 닫기 리스너
 */
public class BenefitDialogClickListener2 implements View.OnClickListener {

    public final IxdeDorUseBenefitActivity activity;

    public BenefitDialogClickListener2(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // progressDialog must be non-null when this runs, because it is dismissed without a check.
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        activity.finish();
    }
}
