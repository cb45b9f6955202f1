/*
 * Jackson fills seven text fields and an ArrayList of rBankResult entries from same-named JSON
 * keys, skipping any others.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInfoResult {

    //내가 쓴금액(합계)
    public String totalSum;

    public String InqDateClss;

    public String DayFlag;

    //당행 결제리스트
    public ArrayList<rBankResult> rBankList;

    public String M0;

    public String M1;

    public String M2;

    public String AUTHCD;
}
