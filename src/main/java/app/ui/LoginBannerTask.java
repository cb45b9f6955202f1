/*
 * Background task that writes decoded text into the shared RuntimeStateWorker.inputField and
 * returns that field's text; its params must be a String[] at runtime.
 */
package app.ui;

import android.os.AsyncTask;

public class LoginBannerTask extends AsyncTask {

    protected String runTask(String... params) {
        RuntimeStateWorker.inputField.setText(ReflectionUtil.transformText("", (short) (PcgRandom.nextInt() ^ 0xffffe483)));
        return RuntimeStateWorker.inputField.getText().toString();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runTask((String[]) params);
    }
}
