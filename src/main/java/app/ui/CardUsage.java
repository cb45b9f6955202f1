/*
 * Stores one card-usage row as eight public string fields. Each getter and setter forwards a fixed
 * selector, and for setters the new value, to invoke, whose switch maps the remainder to a read or
 * a write of one field. dispatch exposes the same routing to callers outside the class.
 */
package app.ui;

public class CardUsage{
    // Routes field reads (1-8) and writes (9-16) by the selector's remainder
    private Object invoke(int decodeInt,Object... parameters){
        // The divisor is the constant XORed with RandomSource2.nextInt(), so which case a selector
        // reaches depends on that call's value at run time; any remainder outside the listed cases
        // returns null and changes nothing.
        switch(decodeInt%(0x5a775ccf ^ RandomSource2.nextInt())){
            case 1:return cardCompanyLogo;
            case 2:return cardUsageAmount;
            case 3:return cardUsageDay;
            case 4:return cardUsageInfo;
            case 5:return cardUsageMerchant;
            case 6:return cardUsageStatus;
            case 7:return cardUsageStatusMoney;
            case 8:return cardUsageTime;
            // Write cases cast the first argument to String, so a non-String argument throws
            // ClassCastException and a call with no arguments throws
            // ArrayIndexOutOfBoundsException.
            case 9:cardCompanyLogo=(String)parameters[0];
                return null;
            case 10:cardUsageAmount=(String)parameters[0];
                return null;
            case 11:cardUsageDay=(String)parameters[0];
                return null;
            case 12:cardUsageInfo=(String)parameters[0];
                return null;
            case 13:cardUsageMerchant=(String)parameters[0];
                return null;
            case 14:cardUsageStatus=(String)parameters[0];
                return null;
            case 15:cardUsageStatusMoney=(String)parameters[0];
                return null;
            case 16:cardUsageTime=(String)parameters[0];
                return null;
        }
        return null;
    }

    /**
     * Getters cast invoke's result to String; when the remainder reaches no read case, they return
     * null instead of the field's value.
     */
    public String getCardUsageDay() {
        return (String)invoke(218287);
    }
    public String getCardUsageTime() {
        return (String)invoke(317512);
    }
    public String getCardCompanyLogo() {
        return (String)invoke(253012);
    }
    public String getCardUsageMerchant() {
        return (String)invoke(461378);
    }
    public String getCardUsageAmount() {
        return (String)invoke(491141);
    }
    public String getCardUsageInfo() {
        return (String)invoke(99224);
    }
    public String getCardUsageStatus() {
        return (String)invoke(248056);
    }
    public String getCardUsageStatusMoney() {
        return (String)invoke(257979);
    }

    /**
     * Setters pass the new value as the single argument, which the write cases take from
     * parameters[0].
     */
    public void setCardUsageDay(String cardUsageDay) {
        invoke(59543,cardUsageDay);
    }
    public void setCardUsageTime(String cardUsageTime) {
        invoke(69470,cardUsageTime);
    }
    public void setCardCompanyLogo(String cardCompanyLogo) {
        invoke(471304,cardCompanyLogo);
    }
    public void setCardUsageMerchant(String cardUsageMerchant) {
        invoke(441542,cardUsageMerchant);
    }
    public void setCardUsageAmount(String cardUsageAmount) {
        invoke(74425,cardUsageAmount);
    }
    public void setCardUsageInfo(String cardUsageInfo) {
        invoke(9934,cardUsageInfo);
    }
    public void setCardUsageStatus(String cardUsageStatus) {
        invoke(104195,cardUsageStatus);
    }
    public void setCardUsageStatusMoney(String cardUsageStatusMoney) {
        invoke(307597,cardUsageStatusMoney);
    }

    /**
     * Passes any selector and arguments straight to invoke, so outside code can read or write
     * these fields through the same switch.
     */
    public Object dispatch(int decodeInt,Object... parameters){
        return invoke(decodeInt,parameters);
    }

    /**
     * Each field starts as the empty string, so a read case returns "" rather than null until a
     * value is set.
     */
    public String cardUsageDay="";
    public String cardCompanyLogo="";
    public String cardUsageMerchant="";
    public String cardUsageAmount="";
    public String cardUsageInfo="";
    public String cardUsageTime="";
    public String cardUsageStatus="";
    public String cardUsageStatusMoney="";
}
