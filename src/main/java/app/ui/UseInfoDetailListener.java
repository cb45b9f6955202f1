package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;

import java.util.List;

public class UseInfoDetailListener implements RequestCompletionListener {
    public final IxdeDorUseInfoActivity activity;
    public final UseInfoDetailResult result;

    public UseInfoDetailListener(IxdeDorUseInfoActivity ixdeDorUseInfoActivity, UseInfoDetailResult useInfoDetailResult) {
        this.activity = ixdeDorUseInfoActivity;
        this.result = useInfoDetailResult;
    }

    public Object dispatch(int i10, Object... objArr) {
        switch (i10 % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object obj = objArr[0];
                this.activity.closeProgress();
                DebugLog.logDebug(CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x90a)));
                List<UseInfoDetailListResult> list = new BCJsonParser().parsingUseInfoDetailList(obj.toString());
                IxdeDorUseInfoActivity.openDetail(this.activity, list, this.result);
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object obj) throws Exception {
        dispatch(330291, obj);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public Object invoke(int i10, Object... objArr) {
        return dispatch(i10, objArr);
    }
}
