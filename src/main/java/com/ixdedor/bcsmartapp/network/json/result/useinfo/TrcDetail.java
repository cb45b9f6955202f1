/*
 * Jackson binds fml_ret8, fml_ret10 and fml_ret12 as text and skips every other key.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrcDetail
{
  public String fml_ret8;
  public String fml_ret10;
  public String fml_ret12;
}
