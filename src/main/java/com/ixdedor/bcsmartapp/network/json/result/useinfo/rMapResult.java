/*
 * Element type of UseInfoDetailResult's rMapList. Jackson fills RETVAL1 through RETVAL11 as text
 * and ignores other keys.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class rMapResult
{
  public String RETVAL1;
  public String RETVAL2;
  public String RETVAL3;
  public String RETVAL4;
  public String RETVAL5;
  public String RETVAL6;
  public String RETVAL7;
  public String RETVAL8;
  public String RETVAL9;
  public String RETVAL10;
  public String RETVAL11; // 지불방법(카드결제,이카드결제)
}
