/*
 * Holds one bill-detail entry, mapped by Jackson with unknown properties ignored; every field is
 * kept as a string, and the adapter displays them without parsing.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.detial;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultList {
    public String date;
    public String time;
    public String storeNo;
    public String cardNm;
    public String store;
    public String useMoney;
    public String useType;
    public String payCount;
    public String payAmount;
    public String allPayMonth;
    public String freeAmt;
    public String topAmt;
    public String payFee;
}
