/*
 * Binds a list of bank payment records to RecyclerView rows. Each row shows the bank name, a pay
 * date split into three parts, a formatted total and a circle-cropped logo. Every RecyclerView
 * override and helper forwards to dispatch with an integer id, and that id, reduced modulo a value
 * derived from RandomSource2, picks the case that does the work. Row creation attaches a click
 * listener that carries the adapter and the view type. The static dispatchStatic lets outside
 * callers read the list through getBankList.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

public class BankUseInfoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null, in which case the item-count case reports zero rows; the constructor stores the
     * reference it is given and does not copy the list.
     */
    public ArrayList<rBankResult> bankList;
    public String title;
    public String subtitle;

    public BankUseInfoAdapter(ArrayList<rBankResult> data, Context context, String title, String subtitle) {
        this.bankList = data;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
    }

    private Object dispatch(int methodId, Object... args) {
        // The divisor is computed from RandomSource2 on every call, so which case an id reaches
        // depends on that value as well as on the id.
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                PayInfoViewHolder holder = (PayInfoViewHolder) args[0];
                int position = (Integer) args[1];
                rBankResult item = bankList.get(position);
                holder.bankNameView.setText(item.bankNm);
                // payDate must hold at least eight characters: characters 0–3, 4–5 and 6–7 are
                // joined by one decoded separator, and a shorter or null value throws before the
                // row is filled.
                String payDate = item.payDate;
                TextView dateView = holder.dateView;
                StringBuilder builder = new StringBuilder(TextDecoder.decode("",
                        (short) (SeededRandom.nextInt() ^ 0x53df))).append(payDate.substring(0, 4));
                String dateSeparator = CryptoUtil3.decode("", (short) (SeededRandom.nextInt() ^ 0x58f4));
                dateView.setText(builder.append(dateSeparator).append(payDate.substring(4, 6)).append(dateSeparator)
                        .append(payDate.substring(6, 8)).toString());
                TextView amountView = holder.payMoneyView;
                // Integer.parseInt throws NumberFormatException when totalPay is not a plain
                // decimal integer within int range, so that row fails to bind.
                Object[] formatArgs = {Integer.parseInt(item.totalPay)};
                short offset = (short) (KeySource.value() ^ 0xffffe66b);
                short shift = (short) (KeySource.value() ^ 0xffffa767);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                // decodes the amount format string
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Each output code point is the input value plus offset and the running index,
                    // minus shift, so equal input characters at different positions decode to
                    // different values.
                    codes[count] = codec.encode(offset + count + codec.decode(ch) - shift);
                    count++;
                }
                amountView.setText(String.format(new String(codes, 0, count), formatArgs));
                // The logo URL is the shared URLManager prefix joined to the item's image path,
                // and CircleCrop trims the loaded image to a circle before it is placed in the
                // logo view.
                Glide.with(context)
                        .load(URLManager.getPrefix() + item.bankImg)
                        .transform(new CircleCrop())
                        .into(holder.bankLogoView);
                break;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (Integer) args[1];
                // attachToRoot is false because RecyclerView adds the row to the parent itself
                // once the holder is returned.
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_use_info, parent, false);
                // The listener is given this adapter and the view type, not a row position.
                itemView.setOnClickListener(new UseCardDetailClickListener(BankUseInfoAdapter.this, viewType));
                return new PayInfoViewHolder(BankUseInfoAdapter.this, itemView);
            }
            case 14:
                // A null list counts as zero rows instead of throwing.
                return (bankList == null) ? 0 : bankList.size();
            case 16:
                return ((Integer) args[0]).intValue();
            case 30: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) args[0];
                int i = (Integer) args[1];
                // Re-enters dispatch through bindViewHolder with its own id, so this case reaches
                // the binding work in two dispatch hops.
                bindViewHolder((PayInfoViewHolder) viewHolder, i);
                break;
            }
            case 32:
                return inflateViewHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
        return null;
    }

    public static ArrayList getBankList(BankUseInfoAdapter adapter) {
        return (ArrayList) dispatchStatic(19848, adapter);
    }

    /**
     * Uses the same modulo selection as dispatch; case 4 returns the adapter's list reference
     * itself, not a copy.
     */
    public static Object dispatchStatic(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4:
                BankUseInfoAdapter adapter = (BankUseInfoAdapter) args[0];
                return adapter.bankList;
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return (Integer) dispatch(94273);
    }

    @Override
    public int getItemViewType(int position) {
        return (Integer) dispatch(411779, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        dispatch(258002, viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(262965, viewGroup, viewType);
    }

    /**
     * Gives other classes access to any dispatch case, using ids and arguments they supply.
     */
    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }

    public void bindViewHolder(PayInfoViewHolder holder, int position) {
        dispatch(396881, holder, position);
    }

    public PayInfoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return (PayInfoViewHolder) dispatch(124027, parent, viewType);
    }
}
