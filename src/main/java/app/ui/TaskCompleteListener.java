/*
 * Passes a completed Google Play services Task to IntroHandler.onTokenComplete through an
 * opcode-switched dispatch that invoke also exposes. The listener keeps only the handler
 * reference.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    public final IntroHandler handler;

    public TaskCompleteListener(IntroHandler introHandler) {
        this.handler = introHandler;
    }

    private Object dispatch(int code, Object... args) {
        // Only a remainder of 2829 reaches the handler; anything else returns null and the task is
        // not delivered.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2829: {
                Task task = (Task) args[0];
                this.handler.onTokenComplete(task);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onComplete(Task task) {
        dispatch(102049, task);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
