/*
 * Finishes the chat activity held by the owning ChatCategoryResponseListener when a dialog button
 * is pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogFinishClickListener implements DialogInterface.OnClickListener {
    public final ChatCategoryResponseListener owner;

    public DialogFinishClickListener(ChatCategoryResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button closes the activity.
        this.owner.chatActivity.finish();
    }
}
