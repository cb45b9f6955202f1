/*
 * Response body of the bill summary request, bound from JSON with unknown properties ignored. It
 * carries the result code and message, member and payment details, and the three row lists shown
 * by the summary adapters.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecGetBillSummary {

    public String resultCode;
    public String resultMsg;

    public String mbNm;//	고객이름
    public String mbImg;//	이미지경로
    public String saleNo;//	발급매체번호
    public String mbNo;//	회원번호
    public String yyyyMMdd;//	지출기준일
    public String NhYn;
    public String NhNo;
    public String baseSum;//		기준실적
    public String month;
    public String payDate;
    public String payAccount;


    /**
     * The lists start empty, so a response that omits one still yields an empty list. An explicit
     * JSON null replaces it with null.
     */
    public ArrayList<ResultList> resultList= new ArrayList<>();
    public ArrayList<PayInfoList> payInfoList= new ArrayList<>();
    public ArrayList<BenefitList> benefitList= new ArrayList<>();

}
