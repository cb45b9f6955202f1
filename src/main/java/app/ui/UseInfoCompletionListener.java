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
    public void onDataControlCompleted(Object result) throws Exception {
        dispatchOnCompleted(102085, result);
    }

    private Object dispatchOnCompleted(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object result = args[0];
                fragment.closeProgress();
                DebugLog.logMessage(MaskCodec.decode("",
                        (short) (BitStateHolder.nextStateValue() ^ 0x54c9)));
                if (AppUtils.checkResponse(fragment.getActivity(), result)) {
                    UseInfoResult useInfo = new BCJsonParser().parsingUseInfo((String) result);
                    SettingCardFragment.applyUseInfo(fragment, useInfo, tag);
                }
                return null;
        }
        return null;
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return dispatchOnCompleted(code, args);
    }
}
