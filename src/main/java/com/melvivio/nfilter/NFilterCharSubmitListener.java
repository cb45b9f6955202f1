package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterCharSubmitListener implements View.OnClickListener
{
    public final NFilterChar activity;

    @Override
    public void onClick(View v)
    {
        NFilterLOG.i(LabelStrings.unscrambleString(""), KeyStrings.decodeString(""));
        NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getInputLength(this.activity)).toString());
        if (NFilterChar.isDialogMode(this.activity))
            new DialogHelper(this.activity).show(false);
        if (NFilterChar.getInputLength(this.activity) > 0)
        {
            if (NFilterChar.getPlainKey(this.activity) != null)
                NFilterChar.getResultIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), new String(NFilterUtils.getInstance().decrypt(NFilterChar.getEncryptedData(this.activity))));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.isEncDataEnabled(this.activity)).toString());
            if (NFilterChar.isEncDataEnabled(this.activity))
            {
                NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getEncryptedData(this.activity)).toString());
                NFilterChar.getResultIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getEncryptedData(this.activity));
            }
            else
            {
                NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getEncryptedData(this.activity)).toString());
            }
            if (NFilterChar.isExtraDataEnabled(this.activity))
            {
                NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getExtraData(this.activity)).toString());
                NFilterChar.getResultIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getExtraData(this.activity));
            }
            NFilterChar.getResultIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getDisplayText(this.activity));
            NFilterChar.getResultIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getFieldName(this.activity));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getDisplayText(this.activity)).toString());
            NFilterChar.getResultIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getInputLength(this.activity));
            NFilterChar.getResultIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getFieldTag(this.activity));
            NFilterChar.getResultIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getEncodedText(this.activity));
            NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getEncodedText(this.activity)).toString());
            if (NFilterChar.getRawBytes(this.activity) != null)
                NFilterChar.getResultIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), new String(NFilterChar.getRawBytes(this.activity)));
            this.activity.setResult(-1, NFilterChar.getResultIntent(this.activity));
            NFilterLOG.i(KeyStrings.decodeString(""), LabelStrings.unscrambleString(""));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getResultIntent(this.activity).getStringExtra(KeyStrings.decodeString(""))).toString());
            NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getResultIntent(this.activity).getStringExtra(LabelStrings.unscrambleString(""))).toString());
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getResultIntent(this.activity).getIntExtra(KeyStrings.decodeString(""), 0)).toString());
            this.activity.mHandler.removeMessages(100);
            this.activity.finish();
        }
    }

    public NFilterCharSubmitListener(NFilterChar activity)
    {
        this.activity = activity;
    }
}
