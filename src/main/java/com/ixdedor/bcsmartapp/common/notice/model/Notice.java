/*
 * Jackson-mapped notice block with separate Android and iOS flags and one shared URL. All values
 * stay as unparsed strings, and unknown JSON keys are ignored.
 */
package com.ixdedor.bcsmartapp.common.notice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Notice implements Serializable{
    public String android_execute_yn;
    public String android_noti_yn;
    public String url;
    public String ios_execute_yn;
    public String ios_noti_yn;
}
