/*
 * Jackson maps a JSON object into three text fields and a list whose elements are rBankResult from
 * the useinfo package.
 */
package com.ixdedor.bcsmartapp.network.json.result.settinginfo;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingInfoDetailResult {

    public String totalAmt;

    public String SeData;

    /**
     * Bound from the JSON key of the same name, with the whole array becoming a list of
     * rBankResult objects.
     */
    public List<rBankResult> rBankResults;

    public String NextKey;

}
