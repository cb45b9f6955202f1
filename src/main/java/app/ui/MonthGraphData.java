/*
 * Holds bill and due amounts for up to four consecutive months taken from a graph list, and
 * derives a scale factor for drawing bars. The constructor stores the list and immediately unpacks
 * it. getStandardValues later divides AppUtils.pxToDp applied to 100 by the largest month total.
 * Both steps go through dispatch, whose case depends on the code modulo a value computed at call
 * time, so fields keep their defaults when the unpacking case is not hit.
 */
package app.ui;

import android.app.Application;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MyBcVoGraphList;

import java.util.ArrayList;

public class MonthGraphData {
    public Application mContext;
    public ArrayList<MyBcVoGraphList> mMyBcVoGraphLists;
    /**
     * Raw totalSum and month strings copied from list entries 0 to 3 in the order Mm2, Mm1, Mm,
     * Mp1.
     */
    public String mMm2totalSum = null;
    public String mMm1totalSum = null;
    public String mMmtotalSum = null;
    public String mMp1totalSum = null;
    public String mMm2month = null;
    public String mMm1month = null;
    public String mMmmonth = null;
    public String mMp1month = null;
    /**
     * Parsed amounts per list position; each Total is DecisionMoney plus ExpectedMoney, for
     * example billSum 30000 and dueSum 12000 give 42000.
     */
    public long mMm2DecisionMoney = 0;
    public long mMm1ExpectedMoney = 0;
    public long mMm2Total = 0;
    public long mMm1DecisionMoney = 0;
    public long mMm2ExpectedMoney = 0;
    public long mMm1Total = 0;
    public long mMmDecisionMoney = 0;
    public long mMmExpectedMoney = 0;
    public long mMmTotal = 0;
    public long mMp1DecisionMoney = 0;
    public long mMp1ExpectedMoney = 0;
    public long mMp1Total = 0;
    public ArrayList<MyBcVoGraphList> mMm2 = new ArrayList<>();
    public ArrayList<MyBcVoGraphList> mMm1 = new ArrayList<>();
    public ArrayList<MyBcVoGraphList> mMm = new ArrayList<>();
    public ArrayList<MyBcVoGraphList> mMp1 = new ArrayList<>();
    /**
     * yyyyMM strings for the same four positions; the Mp1 one stays null unless a fourth entry
     * exists.
     */
    public String mMm2yyyyMM = null;
    public String mMm1yyyyMM = null;
    public String mMmyyyyMM = null;
    public String mMp1yyyyMM = null;

    public MonthGraphData(Application context, ArrayList<MyBcVoGraphList> myBcVoGraphLists) {
        this.mContext = context;
        this.mMyBcVoGraphLists = myBcVoGraphLists;
        // Unpacking runs during construction. When that case is hit, the list must already hold at
        // least three entries whose billSum and dueSum parse as longs, or get or parseLong throws.
        getMonthInfo();
    }

    private void getMonthInfo() {
        dispatch(322468);
    }

    public double getStandardValues() {
        // The result is unboxed from dispatch's return value, which is a Double only in case 1.
        return ((Double) dispatch(481218)).doubleValue();
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                long mm2Total = this.mMm2Total;
                long mm1Total = this.mMm1Total;
                // Picks the largest of the four totals; Mp1Total stays 0 when no fourth month was
                // read.
                long maxTotal = mm2Total > mm1Total ? mm2Total : mm1Total;
                if (mMmTotal > maxTotal) {
                    maxTotal = this.mMmTotal;
                }
                if (mMp1Total > maxTotal) {
                    maxTotal = this.mMp1Total;
                }
                // The scale is the converted 100 divided by the largest total in double
                // arithmetic. For example, if pxToDp returns 50 and the largest total is 10000,
                // the result is 0.005 per unit. A largest total of 0 gives Infinity, or NaN if the
                // converted value is also 0.
                return Double.valueOf((double) AppUtils.pxToDp(this.mContext, 100) / maxTotal);
            case 3:
                this.mMm2DecisionMoney = Long.parseLong(this.mMyBcVoGraphLists.get(0).billSum);
                this.mMm2ExpectedMoney = Long.parseLong(this.mMyBcVoGraphLists.get(0).dueSum);
                this.mMm2Total = this.mMm2DecisionMoney + this.mMm2ExpectedMoney;
                this.mMm2totalSum = this.mMyBcVoGraphLists.get(0).totalSum;
                this.mMm2yyyyMM = this.mMyBcVoGraphLists.get(0).yyyyMM;
                this.mMm2month = this.mMyBcVoGraphLists.get(0).month;
                this.mMm1DecisionMoney = Long.parseLong(this.mMyBcVoGraphLists.get(1).billSum);
                this.mMm1ExpectedMoney = Long.parseLong(this.mMyBcVoGraphLists.get(1).dueSum);
                this.mMm1Total = this.mMm1DecisionMoney + this.mMm1ExpectedMoney;
                this.mMm1totalSum = this.mMyBcVoGraphLists.get(1).totalSum;
                this.mMm1yyyyMM = this.mMyBcVoGraphLists.get(1).yyyyMM;
                this.mMm1month = this.mMyBcVoGraphLists.get(1).month;
                this.mMmDecisionMoney = Long.parseLong(this.mMyBcVoGraphLists.get(2).billSum);
                this.mMmExpectedMoney = Long.parseLong(this.mMyBcVoGraphLists.get(2).dueSum);
                this.mMmTotal = this.mMmDecisionMoney + this.mMmExpectedMoney;
                this.mMmtotalSum = this.mMyBcVoGraphLists.get(2).totalSum;
                this.mMmyyyyMM = this.mMyBcVoGraphLists.get(2).yyyyMM;
                this.mMmmonth = this.mMyBcVoGraphLists.get(2).month;
                // The fourth month is optional. A list whose size is not exactly 4 leaves the Mp1
                // fields at their defaults, and entries past index 3 are never read.
                if (this.mMyBcVoGraphLists.size() == 4) {
                    this.mMp1DecisionMoney = Long.parseLong(this.mMyBcVoGraphLists.get(3).billSum);
                    this.mMp1ExpectedMoney = Long.parseLong(this.mMyBcVoGraphLists.get(3).dueSum);
                    this.mMp1Total = this.mMp1DecisionMoney + this.mMp1ExpectedMoney;
                    this.mMp1totalSum = this.mMyBcVoGraphLists.get(3).totalSum;
                    this.mMp1yyyyMM = this.mMyBcVoGraphLists.get(3).yyyyMM;
                    this.mMp1month = this.mMyBcVoGraphLists.get(3).month;
                    return null;
                }
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
