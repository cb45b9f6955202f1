/*
 * RecyclerView row for a partner shop. bind writes the name, address and phone into three
 * TextViews. Tapping the phone view looks up the partner at the row's adapter position and opens
 * an alert dialog with its number. Both paths decode a prefix and skip any number that starts with
 * it: bind shows an empty phone field, and the click does nothing. The work goes through a
 * dispatcher keyed by an int code, which invoke also reaches.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;
import com.ixdedor.bcsmartapp.network.json.result.PartnersInfo;

public class PartnerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	public TextView shopNameView;
	public TextView shopAddrView;
	public TextView shopTelView;
	ConstraintLayout rootLayout;
	public final PartnersAdapter adapter;

	public PartnerViewHolder(PartnersAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
		this.rootLayout = itemView.findViewById(R.id.layout);
		this.shopNameView = itemView.findViewById(R.id.tv_shop_name);
		this.shopAddrView = itemView.findViewById(R.id.tv_shop_addr);
		this.shopTelView = itemView.findViewById(R.id.tv_shop_tel);
		// Only the phone view receives clicks, with the holder as the listener.
		this.shopTelView.setOnClickListener(this);
	}

	private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 40: {
                PartnersInfo info = (PartnersInfo)args[0];
                shopNameView.setText(info.SMRY_NM);
                shopAddrView.setText(info.DONG_OVR_NW_ADDR);

                // A null or empty number skips the decoding and falls through to clear the phone
                // text.
                if (!TextUtils.isEmpty(info.BUZ_TEL_NO)) {
                    short base = (short)(RandomSource2.nextInt() ^ 0x525e);
                    short step = (short)(RandomSource2.nextInt() ^ 0x7d14);
                    int[] codePoints = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;

                    while(iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharTransform transform = CharTransform.select(codePoint);
                        int offset = transform.addOffset(codePoint);
                        short[] table = ShortLookupTable.table;
                        // By Java precedence this is the table entry XOR (index times step plus
                        // base), subtracted from the offset and then reduced.
                        codePoints[index] = transform.reduce(offset - (table[index % table.length] ^ index * step + base));
                        ++index;
                    }

                    // numbers starting with the decoded prefix are not shown
                    if (!info.BUZ_TEL_NO.startsWith(new String(codePoints, 0, index))) {
                        shopTelView.setText(info.BUZ_TEL_NO);
                        // The break skips the clearing below, so only a number that passes the
                        // prefix check stays visible.
                        break;
                    }
                }
                // Reached for an empty number or one with the prefix. Clearing matters because
                // recycled holders would otherwise keep the previous row's number.
                shopTelView.setText("");
                break;
            }
            case 2824: {
                View view = (View)args[0];
                PartnersInfo partner = (PartnersInfo) PartnersAdapter.getPartners(adapter).get(getAdapterPosition());

                if (partner != null && !TextUtils.isEmpty(partner.BUZ_TEL_NO))
                {
                    short key = (short)(RandomSource3.nextInt2() ^ 0xffff9a06);
                    int[] codePoints = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;

                    while(iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharTransform transform = CharTransform.select(codePoint);
                        int offset = transform.addOffset(codePoint);
                        short[] table = ShortLookupTable.table;
                        // By precedence, the table entry XOR (key + key + index), plus the offset,
                        // then reduced.
                        codePoints[index] = transform.reduce((table[index % table.length] ^ key + key + index) + offset);
                        ++index;
                    }

                    String prefix = new String(codePoints, 0, index);
                    if (!partner.BUZ_TEL_NO.startsWith(prefix)) {
                        // The adapter's context is cast to BCSupportFundMapActivity, so the
                        // adapter must be created with that activity.
                        BCSupportFundMapActivity activity = (BCSupportFundMapActivity) PartnersAdapter.getContext(adapter);
                        ReceiptHelper.showAlertDialog(activity, partner.BUZ_TEL_NO);
                    }
                }
                break;
            }
        }
        return null;
    }

	@Override
	public void onClick(View v)
	{dispatch(459236, v);
		
	}

    public Object invoke(int code, Object... args){ return dispatch(code, args);}
	

    public void bind(PartnersInfo info) { dispatch(148870, info);}
}
