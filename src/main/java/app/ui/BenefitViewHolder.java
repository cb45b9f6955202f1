/*
 * Keeps the adapter that made it and the name TextView found once in the row view, so binding can
 * set text without searching the view again.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class BenefitViewHolder extends RecyclerView.ViewHolder {

    final BenefitTrcAdapter adapter;
    public TextView nameText;

    public BenefitViewHolder(BenefitTrcAdapter benefitTrcAdapter, View view) {
        super(view);
        this.adapter = benefitTrcAdapter;
        this.nameText = (TextView) view.findViewById(R.id.BENEFIT_TV_NAME);
    }
}
