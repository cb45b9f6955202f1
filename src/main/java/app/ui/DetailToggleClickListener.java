package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.R;

public class DetailToggleClickListener implements View.OnClickListener {
    public final TransDetailAdapter adapter;
    public final int position;

    public DetailToggleClickListener(TransDetailAdapter transDetailAdapter, int i10) {
        this.adapter = transDetailAdapter;
        this.position = i10;
    }

    private Object dispatch(int i10, Object... objArr) {
        switch (i10 % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) objArr[0];
                TransDetailAdapter.callShowDetail(this.adapter, (LinearLayout) view.findViewById(R.id.ITEM_DETAIL), this.position, (ImageView) view.findViewById(R.id.USEINFO_IV_DOWN));
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dispatch(379860, view);
    }

    public Object invoke(int i10, Object... objArr) {
        return dispatch(i10, objArr);
    }
}
