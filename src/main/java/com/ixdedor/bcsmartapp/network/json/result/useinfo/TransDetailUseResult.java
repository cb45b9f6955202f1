/*
 * Jackson maps a JSON object into twelve text fields, six fml_ret values and six named ones
 * including counts, totals and pNextKey; unrecognized keys are skipped and absent ones are left
 * null.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransDetailUseResult
{

  public String fml_ret4;
  public String fml_ret10;
  public String fml_ret8;
  public String fml_ret11;
  public String fml_ret12;
  public String fml_ret13;
  public String usedate;
  public String time_on;
  public String time_off;
  public String totalCnt;
  public String totalAmt;
  public String pNextKey;

}
