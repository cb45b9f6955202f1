/*
 * Handles a row chosen in a selection dialog on the benefit detail screen. onSelected boxes the
 * index and routes it through dispatch2. The handling case either closes the dialog, or records
 * the choice, sets the bank code from that row of benefitList and starts an inquiry. Either way,
 * it then clears BankInquiryDialog.closing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

/**
 * 은행 계좌 선택.
 */
public class BenefitDetailDialogListener implements Dispatchable2 {

	public final IxdeDorUseBenefitDetailActivity activity;

	public BenefitDetailDialogListener(IxdeDorUseBenefitDetailActivity activity) {
		this.activity = activity;
	}
	
	public Object invoke(int d, Object... args) {
		return dispatch2(d, args);
	}

	@Override
	public void onSelected(int i) {
		dispatch2(69443, i);
	}

	private Object dispatch2(int d, Object... args) {
		switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 4950:
			final int i = (Integer) args[0];
			// The value 9999 is taken as the close choice rather than a list index; nulling the
			// field afterwards leaves it no longer pointing at the dismissed dialog.
			if (i == 9999) {
				activity.dialog.dismiss();
				activity.dialog = null;

			} else {

				// Any other value must be a valid index into benefitList, or get(i) throws before
				// the bank code or inquiry is touched.
				activity.selectedIndex = i;// 선택된카드
				IxdeDorUseBenefitDetailActivity.setSelectedBankCode(activity, activity.benefitList.get(i).bankNo);
				// The inquiry parameter is the prefix and suffix strings joined with no separator.
				IxdeDorUseBenefitDetailActivity.requestInquiry(activity, IxdeDorUseBenefitDetailActivity.getInquiryKey(activity),
						IxdeDorUseBenefitDetailActivity.getParamPrefix(activity)
								+ IxdeDorUseBenefitDetailActivity.getParamSuffix(activity));
			}
			BankInquiryDialog.closing = false;
			break;

		}
		return null;
	}
}
