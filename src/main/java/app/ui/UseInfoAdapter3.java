/*
 * Binds a list of bank results to RecyclerView rows, each showing a bank name, a formatted pay
 * date, a formatted total and a bank logo. onCreateViewHolder and onBindViewHolder enter
 * dispatchCall, whose cases 32 and 30 call makeHolder and bindHolder, and those methods re-enter
 * dispatchCall with their own ids. The case an id reaches depends on a divisor built from
 * SwitchKey.value(), so ids and case labels must change together. Display strings are rebuilt from
 * mapped literals on every bind.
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

import java.util.List;

public class UseInfoAdapter3 extends RecyclerView.Adapter {

    public List<rBankResult> items;
    public Context context;

    public UseInfoAdapter3(List<rBankResult> items, Context context) {
        this.items = items;
        this.context = context;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        Object result = null;
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 1:
                {
                    UseBenefitViewHolder holder = (UseBenefitViewHolder) args[0];
                    int position = (Integer) args[1];
                    // position comes from RecyclerView and must lie in 0 to items.size()-1, or
                    // items.get throws IndexOutOfBoundsException.
                    rBankResult rbankresult = items.get(position);
                    holder.bankNameView.setText(rbankresult.bankNm);
                    // payDate must hold at least eight characters. Characters 0-3, 4-5 and 6-7
                    // become three parts, so "12345678" gives 1234, 56 and 78, joined by the
                    // separator below; a null or shorter value throws.
                    String payDate = rbankresult.payDate;
                    TextView payDateView = holder.payDateView;
                    // The label prefix comes from TwoKeyDecoder with two SaltSource-derived keys,
                    // and the builder then appends the first four payDate characters.
                    StringBuilder builder = new StringBuilder(TwoKeyDecoder.decode("\ud3ed\uef5a\ueebb/",
                            (short) (SaltSource.value() ^ 0xfffff5e2), (short) (SaltSource.value() ^ 0xffffcc27)))
                            .append(payDate.substring(0, 4));
                    // decodes the text placed between the date parts
                    short key = (short) (ShiftSource.value() ^ 0xffffa054);
                    int[] codes = new int["b".length()];
                    CodePointReader reader = new CodePointReader("b");
                    int count = 0;
                    // Each code point is converted by its CharMapper, reduced by twice the key
                    // plus its index, and converted back; the one resulting string serves as both
                    // separators.
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharMapper mapper = CharMapper.forCode(c);
                        codes[count] = mapper.fromValue(mapper.toValue(c) - (key + key + count));
                        count++;
                    }
                    String separator = new String(codes, 0, count);
                    payDateView.setText(builder.append(separator).append(payDate.substring(4, 6)).append(separator)
                            .append(payDate.substring(6, 8)).toString());
                    TextView totalPayView = holder.moneyView;
                    // totalPay must be a plain decimal integer within int range, or
                    // Integer.parseInt throws NumberFormatException, for example on a value with
                    // commas or a decimal point.
                    Object[] formatArgs = {Integer.parseInt(rbankresult.totalPay)};
                    // decodes the format pattern for the total amount
                    short mask = (short) (MaskSource.value() ^ 0x30f6);
                    short step = (short) (MaskSource.value() ^ 0x7476);
                    int[] formatCodes = new int["q{B".length()];
                    CodePointReader formatReader = new CodePointReader("q{B");
                    int formatCount = 0;
                    // Each character is reduced by a KeyTable entry, chosen cyclically by index
                    // and XORed with index times step plus mask; a zero-length table would make
                    // the modulo throw.
                    while (formatReader.hasNext()) {
                        int c = formatReader.next();
                        CharMapper mapper = CharMapper.forCode(c);
                        int value = mapper.toValue(c);
                        short[] table = KeyTable.values;
                        formatCodes[formatCount] = mapper.fromValue(value - (table[formatCount % table.length] ^ formatCount * step + mask));
                        formatCount++;
                    }
                    totalPayView.setText(String.format(new String(formatCodes, 0, formatCount), formatArgs));
                    // The logo URL joins the URLManager prefix and bankImg directly, with no
                    // separator added between them.
                    Glide.with(context).load(URLManager.getPrefix() + rbankresult.bankImg).into(holder.bankLogoView);
                    // Every bind creates a new ViewClickListener3, which replaces the row's
                    // previous listener.
                    holder.itemView.setOnClickListener(new ViewClickListener3(this));
                    break;
                }
            case 2:
                {
                    ViewGroup parent = (ViewGroup) args[0];
                    ((Integer) args[1]).intValue();
                    // Inflating with attachToRoot false lets RecyclerView attach the row itself
                    // while the parent's layout params still apply.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_use_info, parent, false);
                    result = new UseBenefitViewHolder(this, view);
                    break;
                }
            case 14:
                result = items.size();
                break;
            case 30:
                {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                    int position = (Integer) args[1];
                    bindHolder((UseBenefitViewHolder) holder, position);
                    break;
                }
            case 32:
                result = makeHolder((ViewGroup) args[0], (Integer) args[1]);
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return (Integer) dispatchCall(163727);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatchCall(173665, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatchCall(248082, parent, viewType);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }

    public UseBenefitViewHolder makeHolder(ViewGroup parent, int viewType) {
        return (UseBenefitViewHolder) dispatchCall(372077, parent, viewType);
    }

    public void bindHolder(UseBenefitViewHolder holder, int position) {
        dispatchCall(292700, holder, position);
    }
}
