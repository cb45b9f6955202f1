package app.ui;

import android.widget.TextView;

/** Shared state of UpperCaseTask and LoginBannerTask. */
public class RuntimeStateWorker {
    /**
     * The texts start empty, not null, and all threads share them without locking.
     */
    public static String inputText = "";
    public static String upperText = "";
    public static TextView inputField;
}
