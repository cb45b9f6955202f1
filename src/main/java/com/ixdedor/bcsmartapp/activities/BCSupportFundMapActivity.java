/*
 * Shows a Google map of partner shops for one support fund, with a list of those shops beside it.
 * Every lifecycle callback and helper calls dispatch with a numeric call code. dispatch picks a
 * branch by the remainder of that code, and codes it does not handle go up to the base class's
 * dispatchUiCall. When the map is ready, one branch sets map defaults, starts hourly location
 * updates or asks for permission, and places the camera. A shop request at a LatLng shows progress
 * and schedules an HTTP call, and the reply branch fills partners, rebuilds the markers and
 * updates the adapter. googleMap, partners, markers and selectedMarker are the state these
 * branches share.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.PartnersInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.ApkVerifier;
import app.ui.AppUtils;
import app.ui.CharTransform;
import app.ui.ConstantDecoder;
import app.ui.CryptoUtil3;
import app.ui.DialogHelper;
import app.ui.FieldDecoder;
import app.ui.IndexSource;
import app.ui.LongSlotStore;
import app.ui.MessageDecoder;
import app.ui.NameDecoder;
import app.ui.NoticeDecoder;
import app.ui.PairKeyDecoder;
import app.ui.PartnersAdapter;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.SaltProvider;
import app.ui.ScrollToTopObserver;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.SupportFundLocationCallback;
import app.ui.SupportFundMapClickListener;
import app.ui.SupportFundMapCompletionListener;
import app.ui.SupportFundMapDialogListener;
import app.ui.SupportFundMapFailureListener;
import app.ui.SupportFundMarkerClickListener;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can hand the map back through
 * onMapReady.
 */
public class BCSupportFundMapActivity extends BCBaseActivity implements OnMapReadyCallback {

    /**
     * Public key strings, computed once in the static block below when the class loads.
     */
    public static final String EXTRA_KEY_1;
    public static final String EXTRA_KEY_2;

    static {
        // ~mask & seed | ~seed & mask is seed XOR mask, and (salt | mixed) & (~salt | ~mixed) is
        // salt XOR mixed. The short cast keeps the low 16 bits of that value for ConstantDecoder.
        int seed = LongSlotStore.cachedInt();
        int mask = 0x40c50dbc ^ 0xaaf567d0;
        int mixed = ~mask & seed | ~seed & mask;
        int salt = RandomSource3.nextInt2();
        EXTRA_KEY_1 = ConstantDecoder.decode("", (short) ((salt | mixed) & (~salt | ~mixed)));
        int seed2 = RandomSource3.nextInt2();
        // The decimal literals equal the two hex literals, so mask2 is their XOR. The second key
        // then follows the same XOR steps using other value sources.
        int mask2 = (0x5bf11b5a | 0xff5ee02) & (~1542527834 | ~267775490);
        int mixed2 = ~mask2 & seed2 | ~seed2 & mask2;
        int salt2 = SaltProvider.currentSalt();
        EXTRA_KEY_2 = FieldDecoder.decode("", (short) (~mixed2 & salt2 | ~salt2 & mixed2));
    }

    /**
     * Camera target and zoom, used once when the map becomes ready, whether or not location
     * permission is granted.
     */
    private final double defaultLatitude = 37.566359;
    private final double defaultLongitude = 126.996906;
    private final float defaultZoom = 18.0f;

    /** 지도 */
    public View mapView;
    public GoogleMap googleMap;
    public RecyclerView shopList;
    public ConstraintLayout emptyLayout;
    public PartnersAdapter partnersAdapter;

    /** 위치정보 */
    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    /**
     * 0x1000 (4096) is the request code that the permission-result branch checks before acting.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 0x1000;

    /** 기부처 */
    public String supportFundCode;
    public String supportFundName;

    /** 지도에 표출되는 기부처와 마커 */
    private final float normalMarkerZIndex = 1.0f;
    /**
     * A selected marker is drawn at z-index 2, above the others at 1, so it stays on top where
     * markers overlap.
     */
    private final float selectedMarkerZIndex = 2.0f;

    /**
     * Null means no marker is selected. The deselect branch sets it back to null after restoring
     * the icon.
     */
    public Marker selectedMarker = null;
    /**
     * partners holds every shop from the latest reply. markers holds one Marker per distinct
     * position among them.
     */
    public List<PartnersInfo> partners = new ArrayList<>();
    public List<Marker> markers = new ArrayList<>();

    /**
     * The callback is created here so that the same instance is passed to requestLocationUpdates
     * and later to removeLocationUpdates.
     */
    public BCSupportFundMapActivity() {
        this.locationCallback = new SupportFundLocationCallback(this);
    }

    /**
     * These static accessors reach the activity's private members through dispatchStatic rather
     * than directly.
     */
    public static void requestShops(BCSupportFundMapActivity activity, LatLng latLng) {
        dispatchStatic(302646, activity, latLng);
    }

    public static RecyclerView getShopList(BCSupportFundMapActivity activity) {
        return (RecyclerView) dispatchStatic(39714, activity);
    }

    public static GoogleMap getGoogleMap(BCSupportFundMapActivity activity) {
        return (GoogleMap) dispatchStatic(223269, activity);
    }

    // 정적 호출 코드에 따라 필드 접근 또는 조회 요청을 수행
    public static Object dispatchStatic(int callCode, Object... args) {
        Object result = null;
        // The divisor is 0x5a775ccf XOR RandomSource2.nextInt(), so the case a call code reaches
        // depends on that value. An unmatched remainder returns null, and so does the shop-request
        // case, which yields no value.
        switch (callCode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 24:
                result = ((BCSupportFundMapActivity) args[0]).googleMap;
                break;
            case 25:
                ((BCSupportFundMapActivity) args[0]).requestShopsAt((LatLng) args[1]);
                break;
            case 26:
                result = ((BCSupportFundMapActivity) args[0]).shopList;
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * Gives outside callers the same call-code entry that the activity's own wrappers use.
     */
    public Object handleCall(int callCode, Object... args) {
        return dispatch(callCode, args);
    }

    // 호출 코드에 따라 각 동작을 수행하고, 처리하지 않는 코드는 상위 클래스로 넘김
    private Object dispatch(int callCode, Object... args) {
        // Every branch runs inside this try, so any Throwable, checked ones included, leaves
        // through sneakyThrow unchanged.
        try {
            Object result = null;
            // Uses the same divisor as dispatchStatic. The default branch passes this remainder
            // up, not the original callCode.
            int code = callCode % (0x5a775ccf ^ RandomSource2.nextInt());
            switch (code) {
                case 17: {
                    Object response = args[0];
                    // A null response, or one whose toString is empty, skips parsing and takes the
                    // alert path after this block.
                    if (response != null && !TextUtils.isEmpty(response.toString())) {
                        // The map loses all its markers here even if the new array turns out to be
                        // empty.
                        partners.clear();
                        googleMap.clear();
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // Builds the outer JSON key one code point at a time, shifting each by
                        // shift plus its position.
                        short shift = (short) (IndexSource.lookupIndex() ^ 0x69a0);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int count = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode(transform.toCode(ch) - (shift + count));
                            count++;
                        }
                        // getJSONObject and getJSONArray throw JSONException when a key is
                        // missing. That exception escapes through the outer catch, and
                        // closeProgress below is then not reached.
                        JSONArray jsonArray = jsonObject.getJSONObject(new String(codes, 0, count))
                                .getJSONArray(PairKeyDecoder.decode("",
                                        (short) (ApkVerifier.onBackPressed() ^ 0x541e), (short) (ApkVerifier.onBackPressed() ^ 0x4675)));
                        if (jsonArray.length() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            shopList.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into a string and mapped into
                                // PartnersInfo by a new ObjectMapper. A mapping failure also
                                // leaves through the outer catch.
                                PartnersInfo info = new ObjectMapper()
                                        .readValue(jsonArray.get(i).toString(), PartnersInfo.class);
                                partners.add(info);
                            }
                            // Markers are built while partners holds the new reply.
                            addPartnerMarkers();
                            // On the first reply, the layout manager, divider and
                            // ScrollToTopObserver are set up once. Later replies only call
                            // updatePartners, so dividers and observers do not pile up.
                            if (partnersAdapter == null) {
                                partnersAdapter = new PartnersAdapter(partners);
                                shopList.setLayoutManager(new LinearLayoutManager(this));
                                shopList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                partnersAdapter.registerAdapterDataObserver(new ScrollToTopObserver(this));
                                shopList.setAdapter(partnersAdapter);
                            } else {
                                partnersAdapter.updatePartners(partners);
                            }
                        } else {
                            // An empty array shows emptyLayout and hides the list. partners and
                            // the map were already cleared above.
                            emptyLayout.setVisibility(View.VISIBLE);
                            shopList.setVisibility(View.GONE);
                        }
                        closeProgress();
                        break;
                    }
                    // Reached only for a null or empty response: progress closes and an alert is
                    // shown instead.
                    closeProgress();
                    DialogHelper.showAlert(this, NoticeDecoder.decode("", (short) (SaltProvider.currentSalt() ^ 0x63a5)));
                    break;
                }
                case 18: {
                    DialogInterface dInterface = (DialogInterface) args[0];
                    int which = (Integer) args[1];
                    // Dismisses the dialog, then leaves the screen.
                    dInterface.dismiss();

                    exitScreen();
                    break;
                }
                case 19: {
                    // Progress is closed before the choice dialog appears. The dialog's listener
                    // is built around this activity.
                    closeProgress();
                    SupportFundMapDialogListener dialogListener = new SupportFundMapDialogListener(this);
                    short shift = (short) (LongSlotStore.cachedInt() ^ 0xffffaf54);
                    int[] codes = new int["".length()];
                    StringCharIterator chars = new StringCharIterator("");
                    int count = 0;
                    while (chars.hasNext()) {
                        int ch = chars.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(shift + shift + count + transform.toCode(ch));
                        count++;
                    }
                    DialogHelper.showChoiceDialog(this, new String(codes, 0, count), dialogListener);
                    break;
                }
                case 20: {
                    Marker marker = (Marker) args[0];
                    // The previous selection is restored first. If the same marker is tapped
                    // again, it is reset and then selected again, so it ends up selected.
                    deselectMarker();

                    selectedMarker = marker;

                    Bitmap selectedMarkerBitmap = loadMarkerBitmap(R.drawable.img_marker_selected);
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(selectedMarkerBitmap);

                    selectedMarker.setIcon(markerIcon);
                    selectedMarker.setZIndex(selectedMarkerZIndex);
                    // The boxed false is what onMarkerClicked unboxes and returns.
                    panToLocation(selectedMarker.getPosition());
                    result = false;
                    break;
                }
                case 21: {
                    View view = (View) args[0];
                    // The refresh searches around the camera's current centre, not the device
                    // location. For example, after the user pans, it lists shops near the new
                    // centre.
                    LatLng cameraCenterLatLng = googleMap.getCameraPosition().target;
                    requestShopsAt(cameraCenterLatLng);
                    break;
                }
                case 27: {
                    LatLng latLng = (LatLng) args[0];
                    showProgress(this);

                    // addSchedule comes before runScheduledCommandOnAsync so that the run includes
                    // this request. A reply goes to the completion listener and a failure to the
                    // failure listener, with showProgress already shown for either path.
                    DataControlManager.getInstance()
                            .addSchedule(new DataControlHttpExecutor()
                                    .requestSupportFundShopList(this, latLng.latitude, latLng.longitude, supportFundCode, supportFundName,
                                            new SupportFundMapCompletionListener(this), new SupportFundMapFailureListener(this)));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                    break;
                }
                case 28: {
                    PartnersInfo partnersInfo = (PartnersInfo) args[0];
                    // LatLng.equals compares exact coordinates, with no tolerance. An empty
                    // markers list always answers false.
                    if (markers.isEmpty()) return false;

                    for (Marker item : markers) {
                        if (item.getPosition().equals(new LatLng(partnersInfo.LAT, partnersInfo.LNG))) {
                            return true;
                        }
                    }
                    return false;
                }
                case 29: {
                    // Rebuilt from scratch. Because hasMarkerFor checks this list, partners at
                    // identical coordinates share one marker. For example, if A and B are both at
                    // (x, y), A adds a marker and B is skipped.
                    markers.clear();
                    // One scaled bitmap is loaded here and reused for every marker.
                    Bitmap markerBitmap = loadMarkerBitmap(R.drawable.img_marker);
                    for (PartnersInfo partner : partners) {
                        if (!hasMarkerFor(partner)) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(partner.LAT, partner.LNG));
                            markerOptions.zIndex(normalMarkerZIndex);

                            BitmapDescriptor markerIcon3 = BitmapDescriptorFactory.fromBitmap(markerBitmap);
                            markerOptions.icon(markerIcon3);
                            markers.add(googleMap.addMarker(markerOptions));
                        }
                    }
                    break;
                }
                case 30:
                    // overridePendingTransition after finish sets the slide-out animation for this
                    // exit.
                    this.finish();
                    overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                    break;
                case 31: {
                    // A missing extra gives null, which the emptiness checks below treat like an
                    // empty string.
                    if (getIntent() != null) {
                        supportFundCode = getIntent().getStringExtra(CryptoUtil3.decodeValue("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc8dc)));
                        Intent intent = getIntent();
                        short shift = (short) (LongSlotStore.cachedInt() ^ 0xffffdfb9);
                        short offset = (short) (LongSlotStore.cachedInt() ^ 0xffffa7b8);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int count = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode(shift + count + transform.toCode(ch) - offset);
                            count++;
                        }
                        supportFundName = intent.getStringExtra(new String(codes, 0, count));
                    }

                    // 값이 없으면 기본값으로 설정
                    if (TextUtils.isEmpty(supportFundCode)) {
                        short shift = (short) (ApkVerifier.onBackPressed() ^ 0x50d4);
                        short step = (short) (ApkVerifier.onBackPressed() ^ 0x6d4);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int count = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int charCode = transform.toCode(ch);
                            short[] table = ShortLookupTable.values;
                            // The table index wraps with count % table.length, so strings longer
                            // than the table reuse its entries.
                            codes[count] = transform.fromCode((table[count % table.length] ^ shift + shift + count * step) + charCode);
                            count++;
                        }
                        String defaultFundCode = new String(codes, 0, count);
                        supportFundCode = defaultFundCode;
                    }

                    // The default name applies independently of the code, whenever the name extra
                    // is missing or empty.
                    if (TextUtils.isEmpty(supportFundName)) {
                        short shift = (short) (IndexSource.lookupIndex() ^ 0x3c41);
                        short step = (short) (IndexSource.lookupIndex() ^ 0x25b1);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int count = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode((count * step ^ shift) + transform.toCode(ch));
                            count++;
                        }
                        String defaultFundName = new String(codes, 0, count);
                        supportFundName = defaultFundName;
                    }
                    break;
                }
                case 32: {
                    // The cast requires the resource to be a BitmapDrawable. Any other drawable
                    // type throws ClassCastException.
                    int resourceId = (Integer) args[0];

                    BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(resourceId);
                    Bitmap imgBitmap = bitmapDrawable.getBitmap();
                    // Height is 1.5 times the width, truncated. If pxToDp returns 40, the height
                    // is 60; if it returns 15, the height is 22.
                    int width = AppUtils.pxToDp(getApplication(), 15);
                    int height = (int) (width * 1.5);

                    // The filter flag set to true smooths the bitmap when it is scaled down.
                    result = Bitmap.createScaledBitmap(imgBitmap, width, height, true);
                    break;
                }
                case 33: {
                    // The listeners are attached only once a map exists. Without one, this branch
                    // does nothing.
                    if (googleMap == null) break;

                    googleMap.setOnMarkerClickListener(new SupportFundMarkerClickListener(this));
                    findViewById(R.id.layout_refresh).setOnClickListener(new SupportFundMapClickListener(this));
                    break;
                }
                case 34: {
                    if (selectedMarker != null) {
                        // If any of these calls throws IllegalArgumentException, the trace is
                        // printed and selectedMarker keeps its old value.
                        try {
                            selectedMarker.hideInfoWindow();
                            Bitmap normalMarkerBitmap = loadMarkerBitmap(R.drawable.img_marker);

                            BitmapDescriptor markerIcon2 = BitmapDescriptorFactory.fromBitmap(normalMarkerBitmap);
                            selectedMarker.setIcon(markerIcon2);
                            selectedMarker.setZIndex(normalMarkerZIndex);

                            selectedMarker = null;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 35: {
                    // Filters partners to those at exactly this position and shows only them in
                    // the list. partners itself keeps the full reply.
                    LatLng shopLatLng = (LatLng) args[0];
                    List<PartnersInfo> partnersList = new ArrayList<>();
                    for (PartnersInfo partner : partners) {
                        if (shopLatLng.equals(new LatLng(partner.LAT, partner.LNG))) {
                            partnersList.add(partner);
                        }
                    }
                    partnersAdapter.updatePartners(partnersList);
                    break;
                }
                case 57: {
                    // The base class's onDestroy runs here, because the override only calls
                    // dispatch. locationClient is null if onCreate never assigned it.
                    super.onDestroy();
                    FusedLocationProviderClient locationProviderClient = locationClient;
                    if (locationProviderClient != null) {
                        locationProviderClient.removeLocationUpdates(this.locationCallback);
                    }
                    break;
                }
                case 3011: {
                    googleMap = (GoogleMap) args[0];

                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    // setMapDefaults runs after googleMap is assigned. The listener branch it
                    // reaches returns early on a null map.
                    setMapDefaults();

                    // 1000 * 60 * 60 = 3,600,000 ms, so both the interval and the fastest interval
                    // are one hour.
                    locationRequest = new LocationRequest();
                    locationRequest.setInterval(1000 * 60 * 60);
                    locationRequest.setFastestInterval(1000 * 60 * 60);
                    locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

                    // 위치정보 수신 동의 확인하고 수신 시작
                    String locationPermission = NameDecoder.decode("", (short) (SaltProvider.currentSalt() ^ 0x1704));
                    // Updates start here only when permission is already granted. Otherwise the
                    // permission-result branch starts them, relying on locationRequest and
                    // googleMap having been set above.
                    if (ContextCompat.checkSelfPermission(this, locationPermission) == PackageManager.PERMISSION_GRANTED) {
                        // 위치정보 수신 시작
                        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        googleMap.setMyLocationEnabled(true);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[] { locationPermission }, LOCATION_PERMISSION_REQUEST_CODE);
                    }

                    // 지도 옵션 설정
                    LatLng latLng = new LatLng(defaultLatitude, defaultLongitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom));
                    googleMap.getUiSettings().setMapToolbarEnabled(false);

                    // A null mapView skips the layout change entirely.
                    View view = mapView;
                    if (view != null) {
                        short shift = (short) (LongSlotStore.cachedInt() ^ 0xffff9e17);
                        short offset = (short) (LongSlotStore.cachedInt() ^ 0xffff8506);
                        int[] codes = new int["".length()];
                        StringCharIterator chars = new StringCharIterator("");
                        int count = 0;
                        while (chars.hasNext()) {
                            int ch = chars.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode(shift + count + transform.toCode(ch) + offset);
                            count++;
                        }
                        String buttonId = new String(codes, 0, count);
                        // buttonId must parse as an int, or NumberFormatException escapes through
                        // the outer catch. The id is looked up again on the next line.
                        if (view.findViewById(Integer.parseInt(buttonId)) != null) {
                            // locationBtn is the parent of the found view. A child found by the
                            // second computed id supplies the layout params.
                            View locationBtn = (View) mapView.findViewById(Integer.parseInt(buttonId)).getParent();
                            short layoutShift = (short) (RandomSource3.nextInt2() ^ 0xffff84b4);
                            int[] layoutCodes = new int["".length()];
                            StringCharIterator layoutChars = new StringCharIterator("");
                            int layoutCount = 0;
                            while (layoutChars.hasNext()) {
                                int ch = layoutChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                int charCode = transform.toCode(ch);
                                short[] table = ShortLookupTable.values;
                                layoutCodes[layoutCount] = transform.fromCode(charCode - (table[layoutCount % table.length] ^ layoutShift + layoutCount));
                                layoutCount++;
                            }
                            // The cast requires that child's params to be
                            // RelativeLayout.LayoutParams.
                            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationBtn.findViewById(Integer.parseInt(new String(layoutCodes, 0, layoutCount))).getLayoutParams();

                            // addRule with 0 drops ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM pins
                            // the view to the bottom. The margins are 30 px on the right and 30 px
                            // at the bottom.
                            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            rlp.setMargins(0, 0, 30, 30);
                        }
                    }
                    break;
                }
                case 3101: {
                    int requestCode = (Integer) args[0];
                    String[] permissions = (String[]) args[1];
                    int[] grantResults = (int[]) args[2];

                    // The base class handles the result first. Only
                    // LOCATION_PERMISSION_REQUEST_CODE gets extra handling here.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

                    if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
                        // Empty grantResults counts as a denial: a toast is shown and the screen
                        // exits.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                            googleMap.setMyLocationEnabled(true);
                            break;
                        }
                        Toast.makeText(this, MessageDecoder.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffb3af), (short) (SeedGenerator.getIntSeed() ^ 0xfffffcc8)), Toast.LENGTH_SHORT).show();
                        exitScreen();
                    }
                    break;
                }
                default:
                    // Unhandled remainders go to the base class with the same arguments.
                    return super.dispatchUiCall(code, args);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw lets this statement end the method under Java's
            // flow rules.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_surpport_fund_map);

        // The fund code and name are set before the map or any shop request can use them.
        readIntentExtras();

        // Created before getMapAsync, because the map-ready branch calls requestLocationUpdates on
        // it.
        locationClient = new FusedLocationProviderClient(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapView = mapFragment.getView();
            mapFragment.getMapAsync(this);
        } else {
            // Without the map fragment the screen cannot work, so it exits.
            exitScreen();
        }

        shopList = findViewById(R.id.rv_shop_list);
        emptyLayout = findViewById(R.id.layout_empty);
    }

    @Override
    protected void onDestroy() {
        // Calls no super method directly; the dispatched branch is where super.onDestroy happens.
        dispatch(401898);
    }

    /** 지도 설정 */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        dispatch(375086, googleMap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch(142009, requestCode, permissions, grantResults);
    }

    public boolean onMarkerClicked(Marker marker) {
        // Returns the dispatched result unboxed. The marker-selection branch yields false.
        return (Boolean) dispatch(138928, marker);
    }

    public void onDialogConfirmed(DialogInterface dialog, int which) {
        dispatch(114121, dialog, which);
    }

    public void onShopListResponse(Object response) throws Exception {
        // The response arrives as an Object, and only its toString is parsed.
        dispatch(332404, response);
    }

    public void onRefreshClicked(View view) {
        // The view argument is passed on, but the refresh uses the camera centre.
        dispatch(163734, view);
    }

    public void onShopListError(Object error, Object detail) {
        // Both arguments are forwarded as they are.
        dispatch(59551, error, detail);
    }

    private void deselectMarker() {
        // Restores the normal icon and z-index on selectedMarker, if one is set.
        dispatch(129020);
    }

    private void setMapDefaults() {
        dispatch(64526);
    }

    private void addPartnerMarkers() {
        dispatch(24834);
    }

    private void panToLocation(LatLng latLng) {
        // Moves the camera to the given position.
        dispatch(282812, latLng);
    }

    private boolean hasMarkerFor(PartnersInfo partnersInfo) {
        // Reports whether markers already has one at this partner's exact position.
        return (Boolean) dispatch(158780, partnersInfo);
    }

    private void requestShopsAt(LatLng latLng) {
        // Starts a shop request centred on the given LatLng.
        dispatch(44676, latLng);
    }

    private void readIntentExtras() {
        // Fills supportFundCode and supportFundName from the intent, falling back to defaults.
        dispatch(243120);
    }

    private void exitScreen() {
        // Finishes the activity with the slide transition.
        dispatch(386988);
    }

    private Bitmap loadMarkerBitmap(int markerResource) {
        // Returns the given drawable scaled to the marker size.
        return (Bitmap) dispatch(193511, markerResource);
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
