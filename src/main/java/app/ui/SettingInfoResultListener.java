/*
 * Request callback for a setting info list. It closes the activity's progress, writes a debug
 * line, and parses the payload's text with BCJsonParser into a SettingInfoListResult. That list
 * and the detail result given at construction then go to IxdeDorUseInfoActivity.onSettingList.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;


public class SettingInfoResultListener implements RequestCompletionListener {
	
	
	public final IxdeDorUseInfoActivity activity;
	/**
	 * Detail result supplied by the creator and passed unchanged alongside the parsed list.
	 */
	public final SettingInfoDetailResult result;
	
	

	public SettingInfoResultListener(IxdeDorUseInfoActivity activity, SettingInfoDetailResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onDataControlCompleted(Object jsonObject) throws Exception {
		dispatch( 156656, new Object[]{jsonObject});
	}

	public Object dispatch(int code, Object[] args) {
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2865: {
				Object jsonObject = args[0];
				this.activity.closeProgress();
				DebugLog.debug(ApkVerifier.decodeTwoKeys("", (short) (RandomSource2.nextInt() ^ 1278), (short) (RandomSource2.nextInt() ^ 1825)));
				BCJsonParser parser = new BCJsonParser();
				// The payload is converted with toString before parsing, so a null payload throws
				// NullPointerException here.
				SettingInfoListResult listResult = parser.parsingSettingInfoList(jsonObject.toString());
				IxdeDorUseInfoActivity.onSettingList(this.activity, listResult, this.result);
				// closeProgress runs again after onSettingList, so a progress dialog opened during
				// that call is closed too.
				this.activity.closeProgress();
				return null;
			}
				
			default:
				return null;
		}
	}

	@Override
	public Object invoke(int code, Object... args) {
		return dispatch(code, args);
	}
}
