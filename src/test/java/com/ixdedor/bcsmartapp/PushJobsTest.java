package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;
import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.ixdedor.bcsmartapp.common.util.fcm.BCFirebaseMessagingService;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;
import com.tms.sdk.api.request.Login;
import com.tms.sdk.api.request.NewMsg;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.LocalCardServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.SessionState;

/** A push's receipt, the message box, the payment pop-up and the push settings against the local server. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static LocalCardServer server;

    @Before
    public void startServerAndNetwork() throws Exception {
        server = LocalServerJobs.serverAndNetwork(server);
    }

    @Test
    public void receivedPushShowsItsNotification() {
        Bundle data = new Bundle();
        data.putString("notiTitle", "Card approved");
        Robolectric.setupService(BCFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Card approved".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }

    @Test
    public void messageBoxShowsTheCustomersMessagesAndATapReadsOne() throws Exception {
        List<String> reads = sent("readMsg");
        // the push SDK ties this device to the customer, as a login does; the next member's login takes it over
        for (String ci : new String[] {"CI-HONG-0001", "CI-KIM-0002"}) {
            AtomicReference<String> login = new AtomicReference<>();
            new Login(RuntimeEnvironment.getApplication()).request(ci, null, (code, json) -> login.set(code));
            waitUntil(() -> login.get() != null);
        }

        BCPushActivity box = Robolectric.buildActivity(BCPushActivity.class).setup().get();
        RecyclerView list = box.recyclerView;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // the list puts a (stripped) label before each title
        assertTrue(title(list, 0).endsWith("Limit raised"));

        list.getChildAt(0).findViewById(R.id.PUSH_CONVERT_VIEW).performClick();
        waitUntil(() -> !reads.isEmpty());
        assertTrue(reads.get(0).contains("PM0003"));
    }

    @Test
    public void paymentPopUpShowsThePayment() {
        // the message list hands the payment on under extra names that are stripped ("" here)
        Intent payment = new Intent().putExtra("", "12,000 won");
        BCPushMessageActivity popUp = Robolectric.buildActivity(BCPushMessageActivity.class, payment).setup().get();

        assertEquals("12,000 won", popUp.payText.getText().toString());
    }

    @Test
    public void pushSettingTakesTheAgreementAndTellsThePushServer() throws Exception {
        List<String> pushSettings = sent("setConfig");
        SessionState.getInstance().setNickname("M0001");
        BCPushSettingActivity settings = Robolectric.buildActivity(BCPushSettingActivity.class).setup().get();

        settings.pushCheckBox.performClick();
        waitUntil(() -> !pushSettings.isEmpty());
        // the SDK sends one request after another: once a later one is answered, the tap's have all gone out
        AtomicReference<Object> later = new AtomicReference<>();
        new NewMsg(settings).request((result, msgs) -> later.set(result));
        waitUntil(() -> later.get() != null);

        assertEquals(1, pushSettings.size());
        assertTrue(pushSettings.get(0).contains("\"notiFlag\":\"Y\""));
        assertTrue(settings.pushCheckBox.isChecked());
    }

    /** The bodies of the push SDK's requests of one api that reach the local server from now on. */
    private static List<String> sent(String api) {
        List<String> bodies = new CopyOnWriteArrayList<>();
        LocalCardServer.ROUTES.add(0, (params, s) -> {
            if (api.equals(params.get("tms.api"))) {
                bodies.add(params.get("tms.body"));
            }
            return null;
        });
        return bodies;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.PUSHMSG_TV_1)).getText().toString();
    }

    /** Lets the requests' threads and the main looper run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void messageKeepsItsHeadCountAndTailsThroughAParcel() {
        PlayBCData message = new PlayBCData();
        message.setFirst("PM0003");
        message.setHead("BC");
        message.setNumber(2);
        message.setTail1("Limit raised");
        message.setTail11("20261102");
        Parcel parcel = Parcel.obtain();
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        PlayBCData restored = PlayBCData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("PM0003", restored.getFirst());
        assertEquals("BC", restored.getHead());
        assertEquals(2, restored.getNumber());
        assertEquals("Limit raised", restored.getTail1());
        assertEquals("20261102", restored.getTail11());
    }
}
