package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One month of the use graph: the billed and the due amounts, their sum and the month.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBcVoGraphList {
    public String billSum;
    public String dueSum;
    /**
     * Bound as sent; nothing here checks that it equals billSum plus dueSum.
     */
    public String totalSum;
    public String yyyyMM;
    public String month;
}
