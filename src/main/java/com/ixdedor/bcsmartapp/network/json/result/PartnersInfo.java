/*
 * LAT and LNG are boxed Double, so missing coordinates stay null instead of 0.0. The other fields
 * are strings, and undeclared properties are skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnersInfo {
	public String DONG_OVR_NW_ADDR;//관할지구
	public Double LAT;
	public Double LNG;
	public String MER_MGMT_NO;	//충전소번호
	public String BUZ_TEL_NO;	//충전소번호 전화번호
	public String SMRY_NM;		//충전소 명
	public String TP_LG_CODE;	//업종코드

}
