/*
 * Jackson fills these text fields from same-named JSON keys and ignores unknown keys; every field
 * starts null except subMallName.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseDataResult
{
  public String useDate;
  public String useTime;
  public String storeName;
  public String useSum;
  public String cardNo;
  public String nextKey;
  public String useCode;
  public String cancelYn;
  public String payDoller;
  public String cancelAmountDoller;
  public String partialCancelAmount;
  /**
   * Starts as an empty string, so when the JSON omits this key callers read "" rather than null;
   * an explicit JSON null still overwrites it with null.
   */
  public String subMallName = "";
  public String bankNo;
  public String brndCardNo; // 브랜드 카드 번호
  public String cardNm; // 카드명
  public String shortCardInfo; // 카드 고유번호
  public String payType; // 지불방법(카드결제)
  public String storeCode;

  public String fml_ret5; // 국외가맹점코드
  public String fml_ret6; // 국외가맹점명
  public String fml_ret8; // 거래상태명
}
