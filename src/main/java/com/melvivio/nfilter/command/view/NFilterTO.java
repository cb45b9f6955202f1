package com.melvivio.nfilter.command.view;

// what the keypad hands back to the screen after each key
public class NFilterTO {
    /**
     * A plain holder: setters store what they are given, and getters hand it back without checks.
     */
    private String fieldName;
    private long keyPadType;
    /**
     * Numeric fields start at 0 and strings start at null until their setter runs.
     */
    private long focus;
    private String encData;
    private String plainData;
    private String plainNormalData;
    private String dummyData;
    private String aESEncData;
    private String encAESKeyData;
    private int plainLength;
    private boolean deleting;
    /**
     * errorCode has only a setter and stays 0 until one is called.
     */
    private int errorCode;

    /**
     * These three helpers return their argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeText(String s) {
        return s;
    }

    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public void setKeyPadType(long keyPadType) { this.keyPadType = keyPadType; }
    public long getFocus() { return focus; }
    public void setFocus(long focus) { this.focus = focus; }
    public String getEncData() { return encData; }
    public void setEncData(String encData) { this.encData = encData; }
    public String getPlainData() { return plainData; }
    public void setPlainData(String plainData) { this.plainData = plainData; }
    public String getPlainNormalData() { return plainNormalData; }
    public void setPlainNormalData(String plainNormalData) { this.plainNormalData = plainNormalData; }
    public String getDummyData() { return dummyData; }
    public void setDummyData(String dummyData) { this.dummyData = dummyData; }
    public String getAESEncData() { return aESEncData; }
    public void setAESEncData(String aESEncData) { this.aESEncData = aESEncData; }
    public String getEncAESKeyData() { return encAESKeyData; }
    public void setEncAESKeyData(String encAESKeyData) { this.encAESKeyData = encAESKeyData; }
    public int getPlainLength() { return plainLength; }
    public void setPlainLength(int plainLength) { this.plainLength = plainLength; }
    public boolean isDeleting() { return deleting; }
    public void setDeleting(boolean deleting) { this.deleting = deleting; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
