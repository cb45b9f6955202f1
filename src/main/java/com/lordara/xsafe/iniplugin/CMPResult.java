package com.lordara.xsafe.iniplugin;

/**
 * Outcome of a certificate issue or update over CMP: the new certificates and encrypted private
 * keys on success, the error message, codes and exception on failure.
 */
public class CMPResult {

    /**
     * Fields are public and the setters do no checks, so nothing here keeps success in step with
     * the other fields.
     */
    public boolean success;
    /**
     * Each certificate and key array stays null until its setter runs.
     */
    public byte[] userCert;
    public byte[] userKmCert;
    public byte[] encPrivateKey;
    public byte[] kmEncPrivateKey;
    public String errorMsg;
    /**
     * The three codes are shorts and stay 0 when a failure path leaves them unset.
     */
    public short errorCode;
    public short classCode;
    public short methodCode;
    /**
     * Holds the failure's cause; a successful result leaves it null.
     */
    public Exception ex;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserCert(byte[] userCert) {
        this.userCert = userCert;
    }

    public void setUserKmCert(byte[] userKmCert) {
        this.userKmCert = userKmCert;
    }

    public void setEncPrivateKey(byte[] encPrivateKey) {
        this.encPrivateKey = encPrivateKey;
    }

    public void setKmEncPrivateKey(byte[] kmEncPrivateKey) {
        this.kmEncPrivateKey = kmEncPrivateKey;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setClassCode(short classCode) {
        this.classCode = classCode;
    }

    public void setMethodCode(short methodCode) {
        this.methodCode = methodCode;
    }

    public void setEx(Exception ex) {
        this.ex = ex;
    }
}
