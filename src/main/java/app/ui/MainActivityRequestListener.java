package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public class MainActivityRequestListener implements RequestCompletionListener {
    final BCMainActivityNew activity;

    public MainActivityRequestListener(BCMainActivityNew bCMainActivityNew) {
        this.activity = bCMainActivityNew;
    }

    public Object dispatch(int i10, Object... objArr) {
        switch (i10 % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object obj = objArr[0];
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object obj) throws Exception {
        dispatch(151695, obj);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public Object invoke(int i10, Object... objArr) {
        return dispatch(i10, objArr);
    }
}
