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

    public Object dispatch(int i, Object... objArr){
        switch (i % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 2865:
                Object obj = objArr[0];
                this.activity.closeProgress();
                DebugLog.log(ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffffef5a)));
                if (AppUtils.isValidResponse(this.activity, obj)){
                    UseInqResult parsingUseInq = new BCJsonParser().parsingUseInq((String) obj);
                    for (int i2 = 0; i2 < this.activity.bankList.size(); i2++){
                        for (int i3 = 0; i3 < parsingUseInq.bankList.size(); i3++){
                            if (this.activity.bankList.get(i2).MbCd.equals(parsingUseInq.bankList.get(i3).MbCd)){
                                this.activity.bankList.get(i2).salesNo = parsingUseInq.bankList.get(i3).bankNo;
                                BCUseCardDetailActivity.setDetailKey(this.activity, parsingUseInq.bankList.get(i3).MbCd);
                            }
                        }
                    }
                    BCUseCardDetailActivity.deliverUseInqResult(this.activity, parsingUseInq);
                    return null;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object obj)
            throws Exception{
        dispatch(240993, obj);
    }

    @Override
    public Object invoke(int i, Object... objArr){
        return dispatch(i, objArr);
    }
}
