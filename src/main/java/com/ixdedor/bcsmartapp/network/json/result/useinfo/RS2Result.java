package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Numbered keys are skipped where unlisted; several share a label, so keep each number distinct.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RS2Result
{
  public String fml_retl1; // 네트워크
  public String fml_retl2; // 가용금액
  public String fml_retl10; // 사용금액
  public String fml_retl13; // CA건수
  public String fml_retl16; // CA한도
  public String fml_retl19; // 포인트
  public String fml_retl22; // 전결제 한도
  public String fml_retl23; // 가용금액
  public String fml_retl24; // 사용금액
  public String fml_retl25; // 가용금액
  public String fml_retl27; // 사용금액
  public String fml_retl28; // 가용금액
  public String fml_retl31; // 일시불
  public String fml_retl32; // 할부
  public String fml_retl33; // 단기카드대출(현금서비스)
  public String fml_retl34; // 장기카드대출(카드론)
  public String fml_retl35; // 청구율, 결제율
  public String fml_retl57; // 카드사별사용금액
}
