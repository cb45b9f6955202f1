package app.ui;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's one event bus: events posted from another thread are handed to the main thread first.
 */
public class MainThreadBus extends Bus {

    /**
     * Created when the class loads, so every getInstance caller shares one bus.
     */
    private static final MainThreadBus instance = new MainThreadBus();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadBus getInstance() {
        return instance;
    }

    /**
     * Skips the thread check. Otto's default bus enforces the main thread, so calling this from
     * another thread throws.
     */
    public static void postOnMain(MainThreadBus bus, Object event) {
        bus.postNow(event);
    }

    @Override
    public void post(Object event) {
        // On the main thread the event is delivered before post returns. From other threads it is
        // delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new DeferredCall(this, event));
        }
    }

    private void postNow(Object event) {
        super.post(event);
    }
}
