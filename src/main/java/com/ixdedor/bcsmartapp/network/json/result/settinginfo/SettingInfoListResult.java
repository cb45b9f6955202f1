package com.ixdedor.bcsmartapp.network.json.result.settinginfo;

import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Jackson binds each detList element to UseInfoDetailListResult; a missing list stays null rather
 * than empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingInfoListResult {

    //비즈박스 일반/개별결제 결제내역 조회 리스트
    public List<UseInfoDetailListResult> detList;

    //전체 LIST count
    public String pIdx;

    //조회 완료 여부
    public String payFlag;

    public String rtnCode;

    public String message;

    /**
     * NextKey is matched by its exact capitalised spelling, unlike nextKey in the list items.
     */
    public String NextKey;

}
