package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Every layout of the app (src/main/res/layout) inflates in an activity with the application's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup so it is in place when the activity is created;
        // AppCompat widgets need an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        // The path is resolved against the working directory.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            // Every file in the folder is taken to end in ".xml".
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                // The id comes from the R.layout field named like the file. Passing a parent lets
                // layout params resolve; false keeps the view unattached.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (Exception | LinkageError e) {
                Throwable cause = e;
                // Inflation wraps errors, so the deepest cause is the useful message.
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(name + ": " + cause);
            }
        }
        // All failures are collected first and reported together in the assertion message.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
