package app.ui;

import android.content.DialogInterface;

// The certificate is copied in: closing the message closes the screen.
public class DialogFinishListener implements DialogInterface.OnClickListener {
    public final CertGetTask2 task;

    public DialogFinishListener(CertGetTask2 task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ends the task's activity whichever button was pressed; which is never checked.
        task.activity.finish();
    }
}
