/*
 * Jackson-mapped entry of CardUseAmtVo's yyyyMMList, with all three values kept as Strings.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseAmtVoYyyyMMList {
	public String yyyyMM;
	public String baseDate;
	public String isBased;
}
