package app.ui;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;

/** The user's position for BCSupportFundMapActivity: the map moves there and the shops around it are asked for. */
public final class SupportFundLocationCallback extends LocationCallback {

    public final BCSupportFundMapActivity activity;

    public SupportFundLocationCallback(BCSupportFundMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Only the last location of the batch is used; earlier ones in the result are skipped.
        Location location = locationResult.getLastLocation();
        // A null location leaves the camera and shop list as they were.
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera moves first, then shops are requested around the same position.
        BCSupportFundMapActivity.getGoogleMap(activity).moveCamera(CameraUpdateFactory.newLatLng(latLng));
        BCSupportFundMapActivity.requestShops(activity, latLng);
    }
}
