package com.ixdedor.bcsmartapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;
import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;
import com.ixdedor.bcsmartapp.common.notice.model.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import app.ui.ExitUncaughtHandler;
import app.ui.LoadingDialog;

/** The tutorial, the notice screen and the base activity's shared behaviour. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void tutorialShowsItsPagesAndFinishes() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        TypedArray pages = tutorial.getResources().obtainTypedArray(R.array.tutorial_pages);
        assertEquals(pages.length(), tutorial.introPager.getAdapter().getCount());
        assertTrue(tutorial.introPager.getChildAt(0) instanceof ImageView);
        tutorial.findViewById(R.id.TUTORIAL_FINISH).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void noticeScreenShowsTheNoticePage() {
        BCNoticeModel model = new BCNoticeModel();
        model.notice = new Notice();
        model.notice.android_execute_yn = "Y";
        model.notice.url = "https://localhost/notice";
        // the model under the notice model's key as IntroNoticeHandler puts it (the stripped key "")
        BCNoticeActivity screen = Robolectric.buildActivity(BCNoticeActivity.class,
                new Intent().putExtra("", model)).setup().get();
        assertEquals(model.notice.url, shadowOf(screen.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.checkBoxLayout.getVisibility());
    }

    @Test
    public void baseActivityLoadingDialogAndTamperClose() {
        BCBaseActivity screen = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        screen.showProgress(screen);
        LoadingDialog loading = screen.customProgressDialog;
        assertTrue(loading.isShowing());
        screen.closeProgress();
        assertFalse(loading.isShowing());
        // after a detection the guard reports, a screen that comes to the front closes
        BCBaseActivity.TamperDebuggerDetected();
        try {
            assertTrue(Robolectric.buildActivity(TutorialActivity.class).setup().get().isFinishing());
        } finally {
            BCBaseActivity.TamperNoneDetected();
        }
    }

    @Test
    public void baseActivityLocksPortraitAndTakesUncaughtExceptions() {
        BCBaseActivity screen = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExitUncaughtHandler);
    }

    @Test
    public void uncaughtExceptionEndsTheProcessForTheExitScreen() {
        BCBaseActivity screen = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
        assertEquals(ExitActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
