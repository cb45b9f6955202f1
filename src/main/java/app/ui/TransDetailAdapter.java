/*
 * Binds a list of TransDetailUseResult records to RecyclerView rows and expands or collapses a
 * detail panel per row. onCreateViewHolder inflates each row and attaches a
 * DetailToggleClickListener built with the row's view type. showDetail, reached from outside
 * through callShowDetail, fills the panel from the same record and starts a thread carrying the
 * target height in pixels. expandedLayout and expandIcon remember the one open panel, so opening
 * another closes it first. detailLoaded blocks further toggles while it is set.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;

import java.util.List;

public class TransDetailAdapter extends RecyclerView.Adapter<UseInfoViewHolder4> {
    /**
     * May be null, in which case getItemCount reports 0. addItem, onBindViewHolder and showDetail
     * use it without a null check.
     */
    public List<TransDetailUseResult> items;

    public TransDetailAdapter (List<TransDetailUseResult> items,Context c) {
        this.items = items;
        context = c;
    }
    /**
     * Read only in showDetail, to get the display density.
     */
    public Context context;

    @Override
    public int getItemCount() {
        return (items == null ) ? 0 : items.size();
    }
    public void addItem(TransDetailUseResult item) {
        // Appends at the end, the same as add(item). It does not notify the adapter, so callers
        // must refresh the view themselves.
        items.add(items.size(), item);
    }

    // XML을 inflate하여 return함.
    @Override
    public UseInfoViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_card_use__transinfo, parent, false);

        // viewType equals the adapter position (see getItemViewType), so each row's listener is
        // created knowing which record it toggles.
        view.setOnClickListener(new DetailToggleClickListener(this, viewType));
        return new UseInfoViewHolder4(this, view);
    }
    @Override
    public void onBindViewHolder(UseInfoViewHolder4 holder, final int position) {
        // Whites out the top connector line on the first row and the bottom line on the last row.
        // With a single item only the first branch runs, because position 0 skips the else-if.
        if (position == 0) { // 첫번째 경우
            holder.lineTop.setBackgroundColor(0xffffffff);
        } else if (position == items.size() - 1) { //마지막 경우
            holder.lineBottom.setBackgroundColor(0xffffffff);
        }

        holder.logoView.setBackgroundResource(R.drawable.logo_bc_bg);

        holder.nameView.setText(items.get(position).fml_ret12);
        holder.cardView.setText(items.get(position).usedate);
        String ontime = items.get(position).time_on;
        String offtime = items.get(position).time_off;
        // A null or empty end time is replaced by a fixed decoded string before it is split below.
        if(offtime == null || offtime.equals("")){
            offtime = CipherUtil.decodeString("w\u0013\u0016ATW", (short) (CipherSeed.value() ^ 0xffff9d55),
                    (short) (CipherSeed.value() ^ 0xffff85be));
        }
        // 시간 앞 문자열 복호화
        short prefixKey = (short) (CipherOffset.value() ^ 0x16ce);
        int[] prefixChars = new int["\u1f19\u2889\u1f3e\u0867.".length()];
        CodePointReader prefixReader = new CodePointReader("\u1f19\u2889\u1f3e\u0867.");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is mapped back through its CharCodec after subtracting prefixKey
            // plus its index. The first character shifts by prefixKey, the second by prefixKey +
            // 1, and so on.
            prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        // ontime is cut into two-character parts at offsets 0 and 2, so it needs at least four
        // characters or substring throws. offtime is cut the same way.
        String onHour = ontime.substring(0,2);
        // 시와 분 사이 구분 문자열 복호화
        short separatorKey = (short) (CipherShift.value() ^ 0xffff90ff);
        short separatorOffset = (short) (CipherShift.value() ^ 0xffffa1d6);
        int[] separatorChars = new int["\f".length()];
        CodePointReader separatorReader = new CodePointReader("\f");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Same scheme as the prefix, but separatorOffset is also subtracted from every
            // character.
            separatorChars[separatorLength] = codec.encode(codec.decode(codePoint) - (separatorKey + separatorLength) - separatorOffset);
            separatorLength++;
        }
        String separator = new String(separatorChars, 0, separatorLength);
        // The detail line is built as prefix, start hours, separator, start minutes, a decoded
        // middle string, end hours, separator and end minutes.
        holder.detailView.setText(prefix+onHour+separator+ontime.substring(2,4)+PlatformUtils.decodeText(">L<\uca89\uc158\ub80b\ua1327", (short) (CipherShift.value() ^ 0xffff945c))+offtime.substring(0,2)+separator+offtime.substring(2,4));
        // fml_ret8 is parsed as a float and rounded to the nearest int before formatting. For
        // example, "1234.5" becomes 1235 and "99.4" becomes 99; a null or non-numeric value makes
        // parseFloat throw.
        String pay = String.format(CipherUtil.decodeSimple("\u0010\u0016M", (short) (CipherMask.value() ^ 0xffffae68)),
                Math.round(Float.parseFloat(items.get(position).fml_ret8)));
        // 금액 뒤 문자열 복호화
        short suffixKey = (short) (CipherBase.value() ^ 0xfffffdd5);
        int[] suffixChars = new int["\u560d".length()];
        CodePointReader suffixReader = new CodePointReader("\u560d");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Unlike the loops above, this one adds the key three times plus the index instead of
            // subtracting.
            suffixChars[suffixLength] = codec.encode(suffixKey + suffixKey + suffixKey + suffixLength + codec.decode(codePoint));
            suffixLength++;
        }
        holder.payView.setText(pay+new String(suffixChars, 0, suffixLength));


    }

    /**
     * Static route into the private showDetail for callers outside this class.
     */
    public static void callShowDetail(TransDetailAdapter this_, LinearLayout detailLayout,int position,ImageView iconId){
        this_.showDetail(detailLayout, position, iconId);
    }
    private void showDetail(LinearLayout detailLayout,int position,ImageView iconId){
    // 상세보기 보이기
    // 이미 처리 중이면 리턴
        if(detailLoaded){
            return;
        }
        detailLoaded = true;
        TextView bus = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_BUS);
        TextView output = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_OUTPUT);
        TextView input = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_INPUT);
        TextView type = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_TYPE);
        TextView card = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CARD);
        TextView date = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_DATE);
        // All six fields come from the record at position, the same record the row was bound to.
        bus.setText(items.get(position).fml_ret13);
        output.setText(items.get(position).fml_ret11);
        input.setText(items.get(position).fml_ret10);
        type.setText(items.get(position).fml_ret12);
        card.setText(items.get(position).fml_ret4);
        date.setText(items.get(position).usedate);


        // 180 dp is converted to pixels with +0.5 for rounding. Density 2.0 gives 360 and density
        // 1.5 gives 270.
        final float scale = context.getResources().getDisplayMetrics().density;
        // convert the DP into pixel
        int pixel = (int)(180 * scale + 0.5f);
        // A GONE panel means this row is being opened; otherwise it is currently open and is being
        // closed.
        if (detailLayout.getVisibility() == View.GONE) {
            // 다른 항목이 열려 있으면 닫기
            if (expandedLayout != null) {
                expandedLayout.setVisibility(View.GONE);
                expandIcon.setImageResource(R.drawable.btn_down);
            }
            iconId.setImageResource(R.drawable.btn_up);
            expandIcon = iconId;
            expandedLayout = detailLayout;
            // ProgressThread2 receives the adapter and the pixel height for opening;
            // CountdownThread gets the same pair for closing.
            Thread t = new ProgressThread2(this,pixel);
            t.start();
        }else{
            // The closing path updates expandIcon, the icon recorded when a panel was last opened,
            // rather than iconId.
            expandIcon.setImageResource(R.drawable.btn_down);
            Thread t = new CountdownThread(this,pixel);
            t.start();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, and that number is what
        // onCreateViewHolder receives as viewType.
        return position;
    }

    // 호출 번호로 메서드 분기
    public Object dispatch(int id, Object... args) {
        // Several remainders map to one method: 2 and 30 go to onBindViewHolder, and 3 and 32 go
        // to onCreateViewHolder. Void calls and unknown ids return null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
                addItem((TransDetailUseResult) args[0]);
                return null;
            case 2:
            case 30:
                onBindViewHolder((UseInfoViewHolder4) args[0], (Integer) args[1]);
                return null;
            case 3:
            case 32:
                return onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
            case 6:
                showDetail((LinearLayout) args[0], (Integer) args[1], (ImageView) args[2]);
                return null;
            case 14:
                return getItemCount();
            case 16:
                return getItemViewType((Integer) args[0]);
            default:
                return null;
        }
    }

    // 호출 번호로 정적 메서드 분기
    public static Object dispatchStatic(int id, Object... args) {
        // Remainder 5 runs showDetail on the adapter in args[0], with the remaining three
        // arguments shifted by one position.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 5:
                ((TransDetailAdapter) args[0]).showDetail((LinearLayout) args[1], (Integer) args[2], (ImageView) args[3]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Holds the panel currently expanded, or null before any row has been opened.
     */
    public LinearLayout expandedLayout = null;
    public ImageView expandIcon;
    /**
     * Guard flag read and set by showDetail.
     */
    public boolean detailLoaded = false;
    /**
     * Built with this adapter when the adapter is constructed.
     */
    public Handler handler = new  ProgressBarHandler(this);
}
