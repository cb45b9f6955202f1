/*
 * Click handler for the NFilterChar activity. When at least one character has been typed, it
 * copies the activity's encrypted, dummy, length and field-name data into the launch intent,
 * returns that intent as RESULT_OK and finishes the activity. Every value is read through
 * NFilterChar's static accessors, so it sees only what the activity stored before the click. With
 * a length of zero the click only logs and, if isAutoDismissed is true, calls DialogHelper, and
 * the activity stays open.
 */
package com.melvivio.nfilter;

import android.app.Activity;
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
        NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getPlainLength(this.activity)).toString());
        // Runs before the length check, so it also happens on an empty submit.
        if (NFilterChar.isAutoDismissed(this.activity))
            new DialogHelper(this.activity).setEnabled(false);
        // Zero or negative lengths skip everything below, so no result is set and the activity is
        // not finished.
        if (NFilterChar.getPlainLength(this.activity) > 0)
        {
            // Added only when getPlainData is non-null; the value is getPlainNormalData decrypted
            // by NFilterUtils and turned into a String with the platform charset.
            if (NFilterChar.getPlainData(this.activity) != null)
                NFilterChar.getLaunchIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), new String(NFilterUtils.getInstance().decrypt(NFilterChar.getPlainNormalData(this.activity))));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.isEncAesKeyEnabled(this.activity)).toString());
            // When isEncAesKeyEnabled is false, the encrypted data is only logged, not added, and
            // the AES key data below is skipped as well.
            if (NFilterChar.isEncAesKeyEnabled(this.activity))
            {
                NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getEncData(this.activity)).toString());
                NFilterChar.getLaunchIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getEncData(this.activity));
            }
            else
            {
                NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getEncData(this.activity)).toString());
            }
            if (NFilterChar.isEncAesKeyEnabled(this.activity))
            {
                NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getEncAesKeyData(this.activity)).toString());
                NFilterChar.getLaunchIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getEncAesKeyData(this.activity));
            }
            // Extra keys come from decoded strings, and Intent.putExtra replaces an earlier value
            // under the same key, so if two keys coincide only the later put survives.
            NFilterChar.getLaunchIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getDummyData(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getFieldName(this.activity));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getDummyData(this.activity)).toString());
            NFilterChar.getLaunchIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getPlainLength(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), NFilterChar.getAesEncData(this.activity));
            NFilterChar.getLaunchIntent(this.activity).putExtra(KeyStrings.decodeString(""), NFilterChar.getPlainNormalData(this.activity));
            NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getPlainNormalData(this.activity)).toString());
            if (NFilterChar.getFieldName(this.activity) != null)
                NFilterChar.getLaunchIntent(this.activity).putExtra(LabelStrings.unscrambleString(""), new String(NFilterChar.getFieldName(this.activity)));
            // setResult must come before finish for the caller to receive RESULT_OK with this
            // intent.
            this.activity.setResult(Activity.RESULT_OK, NFilterChar.getLaunchIntent(this.activity));
            NFilterLOG.i(KeyStrings.decodeString(""), LabelStrings.unscrambleString(""));
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(KeyStrings.decodeString(""))).toString());
            NFilterLOG.i(LabelStrings.unscrambleString(""), new StringBuilder().append(KeyStrings.decodeString("")).append(NFilterChar.getLaunchIntent(this.activity).getStringExtra(LabelStrings.unscrambleString(""))).toString());
            NFilterLOG.i(KeyStrings.decodeString(""), new StringBuilder().append(LabelStrings.unscrambleString("")).append(NFilterChar.getLaunchIntent(this.activity).getIntExtra(KeyStrings.decodeString(""), 0)).toString());
            // Drops any pending what=100 message so the handler does not receive it after finish.
            this.activity.mHandler.removeMessages(100);
            this.activity.finish();
        }
    }

    public NFilterCharSubmitListener(NFilterChar activity)
    {
        this.activity = activity;
    }
}
