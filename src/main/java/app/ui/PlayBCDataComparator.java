/*
 * Orders PlayBCData records by a numeric value that each record holds as text, so that larger
 * values sort first. The comparator uses the raw Comparator interface and casts both arguments.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCData;

import java.util.Comparator;

// Sorts in descending order of the parsed date text.
public class PlayBCDataComparator
implements Comparator {
    final BCPushActivity activity;

    public PlayBCDataComparator(BCPushActivity bCPushActivity) {
        this.activity = bCPushActivity;
    }

    @Override
    public int compare(Object object, Object object2) {
        // Any argument that is not a PlayBCData throws ClassCastException here.
        return this.compareData((PlayBCData)object, (PlayBCData)object2);
    }

    public int compareData(PlayBCData playBCData, PlayBCData playBCData2) {
        // Long.parseLong throws NumberFormatException if the text is null or not a whole number.
        long first = Long.parseLong(playBCData.getSixteenth());
        long second = Long.parseLong(playBCData2.getSixteenth());
        // Values are compared directly rather than subtracted, so very large values cannot
        // overflow. For 5 against 3 this returns -1, which puts 5 first.
        return first > second ? -1 : (first < second ? 1 : 0);
    }
}
