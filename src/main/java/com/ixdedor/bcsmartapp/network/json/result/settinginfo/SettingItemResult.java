/*
 * Jackson fills these seven text fields from same-named JSON keys and ignores others; amounts and
 * dates stay as raw strings and must be parsed before use.
 */
package com.ixdedor.bcsmartapp.network.json.result.settinginfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingItemResult {
     //거래일자
     public String useDate;

     //카드종류
     public String cardName;

     //거래처
     public String store;

     //거래가맹점
     public String salesNm;

     //거래금액
     public String totalPay;

     //거래구분
     public String payFlag;

    //총건수
    public String TOP;
}
