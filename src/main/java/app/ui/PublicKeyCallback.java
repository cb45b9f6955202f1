/*
 * Handles the reply to a request made from BCCertListActivity. The handler closes progress, stores
 * the reply string as the activity's pendingCertKey, sets its trimmed form as the public key on
 * both the activity's nFilter and NFilterXSafePublicKey, then opens nFilter over the activity's
 * list view.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

public class PublicKeyCallback implements RequestCompletionListener {
    public final BCCertListActivity activity;

    public PublicKeyCallback(BCCertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object tResponse) throws Exception {
        invoke(116968, tResponse);
    }

    // Runs the handler selected by the call code.
    public Object invoke(int code, Object... args) {
        switch (code % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 2865:
                this.activity.closeProgress();
                // The response is cast to String, so a reply of any other type throws
                // ClassCastException here.
                this.activity.pendingCertKey = (String) args[0];
                String key = this.activity.pendingCertKey;
                this.activity.nFilter.setPublicKey(this.activity.pendingCertKey.trim());

                // Trimming is applied at each read, so pendingCertKey itself keeps any surrounding
                // whitespace.
                NFilterXSafePublicKey.setPublicKey(this.activity.pendingCertKey.trim());
                this.activity.nFilter.onNFilter(BCCertListActivity.getListView(this.activity), 6868156910171058480L, 0x32,  CryptoUtil.decodeOffset("", (short)(BitStateHolder.stateValue()^0x339f), (short)(BitStateHolder.stateValue()^0x732d)), PlatformUtils.decodeText("", (short)(SeedGenerator.getIntSeed()^0xffffd817)), 26345);
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return this.invoke(code, args);
    }

}
