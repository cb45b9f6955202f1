package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Serializable, so renaming or retyping fields changes its serialised form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class rBankResult implements Serializable
{
	//결제일
	public String payDate;

	//당행 본인거래 여부 (내계좌등록)
	public String NHYN;
	public String bankNo; //은행cd
	public String amt; //결제금액
	public String bankNm; //은행명
	public String salesNo; //거래가맹점명
	public String bankUserNo; //결제계좌번호
	public String bankImg;


	// RETVAL1 : 은행명
	public String RETVAL1;

	// RETVAL2 : 은행코드
	public String RETVAL2;

	//회원번호
	public String MbCd;

	//네트워크
	public String NhNo;

	//결제금액(송금요청 용으로 사용)
	public String totalPay;

}
