/*
 * Jackson maps a JSON object into five text fields plus a nested array, turning each array element
 * into an EventListResult.
 */
package com.ixdedor.bcsmartapp.network.json.result.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventResult {

    public String segDesc;
    public String segDtlDesc;
    public String segHgNm;
    public String segNm;
    public String segNo;

    /**
     * Stays null when the key is absent from the JSON, while an empty array yields an empty list.
     */
    public List<EventListResult> consumeBenefitEventList;
}
