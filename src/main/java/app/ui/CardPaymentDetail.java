/*
 * Holds one card payment's details as public string fields plus a nested CompanyInfo result,
 * filled from JSON; the annotation makes Jackson skip JSON properties that have no matching field
 * instead of failing, and Serializable lets instances be passed as serialized objects.
 */
package app.ui;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CardPaymentDetail implements Serializable{
    public CompanyInfo result;

    public String cardNmAnduseType;
    public String useMoney;
    public String payAmount;
    public String store;
    public String allPayMonth;
    public String dateAndTime;
    public String resultMsg;
    public String resultCode;
    public String isAcpt;
    public String payCount;
    public String authNo;
    public String supAmt;
    public String payFee;
    public String svcfAmt;
    public String vat;
    public String subMallName;
    public String brndCardNo;
}
