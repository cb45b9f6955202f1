package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixdedor.bcsmartapp.common.BCApplication;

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
        BCApplication.activities().remove(activity);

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
            if (System.currentTimeMillis() - BCApplication.getLastActiveTime(application) > 10 * 60 * 1000) {
                //  백그라운드에서 10분 넘게 있다가 돌아왔다.
                BCApplication.setWasInBackground(application, true);
            }
        }

        application.stopActivityTransitionTimer();
        BCApplication.setWasInBackground( application,false );
        BCApplication.setLastActiveTime(application, System.currentTimeMillis());


        // 처리 순서가 중요하다.
        // 1. 현재 액티비티 리스트에서 Resume한 액티비티가 존재하면 지워준다.
        //  2. 현재 액티비티 리스트에 Resume한 액티비티를 담아 준다.
        BCApplication.activities().remove( activity );
        BCApplication.activities().add( activity );
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        DebugLog.logActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DebugLog.logActivity(activity);
        BCApplication.setCurrentActivity( application, activity );

        if(BCApplication.incrementStartedCount(application) == 1 && !BCApplication.isChangingConfigurations(application)) {
            BCApplication.setTimerScheduled( application,true );
            BCApplication.getHandler(application).post(BCApplication.getTimerRunnable(application));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DebugLog.logActivity(activity);
        if(BCApplication.getCurrentActivity(application) == activity) {
            BCApplication.setCurrentActivity( application, null);
        }
        BCApplication.setChangingConfigurations(application, activity.isChangingConfigurations());
        if(BCApplication.decrementStartedCount(application) == 0 && !BCApplication.isChangingConfigurations(application)) {
            BCApplication.setTimerScheduled( application,false );
            BCApplication.getHandler(application).removeCallbacks(BCApplication.getTimerRunnable(application));
        }
    }
}
