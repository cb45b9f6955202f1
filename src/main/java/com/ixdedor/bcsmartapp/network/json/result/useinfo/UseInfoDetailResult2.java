/*
 * Jackson maps cardList into an ArrayList of UseCardResult, matching its declared type, and maps
 * the other five keys into text fields.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInfoDetailResult2
{
	public ArrayList<UseCardResult> cardList;

	public String totalSum;
	
	public String totalCount;

	public String InqClss;

	public String NextKey;

	public String SeData;

}
