package com.ixdedor.bcsmartapp.activities.d.cardinq;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import java.util.ArrayList;
import java.util.List;
import app.ui.UseInfoTouchListener;
import app.ui.CardUseInfoClickListener;
import app.ui.UseInfoClickListener4;
import app.ui.CardUseInfoClickListener5;
import app.ui.CardUseInfoTouchListener;
import app.ui.UseInfoClickListener3;
import app.ui.UseInfoClickListener5;
import app.ui.CardUseInfoClickListener6;
import app.ui.CardUseInfoClickListener7;

/**
 * Activity whose methods each forward to dispatch or dispatchStatic with a fixed integer id; the
 * id, not the method name, selects the behavior, so changing an id changes what the method does.
 */
public class IxdeDorUseInfoActivity extends BCBaseActivity {
    public RecyclerView useInfoRecyclerView;
    public TextView noDataText;
    public RelativeLayout selectorBar3;
    public TextView payDateText;
    public TextView totalCountText;
    public TextView wonText;
    public TextView selectorText1;
    public ImageView bankLogo;
    public TextView selectorText2;
    public RelativeLayout selectorBar2;
    public RelativeLayout noDataLayout;
    public ImageView smartArsConnectButton;
    public TextView bankNameText;
    public RelativeLayout fixedLayout;
    public ImageView infoBankLogo;
    public RelativeLayout selectorBar1;
    public TextView wonUnitText;
    public LinearLayout smartArsSection;
    public RelativeLayout bankZone;
    public LinearLayout hideAreaLayout;
    public TextView totalText;
    public TextView selectorText3;
    public TextView titleText;
    ImageView logoImage;
    public TextView totalPayText;
    public RelativeLayout infoZone;
    /**
     * Starts at 0; read and written from outside only through getMode and setMode.
     */
    public int mode = 0;

    // All logic is routed through dispatch/dispatchStatic by an integer id.
    public static void onListLoaded(IxdeDorUseInfoActivity activity, List list) {
        dispatchStatic(287797, activity, list);
    }

    public static void onDetailListLoaded(IxdeDorUseInfoActivity activity, ArrayList list, UseInfoDetailResult2 result) {
        dispatchStatic(481275, activity, list, result);
    }

    public static void setMode(IxdeDorUseInfoActivity activity, int i) {
        dispatchStatic(14918, activity, i);
    }

    /**
     * requestDetail and requestSummary take five strings, while loadDetail and loadSummary take
     * six; argument order must match what the dispatched ids expect.
     */
    public static void requestDetail(IxdeDorUseInfoActivity activity, String s, String s1, String s2, String s3, String s4) {
        dispatchStatic(332448, activity, s, s1, s2, s3, s4);
    }

    private void showTransList(List<TransDetailUseResult> list) {
        dispatch(322550, list);
    }

    public static void onSettingDetail(IxdeDorUseInfoActivity activity, SettingInfoDetailResult result) {
        dispatchStatic(431673, activity, result);
    }

    public static void requestSummary(IxdeDorUseInfoActivity activity, String s, String s1, String s2, String s3, String s4) {
        dispatchStatic(49670, activity, s, s1, s2, s3, s4);
    }

    public static void onSettingList(IxdeDorUseInfoActivity activity, SettingInfoListResult result,
            SettingInfoDetailResult result1) {
        dispatchStatic(391986, activity, result, result1);
    }

    private void loadDetail(String s, String s1, String s2, String s3, String s4, String s5) {
        dispatch(193559, s, s1, s2, s3, s4, s5);
    }

    private void showDetail(UseInfoDetailResult2 result, String s) {
        dispatch(79452, result, s);
    }

    private void loadSummary(String s, String s1, String s2, String s3, String s4, String s5) {
        dispatch(183632, s, s1, s2, s3, s4, s5);
    }

    public static int getMode(IxdeDorUseInfoActivity activity) {
        // The result is unboxed from Integer, so a null return for id 69516 throws
        // NullPointerException, and any other return type throws ClassCastException.
        return (Integer) dispatchStatic(69516, activity);
    }

    private void clearInfo() {
        dispatch(84405);
    }

    private void loadUseInfo(String s, String s1, String s2, String s3, String s4) {
        dispatch(24883, s, s1, s2, s3, s4);
    }

    public static void onUseInfoDetail(IxdeDorUseInfoActivity activity, UseInfoDetailResult result) {
        dispatchStatic(89361, activity, result);
    }

    @Override
    public void finish() {
        dispatch(342396);
    }

    @Override
    public void onBackPressed() {
        dispatch(39776);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and before any findViewById lookup, as the
        // Activity lifecycle requires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_card_use_info);
        // Views are looked up after setContentView; before it findViewById returns null and the
        // casts would store null fields.
        this.useInfoRecyclerView = (RecyclerView) findViewById(R.id.USE_INFO_RV_LIST);
        this.selectorBar1 = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE);
        this.selectorText1 = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT);
        this.selectorBar2 = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE2);
        this.selectorText2 = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT2);
        this.noDataLayout = (RelativeLayout) findViewById(R.id.USEINFO_NODATA);
        this.bankLogo = (ImageView) findViewById(R.id.USEINFO_IV_BANKLOGO);
        this.bankNameText = (TextView) findViewById(R.id.USEINFO_TV_BANKNM);
        this.titleText = (TextView) findViewById(R.id.USE_TV_TITLE);
        this.wonText = (TextView) findViewById(R.id.USE_TV_WON);
        this.infoBankLogo = (ImageView) findViewById(R.id.USE_INFO_IV_BANKLOGO);
        this.infoZone = (RelativeLayout) findViewById(R.id.USEINFO_RL_INFOZONE);
        this.bankZone = (RelativeLayout) findViewById(R.id.USE_INFO_BANK_ZONE);
        this.totalCountText = (TextView) findViewById(R.id.USE_INFO_TV_TOTAL_COUNT);
        this.totalPayText = (TextView) findViewById(R.id.USE_INFO_TV_TOTAL_PAY);
        this.totalText = (TextView) findViewById(R.id.USE_TV_TOTAL);
        this.payDateText = (TextView) findViewById(R.id.USE_TV_PAYDATE);
        this.noDataText = (TextView) findViewById(R.id.USEINFO_TV_NODATA);
        this.fixedLayout = (RelativeLayout) findViewById(R.id.USE_INFO_RR_FIXED);
        this.wonUnitText = (TextView) findViewById(R.id.useinf_tv_won);
        this.selectorBar3 = (RelativeLayout) findViewById(R.id.USE_INFO_RL_SELETOR_ZONE3);
        this.selectorText3 = (TextView) findViewById(R.id.USE_INFO_TV_SELETOR_WHAT3);
        this.hideAreaLayout = (LinearLayout) findViewById(R.id.ll_hide_area);
        this.smartArsConnectButton = (ImageView) findViewById(R.id.SMARTARS_CONNECT);
        this.smartArsSection = (LinearLayout) findViewById(R.id.SMARTARS_ZONE);
        // Listeners are attached by looking up each id again instead of using the stored fields,
        // so these ids must exist in the layout or the call throws NullPointerException.
        this.findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new UseInfoClickListener3(this));
        this.findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new UseInfoClickListener5(this));
        // The info zone and bank zone take touch listeners rather than click listeners, so they
        // receive raw touch events.
        this.findViewById(R.id.USEINFO_RL_INFOZONE).setOnTouchListener(new UseInfoTouchListener(this));
        this.findViewById(R.id.USE_INFO_BANK_ZONE).setOnTouchListener(new CardUseInfoTouchListener(this));
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new UseInfoClickListener4(this));
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CardUseInfoClickListener7(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE).setOnClickListener(new CardUseInfoClickListener(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE2).setOnClickListener(new CardUseInfoClickListener5(this));
        this.findViewById(R.id.USE_INFO_RL_SELETOR_ZONE3).setOnClickListener(new CardUseInfoClickListener6(this));
        // initViews runs last, after every field is assigned and every listener is attached, so
        // the logic behind id 138925 can rely on all views being present.
        this.initViews();
    }

    public void onCloseClick(View v) {
        dispatch(9948, v);
    }

    @Override
    public Object call(int id, Object... args) {
        return dispatch(id, args);
    }

    public void onSelectorClick(View v) {
        dispatch(297688, v);
    }

    public void onInfoClick(View v) {
        dispatch(4992, v);
    }

    public void onTopLeftClick(View v) {
        dispatch(119091, v);
    }

    void updateSmartArs() {
        dispatch(307603);
    }

    public void onBankClick(View v) {
        dispatch(391949, v);
    }

    void updateSelector() {
        dispatch(342327);
    }

    void initViews() {
        dispatch(138925);
    }

    void resetLayout() {
        dispatch(317524);
    }

    void refreshAll() {
        dispatch(297682);
    }

    void hideNoData() {
        dispatch(337371);
    }

    public void onSelectorTwoClick() {
        dispatch(133979);
    }

    public void onTopRightClick() {
        dispatch(198473);
    }

    public void onRightClick(View v) {
        dispatch(411788, v);
    }

    void clearBank() {
        dispatch(153815);
    }

    void onSmartArsClose() {
        dispatch(332406);
    }

    public void onConnectClick(View v) {
        dispatch(44678, v);
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping: the unchecked cast to T lets the
     * compiler accept a checked exception here. The RuntimeException return type only lets callers
     * write "throw rethrow$(e)"; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
