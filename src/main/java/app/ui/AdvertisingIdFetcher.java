/*
 * Reads the device advertising id with Google Play services and reports it back through the
 * Handler given to the constructor, as a message whose obj is the id string. The id is taken only
 * when the user has not limited ad tracking. Any exception is logged and dropped. The message is
 * sent from the finally block, so it goes out whether the lookup succeeded or failed.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdFetcher implements Runnable {

    public static final int MSG_ADVERTISING_ID = 0;

    public Handler handler;
    public Context context;

    public AdvertisingIdFetcher(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Declared before the try so that the finally block can read it on every path.
        String advertisingId = "";
        try {
            // This is a blocking Play services call, and on the main thread it throws
            // IllegalStateException. Run this Runnable on a worker thread.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (!adInfo.isLimitAdTrackingEnabled()) {
                advertisingId = adInfo.getId();
            }
            DebugLog.logInfo("" + advertisingId);
        } catch (NullPointerException e) {
            DebugLog.logError("" + e);
        } catch (IllegalStateException e) {
            DebugLog.logError("" + e);
        } catch (GooglePlayServicesRepairableException e) {
            DebugLog.logError("" + e);
        } catch (IOException e) {
            DebugLog.logError("" + e);
        } catch (GooglePlayServicesNotAvailableException e) {
            DebugLog.logError("" + e);
        } catch (Exception e) {
            DebugLog.logError("" + e);
        } finally {
            // The id stays empty when it could not be read or tracking is limited
            final Message message = handler.obtainMessage(0, advertisingId);
            handler.sendMessage(message);
        }
    }
}
