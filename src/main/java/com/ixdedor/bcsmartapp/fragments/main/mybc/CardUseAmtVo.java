/*
 * Jackson-mapped card-usage summary response holding sum strings, a result code and message, and
 * month, bill and due lists; unknown JSON properties are ignored instead of failing the parse.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseAmtVo {
	public String baseSum;
	public String billSum;
	public String dueSum;
	public String resultCode;
	public String resultMsg;
	public ArrayList<CardUseAmtVoYyyyMMList> yyyyMMList;
	public ArrayList<CardUseAmtVoBillList> billList;
	public ArrayList<CardUseAmtVoDueList> dueList;

	/**
	 * Lists start empty, so a response that omits an array leaves an empty list instead of null.
	 */
	public CardUseAmtVo() {
		yyyyMMList = new ArrayList<>();
		billList = new ArrayList<>();
		dueList = new ArrayList<>();
	}
}
