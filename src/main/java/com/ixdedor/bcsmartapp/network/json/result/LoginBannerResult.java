/*
 * Serializable banner record whose four string fields start empty, so missing properties don't
 * leave nulls; ROWNUM has no default and stays null.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBannerResult implements Serializable {
	public String HPGE_URL = "";
	public String EVNT_NM = "";//이벤트명
	public String BANNER_LINK_URL = "";//링크
	public String BANNER_IMG_PATH = "";
	public String ROWNUM;
}
