/*
 * Response bound by Jackson: a result code and message, summary and result lists that start empty,
 * and nextKey; unknown JSON properties are ignored.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyIxdeDorAuth {

    public String resultCode;
    public String resultMsg;
    public ArrayList<MyIxdeDorAuthSummaryList> summaryList = new ArrayList<>();
    public ArrayList<MyIxdeDorAuthResultList>  resultList = new ArrayList<>();
    public String     nextKey;

}
