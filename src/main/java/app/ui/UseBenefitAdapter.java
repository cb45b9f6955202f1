/*
 * A RecyclerView adapter that lists DetailList usage records with a name, date, amount and benefit
 * text, and lets the user expand one row to show its card number and type. Each row gets a view
 * type equal to its position, so onCreateViewHolder receives the index and gives it to that row's
 * BenefitItemClickListener. Expanding and collapsing start ProgressWorker or ReverseProgressThread
 * with a pixel length. expandedLayout and arrowView remember the open row, so opening another row
 * closes it first. expandedFlag is set on entry and makes later calls return at once; this class
 * never clears it.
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

public class UseBenefitAdapter extends RecyclerView.Adapter {

    public List<DetailList> details;
    public Context context;
    /**
     * Drawable resource id used as the background of every bound row.
     */
    public int rowBackgroundRes;
    /**
     * Arrow image of the row that was last opened; assigned together with expandedLayout.
     */
    public ImageView arrowView;
    /**
     * Detail layout of the row that was last opened, or null before any row has been opened; only
     * one row is tracked.
     */
    public LinearLayout expandedLayout = null;
    public boolean expandedFlag = false;


    public UseBenefitAdapter(List<DetailList> details, int backgroundRes, Context context) {
        this.details = details;
        this.rowBackgroundRes = backgroundRes;
        this.context = context;
    }

    /**
     * Static entry that expects the adapter in args[0] and passes args 1 to 3 to expandDetail; the
     * case depends on the remainder of code modulo the RandomSource2-derived value.
     */
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 5:
                ((UseBenefitAdapter) args[0]).expandDetail((LinearLayout) args[1], (Integer) args[2], (ImageView) args[3]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Static route into the private expandDetail for callers outside the class.
     */
    public static void toggleDetail(UseBenefitAdapter adapter, LinearLayout linearLayout, int position, ImageView arrowLayout) {
        adapter.expandDetail(linearLayout, position, arrowLayout);
    }

    @Override
    public int getItemCount() {
        return (details == null) ? 0 : details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView reuses a holder
        // only for the same position, and the row index reaches onCreateViewHolder as viewType.
        return position;
    }

    /**
     * 레이아웃 연결
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateInfoViewHolder(parent, viewType);
    }

    /**
     * 데이터 설정.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindInfoViewHolder((UseInfoViewHolder2) holder, position);
    }

    /**
     * Generic entry that maps the remainder of code onto the adapter's operations. Arguments are
     * unboxed by position, and null is returned for void operations or an unmatched remainder.
     */
    public Object invoke(int code, Object... args) {
        switch (code % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 1:
                addDetail((DetailList) args[0]);
                return null;
            case 2:
                onBindInfoViewHolder((UseInfoViewHolder2) args[0], (Integer) args[1]);
                return null;
            case 3:
                return onCreateInfoViewHolder((ViewGroup) args[0], (Integer) args[1]);
            case 6:
                expandDetail((LinearLayout) args[0], (Integer) args[1], (ImageView) args[2]);
                return null;
            case 14:
                return getItemCount();
            case 16:
                return getItemViewType((Integer) args[0]);
            case 30:
                onBindViewHolder((RecyclerView.ViewHolder) args[0], (Integer) args[1]);
                return null;
            case 32:
                return onCreateInfoViewHolder((ViewGroup) args[0], (Integer) args[1]);
            default:
                return null;
        }
    }

    /**
     * ViewHolder 생성
     */
    public UseInfoViewHolder2 onCreateInfoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_card_use_benefit_info, parent, false);
        // viewType here is the row position (see getItemViewType), so the listener knows which
        // detail row it serves.
        view.setOnClickListener(new BenefitItemClickListener(this, viewType));
        return new UseInfoViewHolder2(this, view);
    }

    /**
     * ViewHolder 셋팅
     */
    public void onBindInfoViewHolder(UseInfoViewHolder2 holder, int position) {
        //첫번쨰 아이템 이면
        if (position == 0) {
            // Only the first row's top line and the last row's bottom lines turn white; in a
            // one-item list only the top line changes, because position 0 is checked first.
            holder.lineTop.setBackgroundColor(Color.WHITE);
        } else if (position == details.size() - 1) { //마지막 아이템이면
            holder.lineBottom.setBackgroundColor(Color.WHITE);
            holder.lineBottomDetail.setBackgroundColor(Color.WHITE);
        }

        holder.itemView.setBackgroundResource(rowBackgroundRes);

        // Falls back to fml_ret3 when fml_ret12 is null or empty.
        String title = details.get(position).fml_ret12;
        if (title == null || title.equalsIgnoreCase(""))
            title = details.get(position).fml_ret3;

        holder.nameText.setText(title);
        holder.dateText.setText(details.get(position).useDt);

        // Amount suffix: each code point is shifted up by amountKey plus its index.
        short amountKey = (short) (LongSlotStore.cachedInt() ^ 0xffffd5b8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(amountKey + count + codec.decode(codePoint));
            count++;
        }
        String amountSuffix = new String(codes, 0, count);
        holder.payText.setText(details.get(position).useAmt + amountSuffix);

        // 카드 구분에 따라 결제수단 문구와 금액 문구 선택
        String cardType = details.get(position).fml_ret2;
        // The comparison string adds typeKey twice plus the index to each code point.
        short typeKey = (short) (SeedGenerator.getIntSeed() ^ 0xffff8c85);
        codes = new int["".length()];
        reader = new CodePointReader("");
        count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(typeKey + typeKey + count + codec.decode(codePoint));
            count++;
        }
        // cardType is used directly, so a null fml_ret2 throws NullPointerException here.
        boolean firstType = cardType.equalsIgnoreCase(new String(codes, 0, count));
        // Default benefit title; it is replaced only when cardType matches neither decoded value.
        String payMethod = TextDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffc44e));
        // Three outcomes: the first match and the second match each set amountSuffix from their
        // own decode, and no match keeps the amount suffix but replaces payMethod.
        if (firstType) {
            short key1 = (short) (LongSlotStore.cachedInt() ^ 0xffffb6c5);
            short key2 = (short) (LongSlotStore.cachedInt() ^ 0xffffed9b);
            codes = new int["".length()];
            reader = new CodePointReader("");
            count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key1 + count + codec.decode(codePoint) + key2);
                count++;
            }
            amountSuffix = new String(codes, 0, count);
        } else {
            short key1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa63d);
            codes = new int["".length()];
            reader = new CodePointReader("");
            count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = ShortTable.values;
                // ShortTable.values is read cyclically by index; because + binds tighter than ^,
                // each code point is reduced by table[index % length] XOR (key1 + index).
                codes[count] = codec.encode(decoded - (table[count % table.length] ^ key1 + count));
                count++;
            }
            if (cardType.equalsIgnoreCase(new String(codes, 0, count))) {
                short key2 = (short) (SeedSource.nextInt() ^ 0x3b95);
                short key3 = (short) (SeedSource.nextInt() ^ 0x7ed3);
                codes = new int["".length()];
                reader = new CodePointReader("");
                count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.encode(codec.decode(codePoint) - (key2 + count) + key3);
                    count++;
                }
                amountSuffix = new String(codes, 0, count);
            } else {
                short key2 = (short) (RandomSource3.nextInt2() ^ 0xffffd4d3);
                codes = new int["".length()];
                reader = new CodePointReader("");
                count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.encode(codec.decode(codePoint) - (key2 + key2 + count));
                    count++;
                }
                payMethod = new String(codes, 0, count);
            }
        }
        // String concatenation turns a null serviceAmt into the text "null" followed by the
        // suffix.
        String total = details.get(position).serviceAmt + amountSuffix;
        holder.benefitTitleText.setText(payMethod);
        holder.benefitText.setText(total);
    }

    /**
     * 클릭시 아래 펼쳐짐
     */
    private void expandDetail(LinearLayout linearLayout, int position, ImageView arrowLayout) {
        //애니메이션 움직이는 중에 클릭방지
        if (expandedFlag)
            return;

        // Set before any view work, so a second tap during the same motion is dropped by the check
        // above.
        expandedFlag = true;


        TextView cardNoTitle = (TextView) linearLayout.findViewById(R.id.ITEM_USEINFO_CARDNO);
        TextView dCtypeTitle = (TextView) linearLayout.findViewById(R.id.ITEM_USEINFO_DCTYPE);

        // Card number and type are written on every toggle, including a collapse.
        cardNoTitle.setText(details.get(position).cardNo);
        dCtypeTitle.setText(details.get(position).fml_ret2);

        // Converts 100 dp to pixels with rounding: at density 2.0 this is 100 * 2.0 + 0.5 = 200.5,
        // truncated to 200.
        final int length = (int) (100 * context.getResources().getDisplayMetrics().density + 0.5f);
        // A GONE layout means this row is closed: any other open row is hidden and its arrow
        // reset, then this row becomes the tracked one and the expanding thread starts.
        if (linearLayout.getVisibility() == View.GONE) {
            if (expandedLayout != null) {
                expandedLayout.setVisibility(View.GONE);
                // arrowView is non-null here, because it is assigned in the same step that makes
                // expandedLayout non-null.
                arrowView.setImageResource(R.drawable.btn_down);
            }
            arrowLayout.setImageResource(R.drawable.btn_up);

            arrowView = arrowLayout;
            expandedLayout = linearLayout;

            Thread expandThread = new ProgressWorker(this, length);
            expandThread.start();

        } else {
            // The arrow reset is the one recorded when a row was last opened, not necessarily
            // arrowLayout; the collapsing thread gets the same length.
            arrowView.setImageResource(R.drawable.btn_down);

            Thread thread = new ReverseProgressThread(this, length);
            thread.start();
        }
    }

    /**
     * Created as a field initializer, so one handler exists per adapter before the constructor
     * body runs.
     */
    public Handler expandDetailFor = new LayoutHeightHandler(this);

    //리스트 아이템 채우기
    public void addDetail(DetailList detail) {
        // Appends at the end of the list; the list must be non-null and mutable, and this method
        // does not notify the adapter of the insertion.
        details.add(details.size(), detail);
    }
}
