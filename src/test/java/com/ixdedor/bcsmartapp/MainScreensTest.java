package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.BankInquiryDialog;
import app.ui.CardMainFragment;
import app.ui.CardUsageAdapter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdedor.bcsmartapp.activities.BCCenterActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.a.main.EventActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.BenefitJobsTest;
import com.ixdedor.bcsmartapp.fragments.main.mybc.BCMainMyBCFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MyIxdeDorAuth;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens after a login: the main screen's tabs, the amount used per card, a bank pop-up, the
 * full menu, a web page, the events and the customer centre, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends LocalServerJobs {

    private static String base() {
        return System.getProperty("bcsmart.server");
    }

    /**
     * Set up in a window, the pager makes the three tabs: My BC binds the member's amount on each card (a literal
     * left in its sources goes through the char transforms there), the events and benefits tab loads its page.
     */
    @Test
    public void mainScreenShowsItsTabs() throws Exception {
        BCMainActivityNew main = Robolectric.buildActivity(BCMainActivityNew.class).setup().get();
        PagerAdapter tabs = main.viewPager.getAdapter();
        BCMainMyBCFragment myBc = (BCMainMyBCFragment) main.getSupportFragmentManager().getFragments().get(0);
        BenefitJobsTest.waitFor(() -> myBc.mLoadingEnd_1);
        assertEquals(3, tabs.getCount());
        assertEquals(main.getString(R.string.my_bc_tab_text_3), tabs.getPageTitle(2).toString());
        assertEquals(2, myBc.rv_main_mybc_card_use_amount.getAdapter().getItemCount());
        WebView page = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.EVENT_WEBVIEW);
        assertEquals(base(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void amountPerCardTakesTheServersAmounts() throws Exception {
        // the month extra's key is hidden (empty); December: Woori 15,600 and Nonghyup 4,200. The success code the
        // answer is compared with is hidden too (MyBcListActivity.java:264): the screen stops there with the answer taken
        MyBcListActivity list = Robolectric.buildActivity(MyBcListActivity.class,
                new Intent(context(), MyBcListActivity.class).putExtra("", "202612")).setup().get();
        BenefitJobsTest.waitFor(() -> list.cardUseAmt != null);
        assertEquals("19800", list.cardUseAmt.baseSum);
    }

    @Test
    public void bankPopUpListsTheMembersBanks() throws Exception {
        // the member's banks of the month before, as the settlement tab hands them to the detail (under a hidden key)
        AtomicReference<Object> answer = new AtomicReference<>();
        UseInfoResult month = new BCJsonParser().parsingUseInfo(answer(new DataControlHttpExecutor().requestUseInfoStatement(
                context(), "", "1", "", "", "", "", "", "", "", "", "", answer::set, null), answer));
        BCMainSettingInfoDetailActivity detail = Robolectric.buildActivity(BCMainSettingInfoDetailActivity.class,
                new Intent(context(), BCMainSettingInfoDetailActivity.class).putExtra("", month.rBankList)).setup().get();
        detail.onScreenTouched();
        BenefitJobsTest.waitFor(() -> detail.dialog.cardZone.getChildCount() == 2);
        assertEquals("Woori", ((TextView) detail.dialog.cardZone.getChildAt(1).findViewById(R.id.USEINQ_TV_BANKNM)).getText().toString());
        // choosing a bank closes the pop-up; the bank zone opens it again
        BankInquiryDialog first = detail.dialog;
        BenefitJobsTest.waitFor(() -> !first.shown);
        first.cardZone.getChildAt(1).performClick();
        BenefitJobsTest.waitFor(() -> !first.isShowing());
        detail.onScreenTouched();
        assertEquals(1, detail.selectedIndex);
        assertNotSame(first, detail.dialog);
    }

    @Test
    public void menuTabsShowTheirSubMenus() {
        MyBcMenuActivity menu = Robolectric.buildActivity(MyBcMenuActivity.class).setup().get();
        int[] tabs = {R.id.menu_main_3, R.id.menu_main_4, R.id.menu_main_5};
        String[] subMenus = {"MenuSub03Fragment", "MenuSub04Fragment", "MenuSub05Fragment"};
        for (int i = 0; i < tabs.length; i++) {
            menu.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(subMenus[i], menu.getSupportFragmentManager()
                    .findFragmentById(R.id.fl_menu_sub_container).getClass().getSimpleName());
        }
    }

    @Test
    public void webPageLoadsTheServersPage() {
        // the screens name the page by an extra whose (hidden) name the decoders hand back as ""; the menu's and
        // the centre's own links are hidden too, and an empty link stops at BCMainWebViewActivity.initViews
        Intent intent = new Intent().putExtra("", base() + "notice");
        BCMainWebViewActivity page = Robolectric.buildActivity(BCMainWebViewActivity.class, intent).setup().get();
        assertEquals(base() + "notice", shadowOf((WebView) page.findViewById(R.id.WEBVIEW_WV_VIEW)).getLastLoadedUrl());
        // a file the page offers goes to the download manager
        shadowOf((WebView) page.findViewById(R.id.WEBVIEW_WV_VIEW)).getDownloadListener()
                .onDownloadStart(base() + "notice", "", "", "", 0);
        assertEquals(1, shadowOf(page.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void eventsPageComesFromTheServer() {
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base(), shadowOf((WebView) events.findViewById(R.id.EVENT_WEBVIEW)).getLastLoadedUrl());
    }

    @Test
    public void cardMainTabMakesItsView() {
        CardMainFragment card = new CardMainFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        assertNotNull(card.getView().findViewById(R.id.CARD_LL_SERVICE6).getBackground());
    }

    @Test
    public void customerCentreOpensItsWebPage() {
        BCCenterActivity centre = Robolectric.buildActivity(BCCenterActivity.class).setup().get();
        centre.findViewById(R.id.CENTER_LL_ZONE1).performClick();
        assertEquals(BCMainWebViewActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recycledApprovalRowShowsTheCancelledAmount() throws Exception {
        // the member's approvals after the first page's key, newest first: 4,200 (normal), then 15,600, 9,900 (cancelled)
        AtomicReference<Object> answer = new AtomicReference<>();
        MyIxdeDorAuth auth = new ObjectMapper().readValue(answer(new DataControlHttpExecutor().requestCardAuth(
                context(), "000000000000", answer::set, null), answer), MyIxdeDorAuth.class);
        BCMainActivityNew main = Robolectric.buildActivity(BCMainActivityNew.class).setup().get();
        BCMainMyBCFragment myBc = (BCMainMyBCFragment) main.getSupportFragmentManager().getFragments().get(0);
        CardUsageAdapter approvals = new CardUsageAdapter(main, myBc, auth.nextKey, auth.resultList);
        RecyclerView.ViewHolder row = approvals.onCreateViewHolder(new FrameLayout(main), 0);
        approvals.onBindViewHolder(row, 0);
        approvals.onBindViewHolder(row, 2);
        TextView cancelled = row.itemView.findViewById(R.id.tv_card_usage_result_status_money);
        assertEquals("9900", cancelled.getText().toString());
        assertEquals(View.VISIBLE, cancelled.getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_card_usage_result_status_money_currency_unit).getVisibility());
    }

    @Test
    public void pageOpenedByAnotherAppClosesOnlyWhenThePageItselfFails() {
        // the extra that marks a page opened by another app has the same hidden (empty) name as the link's
        Intent intent = new Intent().putExtra("", base() + "notice");
        BCMainWebViewActivity page = Robolectric.buildActivity(BCMainWebViewActivity.class, intent).setup().get();
        page.launchedFromIntent = true;
        WebView view = page.findViewById(R.id.WEBVIEW_WV_VIEW);
        // an image of the page fails to load: the page stays
        shadowOf(view).getWebViewClient().onReceivedError(view, request(base() + "logo.png", false), null);
        assertFalse(page.isFinishing());
        // the page itself fails: the screen closes
        shadowOf(view).getWebViewClient().onReceivedError(view, request(base() + "notice", true), null);
        assertTrue(page.isFinishing());
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
