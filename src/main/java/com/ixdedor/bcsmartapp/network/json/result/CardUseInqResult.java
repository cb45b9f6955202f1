/*
 * Maps a response holding a list of rBankResult, a list of TransportationUseResult, one
 * DomesticUseResult object, one AbroadUseResult object, and code and desc strings. Any property
 * missing from the JSON leaves its field null, and undeclared properties are skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.AbroadUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.DomesticUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransportationUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 카드 사용내역 조회 결과
 * */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseInqResult {

	public ArrayList<rBankResult> bankLst; // 계좌 리스트 정보
	public ArrayList<TransportationUseResult> after6100; // 대중교통 사용 내역
	public DomesticUseResult rsMGA0100R1600; // 국내사용내역
	public AbroadUseResult rsMGB0100R0300; // 해외사용내역
	public String code;
	public String desc;
}
