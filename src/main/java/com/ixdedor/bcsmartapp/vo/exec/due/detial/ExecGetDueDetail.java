/*
 * Jackson maps the due-detail response into this class and ignores unknown properties. Both lists
 * start empty, so a response without them still gives empty lists.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.detial;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExecGetDueDetail {
    public String resultCode;
    public String resultMsg;
    public String nextKey;

    // 분류 리스트
    public ArrayList<FlagList> flagList = new ArrayList<FlagList>();
    // 카드 사용내역 리스트
    public ArrayList<ResultList> resultList = new ArrayList<ResultList>();
}
