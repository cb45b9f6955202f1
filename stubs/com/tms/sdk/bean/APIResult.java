/*
 * Stand-in for the push SDK's APIResult (com.tms.sdk, not served by a registry): the result code of one
 * request to the server, "000" being success.
 */
package com.tms.sdk.bean;

public class APIResult {

    public static final String CODE_SUCCESS = "000";

    public final String code;

    public APIResult(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
