/*
 * Jackson-mapped version-check block with minimum versions for Android and iOS and a notice text.
 * All values are unparsed strings, and unknown keys are ignored.
 */
package com.ixdedor.bcsmartapp.common.notice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Version_check implements Serializable{
    public String android_min_ver;
    public String noti_text;
    public String ios_min_ver;
}
