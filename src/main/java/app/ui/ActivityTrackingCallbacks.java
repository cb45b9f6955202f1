/*
 * Forwards Android activity lifecycle events to the BCApplication, logging each one through
 * DebugLog. Pause starts the application's transition timer and resume stops it. Resume also
 * checks how long the app stayed in the background and moves the activity to the end of the
 * collection from access$1200, which destroy removes it from. Start and stop record or clear the
 * current activity and post or remove access$300's runnable on access$400's handler when the
 * results of access$1004 or access$1006 and access$1100 allow it.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixdedor.bcsmartapp.common.BCApplication;

/**
 * One instance is tied to a single BCApplication, which holds all the state these callbacks
 * change.
 */
public class ActivityTrackingCallbacks implements Application.ActivityLifecycleCallbacks {
    public final BCApplication application;

    public ActivityTrackingCallbacks(BCApplication application) {
        this.application = application;
    }

    /**
     * 액티이비 생명 주기를 앱 생명주기로 환산하는 일을 한다.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        DebugLog.logActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DebugLog.logActivity(activity);
        // A destroyed activity is dropped from the collection so it no longer counts as open.
        BCApplication.access$1200().remove(activity);

        application.stopActivityTransitionTimer();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DebugLog.logActivity(activity);
        application.startActivityTransitionTimer();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DebugLog.logActivity(activity);

        if (application.wasInBackground) {
            // 10 * 60 * 1000 is 600000 ms, ten minutes; a stored time 700000 ms old passes the
            // check, one 300000 ms old does not.
            if (System.currentTimeMillis() - BCApplication.access$800(application) > 10 * 60 * 1000) {
                //  백그라운드에서 10분 넘게 있다가 돌아왔다.
                BCApplication.access$702(application, true);
            }
        }

        // Stopping the timer here cancels the one started by the previous activity's pause, so
        // moving between screens never lets it run out.
        application.stopActivityTransitionTimer();
        BCApplication.access$702(application, false);
        BCApplication.access$802(application, System.currentTimeMillis());


        // 처리 순서가 중요하다.
        // 1. 현재 액티비티 리스트에서 Resume한 액티비티가 존재하면 지워준다.
        //  2. 현재 액티비티 리스트에 Resume한 액티비티를 담아 준다.
        BCApplication.access$1200().remove( activity );
        BCApplication.access$1200().add( activity );
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        DebugLog.logActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLog.logActivity(activity);
        // Records the newly started activity; onActivityStopped clears this only if it still
        // points to the stopping activity.
        BCApplication.access$902( application, activity );

        // The post happens only when access$1004 returns 1 and access$1100 is false.
        if(BCApplication.access$1004(application) == 1 && !BCApplication.access$1100(application)) {
            BCApplication.access$002( application,true );
            BCApplication.access$400(application).post(BCApplication.access$300(application));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DebugLog.logActivity(activity);
        // When moving from A to B, B starts before A stops, so this check keeps A's stop from
        // clearing B.
        if(BCApplication.access$900(application) == activity) {
            BCApplication.access$902( application, null);
        }
        // Stores whether the stopping activity is being recreated, such as on rotation, so the
        // check below can skip the removal during a recreate.
        BCApplication.access$1102(application, activity.isChangingConfigurations());
        if(BCApplication.access$1006(application) == 0 && !BCApplication.access$1100(application)) {
            BCApplication.access$002( application,false );
            BCApplication.access$400(application).removeCallbacks(BCApplication.access$300(application));
        }
    }
}
