package com.ixdedor.bcsmartapp.network.xml.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A login answer: filled by LoginParser's setters from XML, or by BCJsonParser from JSON keys of
 * the same names. The result code and message that the screens read are the ones the parser
 * sets as ResCd and ResDesc, and its PushAgree is the screens' pushAgreeYn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResult {
	/**
	 * Jackson fills this from a resultCd key and, through setResCd, from a resCd key. Likewise
	 * resultMsg comes from resDesc and pushAgreeYn from pushAgree.
	 */
	public String resultCd;
	public String resultMsg;
	public String pushAgreeYn;
	/**
	 * Fields with no setter bind only by field name, so only keys spelled exactly so fill them,
	 * e.g. HASH.
	 */
	public String ci;
	public String HASH;
	public String NEW_PUSH_CNST_YN;
	public String NEW_STIP_CNST_YN;

	public String memId;
	public String customerNo;
	public String isPaswdChng;
	public String authKey;
	public String authmd;
	public String cardIssueYn;
	public String gpsAgree;
	public String loungeClss;
	public String ohpointCIYN;
	public String ohpointCardNo;
	public String ohpointYn;
	public String personalInfoReset;
	public String pushChange;
	public String resDate;
	public String showDeviceAgreeYn;

	public String getMemId() { return memId; }
	public String getCustomerNo() { return customerNo; }
	public String getIsPaswdChng() { return isPaswdChng; }

	public void setResCd(String value) { resultCd = value; }
	public void setResDesc(String value) { resultMsg = value; }
	public void setPushAgree(String value) { pushAgreeYn = value; }
	public void setMemId(String value) { memId = value; }
	public void setCustomerNo(String value) { customerNo = value; }
	public void setIsPaswdChng(String value) { isPaswdChng = value; }
	public void setAuthKey(String value) { authKey = value; }
	public void setAuthmd(String value) { authmd = value; }
	public void setCardIssueYn(String value) { cardIssueYn = value; }
	public void setGpsAgree(String value) { gpsAgree = value; }
	public void setLoungeClss(String value) { loungeClss = value; }
	public void setOhpointCIYN(String value) { ohpointCIYN = value; }
	public void setOhpointCardNo(String value) { ohpointCardNo = value; }
	public void setOhpointYn(String value) { ohpointYn = value; }
	public void setPersonalInfoReset(String value) { personalInfoReset = value; }
	public void setPushChange(String value) { pushChange = value; }
	public void setResDate(String value) { resDate = value; }
	public void setShowDeviceAgreeYn(String value) { showDeviceAgreeYn = value; }
}
