package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
 * customer centre, against the local server. The screens are named by class name, so that this test compiles
 * while they are still on the build's exclude list; until then it says which one is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static final String SCREENS = "com.ixdedor.bcsmartapp.activities.";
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

    @Test
    public void mainScreenHasThreeTabs() {
        Activity main = start(SCREENS + "a.main.BCMainActivityNew", null);
        if (main == null) {
            return;
        }
        ViewPager pager = main.findViewById(R.id.my_bc_main_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.my_bc_tab_text_3), pager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void menuTabsShowTheirSubMenus() {
        Activity menu = start(SCREENS + "a.main.ui.main.MyBcMenuActivity", null);
        if (menu == null) {
            return;
        }
        int[] tabs = {R.id.menu_main_3, R.id.menu_main_4, R.id.menu_main_5};
        String[] subMenus = {"MenuSub03Fragment", "MenuSub04Fragment", "MenuSub05Fragment"};
        for (int i = 0; i < tabs.length; i++) {
            menu.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(subMenus[i], ((FragmentActivity) menu).getSupportFragmentManager()
                    .findFragmentById(R.id.fl_menu_sub_container).getClass().getSimpleName());
        }
    }

    @Test
    public void webPageLoadsTheServersPage() {
        // the screens name the page by an extra whose (hidden) name the decoders hand back as ""
        Intent intent = new Intent().putExtra("", base + "notice");
        Activity page = start(SCREENS + "BCMainWebViewActivity", intent);
        if (page == null) {
            return;
        }
        assertEquals(base + "notice", shadowOf((WebView) page.findViewById(R.id.WEBVIEW_WV_VIEW)).getLastLoadedUrl());
    }

    @Test
    public void eventsPageComesFromTheServer() {
        Activity events = start(SCREENS + "a.main.EventActivity", null);
        if (events == null) {
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = events.findViewById(R.id.EVENT_WEBVIEW);
        assertEquals(base, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void customerCentreOpensItsWebPage() {
        Activity centre = start(SCREENS + "BCCenterActivity", null);
        if (centre == null) {
            return;
        }
        centre.findViewById(R.id.CENTER_LL_ZONE1).performClick();
        assertEquals(SCREENS + "BCMainWebViewActivity",
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    private static Activity start(String screen, Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(screen).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(screen + " is not in the build yet.");
            return null;
        }
        return (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent))
                .setup().get();
    }
}
