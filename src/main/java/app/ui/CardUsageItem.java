/*
 * Mutable holder for one card-usage row: logo, issuer, amount, payment type and payment date, each
 * kept as a string.
 */
package app.ui;

/**
 * 카드 사용 내역 아이템
 */
public class CardUsageItem {

    /**
     * Every field starts as an empty string rather than null, so getters return "" until a setter
     * runs. Setters store whatever they receive, null included.
     */
    public String cardLogo = "";
    public String cardCompany = "";
    public String cardUseAmount = "";
    public String cardPaymentType = "";
    public String cardPaymentDate = "";

    public String getCardLogo() {
        return cardLogo;
    }

    public void setCardLogo(String cardLogo) {
        this.cardLogo = cardLogo;
    }

    public String getCardCompany() {
        return cardCompany;
    }

    public void setCardCompany(String cardCompany) {
        this.cardCompany = cardCompany;
    }

    public String getCardUseAmount() {
        return cardUseAmount;
    }

    public void setCardUseAmount(String cardUseAmount) {
        this.cardUseAmount = cardUseAmount;
    }

    public String getCardPaymentType() {
        return cardPaymentType;
    }

    public void setCardPaymentType(String cardPaymentType) {
        this.cardPaymentType = cardPaymentType;
    }

    public String getCardPaymentDate() {
        return cardPaymentDate;
    }

    public void setCardPaymentDate(String cardPaymentDate) {
        this.cardPaymentDate = cardPaymentDate;
    }
}
