/*
 * Binds a list of rBankResult and two summary strings, sumRetval1 and sumRetval2; undeclared JSON
 * properties are skipped rather than failing.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardLimitInqResult {
	public ArrayList<rBankResult>bankList;
	public String sumRetval1;
	public String sumRetval2;
}
