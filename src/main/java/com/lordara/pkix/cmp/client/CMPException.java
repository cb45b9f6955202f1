package com.lordara.pkix.cmp.client;

/**
 * A CMP client failure. type tells where it happened (1 building or protecting a message, 2
 * transporting it); the error, class and method codes name the failing step when given.
 */
public class CMPException extends Exception {

    public int type;
    public short errorCode;
    public short classCode;
    public short methodCode;

    /**
     * The error, class and method codes stay 0 with this constructor.
     */
    public CMPException(int type, String message) {
        super(message);
        this.type = type;
    }

    public CMPException(int type, short errorCode, short classCode, short methodCode, String message) {
        super(message);
        this.type = type;
        this.errorCode = errorCode;
        this.classCode = classCode;
        this.methodCode = methodCode;
    }

    /**
     * @return the message to show to the user
     */
    public String getGuideMessage() {
        // The same text as getMessage.
        return getMessage();
    }

    public short getErrorCode() {
        return errorCode;
    }

    public short getClassCode() {
        return classCode;
    }

    public short getMethodCode() {
        return methodCode;
    }
}
