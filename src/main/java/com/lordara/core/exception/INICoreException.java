package com.lordara.core.exception;

/**
 * Checked exception carrying a string error code that defaults to "CE_1100" unless setErrorCode
 * replaces it.
 */
public class INICoreException extends Exception {

    public String errorCode = "CE_1100";
    /**
     * Stays null unless setErrorMessage is called; no constructor fills it, including the one
     * taking a message, which goes only to getMessage().
     */
    public String errorMessage = null;
    
    /**
     * constructs a default INICoreException
     */
    public INICoreException() {
        super();
    }

    /**
     * creates INICoreException wrapping another exception
     * @param e original exception
     */
    public INICoreException(
        Exception e) {
        super(e);
    }

    /**
     * creates an exception with the given message
     * @param msg the reason for this exception
     */
    public INICoreException(String msg) {
        super(msg);
    }

    /**
     * get errorCode
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * get errorMessage(or reason)
     * @return errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * set errorCode
     * @param errorCode error code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * set errorMessage
     * @param errorMessage error message or reason
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
