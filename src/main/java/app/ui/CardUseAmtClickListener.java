/*
 * Click handler for one month row: on click it asks the adapter's month loader to load this row's
 * yyyyMM value, then hides a view held by the adapter. onClick and dispatch both go through
 * handle, which picks its branch from the code's remainder against a divisor mixed with
 * Native.me().
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoYyyyMMList;

public class CardUseAmtClickListener implements View.OnClickListener {

            public final CardUseAmtVoYyyyMMList item;
            public final CardUsageMonthAdapter adapter;
            
            public CardUseAmtClickListener(CardUsageMonthAdapter adapter, CardUseAmtVoYyyyMMList item) {
                this.adapter = adapter;
                this.item = item;
            }

            @Override
            public void onClick(View view) {
                handle(374899, view);
            }
            
    private Object handle(int code, Object... arguments) {
        // A code whose remainder matches no case returns null and does nothing.
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2824:
                View view = (View) arguments[0];
                final CardUsageMonthAdapter instance = adapter;
                // The month string is passed on exactly as the row item holds it.
                final String sYm = item.yyyyMM;
                CardUsageMonthAdapter.access$000(instance).loadMonth(sYm);
                CardUsageMonthAdapter.access$100(instance).setVisibility(View.GONE);
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
        }
