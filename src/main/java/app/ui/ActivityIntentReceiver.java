package app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 화면(BCBaseActivity)이 받은 방송에 따라 화면을 닫는 리시버
 */
public class ActivityIntentReceiver extends BroadcastReceiver {

    public final Activity activity;

    public ActivityIntentReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast this receiver gets finishes the activity. The intent's action and extras
        // are never read.
        activity.finish();
    }
}
