/*
 * Jackson binds the JSON keys fml_retd2 through fml_retd7 into these six text fields; any other
 * keys are ignored.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DomesticUseResult
{
  public String fml_retd2;
  public String fml_retd3;
  public String fml_retd4;
  public String fml_retd5;
  public String fml_retd6;
  public String fml_retd7;
}
