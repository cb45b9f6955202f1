/*
 * Binds a list of rCardResult and three strings, wCardLackAmt, wCardNm and wCardPercent, all kept
 * as text; undeclared JSON properties are skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardAchvResult {
	public ArrayList<rCardResult> rCardList;
	public String wCardLackAmt;
	public String wCardNm;
	public String wCardPercent;
}
