package com.lordara.core.exception;

import com.lordara.core.data.IniSafeData;

import java.util.Iterator;
import java.util.Set;

/**
 * Checked exception with an int code, optional message and attached data. The product name, short
 * name and version are static, so setting them affects every instance.
 */
public class IniSafeException extends Exception {

    private static final long serialVersionUID = 2012047663814848244L;

    public int errorCode = 0;

    public String errorMessage = null;

    public IniSafeData data = null;

    public static String productName = null;

    public static String productShortName = null;

    public static String productVersion = "2.2.42";

    /**
     * build date shown in toStringShort()
     */
    public static String buildDate = "2021.08.26";

    /**
     * constructs a default IniSafeException
     */
    public IniSafeException() {
        super();
    }

    /**
     * creates an exception with original exception or error code
     * 
     * @param ex original exception
     * @param errorCode code for this exception
     */
    public IniSafeException(Exception ex, int errorCode) {
        super(ex);
        this.errorCode = errorCode;
    }

    public IniSafeException(Exception ex, int errorCode, IniSafeData data) {
        super(ex);
        this.errorCode = errorCode;
        this.data = data;
    }

    /**
     * creates an exception with original exception, error code, or error message
     * 
     * @param ex original exception
     * @param errorCode code for this exception
     * @param errorMessage message for this exception
     */
    public IniSafeException(Exception ex, int errorCode, String errorMessage) {
        super(ex);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * creates an exception with original exception, error code, or error message, IniSafeData
     * 
     * @param ex original exception
     * @param errorCode code for this exception
     * @param errorMessage message for this exception
     * @param data data attached to this exception
     */
    public IniSafeException(Exception ex, int errorCode, String errorMessage, IniSafeData data) {
        super(ex);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    /**
     * creates an exception with given error message code
     * 
     * @param errorCode code for this exception
     * @param errorMessage message for this exception
     */
    public IniSafeException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * formats the attached data as one {key}=value line per entry
     */
    public final String formatData() {
        StringBuffer buffer = new StringBuffer();
        Set keySet = data.getData().keySet();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            buffer.append("{").append(key).append("}=");
            buffer.append(data.getData().get(key)).append("\n");
        }
        return buffer.toString();
    }

    /**
     * Prefix choice: the short name if set, otherwise the first three characters of the full name
     * (a name shorter than three throws), otherwise "INI". The code is zero-padded to five digits,
     * e.g. 42 gives "INI_00042"; longer codes are left unpadded, and the minus sign of a negative
     * code counts toward the width.
     */
    public static String expressErrorCode(int errCode) {
        String prefix;
        if (productShortName != null)
            prefix = productShortName;
        else if (productName != null)
            prefix = productName.substring(0, 3);
        else
            prefix = "INI";

        String pad = "";
        for (int i = 0; i < 5 - ("" + errCode).length(); i++) {
            pad += "0";
        }

        return prefix + "_" + pad + errCode;
    }

    public String expressErrorCode() {
        return expressErrorCode(this.errorCode);
    }

    /**
     * Initialize ProductName
     * 
     * @param productName ProductName
     */
    public static void initProductName(String productName) {
        IniSafeException.productName = productName;
    }

    /**
     * Initialize ProductShortName
     * 
     * @param productShortName ProductShortName
     */
    public static void initProductShortName(String productShortName) {
        IniSafeException.productShortName = productShortName;
    }

    /**
     * Initialize ProductVersion
     * 
     * @param productVersion ProductVersion
     */
    public static void initProductVersion(String productVersion) {
        IniSafeException.productVersion = productVersion;
    }

    /**
     * get errorCode(error number)
     * 
     * @return errorCode
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * get errorMessage(or reason)
     * 
     * @return errorMessage
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * return product name
     */
    public static String getProductName() {
        return IniSafeException.productName;
    }

    /**
     * return product short name
     */
    public static String getProductShortName() {
        return IniSafeException.productShortName;
    }


    /**
     * return product version
     */
    public static String getProductVersion() {
        return IniSafeException.productVersion;
    }

    /**
     * return the short description followed by the exception message
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append(this.toStringShort());
        // getMessage() is null for the (int, String) constructor, so the text "null" is appended
        // in that case.
        sb.append(super.getMessage());
        return sb.toString();
    }

    /**
     * return newline joined error description
     */
    public String toStringShort() {
        StringBuffer rtnValue = new StringBuffer("#");
        // productName is appended even when null, producing "#null v...".
        rtnValue.append(IniSafeException.productName).append(" v").append(
                IniSafeException.productVersion);
        rtnValue.append(" [").append(this.expressErrorCode()).append("] \n");
        if (IniSafeException.buildDate!= null) {
            rtnValue.append("Build Data : ").append(IniSafeException.buildDate).append("\n");
        }
        if (this.data != null) {
            rtnValue.append("=======================================\n"+"@INISAFE DATA"+"\n");
            rtnValue.append(this.formatData());
            rtnValue.append("=======================================\n");
        }
        if (this.errorMessage != null) {
            rtnValue.append("#Error Message : ").append(this.errorMessage).append("\n");
        }
        return rtnValue.toString();
    }

}
