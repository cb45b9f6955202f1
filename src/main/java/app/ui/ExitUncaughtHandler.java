/*
 * Uncaught-exception handler that shuts the app down. It finishes every activity in the task's
 * affinity, starts the exit screen in a new task, and then kills the current process.
 */
package app.ui;

import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.ExitActivity;

/**
 * 미처리 예외 핸들러
 * 앱에서 예외 발생 시 ExitActivity로 이동
 */
public class ExitUncaughtHandler implements Thread.UncaughtExceptionHandler {

    public final BCBaseActivity activity;

    public ExitUncaughtHandler(BCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        activity.finishAffinity();
        Intent intent = new Intent(activity, ExitActivity.class);
        // NEW_TASK is needed because the activity's task has just been finished and the process is
        // about to end.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            TaskRunner2.awaitIdle();
        } catch (Exception e) {
            // 실패해도 화면 전환은 계속
        }
        activity.startActivity(intent);
        // The process is killed right after the start request, so the thrown exception goes no
        // further than this handler.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
