/*
 * Jackson maps a totals record into five String fields by key name, skipping unknown keys and
 * leaving missing ones null.
 */
package com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TotDetailMap {
    public String tot_ret4;
    public String tot_ret2;
    public String tot_ret3;
    public String tot_ret1;
    public String tot_ret7;
}
