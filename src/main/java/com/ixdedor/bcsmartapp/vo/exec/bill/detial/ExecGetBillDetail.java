/*
 * Jackson maps the bill-detail response (result code, message, nextKey and its list of entries)
 * into this class and ignores unknown JSON properties.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.detial;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecGetBillDetail {
    public String resultCode;
    public String resultMsg;
    public String nextKey;
    public ArrayList<ResultList> resultList = new ArrayList<>();


}
