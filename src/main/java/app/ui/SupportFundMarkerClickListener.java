/*
 * Map marker click listener that asks the support fund map activity to handle the tapped marker
 * and returns its answer as the click result. That answer passes back through handle and is
 * unboxed to boolean.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class SupportFundMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final BCSupportFundMapActivity activity;

    public SupportFundMarkerClickListener(BCSupportFundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return (Boolean) handle(226257, marker);
    }

    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 3012:
                Marker marker = (Marker) arguments[0];
                // Returning true marks the click as consumed, so the map skips its default
                // behaviour of centering on the marker and opening its info window.
                return activity.onMarkerClicked(marker);

            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
