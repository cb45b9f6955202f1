package app.ui;

import android.app.Activity;
import android.view.View;

import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;

/**
 * A card row's choice button on the spending-target screen: asks the server to make the row's card the
 * representative one; AchievementResponseListener then reloads the list.
 */
public class NetworkRequestHost implements View.OnClickListener {
    public final CardListAdapter owner;
    public final int position;

    public NetworkRequestHost(CardListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    private Object dispatch(int selector, Object... args) {
        // Only a selector whose remainder is 2824 sends the request. Every other selector returns
        // null and does nothing.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                Activity activity = CardListAdapter.getActivity(owner);
                // position is fixed when the listener is built and read only at click time.
                String cardNo = ((rCardResult) CardListAdapter.getCards(owner).get(position)).cardNo;
                // This only queues the request. The next line starts the queue in the background,
                // and without it nothing is sent.
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestMybcCardAchvChoiceCard(activity,
                        cardNo, new AchievementResponseListener(this), new RequestFailureHandler5(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        // The view goes in args, which the request branch never reads.
        dispatch(186381, view);
    }

    /**
     * Same selector rule as onClick, for callers outside the class.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
