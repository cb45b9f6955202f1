package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed settlement request of SettingCardFragment: the progress closes. */
public class SettingInfoErrorListener implements RequestFailureListener {

    public final SettingCardFragment fragment;

    public SettingInfoErrorListener(SettingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        // Result and error are both ignored; every failure just closes the progress.
        fragment.closeProgress();
    }
}
