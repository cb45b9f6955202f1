/*
 * Jackson maps three text fields and one nested object into this class, ignoring unknown keys.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseCardBenefitResult
{
  public String AUTHCD;
  public String INIT_TIME;
  public String MbCd;
  /**
   * Refers to the TrcDetail in the usecardbenefit package, not the TrcDetail beside this class in
   * useinfo.
   */
  public com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit.TrcDetail trcDetail;
}
