package com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TrcDetail {
    public int fee;         // 수수료
    public int freeInt;     // 이용금액 무이자
    public int mileage;     // 적립 마일리지
    public int point;       // 적립 포인트
    public int saleDc;      // 현장 할인
}
