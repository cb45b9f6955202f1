package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** One card of the billing-statement list of CardUseAmtVo (billList). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseAmtVoBillList {
	/**
	 * Every field keeps the server's text as is; binding parses no numbers.
	 */
	public String amt;
	public String date;
	public String mbNo;
	public String mbNm;
	public String mbUser;
	public String isBill;
}
