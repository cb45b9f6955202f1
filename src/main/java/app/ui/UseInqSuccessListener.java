/*
 * Completion callback for a usage inquiry made by BCUseCardDetailActivity. It closes the progress
 * display, logs a decoded message and checks the response with AppUtils.isValidResponse. Only a
 * valid response is parsed into a UseInqResult. Matching bank numbers are then copied into the
 * activity's own bank list before the whole result is handed back to the activity.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.UseInqResult;

public class UseInqSuccessListener implements RequestCompletionListener{
    public final BCUseCardDetailActivity activity;

    public UseInqSuccessListener(BCUseCardDetailActivity bCUseCardDetailActivity){
        this.activity = bCUseCardDetailActivity;
    }

    public Object dispatch(int code, Object... args){
        switch (code % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2865:
                Object result = args[0];
                this.activity.closeProgress();
                DebugLog.log(ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffffef5a)));
                // A valid response is cast to String for parsing, so any other type throws
                // ClassCastException.
                if (AppUtils.isValidResponse(this.activity, result)){
                    UseInqResult inqResult = new BCJsonParser().parsingUseInq((String) result);
                    // Compares every pair of entries by MbCd: with 3 activity banks and 2 inquiry
                    // banks, 6 pairs are checked. With duplicate codes the last match wins, and
                    // setDetailKey runs once per match.
                    for (int i = 0; i < this.activity.bankList.size(); i++){
                        for (int j = 0; j < inqResult.bankList.size(); j++){
                            // equals is called on the activity entry's MbCd, so that value must
                            // not be null.
                            if (this.activity.bankList.get(i).MbCd.equals(inqResult.bankList.get(j).MbCd)){
                                this.activity.bankList.get(i).salesNo = inqResult.bankList.get(j).bankNo;
                                BCUseCardDetailActivity.setDetailKey(this.activity, inqResult.bankList.get(j).MbCd);
                            }
                        }
                    }
                    BCUseCardDetailActivity.deliverUseInqResult(this.activity, inqResult);
                    return null;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result)
            throws Exception{
        dispatch(240993, result);
    }

    @Override
    public Object invoke(int code, Object... args){
        return dispatch(code, args);
    }
}
