package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

/**
 * A row of the benefit detail list: opens or folds the row's detail part.
 */
public class BenefitItemClickListener implements View.OnClickListener {
    public final UseBenefitAdapter adapter;
    public final int position;

    public BenefitItemClickListener(UseBenefitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The detail part and the arrow are looked up under the tapped view. position is the one
        // fixed at construction, so the listener goes stale if the row moves.
        UseBenefitAdapter.toggleDetail(adapter, (LinearLayout) view.findViewById(R.id.ITEM_DETAIL), position,
                (ImageView) view.findViewById(R.id.USEINFO_IV_DOWN));
    }
}
