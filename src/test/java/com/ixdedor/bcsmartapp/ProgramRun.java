package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.BCPermissionCheckActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import localserver.LocalCardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the program as Android does: the manifest's Application, then its launcher activity, then each
 * activity that the one before starts, against the local replacement server. Prints each activity's class and
 * texts, and saves target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramRun {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port.
        LocalCardServer server = LocalCardServer.start(0, new File("target/localserver"));
        System.setProperty("bcsmart.server", "https://localhost:" + server.port() + "/");
        // The JVM trusts the server's PKCS12 store, so HTTPS to localhost validates.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword);
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        // Robolectric's default network lacks the internet capability that the app's network check asks for
        ConnectivityManager connectivity = application.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // the user has granted the permissions that the app asks for
        shadowOf(application).grantPermissions(BCPermissionCheckActivity.getMissingPermissions(application));
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // At most five screens are followed; the run stops as soon as one starts nothing.
        for (int step = 1; intent != null && step <= 5; step++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Activity: " + type.getName());
            // the screens' requests run on real threads: wait for them, and let the screen's timers run
            intent = null;
            // Up to 100 rounds: each sleeps 100 ms of real time and idles the looper for 500 ms of
            // screen time. That is about 10 seconds real and 50 seconds on the screen's clock.
            for (int i = 0; i < 100 && intent == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Takes the first started intent that names a component.
                intent = nextActivity(application);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            if (activity instanceof BCLoginAcitivty) {
                // the login banners that the intro loaded, on the login screen's banner flipper
                int banners = ((BCLoginAcitivty) activity).bannerFlipper.getChildCount();
                System.out.println("  login banners: " + banners);
                assertTrue(banners > 0);
            }
            // Steps count from 1, so the files are start-1.png to start-5.png.
            save(root, new File("target/start-" + step + ".png"));
        }
        server.stop();
    }

    private static Intent nextActivity(Application application) {
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Implicit intents, which have no component, are skipped.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(application).getNextStartedActivity();
        }
        return intent;
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // A view never laid out has width 0, and createBitmap rejects that, so it is laid out at
        // 1080 by 1920.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ if it is not there.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen saved to " + file);
    }
}
