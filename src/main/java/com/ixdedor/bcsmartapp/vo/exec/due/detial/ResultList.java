/*
 * One card usage entry. The result adapter shows its date, store, amount, card name, use type and
 * time, and sends the whole entry to the receipt lookup.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.detial;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

// 카드 사용내역 리스트 정보
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultList {
    public String date;
    public String time;
    public String storeNo;
    public String store;
    public String useMoney;
    public String abAmt;
    public String cardNm;
    public String useType;
}
