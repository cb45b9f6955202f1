/*
 * Orders LoginBannerResult rows by the numeric value of their ROWNUM text so that banner lists can
 * be sorted. compare, compareRows and invoke all pass through one private dispatch, and dispatch
 * picks a case by reducing the given id modulo a divisor taken from RandomSource2.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;

import java.util.Comparator;

public class BannerRowComparator implements Comparator {

    final BCIntroActivity loader;

    public BannerRowComparator(BCIntroActivity loader) {
        super();
        this.loader = loader;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default: {
                return null;
            }
            case 1: {
                LoginBannerResult _a = (LoginBannerResult) args[0];
                LoginBannerResult _b = (LoginBannerResult) args[1];

                // Parsing to int gives numeric order, so "9" sorts before "10", where plain string
                // comparison would put "10" first. A ROWNUM that is null or not a decimal integer
                // makes parseInt throw NumberFormatException.
                int a = Integer.parseInt(_a.ROWNUM);
                int b = Integer.parseInt(_b.ROWNUM);
                return a > b ? 1 : a < b ? -1 : 0;
            }
            case 696: {
                Object obj1 = args[0];
                Object obj2 = args[1];
                LoginBannerResult a = (LoginBannerResult) obj1;
                LoginBannerResult b = (LoginBannerResult) obj2;
                return compareRows(a, b);
            }
        }
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return (Integer) dispatch(343005, obj1, obj2);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }

    public int compareRows(LoginBannerResult a, LoginBannerResult b) {
        return (Integer) dispatch(133948, a, b);
    }
}
