package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

/** Opens the link of a receipt message's event image. */
public final class PushMessageClickListener4 implements View.OnClickListener {
    public final PushMessageListener listener;
    public final JSONObject data;

    public PushMessageClickListener4(PushMessageListener listener, JSONObject data) {
        this.listener = listener;
        this.data = data;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 2824: {
                String link = data.optString(TextDecoder.decode("", (short) (BaseKey.get() ^ 0x2b71)));
                // optString gives an empty string for a missing key, so no intent is started in
                // that case.
                if (!link.isEmpty()) {
                    listener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // The view is passed along, but the handler never reads it.
        dispatch(250874, view);
    }

    /**
     * Exposes the same handler by selector; any unmatched selector returns null.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
