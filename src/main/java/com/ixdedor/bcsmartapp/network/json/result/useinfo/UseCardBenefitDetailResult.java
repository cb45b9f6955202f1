/*
 * Jackson maps a JSON object into text fields, a nested TotDetailMap and a list of DetailList
 * elements. detailList_size arrives as its own string, and nothing here ties it to the list's real
 * length.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit.DetailList;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit.TotDetailMap;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseCardBenefitDetailResult
{
  public String MbCd;
  public TotDetailMap totDetailMap;
  public String detailList_size;
  public List<DetailList> detailListList;
  public String chk_data;
  public String INIT_TIME;
  public String AUTHCD;
  public String monthSelect;
  public String monthSelectDisp;
}
