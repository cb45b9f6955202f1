/*
 * Holds a notice response mapped by Jackson: a notice block, a version-check block and a title
 * logo URL string. Unknown JSON properties are ignored.
 */
package com.ixdedor.bcsmartapp.common.notice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 업데이트 데이터 클래스
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BCNoticeModel implements Serializable {
    public Notice notice;
    public Version_check version_check;
    public String titleLogoUrl_i;
}
