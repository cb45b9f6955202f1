/*
 * Feeds a RecyclerView with benefit-usage detail rows and lets a row expand to show its card
 * number and type. Every public method, the RecyclerView overrides included, passes a fixed code
 * to handle, and handle's switch on the code's remainder against a runtime key picks the work.
 * onBindViewHolder and onCreateViewHolder reach bindItem and createItemViewHolder back through
 * that same switch. Toggling goes through requestToggle, handleStatic and toggleRow, and shares
 * the expandedLayout, expandedIcon and animating fields with the objects started in case 6.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit.DetailList;

import java.util.List;

public class UseInfoAdapter extends RecyclerView.Adapter {
    /**
     * Rows index into this list directly, so it must be non-null whenever a row is bound or added,
     * while the item count treats null as zero.
     */
    public List<DetailList> details;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        handle(287768, holder, position);
    }

    private int mode;
    public Context context;

    public UseInfoAdapter(List<DetailList> details, int mode, Context context) {
        this.details = details;
        this.mode = mode;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) handle(327458, parent, viewType);
    }

    /**
     * Goes through case 1, which inserts at index size() and so appends the detail at the end.
     */
    public void addDetail(DetailList detail) {
        handle(64494, detail);
    }

    @Override
    public int getItemViewType(int position) {
        return (Integer) handle(367130, position);
    }

    public void bindItem(UseInfoViewHolder holder, int position) {
        handle(203403, holder, position);
    }

    public UseInfoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return (UseInfoViewHolder) handle(44652, parent, viewType);
    }

    @Override
    public int getItemCount() {
        return (Integer) handle(59546);
    }

    public Handler handler = new VisibilityHandler2(this);
    /**
     * The open details container and its arrow icon, always set together in case 6, so opening a
     * row first closes the one opened before it.
     */
    public LinearLayout expandedLayout = null;
    public ImageView expandedIcon;
    /**
     * Set true when a toggle begins, and while it stays true, case 6 ignores further toggle
     * requests.
     */
    public boolean animating = false;
    private void toggleRow(LinearLayout detailsContainer, int position, ImageView benefitExpandIC) {
        handle(307588, detailsContainer, position, benefitExpandIC);
    }

    /**
     * Static entry to toggleRow through handleStatic, for code that holds only an adapter
     * reference.
     */
    public static void requestToggle(UseInfoAdapter adapter, LinearLayout detailsContainer, int position, ImageView benefitExpandIC) {
        handleStatic(446495, adapter, detailsContainer, position, benefitExpandIC);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    // Every call is routed by the code modulo a runtime key.
    private Object handle(int code, Object... args) {
        Object result = null;
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            case 1:
                {
                    DetailList detail = (DetailList) args[0];
                    List<DetailList> list = details;
                    // Inserting at index size() appends, and details must be non-null here.
                    list.add(list.size(), detail);
                    break;
                }
            case 2:
                {
                    UseInfoViewHolder holder = (UseInfoViewHolder) args[0];
                    int position = (Integer) args[1];
                    // The first row whitens its top line and the last row its bottom lines, but
                    // with a single row only the top line is whitened, since position 0 takes the
                    // first branch.
                    if (position == 0) {
                        holder.lineTop.setBackgroundColor(Color.WHITE);
                    } else if (position == details.size() - 1) {
                        holder.lineBottom.setBackgroundColor(Color.WHITE);
                        holder.lineBottomDetail.setBackgroundColor(Color.WHITE);
                    }
                    String fml_ret12 = details.get(position).fml_ret12;
                    // The title falls back to fml_ret3 when fml_ret12 is null or empty.
                    String title = fml_ret12 == null || fml_ret12.equalsIgnoreCase("") ? details.get(position).fml_ret3
                            : fml_ret12;
                    holder.nameView.setText(title);
                    TextView amountView = holder.payView;
                    StringBuilder builder = new StringBuilder().append(details.get(position).useAmt);
                    // decode the amount suffix
                    short key = (short) (ShortKey.get() ^ 0xffffde8f);
                    // The buffer has one slot per char of the source, and code points never
                    // outnumber chars, so it cannot overflow.
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        // Each code point is shifted down by twice the key plus its own index, so
                        // the character at index 2 is shifted two more than the one at index 0.
                        codes[length] = mapper.encode(mapper.decode(codePoint) - (key + key + length));
                        length++;
                    }
                    // Only the first length slots are filled, so the string is built from that
                    // prefix.
                    String suffix = new String(codes, 0, length);
                    amountView.setText(builder.append(suffix).toString());
                    String fml_ret2 = details.get(position).fml_ret2;
                    // decode the first benefit type to compare against
                    short base = (short) (OffsetKey.get() ^ 0xffff80bd);
                    short step = (short) (OffsetKey.get() ^ 0xfffffd00);
                    int[] typeCodes = new int["".length()];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeLength = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int decoded = mapper.decode(codePoint);
                        short[] table = KeyTable.values;
                        // Java's ^ binds more weakly than + and *, so the shift is the table
                        // entry, cycled by index modulo the table length, XORed with
                        // index*step+base.
                        typeCodes[typeLength] = mapper.encode(decoded - (table[typeLength % table.length] ^ typeLength * step + base));
                        typeLength++;
                    }
                    // fml_ret2 is the receiver and must be non-null. A match with this decoded
                    // type or with the second one replaces suffix, and otherwise suffix keeps the
                    // amount suffix decoded above.
                    if (fml_ret2.equalsIgnoreCase(new String(typeCodes, 0, typeLength))) {
                        suffix = TextDecoder.decode("", (short) (SwitchKey.get() ^ 0x615d));
                    } else {
                        // decode the second benefit type to compare against
                        short mask = (short) (ShiftKey.get() ^ 0x2cc9);
                        short factor = (short) (ShiftKey.get() ^ 0x3875);
                        int[] otherCodes = new int["".length()];
                        CodePointReader otherReader = new CodePointReader("");
                        int otherLength = 0;
                        while (otherReader.hasNext()) {
                            int codePoint = otherReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            // Here * binds first, so the shift is index*factor XORed with mask.
                            otherCodes[otherLength] = mapper.encode(mapper.decode(codePoint) - (otherLength * factor ^ mask));
                            otherLength++;
                        }
                        if (fml_ret2.equalsIgnoreCase(new String(otherCodes, 0, otherLength))) {
                            suffix = TextCipher.decode("", (short) (ShortKey.get() ^ 0xffffe70e));
                        }
                    }
                    // serviceAmt is joined with whichever suffix the comparisons chose.
                    String benefit = details.get(position).serviceAmt + suffix;
                    holder.benefitText.setText(benefit);
                    break;
                }
            case 3:
                {
                    ViewGroup parent = (ViewGroup) args[0];
                    int viewType = (Integer) args[1];
                    // With attachToRoot false, RecyclerView attaches the row itself, while the
                    // parent still supplies layout parameters.
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_mytag_benefit_info, parent, false);
                    // The listener receives the view type, which equals the row position when it
                    // came from case 16.
                    view.setOnClickListener(new UseInfoToggleListener(this, viewType));
                    result = new UseInfoViewHolder(this, view);
                    break;
                }
            case 6:
                {
                    LinearLayout detailsContainer = (LinearLayout) args[0];
                    int position = (Integer) args[1];
                    ImageView benefitExpandIC = (ImageView) args[2];
                    if (animating) {
                        break;
                    }
                    animating = true;
                    TextView cardNoView = (TextView) detailsContainer.findViewById(R.id.ITEM_USEINFO_CARDNO);
                    TextView typeView = (TextView) detailsContainer.findViewById(R.id.ITEM_USEINFO_DCTYPE);
                    // Card number and type are filled before the visibility check, so both the
                    // open and the close path show this row's data.
                    cardNoView.setText(details.get(position).cardNo);
                    typeView.setText(details.get(position).fml_ret2);
                    // Converts 100dp to pixels, rounded to nearest: at density 2.0, 2.0*100+0.5
                    // gives 200.5, which the cast turns into 200.
                    int height = (int) (context.getResources().getDisplayMetrics().density * 100.0F + 0.5F);
                    // A GONE container is treated as closed and is opened, and any other
                    // visibility is treated as open and gets closed.
                    if (detailsContainer.getVisibility() == View.GONE) {
                        // collapse the row that was open before
                        LinearLayout previous = expandedLayout;
                        if (previous != null) {
                            previous.setVisibility(View.GONE);
                            // expandedIcon is assigned together with expandedLayout, so it is
                            // non-null whenever previous is.
                            expandedIcon.setImageResource(R.drawable.btn_down);
                        }
                        benefitExpandIC.setImageResource(R.drawable.btn_up);
                        expandedIcon = benefitExpandIC;
                        expandedLayout = detailsContainer;
                        new ProgressThread5(this, height).start();
                        break;
                    }
                    // The close path updates the stored icon rather than benefitExpandIC, and it
                    // leaves expandedLayout pointing at this container.
                    expandedIcon.setImageResource(R.drawable.btn_down);
                    new CollapseThread(this, height).start();
                    break;
                }
            case 14:
                {
                    List<DetailList> list = details;
                    // A null list reports zero rows instead of throwing.
                    result = list == null ? 0 : list.size();
                    break;
                }
            case 16:
                // Echoes the integer argument, so a view type produced here equals the row
                // position: position 3 gives type 3.
                result = ((Integer) args[0]).intValue();
                break;
            case 30:
                {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                    int position = (Integer) args[1];
                    // The cast holds for holders from case 3 and createItemViewHolder, both of
                    // which produce UseInfoViewHolder.
                    bindItem((UseInfoViewHolder) holder, position);
                    break;
                }
            case 32:
                result = createItemViewHolder((ViewGroup) args[0], (Integer) args[1]);
                break;
            default:
                // getItemCount and getItemViewType unbox the result, so a code landing here throws
                // NullPointerException for them.
                return null;
        }
        return result;
    }

    public static Object handleStatic(int code, Object... args) {
        // Static counterpart of handle, taking the adapter as its first argument; only remainder 5
        // acts, by calling toggleRow on that adapter.
        switch (code % (0x5a775ccf ^ SwitchKey.get())) {
            case 5:
                ((UseInfoAdapter) args[0]).toggleRow((LinearLayout) args[1], (Integer) args[2], (ImageView) args[3]);
                return null;
            default:
                return null;
        }
    }
}
