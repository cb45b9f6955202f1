package com.melvivio.nfilter;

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
        NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(this.activity.inputLength).toString());
        if (NFilterSerialNum.isDialogMode(this.activity))
            new DialogHelper(this.activity).show(false);
        if (this.activity.inputLength != 0)
        {
            NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.encryptedData);
            if (NFilterSerialNum.getPlainKey(this.activity) != null)
                NFilterSerialNum.getResultIntent(this.activity).putExtra(ValueStrings.decode(""), new String(NFilterUtils.getInstance().decrypt(this.activity.encryptedData)));
            NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.isEncDataEnabled(this.activity)).toString());
            if (NFilterSerialNum.isEncDataEnabled(this.activity))
            {
                NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(this.activity.encryptedData).toString());
                NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.encryptedData);
            }
            else
            {
                NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(this.activity.encryptedData).toString());
                NFilterSerialNum.getResultIntent(this.activity).putExtra(ValueStrings.decode(""), this.activity.encryptedData);
            }
            if (NFilterSerialNum.isExtraDataEnabled(this.activity))
            {
                NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.getExtraData(this.activity)).toString());
                NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), NFilterSerialNum.getExtraData(this.activity));
            }
            NFilterSerialNum.getResultIntent(this.activity).putExtra(ValueStrings.decode(""), NFilterSerialNum.getFieldName(this.activity));
            NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.displayText);
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(this.activity.displayText).toString());
            NFilterSerialNum.getResultIntent(this.activity).putExtra(ValueStrings.decode(""), this.activity.inputLength);
            NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), this.activity.fieldTag);
            if (NFilterSerialNum.getRawBytes(this.activity) != null)
                NFilterSerialNum.getResultIntent(this.activity).putExtra(ValueStrings.decode(""), new String(NFilterSerialNum.getRawBytes(this.activity)));
            NFilterSerialNum.getResultIntent(this.activity).putExtra(SecurityHelper.decode(""), NFilterSerialNum.getEncodedText(this.activity));
            this.activity.setResult(-1, NFilterSerialNum.getResultIntent(this.activity));
            NFilterLOG.i(ValueStrings.decode(""), SecurityHelper.decode(""));
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(NFilterSerialNum.getResultIntent(this.activity).getStringExtra(ValueStrings.decode(""))).toString());
            NFilterLOG.i(SecurityHelper.decode(""), new StringBuilder().append(ValueStrings.decode("")).append(NFilterSerialNum.getResultIntent(this.activity).getStringExtra(SecurityHelper.decode(""))).toString());
            NFilterLOG.i(ValueStrings.decode(""), new StringBuilder().append(SecurityHelper.decode("")).append(NFilterSerialNum.getResultIntent(this.activity).getIntExtra(ValueStrings.decode(""), 0)).toString());
            this.activity.mHandler.removeMessages(100);
            this.activity.mHandler.removeMessages(200);
            this.activity.finish();
        }
    }

    public NFilterSerialSubmitListener(NFilterSerialNum activity)
    {
        this.activity = activity;
    }
}
