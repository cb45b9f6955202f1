/*
 * One payment-info row read from JSON; its date fills the value column of the pay-info list.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayInfoList {
	public String date;
	public String name;
	public int order;
}
