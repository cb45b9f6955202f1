/*
 * Stand-in for the push SDK's PushMsg (com.tms.sdk, not served by a registry): a received push message,
 * read from the extras of the SDK's push intents (the push data's entries under their own names).
 */
package com.tms.sdk.bean;

import android.os.Bundle;

public class PushMsg {

    public final String msgId;
    public final String notiTitle;
    public final String notiMsg;
    public final String notiImg;
    public final String message;
    public final String sound;
    public final String msgType;
    public final String data;

    public PushMsg(Bundle extras) {
        Bundle bundle = extras != null ? extras : Bundle.EMPTY;
        msgId = bundle.getString("msgId");
        notiTitle = bundle.getString("notiTitle");
        notiMsg = bundle.getString("notiMsg");
        notiImg = bundle.getString("notiImg");
        message = bundle.getString("message");
        sound = bundle.getString("sound");
        msgType = bundle.getString("msgType");
        data = bundle.getString("data");
    }
}
