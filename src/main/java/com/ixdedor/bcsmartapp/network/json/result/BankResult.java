/*
 * Holds thirteen string fields of a bank billing record, with every getter and setter routed
 * through handle by an integer code. In handle the remainder picks the field: for the field at
 * position k in declaration order, remainder k returns it and remainder k+13 assigns args[0] to
 * it. So bankNm uses 1 and 14, and userNm uses 13 and 26. Unknown JSON properties are ignored.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import app.ui.RandomSource2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BankResult {
    /**
     * These fields are public, so direct writes skip handle. Jackson prefers the setters and
     * getters of the same names, so its binding goes through handle.
     */
    public String bankNm;
    public String bankNo;
    public String bankUserNo;
    public String billAmount;
    public String billNHNo;
    public String billPayDate;
    public String billPayReal;
    public String billSaleNo;
    public String payAcNo;
    public String payBankNm;
    public String payDate;
    public String useDate;
    public String userNm;

    /**
     * Each getter returns whatever the branch picked by its code yields, or null when the
     * remainder matches no case.
     */
    public String getBankNm() {
        return (String) handle(297661);
    }

    public String getBankNo() {
        return (String) handle(456414);
    }

    public String getBankUserNo() {
        return (String) handle(461376);
    }

    public String getBillAmount() {
        return (String) handle(89302);
    }

    public String getBillNHNo() {
        return (String) handle(441534);
    }

    public String getBillPayDate() {
        return (String) handle(297666);
    }

    public String getBillPayReal() {
        return (String) handle(133954);
    }

    public String getBillSaleNo() {
        return (String) handle(262941);
    }

    public String getPayAcNo() {
        return (String) handle(421694);
    }

    public String getPayBankNm() {
        return (String) handle(19854);
    }

    public String getPayDate() {
        return (String) handle(382008);
    }

    public String getUseDate() {
        return (String) handle(163725);
    }

    public String getUserNm() {
        return (String) handle(411776);
    }

    /**
     * Each setter passes its value as args[0]. If the remainder matches no case, the value is
     * dropped without error.
     */
    public void setBankNm(String bankNm) {
        handle(491153, bankNm);
    }

    public void setBankNo(String bankNo) {
        handle(441544, bankNo);
    }

    public void setBankUserNo(String bankUserNo) {
        handle(223261, bankUserNo);
    }

    public void setBillAmount(String billAmount) {
        handle(89315, billAmount);
    }

    public void setBillNHNo(String billNHNo) {
        handle(173653, billNHNo);
    }

    public void setBillPayDate(String billPayDate) {
        handle(367133, billPayDate);
    }

    public void setBillPayReal(String billPayReal) {
        handle(94279, billPayReal);
    }

    public void setBillSaleNo(String billSaleNo) {
        handle(119085, billSaleNo);
    }

    public void setPayAcNo(String payAcNo) {
        handle(129008, payAcNo);
    }

    public void setPayBankNm(String payBankNm) {
        handle(441552, payBankNm);
    }

    public void setPayDate(String payDate) {
        handle(322489, payDate);
    }

    public void setUseDate(String useDate) {
        handle(486203, useDate);
    }

    public void setUserNm(String userNm) {
        handle(218310, userNm);
    }

    /**
     * No exceptions are caught here. A store branch reached with no arguments throws
     * ArrayIndexOutOfBoundsException, and a non-String argument throws ClassCastException.
     */
    private Object handle(int operation, Object... args) {
        // The divisor is recomputed from RandomSource2.nextInt() on every call, so each access
        // depends on that call's value.
        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            // Cases 14 to 26 store a value; they return null because the setters ignore the
            // result.
            case 26: {
                userNm = (String) args[0];
                return null;
            }
            case 25: {
                useDate = (String) args[0];
                return null;
            }
            case 24: {
                payDate = (String) args[0];
                return null;
            }
            case 23: {
                payBankNm = (String) args[0];
                return null;
            }
            case 22: {
                payAcNo = (String) args[0];
                return null;
            }
            case 21: {
                billSaleNo = (String) args[0];
                return null;
            }
            case 20: {
                billPayReal = (String) args[0];
                return null;
            }
            case 19: {
                billPayDate = (String) args[0];
                return null;
            }
            case 18: {
                billNHNo = (String) args[0];
                return null;
            }
            case 17: {
                billAmount = (String) args[0];
                return null;
            }
            case 16: {
                bankUserNo = (String) args[0];
                return null;
            }
            case 15: {
                bankNo = (String) args[0];
                return null;
            }
            case 14: {
                bankNm = (String) args[0];
                return null;
            }
            // Cases 1 to 13 read, in the same field order as the stores, offset by 13.
            case 13: {
                return userNm;
            }
            case 12: {
                return useDate;
            }
            case 11: {
                return payDate;
            }
            case 10: {
                return payBankNm;
            }
            case 9: {
                return payAcNo;
            }
            case 8: {
                return billSaleNo;
            }
            case 7: {
                return billPayReal;
            }
            case 6: {
                return billPayDate;
            }
            case 5: {
                return billNHNo;
            }
            case 4: {
                return billAmount;
            }
            case 3: {
                return bankUserNo;
            }
            case 2: {
                return bankNo;
            }
            case 1: {
                return bankNm;
            }
        }
        return null;
    }

    /**
     * Takes a raw operation code. Negative codes give negative remainders, which match no case and
     * return null.
     */
    public Object dispatch(int operation, Object ... args) {
        return handle(operation, args);
    }
}
