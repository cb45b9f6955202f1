package com.melvivio.nfilter;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Map;

// the keypad screens' network notice: lists what the screen gathered, with a "don't show again" toggle kept on file
public class DialogHolder {
    private final Activity activity;
    private final String title;
    /**
     * Starts false on every new holder; it is not read back from BooleanFileStore here.
     */
    private boolean flag;

    public DialogHolder(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * Static and taking the holder; every call writes the flag to file, not only the field.
     */
    public static void setFlag(DialogHolder holder, boolean flag) {
        holder.flag = flag;
        new BooleanFileStore(holder.activity).saveFlag(flag);
    }

    public static boolean getFlag(DialogHolder holder) {
        return holder.flag;
    }

    public void show(Map<String, String> data) {
        // Each line is key, space, value, in the map's iteration order.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : data.entrySet()) {
            text.append(e.getKey()).append(' ').append(e.getValue()).append('\n');
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(text);
        content.addView(message);
        // The toggle starts unchecked; only its click listener changes the flag.
        ToggleButton toggle = new ToggleButton(activity);
        toggle.setOnClickListener(new ToggleButtonListener(this));
        content.addView(toggle);
        // Cancel goes to EmptyDialogClickListener, OK to DialogDismissListener2; the dialog is
        // built anew on every call.
        new AlertDialog.Builder(activity).setTitle(title).setView(content)
                .setPositiveButton(android.R.string.ok, new DialogDismissListener2(this))
                .setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener(this))
                .show();
    }

    /**
     * setParameters and submit both just show the notice with the given data.
     */
    public void setParameters(Map<String, String> data) {
        show(data);
    }

    public void submit(Map<String, String> data) {
        show(data);
    }
}
