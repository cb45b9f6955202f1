/*
 * Jackson target for one banner entry: six public string fields that stay null when absent, with
 * undeclared properties skipped.
 */
package com.ixdedor.bcsmartapp.network.json.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerList {
	public String BANNER_IMG_PATH;//배너이미지경로
	public String BANNER_LINK_URL;//배너이미지연결주소
	public String BANNER_TYPE;//배너이미지구분
	public String BK_CODE;//은행코드
	public String EPS_SEQ;//약관순서
	public String EVNT_NO;//이벤트 번호
}
