package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The member's card data kept in the session; the screens read the month it holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBcVo {

    public String yyyyMM;
}
