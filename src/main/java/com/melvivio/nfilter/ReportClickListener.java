/*
 * Click handler that fills a parameter map with the stored sequence and index, both as strings,
 * plus three fixed entries, and shows it through a DialogHolder tied to the serial-number activity
 * and its app package.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ReportClickListener implements View.OnClickListener {
    public final int index;
    public final NFilterSerialNum serialNum;
    public final int sequence;

    public ReportClickListener(NFilterSerialNum nFilterSerialNum, int i, int i2) {
        this.serialNum = nFilterSerialNum;
        this.sequence = i;
        this.index = i2;
    }

    public void onClick(View view) {
        // A new DialogHolder is built on every click; nothing is reused between clicks.
        DialogHolder dialogHolder = new DialogHolder(this.serialNum, NFilterSerialNum.getAppPackage(this.serialNum));
        Map hashMap = new HashMap();
        hashMap.put(ParamStrings.decode(""), this.sequence + "");
        hashMap.put(StringCodec.decode(""), this.index + "");
        hashMap.put(ParamStrings.decode(""), StringCodec.decode(""));
        hashMap.put(ParamStrings.decode(""), StringCodec.decode(""));
        hashMap.put(ParamStrings.decode(""), StringCodec.decode(""));
        dialogHolder.show(hashMap);
    }
}
