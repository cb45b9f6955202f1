/*
 * Serializable holder for one partner or merchant record mapped by Jackson; unknown JSON
 * properties are skipped instead of failing the mapping.
 */
package app.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyInfo implements Serializable {
    public String coNo;             // 제휴사/가맹점 번호
    public String coTp;             // 구분
    public String repNm;            // 대표명
    public String addr;             // 주소
    public String topYn;            // 대표여부
    public String telNo;            // 전화번호
}
