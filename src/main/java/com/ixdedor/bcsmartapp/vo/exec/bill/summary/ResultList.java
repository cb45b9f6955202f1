/*
 * One result row read from JSON, shown as a separator, bold or normal row depending on its name.
 */
package com.ixdedor.bcsmartapp.vo.exec.bill.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultList {
    public String name;
    public String amt;
    public int order;
}
