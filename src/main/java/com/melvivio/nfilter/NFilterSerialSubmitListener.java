/*
 * Click handler for the NFilterSerialNum activity. Unless the typed length is zero, it copies the
 * activity's encrypted, dummy, length and field-name data into the launch intent, returns that
 * intent as RESULT_OK and finishes the activity. Fields such as plainLength, encData and dummyData
 * are read directly from the activity; the rest come through static accessors. With a zero length
 * the click only logs and, if isCheckIntegrity is true, calls DialogHelper.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class NFilterSerialSubmitListener implements View.OnClickListener
{
    public final NFilterSerialNum activity;

    @Override
    public void onClick(View v)
    {
        NFilterLOG.i(SecurityHelper.decode(""), ValueStrings.decode(""));
        NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(this.activity.plainLength).toString());
        // Runs before the length check, so it also happens when plainLength is 0.
        if (NFilterSerialNum.isCheckIntegrity(this.activity))
            new DialogHelper(this.activity).setEnabled(false);
        // Only exactly zero stops the submit; any other value, including a negative one, goes on
        // to set a result.
        if (this.activity.plainLength != 0)
        {
            // encData is added here unconditionally and again below, under a key chosen by
            // isAesEnabled.
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.encData);
            // When getPinValue is non-null, getPlainNormalData is decrypted by NFilterUtils and
            // added as a String in the platform charset.
            if (NFilterSerialNum.getPinValue(this.activity) != null)
                NFilterSerialNum.getLaunchIntent(this.activity).putExtra(ValueStrings.decode(""), new String(NFilterUtils.getInstance().decrypt(NFilterSerialNum.getPlainNormalData(this.activity))));
            NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.isAesEnabled(this.activity)).toString());
            if (NFilterSerialNum.isAesEnabled(this.activity))
            {
                NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(this.activity.encData).toString());
                NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.encData);
            }
            else
            {
                NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(this.activity.encData).toString());
                NFilterSerialNum.getLaunchIntent(this.activity).putExtra(ValueStrings.decode(""), this.activity.encData);
            }
            // The encrypted AES key is added only when isAesEnabled is true.
            if (NFilterSerialNum.isAesEnabled(this.activity))
            {
                NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.getEncAesKey(this.activity)).toString());
                NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), NFilterSerialNum.getEncAesKey(this.activity));
            }
            // Intent.putExtra replaces an earlier value under the same decoded key, so if keys
            // coincide the later put wins.
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(ValueStrings.decode(""), NFilterSerialNum.getFieldNameBytes(this.activity));
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.dummyData);
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(this.activity.dummyData).toString());
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(ValueStrings.decode(""), this.activity.plainLength);
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), NFilterSerialNum.getAesEncData(this.activity));
            // The field name is added twice: once above as the raw byte array and here as a String
            // when it is non-null.
            if (NFilterSerialNum.getFieldNameBytes(this.activity) != null)
                NFilterSerialNum.getLaunchIntent(this.activity).putExtra(ValueStrings.decode(""), new String(NFilterSerialNum.getFieldNameBytes(this.activity)));
            NFilterSerialNum.getLaunchIntent(this.activity).putExtra(SecurityHelper.decode(""), NFilterSerialNum.getPlainNormalData(this.activity));
            // setResult must come before finish for the caller to receive RESULT_OK with this
            // intent.
            this.activity.setResult(Activity.RESULT_OK, NFilterSerialNum.getLaunchIntent(this.activity));
            NFilterLOG.i(ValueStrings.decode(""), SecurityHelper.decode(""));
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(NFilterSerialNum.getLaunchIntent(this.activity).getStringExtra(ValueStrings.decode(""))).toString());
            NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.getLaunchIntent(this.activity).getStringExtra(SecurityHelper.decode(""))).toString());
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(NFilterSerialNum.getLaunchIntent(this.activity).getIntExtra(ValueStrings.decode(""), 0)).toString());
            // Removes pending what=100 and what=200 messages before finish so neither reaches the
            // handler afterwards.
            this.activity.handler.removeMessages(100);
            this.activity.handler.removeMessages(200);
            this.activity.finish();
        }
    }

    public NFilterSerialSubmitListener(NFilterSerialNum activity)
    {
        this.activity = activity;
    }
}
