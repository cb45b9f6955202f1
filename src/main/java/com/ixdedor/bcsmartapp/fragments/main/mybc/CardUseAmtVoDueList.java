/*
 * Jackson-mapped entry of CardUseAmtVo's due list, with every value, amt and isBill included, held
 * as a String and unknown properties ignored.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseAmtVoDueList {
	public String mbImg;
	public String amt;
	public String yyyyMMdd;
	public String date;
	public String mbNo;
	public String mbNm;
	public String mbUser;
	public String isBill;
}
