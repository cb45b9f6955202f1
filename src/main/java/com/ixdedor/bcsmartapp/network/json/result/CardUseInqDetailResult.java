/*
 * Every field except dataList binds a JSON array of strings, and dataList binds UseDataResult
 * objects. Properties the JSON omits leave their lists null rather than empty, and undeclared
 * properties are skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

// 카드 사용내역 상세결과
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardUseInqDetailResult {
	public List<String> cancelYn;	// 취소여부
	public List<String> cardNo;	// 카드번호
	public ArrayList<UseDataResult> dataList;	// 리스트
	public List<String> payType;	// 일시불(할부관련)
	public List<String> storeCode;	// 가맹점번호
	public List<String> storeName;	// 가맹점명
	public List<String> useDate;	// 사용일자
	public List<String> useSum;
	public List<String> useTime;

}
