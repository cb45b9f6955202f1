/*
 * Combines a list of rBankResult, five text values, and nested RS2Result and rMapResult objects.
 * Absent properties leave their fields null, and undeclared ones are skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.RS2Result;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

// 이용내역조회 결과
@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInqResult {
	public List<rBankResult> bankList;
	public String freeInt;	// 무이자할부(No|Yes)
	public String point;	// 포인트
	public String mileage;	// 마일리지
	public String fee;	// 수수료
	public String saleDc;	//판매할인
	public RS2Result rs2;
	public rMapResult rMap;
}
