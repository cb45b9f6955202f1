/*
 * Holds one card-use amount entry as public string fields that Jackson fills from JSON, skipping
 * any properties it does not declare.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBcVoCardUseAmt {

    /**
     * Every field starts as an empty string, so a property missing from the JSON leaves "" here
     * rather than null.
     */
    public String amt = "";
    public String mbUser = "";
    public String isBill = "";
    public String yyyyMMdd = "";
    public String date = "";
    public String mbNm = "";
    public String mbImg = "";
    public String mbNo  = "";

}
