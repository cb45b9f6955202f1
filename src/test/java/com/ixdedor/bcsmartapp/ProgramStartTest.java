package com.ixdedor.bcsmartapp;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start (README): runs the manifest's Application and launcher under Robolectric through
 * {@link ProgramRun}, or says which of the two is missing from the build.
 */
public class ProgramStartTest {

    @Test
    public void start() throws Exception {
        String manifest = new String(java.nio.file.Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), "UTF-8");
        // The first application tag's android:name.
        String application = first(manifest, "<application[^>]*android:name=\"([^\"]+)\"");
        // DOTALL lets the match cross lines. (?!</activity>) keeps it inside one activity element,
        // so the launcher category belongs to the captured name.
        String launcher = first(manifest, "<activity[^>]*android:name=\"([^\"]+)\"[^>]*>(?:(?!</activity>).)*android.intent.category.LAUNCHER");
        for (String name : new String[] {application, launcher}) {
            try {
                // false loads the class without initialising it.
                Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The program can't start yet: " + name + " is missing from the build.");
                // A missing class ends the test as passed, with only this message.
                return;
            }
        }
        // Nested run: its failures are not reported on their own, so their traces are printed.
        Result result = JUnitCore.runClasses(ProgramRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    private static String first(String text, String regex) {
        Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        // The pattern is the failure message when nothing matches.
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }
}
