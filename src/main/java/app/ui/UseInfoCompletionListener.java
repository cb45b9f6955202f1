package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

public class UseInfoCompletionListener implements RequestCompletionListener {

    public final SettingCardFragment fragment;
    public final String tag;

    public UseInfoCompletionListener(SettingCardFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onDataControlCompleted(Object o) throws Exception {
        dispatchOnCompleted(102085, o);
    }

    private Object dispatchOnCompleted(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object obj = objArr[0];
                fragment.closeProgress();
                DebugLog.logMessage(MaskCodec.decode("",
                        (short) (BitStateHolder.nextStateValue() ^ 0x54c9)));
                if (AppUtils.checkResponse(fragment.getActivity(), obj)) {
                    UseInfoResult parsingUseInfo = new BCJsonParser().parsingUseInfo((String) obj);
                    SettingCardFragment.applyUseInfo(fragment, parsingUseInfo, tag);
                }
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int i, Object... objArr) {
        return dispatchOnCompleted(i, objArr);
    }
}
