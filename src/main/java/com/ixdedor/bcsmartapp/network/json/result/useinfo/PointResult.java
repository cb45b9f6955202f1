/*
 * Jackson fills five non-consecutive fml_ret keys from the JSON as text and ignores every other
 * key.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointResult
{
  public String fml_ret2;
  public String fml_ret8;
  public String fml_ret10;
  public String fml_ret12;
  public String fml_ret18;
}
