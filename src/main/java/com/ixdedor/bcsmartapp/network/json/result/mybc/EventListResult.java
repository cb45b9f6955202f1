/*
 * Element type of EventResult's event list. Jackson fills its six text fields from same-named JSON
 * keys and ignores the rest.
 */
package com.ixdedor.bcsmartapp.network.json.result.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventListResult {

    public String evntNm;
    public String evntNo;
    public String fromDate;
    public String img;
    public String link;
    public String toDate;
}
