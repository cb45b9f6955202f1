/*
 * Stand-in for the push SDK's Msg (com.tms.sdk, not served by a registry): one message of the customer's
 * message box as the server lists it, each field under its own name in the message's JSON object.
 */
package com.tms.sdk.bean;

import org.json.JSONObject;

public class Msg {

    public final String id;
    public final String userMsgId;
    public final String msgGrpNm;
    public final String appLink;
    public final String iconName;
    public final String msgId;
    public final String pushTitle;
    public final String pushMsg;
    public final String msgText;
    public final String map1;
    public final String map2;
    public final String map3;
    public final String msgType;
    public final String readYn;
    public final String expireDate;
    public final String regDate;
    public final String msgGrpCd;

    public Msg(JSONObject json) {
        id = json.optString("id");
        userMsgId = json.optString("userMsgId");
        msgGrpNm = json.optString("msgGrpNm");
        appLink = json.optString("appLink");
        iconName = json.optString("iconName");
        msgId = json.optString("msgId");
        pushTitle = json.optString("pushTitle");
        pushMsg = json.optString("pushMsg");
        msgText = json.optString("msgText");
        map1 = json.optString("map1");
        map2 = json.optString("map2");
        map3 = json.optString("map3");
        msgType = json.optString("msgType");
        readYn = json.optString("readYn");
        expireDate = json.optString("expireDate");
        regDate = json.optString("regDate");
        msgGrpCd = json.optString("msgGrpCd");
    }
}
