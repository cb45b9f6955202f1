/*
 * A RecyclerView adapter that shows a list of ChatHistoryResult entries. Each row is inflated from
 * item_bc_myconsult and shows a title, a status label, a formatted date and an optional delete
 * button. Every adapter callback and public helper passes a fixed opcode to the private dispatch
 * method. Dispatch picks a case from the remainder of that opcode divided by a value built from
 * RandomSource2.nextInt(). The list, the isUse flag and the row click listener are stored at
 * construction and read on every bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.chat.ChatHistoryResult;

import java.util.ArrayList;

public class ChatHistoryAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * When true, each bound row shows its delete button and wires it to that row's position; when
     * false, the button is set to GONE so it takes no space.
     */
    public boolean isUse;
    /**
     * Replaced by the constructor argument rather than copied, so binds read whatever the caller's
     * list holds at that time.
     */
    public ArrayList<ChatHistoryResult> myConsults = new ArrayList<>();
    /**
     * Set on every inflated row view in the inflation case, so this one listener receives clicks
     * from all rows.
     */
    public View.OnClickListener onClickListener;

    public ChatHistoryAdapter(Context context, ArrayList<ChatHistoryResult> arrayList, boolean isUse, View.OnClickListener onClickListener){
        this.context = context;
        this.isUse = isUse;
        this.myConsults = arrayList;
        this.onClickListener = onClickListener;
    }

    /**
     * Runs one case body chosen by the remainder of opcode modulo (RandomSource2.nextInt() XOR the
     * constant); any remainder without a case returns null. The args must fit the chosen case: a
     * holder or parent first, then a boxed Integer position or view type.
     */
    private Object dispatch(int opcode, Object... args){
        switch (opcode % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 1: {
                // Binding case: args[0] is the row's holder and args[1] is its adapter position,
                // used to index myConsults.
                ItemViewHolder2 viewHolder = (ItemViewHolder2) args[0];
                int intValue = (Integer) args[1];
                if (this.isUse) {
                    viewHolder.deleteButton.setVisibility(View.VISIBLE);
                    // The listener captures the adapter and the position at bind time; a recycled
                    // holder gets a new listener when it is bound again.
                    viewHolder.deleteButton.setOnClickListener(new ContextClickListener(this, intValue));
                } else {
                    viewHolder.deleteButton.setVisibility(View.GONE);
                }
                viewHolder.title.setText(this.myConsults.get(intValue).title);
                // A null status leaves the result text empty; otherwise the status is compared
                // with a decoded constant, and each branch sets its own decoded label.
                if (this.myConsults.get(intValue).status != null) {
                    if (this.myConsults.get(intValue).status.equals(CryptoUtil.decodeShifted("", (short) (PcgRandom.nextInt() ^ 0xffffd62c), (short) (PcgRandom.nextInt() ^ 0xffffaca2)))) {
                        short key1 = (short) (LongSlotStore.cachedInt() ^ 0xffffcb3f);
                        short key2 = (short) (LongSlotStore.cachedInt() ^ 0xffffa9ac);
                        // Builds a string one code point at a time: each output is the input
                        // shifted by (index * key2 ^ key1), and CharCodec.of picks the codec used
                        // to decode and encode that code point.
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            codes[count] = codec.encode((count * key2 ^ key1) + codec.decode(codePoint));
                            count++;
                        }
                        viewHolder.result.setText(new String(codes, 0, count));
                    } else {
                        viewHolder.result.setText(ArchiveChecker.resolveText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffbf6f)));
                    }
                } else {
                    viewHolder.result.setText("");
                }
                // cdate needs at least eight characters: "12345678" becomes "1234", separator,
                // "56", separator, "78". A shorter value makes substring throw
                // StringIndexOutOfBoundsException.
                String str = this.myConsults.get(intValue).cdate;
                StringBuilder builder = new StringBuilder().append(str.substring(0, 4));
                short key1 = (short) (LongSlotStore.cachedInt() ^ 0xffff9b1b);
                short key2 = (short) (LongSlotStore.cachedInt() ^ 0xffff8787);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each separator code point is the input minus (key1 + index) minus key2.
                    codes[count] = codec.encode(codec.decode(codePoint) - (key1 + count) - key2);
                    count++;
                }
                String separator = new String(codes, 0, count);
                viewHolder.date.setText(builder.append(separator).append(str.substring(4, 6)).append(separator).append(str.substring(6, 8)).toString());

                return null;
            }
            case 2: {
                // Inflation case: args[0] is the parent; the view type in args[1] is unboxed but
                // not used, so every row uses the same layout.
                ViewGroup viewGroup = (ViewGroup) args[0];
                ((Integer) args[1]).intValue();
                // Passing attachToRoot false lets RecyclerView add the view itself, while the
                // parent still supplies its layout params.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bc_myconsult, viewGroup, false);
                inflate.setOnClickListener(this.onClickListener);
                return new ItemViewHolder2(this, inflate);
            }
            case 14:
                // Count case: a null list counts as zero rows.
                return this.myConsults == null ? 0 : this.myConsults.size();
            case 30: {
                RecyclerView.ViewHolder viewHolder3 = (RecyclerView.ViewHolder) args[0];
                int intValue = (Integer) args[1];
                // Cases 30 and 32 forward to bindItemHolder and createItemHolder, which call
                // dispatch again with their own opcodes.
                bindItemHolder((ItemViewHolder2) viewHolder3, intValue);
                return null;
            }
            case 32:
                return createItemHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount(){
        // The result is unboxed to int, so a null from an unmatched remainder would throw
        // NullPointerException here.
        return (Integer) dispatch(74429);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
        dispatch(461403, viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType){
        return (RecyclerView.ViewHolder) dispatch(109174, viewGroup, viewType);
    }

    /**
     * Public entry that passes any opcode and arguments straight to dispatch.
     */
    public Object invoke(int opcode, Object... args){
        return dispatch(opcode, args);
    }

    public void bindItemHolder(ItemViewHolder2 viewHolder, int i){
        dispatch(203402, viewHolder, i);
    }

    public ItemViewHolder2 createItemHolder(ViewGroup viewGroup, int i){
        return (ItemViewHolder2) dispatch(153793, viewGroup, i);
    }
}
