package com.ixdedor.bcsmartapp.fragments.main.mybc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The My BC tab's answer, kept in the session: the month it shows (the screens read it) and the
 * amount used on each card in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyBcVo {

    public String yyyyMM;
    /**
     * Starts empty, so an answer without this key leaves an empty list rather than null.
     */
    public ArrayList<MyBcVoCardUseAmt> cardUseAmtList = new ArrayList<>();
}
