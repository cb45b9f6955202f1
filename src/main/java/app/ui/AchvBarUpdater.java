/*
 * Resizes the achievement usage bar on an IxdeDorAchvInqActivity from a percentage string. Both
 * run and invoke go through dispatchRun, whose switch runs the layout block when the method id,
 * taken modulo a value mixed from a RandomSource2 draw, gives 3669. The block sizes the bar from
 * the views' current widths, so it needs those views to have been laid out already.
 */
package app.ui;

import android.widget.RelativeLayout;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;

public class AchvBarUpdater implements Runnable {
    public final IxdeDorAchvInqActivity activity;
    public final String percent;

    public AchvBarUpdater(final IxdeDorAchvInqActivity ixdeDorAchvInqActivity, final String string) {
        activity = ixdeDorAchvInqActivity;
        percent = string;
    }

    private Object dispatchRun(int methodId, Object... args) {
        // Any other remainder falls through to return null and no view is touched.
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 3669:
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.maxBarLayout.getLayoutParams();
            // Half the percent label's width on each side keeps both ends of the full bar under
            // the label's centre.
            layoutParams.setMargins(activity.usePercentLayout.getWidth() / 2, 0, activity.usePercentLayout.getWidth() / 2, 0);
            activity.maxBarLayout.setLayoutParams(layoutParams);
            // The full bar's current on-screen width is the 100% reference for the usage bar and
            // the label offset below.
            int maxBarWidth = activity.maxBarLayout.getWidth();
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) activity.useBarLayout.getLayoutParams();
            layoutParams1.setMargins(activity.usePercentLayout.getWidth() / 2, 0, activity.usePercentLayout.getWidth() / 2,
                    (int) activity.getResources().getDimension(R.dimen.dp10));
            // The comparison string is resolved at runtime by ArchiveChecker; on a match the usage
            // bar gets zero width and the label keeps its margins.
            if (percent.equals(ArchiveChecker.resolve("", (short) (PcgRandom.nextInt() ^ 0xffffab6d)))) {
                layoutParams1.width = 0;
            } else {
                // Example: maxBarWidth 400 and percent "25" give round(400 × 0.25) = 100 pixels; a
                // non-numeric percent makes parseFloat throw NumberFormatException.
                layoutParams1.width = Math.round(maxBarWidth * (Float.parseFloat(percent) / 100));
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) activity.usePercentLayout.getLayoutParams();
                // The label starts 20 pixels before the bar's end, so the example above gives a
                // left margin of 80.
                layoutParams2.setMargins(Math.round(maxBarWidth * (Float.parseFloat(percent) / 100) - 20), 0, 0, 0);
                activity.usePercentLayout.setLayoutParams(layoutParams2);
            }
            activity.useBarLayout.setLayoutParams(layoutParams1);
            return null;
        }
        return null;
    }

    @Override
    public void run() {
        dispatchRun(28474);
    }

    public Object invoke(int methodId, Object... args) {
        return dispatchRun(methodId, args);
    }
}
