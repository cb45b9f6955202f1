/*
 * Jackson fills thirteen text fields from same-named JSON keys. Because the class is Serializable
 * and holds only String fields, an instance can pass through Java serialization.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class rCardResult implements Serializable
{
  public String bankNo; // 은행코드
  public String cardGsNo;
  public String cardNm; // 카드이름
  public String cardNo; // 카드번호
  public String bankNm; // 은행명
  public String rcdFngAmt;
  public String rcdPercent;
  public String rcdLackAmt;
  public String rcdStdAmt;
  public String cardIdx;
  public String wCardUse;
  public String returnCode;
  public String bankImg;
}
