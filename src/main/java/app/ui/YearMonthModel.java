/*
 * Holds one year-month string whose getter and setter both go through a dispatcher keyed by an int
 * code; the field starts as an empty string.
 */
package app.ui;

public class YearMonthModel {

    public String yyyyMm = "";

    public String getYyyyMm() {
        return (String) dispatch(327427);
    }

    public void setYyyyMm(String yyyyMm) {
        dispatch(19846, yyyyMm);
    }

    private Object dispatch(int code, Object... args) {
        Object retVal = null;
        // Codes that match neither branch leave retVal null, so getYyyyMm then returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                retVal = yyyyMm;
                break;
            }
            case 2: {
                String yyyyMm = (String) args[0];
                this.yyyyMm = yyyyMm;
                break;
            }
        }
        return retVal;
    }

    public Object invoke(int code, Object... args){ return dispatch(code, args);}
	
}
