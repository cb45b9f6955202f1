package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;

/**
 * IxdeDorUseInfoActivity: first page of the card use transaction list arrived.
 */
public class UseInfoLoadListener implements RequestCompletionListener {
    /**
     * The activity is held for the listener's whole life.
     */
    public final IxdeDorUseInfoActivity activity;

    public UseInfoLoadListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        // Progress is closed before parsing, so it stays closed even if parsing throws.
        activity.closeProgress();
        // A null result fails here on toString before any parsing.
        IxdeDorUseInfoActivity.onListLoaded(activity, new BCJsonParser().parsingUseInfoTransDetail(result.toString()));
    }
}
