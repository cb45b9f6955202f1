/*
 * Jackson fills fml_ret3 through fml_ret5 from the JSON as text and ignores other keys.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransportationUseResult
{
  public String fml_ret3;
  public String fml_ret4;
  public String fml_ret5;
}
