/*
 * A RecyclerView view holder that looks up a row's amount, pay date, bank name and bank logo views
 * once at construction, so binds can set them without repeated findViewById calls. It also keeps a
 * reference to its UseInfoAdapter3.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;

public class UseBenefitViewHolder extends RecyclerView.ViewHolder{
    final UseInfoAdapter3 adapter;

    public TextView moneyView;
    public TextView payDateView;
    public TextView bankNameView;
    public ImageView bankLogoView;

    public UseBenefitViewHolder(UseInfoAdapter3 useInfoAdapter3, View view){
        super(view);
        this.adapter = useInfoAdapter3;
        // findViewById returns null if the layout lacks the id, and casting null succeeds, so a
        // missing view shows up only when it is used.
        this.moneyView = (TextView) view.findViewById(R.id.USE_TV_PAY_MONEY);
        this.payDateView = (TextView) view.findViewById(R.id.USE_TV_PAY_DATE);
        this.bankNameView = (TextView) view.findViewById(R.id.USE_TV_PAY_BANKNAME);
        this.bankLogoView = (ImageView) view.findViewById(R.id.USE_IV_PAY_BANKLOGO);
    }
}
