/*
 * Extends the TMS SDK's NotificationInterceptor so each push first gets the SDK's default
 * handling. Afterwards the interceptor reads a custom extra whose key is decoded at runtime. If
 * the value matches a decoded expected value, ignoring case, it sets the SDK notification config
 * to expandable with an empty placeholder. The receiver itself never resets that config when later
 * pushes do not match.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tms.sdk.TMS;
import com.tms.sdk.common.util.NotificationConfig;
import com.tms.sdk.push.NotificationInterceptor;

import app.ui.CharTransform;
import app.ui.CryptoUtil3;
import app.ui.RandomSource3;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * 푸시 처리
 */
public class TMSInterceptReceiver extends NotificationInterceptor{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs the SDK's own processing first, whatever the custom extra holds.
        super.onReceive(context, intent);

        //커스텀 Key:Value를 비교하여 의도하는 값과 일치할 경우, 알림 설정을 변경합니다.
    	String custom1 = CryptoUtil3.decode("", (short) (RandomSource3.value() ^ 0xffffbc9d));
        // Extras that are missing or empty skip the comparison; a null intent would throw
        // NullPointerException here.
        if (!TextUtils.isEmpty(intent.getStringExtra(custom1))) {
            // 비교할 값 문자열 복호화
            short valueKey = (short) (SeededRandom.value() ^ 0x5e0);
            short valueStep = (short) (SeededRandom.value() ^ 0x6429);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int length = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                int code = transform.toCode(ch);
                short[] table = ShortLookupTable.TABLE;
                // Because ^ binds more loosely than +, each code drops by table[i] ^ (i*valueStep
                // + valueKey), with the table index wrapping.
                codes[length] = transform.fromCode(code - (table[length % table.length] ^ length * valueStep + valueKey));
                length++;
            }
        	String custom2 = new String(codes, 0, length);
            // The extra is read a second time; it is already known to be non-empty.
            if (intent.getStringExtra(custom1).equalsIgnoreCase(custom2)) {
                // The config is changed only on this match and never restored here.
                TMS.getInstance(context).setNotificationConfig(
                        new NotificationConfig.Builder()
                                .setExpandable(true)
                                .setExpandablePlaceholder("")
                                .create());
                
            }
        }
    }
}
