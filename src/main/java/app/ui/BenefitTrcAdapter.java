/*
 * Feeds a RecyclerView from a list of TrcDetail rows, inflating item_benefit views and writing one
 * composed line of text into each holder's nameText. The framework calls getItemCount,
 * onCreateViewHolder and onBindViewHolder. Each of these hands a selector plus its arguments to
 * dispatch, which picks a branch after reducing the selector by a value derived from BaseKey. The
 * list and the bisn_ctrt_from suffix are set once in the constructor and read on every bind.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TrcDetail;

import java.util.List;

public class BenefitTrcAdapter extends RecyclerView.Adapter {
    /**
     * Appended unchanged to the end of every row's text.
     */
    public String bisn_ctrt_from;
    public List<TrcDetail> trcDetails;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in the next
     * count or bind.
     */
    public BenefitTrcAdapter(List<TrcDetail> trcDetails, String bisn_ctrt_from) {
        this.trcDetails = trcDetails;
        this.bisn_ctrt_from = bisn_ctrt_from;
    }

    private Object dispatch(int selector, Object... args) {
        Object result = null;
        // The divisor is 0x5a775ccf XORed with BaseKey.get(), so the case a selector reaches is
        // decided by that key at runtime; a selector that matches no case returns null.
        switch (selector % (0x5a775ccf ^ BaseKey.get())) {
            case 1:
                {
                    BenefitViewHolder holder = (BenefitViewHolder) args[0];
                    int position = (Integer) args[1];
                    // Positions at or past the list size leave the holder's text untouched instead
                    // of throwing.
                    if (trcDetails.size() > position) {
                        TextView textView = holder.nameText;
                        StringBuilder builder = new StringBuilder().append(trcDetails.get(position).fml_ret8);
                        short key = (short) (ShiftKey.get() ^ 0xffffc994);
                        short shift = (short) (ShiftKey.get() ^ 0xffff9e74);
                        int[] codes = new int["!".length()];
                        CodePointIterator chars = new CodePointIterator("!");
                        int length = 0;
                        while (chars.hasNext()) {
                            int c = chars.next();
                            CharCodec codec = CharCodec.of(c);
                            // Each code point of the literal is moved by shift minus (key plus its
                            // index), so the first character moves by shift - key and the second
                            // by shift - key - 1.
                            codes[length] = codec.fromCode(codec.toCode(c) - (key + length) + shift);
                            length++;
                        }
                        String separator = new String(codes, 0, length);
                        // The row reads fml_ret8, separator, fml_ret12, separator, fml_ret10, then
                        // bisn_ctrt_from with no separator before it.
                        textView.setText(builder.append(separator).append(trcDetails.get(position).fml_ret12).append(separator)
                                .append(trcDetails.get(position).fml_ret10).append(bisn_ctrt_from).toString());
                    }
                    break;
                }
            case 2:
                {
                    ViewGroup parent = (ViewGroup) args[0];
                    // Passing false lets the RecyclerView attach the view itself while still
                    // applying the parent's layout params.
                    View customView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_benefit, parent, false);
                    result = new BenefitViewHolder(this, customView);
                    break;
                }
            case 14:
                // getItemCount unboxes this Integer, so its selector has to reach this case.
                result = trcDetails.size();
                break;
            case 30:
                {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                    int position = (Integer) args[1];
                    // Delegates to bindHolder, which re-enters dispatch with its own selector.
                    bindHolder((BenefitViewHolder) holder, position);
                    break;
                }
            case 32:
                result = createHolder((ViewGroup) args[0], (Integer) args[1]);
                break;
            default:
                return null;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return (Integer) dispatch(74429);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatch(411793, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return (RecyclerView.ViewHolder) dispatch(183589, parent, viewType);
    }

    /**
     * Lets other code reach any branch of dispatch directly by selector.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    public void bindHolder(BenefitViewHolder holder, int position) {
        dispatch(178597, holder, position);
    }

    public BenefitViewHolder createHolder(ViewGroup parent, int viewType) {
        return (BenefitViewHolder) dispatch(451453, parent, viewType);
    }
}
