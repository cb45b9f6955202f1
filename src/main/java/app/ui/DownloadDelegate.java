package app.ui;

import android.webkit.DownloadListener;

public final class DownloadDelegate implements DownloadListener {

    public final EventFragment2 eventFragment;

    public DownloadDelegate(EventFragment2 eventFragment) {
        this.eventFragment = eventFragment;
    }

    private Object run(int i, Object... objArray) {
        switch (i % (0x5a775ccf ^ DispatchKey.value())) {
            case 2898:
                String str = (String) objArray[0];
                String str2 = (String) objArray[1];
                String str3 = (String) objArray[2];
                String str4 = (String) objArray[3];
                long l = (Long) objArray[4];
                eventFragment.startDownload(str, str2, str3, str4, l);
                return null;
            default:
                return null;
        }

    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long l) {
        run(454349, str, str2, str3, str4, l);
    }

    public Object dispatch(int i, Object... objArray) {
        return run(i, objArray);
    }

}
