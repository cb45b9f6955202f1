package com.ixdedor.bcsmartapp.network.json.result.settinginfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * All values, including amounts and instalment arrays, are kept as strings exactly as sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingInfoResult {

    /**
     * RETVAL names bind to keys of the same spelling; renaming a field silently drops the value.
     */
    public String RETVAL1;

    public String RETVAL2;

    public String RETVAL3;

    //할부개월수 전체 배열
    public String RETVAL4;

    public String RETVAL5;

    //할부개월수 전체 배열
    public String RETVAL6;

    //결제일
    public String payDate;

    //당행 본인거래 여부 (내계좌등록)
    public String payAcNo;

    public String payBankNm;

    //결제금액
    public String amt;

    //할부개월수(일시불은 00 나머지는 6~12개월)
    public String usedTerm11;

    //할부개월수 선택 배열 Text
    public String usedTerm12;

    //할부개월수(일시불은 00 나머지는 6~12개월)
    public String usedTerm21;

    //할부개월수 선택 배열 Text
    public String usedTerm22;

}
