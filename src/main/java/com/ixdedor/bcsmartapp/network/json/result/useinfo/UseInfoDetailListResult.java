package com.ixdedor.bcsmartapp.network.json.result.useinfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * TOP and nextKey arrive as strings and are not checked for numeric form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UseInfoDetailListResult {

    //비즈박스 일반/개별결제 결제일자
    public String useDate;

    //비즈박스 일반/개별결제 카드사명
    public String cardName;

    //비즈박스 일반/개별결제 결제가맹점명(업체명)
    public String store;

    //비즈박스 일반/개별결제 결제처명(사업자명)
    public String salesNm;

    //비즈박스 일반/개별결제 결제금액
    public String totalPay;

    //비즈박스 일반/개별결제 최근이용내역여부
    public String payFlag;

    //비즈박스 일반/개별결제 조회개수
    public String TOP;

    public String useAmt;

    public String nextKey;

}
