/*
 * Supplies a RecyclerView with one row per monthly card-usage entry; each row shows the entry's
 * base date and gets a click listener built from the adapter and that entry. The RecyclerView
 * callbacks and the two static accessors pass numeric codes to dispatch or staticDispatch. Each of
 * these picks a case from the code's remainder modulo a divisor derived from RandomSource2. The
 * typed bind and create methods route back through dispatch as well. The list is held by
 * reference, so each count and bind reads its current contents.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoYyyyMMList;

import java.util.ArrayList;

public class CardUsageMonthAdapter extends RecyclerView.Adapter {

    public ArrayList<CardUseAmtVoYyyyMMList> mList;
    private Context mContext;
    public MyBcListActivity mActivity;
    public LinearLayout mArea;

    public CardUsageMonthAdapter(Context mContext, MyBcListActivity mActivity, ArrayList<CardUseAmtVoYyyyMMList> mList, LinearLayout mArea) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mList = mList;
        this.mArea = mArea;
    }

    /**
     * Reads the activity field through staticDispatch and returns null if the remainder selects no
     * case.
     */
    public static MyBcListActivity access$000(CardUsageMonthAdapter adapter) {
        return (MyBcListActivity) staticDispatch(223249, adapter);
    }

    /**
     * Takes the same route for the layout area field.
     */
    public static LinearLayout access$100(CardUsageMonthAdapter adapter) {
        return (LinearLayout) staticDispatch(89303, adapter);
    }

    private Object dispatch(int method, Object... args) {
        Object result = null;
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // Model의 데이터를 ViewHolder 멤버변수로 선언되어 있는 각각의 뷰 요소에 대입하여 데이터 바인딩
                CardUsageMonthViewHolder holder = (CardUsageMonthViewHolder) args[0];
                int position = (Integer) args[1];
                // Throws IndexOutOfBoundsException when position is outside the list.
                final CardUseAmtVoYyyyMMList list = mList.get(position);
                holder.cardUsegeMonth.setText(list.baseDate);
                // Storing the entry as the row view's tag lets code that holds only the view
                // recover the entry.
                holder.itemView.setTag(list);
                // Each bind installs a fresh listener, which replaces the one left from the row's
                // previous entry.
                holder.layoutCardUsegeMonth.setOnClickListener(new CardUseAmtClickListener(this, list));
                break;
            }
            case 2: {
                // The row is inflated with attachToRoot false because RecyclerView attaches item
                // views itself; the parent is passed only so the layout's params resolve.
                ViewGroup viewGroup = (ViewGroup) args[0];
                ((Integer) args[1]).intValue();
                // RecyclerView 내부는 viewType 에 따라 레이아웃 XML을 Inflate 하여 ViewHolder 를 생성
                View viewVo = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_bc_card_useage_month, viewGroup, false);
                result = new CardUsageMonthViewHolder(viewVo);
                break;
            }
            case 14:
                result = mList.size();
                break;
            case 30: {
                // This is the generic entry point: it narrows the holder and forwards it to the
                // typed overload, which re-enters dispatch with its own code.
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                int position = (Integer) args[1];
                onBindViewHolder((CardUsageMonthViewHolder) holder, position);
                break;
            }
            case 32:
                result = onCreateMonthViewHolder((ViewGroup) args[0], (Integer) args[1]);
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * Reads one of two instance fields from the adapter in args[0]; any other remainder yields
     * null.
     */
    public static Object staticDispatch(int method, Object... args) {
        Object field;
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4:
                field = ((CardUsageMonthAdapter) args[0]).mActivity;
                break;
            case 5:
                field = ((CardUsageMonthAdapter) args[0]).mArea;
                break;
            default:
                return null;
        }
        return field;
    }

    @Override
    public int getItemCount() {
        // The Integer result is unboxed, so a null from an unmatched case would throw
        // NullPointerException.
        return (Integer) dispatch(29780);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) dispatch(307614, parent, viewType);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        dispatch(426676, holder, position);
    }

    public void onBindViewHolder(final @NonNull CardUsageMonthViewHolder holder, final int position) {
        dispatch(128987, holder, position);
    }

    public CardUsageMonthViewHolder onCreateMonthViewHolder(ViewGroup viewGroup, int viewType) {
        return (CardUsageMonthViewHolder) dispatch(158754, viewGroup, viewType);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

}
