package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopDetailResult {
	public String RETVAL1;//구매정보 전송 URL
	public String RETVAL2;//적립정보 전송 URL
	public String RETVAL4;//제휴사쿠폰 URL
	public String RETVAL5;//상품쿠폰 URL
	public String RETVAL6;//적립 결과 URL
	public String RETVAL7;//쿠폰 결과 URL
	public String RETVAL8;//페이지명
	public String subMallName = "";
}
