package app.ui;

import android.os.CountDownTimer;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;

// The main screen's first session timer; BCApplication.setSessionTimer() replaces it right after it starts.
public class MainCountDownTimer extends CountDownTimer {

    /**
     * The activity is not kept. Only the total time and the tick interval reach CountDownTimer.
     */
    public MainCountDownTimer(BCMainActivityNew activity, long totalMillis, long interval) {
        super(totalMillis, interval);
    }

    /**
     * Both callbacks are empty, so neither a tick nor running out has an effect of its own.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
