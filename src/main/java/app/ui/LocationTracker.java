/*
 * Tracks device location through the Android LocationManager and stores each fix in the
 * SessionState singleton. Every public method and listener callback except onStatusChanged funnels
 * into dispatch with a numeric id, and dispatch branches on that id reduced by a divisor computed
 * at runtime. startUpdates registers this object with two providers and stopUpdates unregisters
 * it, and the tracking flag keeps repeated calls from doing either twice. Each fix is logged and
 * written to the session, and stops updates when stopOnFirstFix is set. loadLastKnownLocation
 * tries two providers' cached fixes before writing fixed coordinates.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationTracker implements LocationListener {
    /**
     * True from a start that registered until the next stop; the start branch acts only when it is
     * false and the stop branch only when it is true.
     */
    public boolean tracking = false;
    public LocationManager locationManager;
    /**
     * When true, the next fix calls stopUpdates. Starting resets it to false, so it only takes
     * effect when set after startUpdates.
     */
    public boolean stopOnFirstFix;

    /**
     * Gets the system service by a name built at runtime and casts it to LocationManager; the
     * tracker starts idle with stopOnFirstFix off.
     */
    public LocationTracker(Context context) {
        this.tracking = false;
        this.locationManager = (LocationManager) context.getSystemService(ApkVerifier.decodeTwoKeys("", (short) (BitStateHolder.nextState() ^ 0x382e), (short) (BitStateHolder.nextState() ^ 0x7de3)));
        this.stopOnFirstFix = false;
    }

    public void startUpdates() {
        dispatch(119071, new Object[0]);
    }

    public void stopUpdates() {
        dispatch(109150, new Object[0]);
    }

    public void loadLastKnownLocation() {
        dispatch(466337, new Object[0]);
    }

    public void setStopOnFirstFix(boolean value) {
        dispatch(277822, Boolean.valueOf(value));
    }

    /**
     * isTracking and isProviderEnabled unbox dispatch's result, so they throw NullPointerException
     * if the id's remainder matches no branch and dispatch returns null.
     */
    public boolean isTracking() {
        return ((Boolean) dispatch(74420, new Object[0])).booleanValue();
    }

    public boolean isProviderEnabled() {
        return ((Boolean) dispatch(352232, new Object[0])).booleanValue();
    }

    public LocationManager getLocationManager() {
        return (LocationManager) dispatch(79380, new Object[0]);
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        dispatch(32768, location);
    }

    /**
     * Logs the fix, then stores latitude through setLimitAmount and longitude through setRate on
     * the shared SessionState; stopping comes last so a one-shot request still records the fix
     * that ended it.
     */
    private void _onLocationChanged(Location location) {
        StringBuilder sb = new StringBuilder(CryptoUtil3.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x890)));
        DebugLog.logInfo(sb.append(location.getLatitude()).append(PlatformUtils.decodeName("", (short) (RandomSource.nextInt() ^ 0x32ab), (short) (RandomSource.nextInt() ^ 0x4427))).append(location.getLongitude()).toString());
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        SessionState.getInstance().setLimitAmount(latitude);
        SessionState.getInstance().setRate(longitude);
        if (this.stopOnFirstFix) {
            stopUpdates();
        }
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String provider, int status, Bundle extras) {
        short s = (short) (SaltSource.nextInt() ^ 0xffffb538);
        int[] iArr = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int nextCodePoint = iterator.nextCodePoint();
            CharTransform of = CharTransform.of(nextCodePoint);
            iArr[i] = of.apply(of.keyAt(nextCodePoint) - (s + s + s + i));
            i++;
        }
        DebugLog.logDebug(new StringBuilder(new String(iArr, 0, i)).append(provider).toString());
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
        dispatch(82460, provider);
    }

    /**
     * Enable events only write a debug line made of a prefix built at runtime plus the provider
     * name.
     */
    private void _onProviderEnabled(String provider) {
        short nextInt = (short) (PcgRandom.nextInt() ^ 0xffffc6d5);
        short nextInt2 = (short) (PcgRandom.nextInt() ^ 0xffffca40);
        int[] iArr = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int nextCodePoint = iterator.nextCodePoint();
            CharTransform of = CharTransform.of(nextCodePoint);
            iArr[i] = of.apply(of.keyAt(nextCodePoint) - (i * nextInt2 ^ nextInt));
            i++;
        }
        DebugLog.logDebug(new StringBuilder(new String(iArr, 0, i)).append(provider).toString());
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
        dispatch(275938, provider);
    }

    /**
     * Same logging as for an enabled provider, with its own prefix.
     */
    private void _onProviderDisabled(String provider) {
        short nextInt = (short) (BitStateHolder.nextState() ^ 0x1f96);
        int[] iArr = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int nextCodePoint = iterator.nextCodePoint();
            CharTransform of = CharTransform.of(nextCodePoint);
            int key = of.keyAt(nextCodePoint);
            short[] keys = KeyTable.keys;
            iArr[i] = of.apply((keys[i % keys.length] ^ nextInt + nextInt + i) + key);
            i++;
        }
        DebugLog.logDebug(new StringBuilder(new String(iArr, 0, i)).append(provider).toString());
    }

    public void showAlertDialog(Activity activity, boolean finishOnSettings, int requestCode) {
        dispatch(322467, activity, Boolean.valueOf(finishOnSettings), Integer.valueOf(requestCode));
    }

    /**
     * Builds a dialog whose title, message and both button labels are built at runtime; the
     * positive button hands this tracker, the activity and requestCode to ConfirmDialogListener,
     * and the negative button hands finishOnSettings and the activity to FinishOnClickListener2.
     */
    private void _showAlertDialog(Activity activity, boolean finishOnSettings, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        short nextInt = (short) (RandomSource2.nextInt() ^ 0x3b42);
        short nextInt1 = (short) (RandomSource2.nextInt() ^ 0x5ea9);
        int[] iArr = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int nextCodePoint = iterator.nextCodePoint();
            CharTransform of = CharTransform.of(nextCodePoint);
            iArr[i] = of.apply((i * nextInt1 ^ nextInt) + of.keyAt(nextCodePoint));
            i++;
        }
        AlertDialog.Builder title = builder.setTitle(new String(iArr, 0, i));
        short nextInt2 = (short) (RandomSource.nextInt() ^ 0x3ccd);
        int[] iArr2 = new int["".length()];
        StringCharIterator iterator2 = new StringCharIterator("");
        int i2 = 0;
        while (iterator2.hasNext()) {
            int nextCodePoint2 = iterator2.nextCodePoint();
            CharTransform of2 = CharTransform.of(nextCodePoint2);
            iArr2[i2] = of2.apply(of2.keyAt(nextCodePoint2) - (nextInt2 + i2));
            i2++;
        }
        AlertDialog.Builder message = title.setMessage(new String(iArr2, 0, i2));
        ConfirmDialogListener dialogListener = new ConfirmDialogListener(this, activity, requestCode);
        short nextInt3 = (short) (RandomSource.nextInt() ^ 0x7fe7);
        short nextInt4 = (short) (RandomSource.nextInt() ^ 0x6942);
        int[] iArr3 = new int["".length()];
        StringCharIterator iterator3 = new StringCharIterator("");
        int i3 = 0;
        while (iterator3.hasNext()) {
            int nextCodePoint3 = iterator3.nextCodePoint();
            CharTransform of3 = CharTransform.of(nextCodePoint3);
            iArr3[i3] = of3.apply(of3.keyAt(nextCodePoint3) - (nextInt3 + i3) - nextInt4);
            i3++;
        }
        AlertDialog.Builder positiveButton = message.setPositiveButton(new String(iArr3, 0, i3), dialogListener);
        FinishOnClickListener2 cancelListener = new FinishOnClickListener2(this, finishOnSettings, activity);
        // setCancelable(false) stops back press and outside touches from dismissing it, so one of
        // the two buttons must be chosen.
        positiveButton.setNegativeButton(PlatformUtils.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffff89d2)), cancelListener).setCancelable(false).create().show();
    }

    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }

    // Routes each call by its id reduced modulo a runtime key.
    private Object dispatch(int methodId, Object... args) {
        // Remainders 1 to 8 cover the provider check, dialog, cached location, manager getter,
        // tracking getter, flag setter, start and stop; 3002, 3083 and 3084 reach the private
        // callback handlers; anything else returns null.
        int i = methodId % (0x5a775ccf ^ RandomSource2.nextInt());
        if (i == 1) {
            LocationManager manager = locationManager;
            short nextInt = (short) (SeedGenerator.getIntSeed() ^ 0xffff869c);
            short nextInt1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe35a);
            int[] iArr = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int nextCodePoint = iterator.nextCodePoint();
                CharTransform of = CharTransform.of(nextCodePoint);
                int key = of.keyAt(nextCodePoint);
                short[] keys = KeyTable.keys;
                iArr[i2] = of.apply((keys[i2 % keys.length] ^ nextInt + nextInt + i2 * nextInt1) + key);
                i2++;
            }
            // Checks one provider, whose name is built from the key table and two runtime shorts.
            return Boolean.valueOf(manager.isProviderEnabled(new String(iArr, 0, i2)));
        }
        if (i != 2) {
            if (i == 3) {
                LocationManager manager = locationManager;
                short nextInt1 = (short) (SeedGenerator.getIntSeed() ^ 0xffff9a05);
                int[] iArr1 = new int["".length()];
                StringCharIterator iterator1 = new StringCharIterator("");
                int i1 = 0;
                while (iterator1.hasNext()) {
                    int nextCodePoint1 = iterator1.nextCodePoint();
                    CharTransform of1 = CharTransform.of(nextCodePoint1);
                    iArr1[i1] = of1.apply(nextInt1 + nextInt1 + i1 + of1.keyAt(nextCodePoint1));
                    i1++;
                }
                // getLastKnownLocation returns a cached fix without waiting for a new one, or null
                // when the provider has none.
                Location lastKnownLocation = manager.getLastKnownLocation(new String(iArr1, 0, i1));
                if (lastKnownLocation != null) {
                    // A cached fix goes through onLocationChanged, so it is logged and stored like
                    // a live update and can also trigger stopOnFirstFix.
                    onLocationChanged(lastKnownLocation);
                    return null;
                }
                DebugLog.logInfo(TextDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffde78)));
                LocationManager fallbackManager = locationManager;
                short nextInt2 = (short) (PcgRandom.nextInt() ^ 0xffffc760);
                short nextInt3 = (short) (PcgRandom.nextInt() ^ 0xffffa0ec);
                int[] iArr2 = new int["".length()];
                StringCharIterator iterator2 = new StringCharIterator("");
                int i3 = 0;
                while (iterator2.hasNext()) {
                    int nextCodePoint2 = iterator2.nextCodePoint();
                    CharTransform of2 = CharTransform.of(nextCodePoint2);
                    iArr2[i3] = of2.apply(nextInt2 + i3 + of2.keyAt(nextCodePoint2) + nextInt3);
                    i3++;
                }
                // Second try, with another provider named at runtime, before the fallback.
                lastKnownLocation = fallbackManager.getLastKnownLocation(new String(iArr2, 0, i3));
                if (lastKnownLocation != null) {
                    onLocationChanged(lastKnownLocation);
                    return null;
                }
                short nextInt4 = (short) (SeededRandom.nextInt() ^ 0x504c);
                int[] iArr3 = new int["".length()];
                StringCharIterator iterator3 = new StringCharIterator("");
                int i4 = 0;
                while (iterator3.hasNext()) {
                    int nextCodePoint3 = iterator3.nextCodePoint();
                    CharTransform of3 = CharTransform.of(nextCodePoint3);
                    int key = of3.keyAt(nextCodePoint3);
                    short[] keys = KeyTable.keys;
                    iArr3[i4] = of3.apply(key - (keys[i4 % keys.length] ^ nextInt4 + i4));
                    i4++;
                }
                // With no cached fix from either provider, two info lines are logged before the
                // fixed values are written.
                DebugLog.logInfo(new String(iArr3, 0, i4));
                short nextInt5 = (short) (RandomSource2.nextInt() ^ 0x7c1c);
                short nextInt6 = (short) (RandomSource2.nextInt() ^ 0x68a4);
                int[] iArr4 = new int["".length()];
                StringCharIterator iterator4 = new StringCharIterator("");
                int i5 = 0;
                while (iterator4.hasNext()) {
                    int nextCodePoint4 = iterator4.nextCodePoint();
                    CharTransform of4 = CharTransform.of(nextCodePoint4);
                    iArr4[i5] = of4.apply(of4.keyAt(nextCodePoint4) - (nextInt5 + i5) + nextInt6);
                    i5++;
                }
                DebugLog.logInfo(new String(iArr4, 0, i5));
                // Default coordinates when no provider has a last known location.
                SessionState.getInstance().setLimitAmount(37.484989d);
                SessionState.getInstance().setRate(127.014196d);
                return null;
            } else if (i == 4) {
                // Returns the manager itself, so callers can use it alongside this tracker's own
                // registration.
                return locationManager;
            } else {
                if (i == 5) {
                    return Boolean.valueOf(tracking);
                }
                if (i == 3002) {
                    _onLocationChanged((Location) args[0]);
                    return null;
                }
                if (i == 3083) {
                    _onProviderDisabled((String) args[0]);
                    return null;
                }
                if (i == 3084) {
                    _onProviderEnabled((String) args[0]);
                    return null;
                }
                if (i == 6) {
                    boolean booleanValue = ((Boolean) args[0]).booleanValue();
                    // Writes the flag under this tracker's monitor; no other branch takes that
                    // lock.
                    synchronized (this) {
                        stopOnFirstFix = booleanValue;
                    }
                } else if (i != 7) {
                    if (i == 8 && tracking) {
                        // removeUpdates drops this listener from every provider it was registered
                        // with, and both flags reset for the next start.
                        locationManager.removeUpdates(this);
                        tracking = false;
                        stopOnFirstFix = false;
                    }
                } else if (!tracking) {
                    // tracking is set before registering, so if a registration call below throws,
                    // later start calls are ignored until stop runs.
                    tracking = true;
                    LocationManager locationManager2 = locationManager;
                    short nextInt6 = (short) (RandomSource.nextInt() ^ 0x4a8);
                    int[] iArr5 = new int["".length()];
                    StringCharIterator iterator5 = new StringCharIterator("");
                    int i6 = 0;
                    while (iterator5.hasNext()) {
                        int nextCodePoint5 = iterator5.nextCodePoint();
                        CharTransform of5 = CharTransform.of(nextCodePoint5);
                        iArr5[i6] = of5.apply((nextInt6 ^ i6) + of5.keyAt(nextCodePoint5));
                        i6++;
                    }
                    // Asks for updates every 500 ms with a minimum distance of zero, so no fix is
                    // filtered by distance; the same listener is then registered on a second
                    // provider.
                    locationManager2.requestLocationUpdates(new String(iArr5, 0, i6), 500L, 0.0f, this);
                    LocationManager locationManager3 = locationManager;
                    short nextInt7 = (short) (BitStateHolder.nextState() ^ 0x639d);
                    int[] iArr6 = new int["".length()];
                    StringCharIterator iterator6 = new StringCharIterator("");
                    int i7 = 0;
                    while (iterator6.hasNext()) {
                        int nextCodePoint6 = iterator6.nextCodePoint();
                        CharTransform of6 = CharTransform.of(nextCodePoint6);
                        iArr6[i7] = of6.apply(of6.keyAt(nextCodePoint6) - (nextInt7 ^ i7));
                        i7++;
                    }
                    locationManager3.requestLocationUpdates(new String(iArr6, 0, i7), 500L, 0.0f, this);
                    stopOnFirstFix = false;
                }
                return null;
            }
        } else {
            _showAlertDialog((Activity) args[0], ((Boolean) args[1]).booleanValue(), ((Integer) args[2]).intValue());
            return null;
        }
    }
}
