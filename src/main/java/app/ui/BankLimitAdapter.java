/*
 * A RecyclerView adapter whose rows each show one bank entry: a name, two numeric values passed
 * through a format string built at run time, a pay date between a built prefix and suffix, and a
 * logo loaded with Glide and cropped to a circle. Every adapter callback and accessor forwards to
 * dispatch or dispatchStatic with a fixed integer key. The key is reduced modulo a divisor
 * computed from KeySource.current(), so the branch that runs depends on that value at run time.
 * The banks list, context and activity are set once in the constructor and read by the branches.
 */
package app.ui;

import android.app.Activity;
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

@Deprecated
public class BankLimitAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows for the list. A null list counts as zero rows in the count branch, but the bind
     * branch indexes it directly, so a position past its end throws.
     */
    public ArrayList<rBankResult> banks;
    public Context context;
    public Activity activity;

    public BankLimitAdapter(ArrayList<rBankResult> banks, Context c, Activity act) {
        this.banks = banks;
        this.context = c;
        this.activity = act;
    }

    /**
     * The cast succeeds only if the branch that dispatchStatic selects returns an Activity or
     * null.
     */
    public static Activity getActivity(BankLimitAdapter adapter) {
        return (Activity) dispatchStatic(386964, adapter);
    }

    // Runs the instance action selected by the key
    private Object dispatch(int key, Object... args) {
        Object result = null;
        // Java's % keeps the sign of the dividend, so every positive key gives a non-negative
        // remainder; a divisor of zero would throw ArithmeticException. Remainders with no
        // matching case return null.
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 1:
                {
                    LimitInquiryViewHolder holder2 = (LimitInquiryViewHolder) args[0];
                    int position = (Integer) args[1];
                    holder2.bankNameView.setText(banks.get(position).bankNm);
                    TextView useView = holder2.use;
                    // RETVAL1 is parsed as an int and RETVAL2 as a long, so non-numeric or empty
                    // text throws NumberFormatException out of binding.
                    Object[] useArgs = {Integer.parseInt(banks.get(position).RETVAL1)};
                    // The format string is built one code point at a time. Each code gets an
                    // offset from DecoderTable.KEYS, cycled by index modulo the table length, and
                    // the result is rebuilt through the same codec.
                    short formatKey = (short) (LongSlotStore.cachedInt() ^ 0xffffaeb6);
                    int[] formatCodes = new int["".length()];
                    CodePointIterator formatIterator = new CodePointIterator("");
                    int formatLength = 0;
                    while (formatIterator.hasNext()) {
                        int codePoint = formatIterator.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        int code = codec.toCode(codePoint);
                        short[] table = DecoderTable.KEYS;
                        // Because + binds tighter than ^, the offset is table[i] ^ (2 * formatKey
                        // + i), and that offset is then added to the code. For example, formatKey
                        // 3 and i 1 XOR the table entry with 7.
                        formatCodes[formatLength] = codec.fromCode((table[formatLength % table.length] ^ formatKey + formatKey + formatLength) + code);
                        formatLength++;
                    }
                    String format = new String(formatCodes, 0, formatLength);
                    // The same format is applied to both numeric values, one boxed as an Integer
                    // and the other as a Long.
                    useView.setText(String.format(format, useArgs));
                    holder2.amountView.setText(String.format(format, Long.parseLong(banks.get(position).RETVAL2)));
                    TextView payDateView = holder2.payDate;
                    // The pay date text is a decoded prefix, then payDate, then a suffix built in
                    // the loop below.
                    StringBuilder builder = new StringBuilder(DualKeyDecoder.decode("",
                            (short) (BitStateHolder.stateValue() ^ 0x4ae9), (short) (BitStateHolder.stateValue() ^ 0x3f8a)))
                            .append(banks.get(position).payDate);
                    short suffixKey = (short) (SeedSource.value() ^ 0xffffe63b);
                    int[] suffixCodes = new int["".length()];
                    CodePointIterator suffixIterator = new CodePointIterator("");
                    int suffixLength = 0;
                    while (suffixIterator.hasNext()) {
                        int codePoint = suffixIterator.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        // Each suffix code is lowered by three times suffixKey plus its index. For
                        // example, key 2 at index 1 subtracts 7.
                        suffixCodes[suffixLength] = codec.fromCode(codec.toCode(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
                        suffixLength++;
                    }
                    payDateView.setText(builder.append(new String(suffixCodes, 0, suffixLength)).toString());
                    // The image URL is the URLManager prefix joined directly to bankImg, so
                    // bankImg must be a relative path.
                    Glide.with(this.context).load(URLManager.getPrefix() + banks.get(position).bankImg)
                            .transform(new CircleCrop()).into(holder2.bankLogo);
                    // The listener keeps the position it was given at bind time, not a position
                    // looked up when the row is clicked.
                    holder2.itemView.setOnClickListener(new CardLimitClickListener8(this, position));
                    break;
                }
            case 2:
                {
                    ViewGroup parent = (ViewGroup) args[0];
                    ((Integer) args[1]).intValue();
                    // attachToRoot is false because RecyclerView attaches item views itself; the
                    // parent is passed only so the layout params resolve.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_limitinq, parent, false);
                    result = new LimitInquiryViewHolder(this, v);
                    break;
                }
            case 14:
                {
                    ArrayList<rBankResult> list = banks;
                    // A null list is reported as zero rows instead of throwing.
                    result = list == null ? 0 : list.size();
                    break;
                }
            case 30:
                {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                    int position = (Integer) args[1];
                    // This casts to LimitInquiryViewHolder, so it assumes the holder came from
                    // this adapter's create branch. bindHolder then dispatches again with its own
                    // key.
                    bindHolder((LimitInquiryViewHolder) holder, position);
                    break;
                }
            case 32:
                // createHolder dispatches again with its own key, so the cases are reached
                // indirectly through one another.
                result = createHolder((ViewGroup) args[0], (Integer) args[1]);
                break;
            default:
                return null;
        }
        return result;
    }

    // Reads the adapter field selected by the key
    public static Object dispatchStatic(int key, Object... args) {
        Object result;
        // Picks one of the three constructor-set fields of the adapter passed as args[0].
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 4:
                result = ((BankLimitAdapter) args[0]).context;
                break;
            case 5:
                result = ((BankLimitAdapter) args[0]).banks;
                break;
            case 6:
                result = ((BankLimitAdapter) args[0]).activity;
                break;
            default:
                return null;
        }
        return result;
    }

    public static ArrayList getBanks(BankLimitAdapter adapter) {
        return (ArrayList) dispatchStatic(401846, adapter);
    }

    public static Context getContext(BankLimitAdapter adapter) {
        return (Context) dispatchStatic(466338, adapter);
    }

    @Override
    public int getItemCount() {
        // The result is unboxed, so a key whose remainder matches no case yields null and throws
        // NullPointerException here.
        return (Integer) dispatch(193493);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatch(183587, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(391951, parent, viewType);
    }

    /**
     * Lets callers run dispatch with any key and arguments; the arguments must match the types the
     * selected branch casts to.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }

    public void bindHolder(LimitInquiryViewHolder holder, int position) {
        dispatch(486179, holder, position);
    }

    public LimitInquiryViewHolder createHolder(ViewGroup parent, int viewType) {
        return (LimitInquiryViewHolder) dispatch(302623, parent, viewType);
    }
}
