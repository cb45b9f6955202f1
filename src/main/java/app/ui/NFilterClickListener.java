/*
 * Receives an NFilter click result and passes it to the nFilterResult method of the fragment held
 * by a TabIdCompletionListener.
 */
package app.ui;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NFilterClickListener implements NFilterOnClickListener {
    public final TabIdCompletionListener listener;

    public NFilterClickListener(TabIdCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNFilterClick(NFilterTO result) {
        // The fragment is reached through the listener's field on each click, so it is read at
        // click time rather than at construction.
        listener.fragment.nFilterResult(result);
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    public Object dispatch(int id, Object... args) {
        // Remainder 3030 passes args[0], cast to NFilterTO, to the same fragment method.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 3030:
                listener.fragment.nFilterResult((NFilterTO) args[0]);
                return null;
            default:
                return null;
        }
    }
}
