/*
 * One payment-info entry, carrying a name, a display order and a date; JSON fields the class does
 * not declare are skipped.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.summary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayInfoList implements Serializable {
    public String name;                 // 항목 명
    public int order;                   // 조회순서
    public String date;                 // 납부 일자
}
