/*
 * Upper-cases RuntimeStateWorker.inputText into upperText, using the default locale.
 */
package app.ui;

public class UpperCaseTask implements Runnable {
    @Override
    public void run() {
        RuntimeStateWorker.upperText = RuntimeStateWorker.inputText.toUpperCase();
    }
}
