/*
 * Holds one due-summary response deserialized by Jackson, with JSON fields the class does not
 * declare skipped. Both lists start empty, so an absent array leaves an empty list rather than
 * null. Those lists feed the result and payment-info adapters.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecGetDueSummary implements Serializable {
    public String resultCode;
    public String resultMsg;                // 결과 메시지

    public String mbUser;                   // 명의구분
    public String mbNm;                     // 회원성명
    public String mbNo;
    public String month;
    public String yyyyMMdd;                 // 기준일자(YYYYMMDD)
    public String baseSum;                  // 요약 금액
    public String payDate;                  // 납부일
    public String payAccount;               // 납부계좌

    public ArrayList<ResultList>resultList = new ArrayList<>();
    public ArrayList<PayInfoList>payInfoList = new ArrayList<>();
}
