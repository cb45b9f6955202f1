/*
 * Jackson fills six text fields from same-named JSON keys. These are SettingItemResult's keys
 * without TOP, so a TOP key in the JSON is ignored here.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class rListResult
{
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

}
