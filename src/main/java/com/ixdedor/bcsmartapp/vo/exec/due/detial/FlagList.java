/*
 * One category entry: the adapter shows its name and sends its flag when the entry is tapped.
 */
package com.ixdedor.bcsmartapp.vo.exec.due.detial;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

// 분류 리스트 정보
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlagList {
    public int order;
    public String flag;
    public String name;
}
