package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.a.main.EventActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.fragments.main.BCMainEventBenefitFragment;

import java.io.File;

import localserver.LocalCardServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens after a login (issue 14): the main screen's tabs, the full menu, a web page, the events and the
 * customer centre, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static LocalCardServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalCardServer.start(0, new File("target/localserver"));
        base = "https://localhost:" + server.port() + "/";
        System.setProperty("bcsmart.server", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The pager's adapter makes the three tabs; the events and benefits tab loads its page from the server.
     * The window is not attached (CloseWarningFooter.onAttachedToWindow parses a hidden colour string), so the
     * pager does not fill itself: the tabs are made through its adapter as the pager does it.
     */
    @Test
    public void mainScreenShowsItsTabs() {
        BCMainActivityNew main = Robolectric.buildActivity(BCMainActivityNew.class).create().start().resume().get();
        PagerAdapter tabs = main.viewPager.getAdapter();
        tabs.startUpdate(main.viewPager);
        Object events = tabs.instantiateItem(main.viewPager, 1);
        tabs.finishUpdate(main.viewPager);
        assertEquals(3, tabs.getCount());
        assertEquals(main.getString(R.string.my_bc_tab_text_3), tabs.getPageTitle(2).toString());
        WebView page = ((BCMainEventBenefitFragment) events).getView().findViewById(R.id.EVENT_WEBVIEW);
        assertEquals(base, shadowOf(page).getLastLoadedUrl());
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
        Intent intent = new Intent().putExtra("", base + "notice");
        BCMainWebViewActivity page = Robolectric.buildActivity(BCMainWebViewActivity.class, intent).setup().get();
        assertEquals(base + "notice", shadowOf((WebView) page.findViewById(R.id.WEBVIEW_WV_VIEW)).getLastLoadedUrl());
    }

    @Test
    public void eventsPageComesFromTheServer() {
        EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base, shadowOf((WebView) events.findViewById(R.id.EVENT_WEBVIEW)).getLastLoadedUrl());
    }

    @Test
    public void customerCentreOpensItsWebPage() {
        BCCenterActivity centre = Robolectric.buildActivity(BCCenterActivity.class).setup().get();
        centre.findViewById(R.id.CENTER_LL_ZONE1).performClick();
        assertEquals(BCMainWebViewActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
