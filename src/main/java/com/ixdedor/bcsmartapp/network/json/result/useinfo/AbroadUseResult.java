/*
 * Jackson binds the JSON keys fml_ret2 through fml_ret7 into these six text fields; any other keys
 * are ignored.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbroadUseResult
{
  public String fml_ret2;
  public String fml_ret3;
  public String fml_ret4;
  public String fml_ret5;
  public String fml_ret6;
  public String fml_ret7;
}
