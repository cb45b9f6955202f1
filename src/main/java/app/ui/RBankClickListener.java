/*
 * Opens the settings detail screen for a tapped card row. It records an analytics state, fills an
 * intent with the selected value, the bank list, the row position and the fragment's selected date
 * under decoded extra names, and starts the activity for a result with a slide transition. onClick
 * and dispatch both go through the private switch.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;

public class RBankClickListener implements View.OnClickListener {
    public final SettingCardFragment fragment;
    /**
     * Value put into the intent unchanged under the first decoded extra name.
     */
    public final String selectedValue;
    /**
     * Source of the rBankList sent to the detail screen.
     */
    public final UseInfoResult result;

    public RBankClickListener(SettingCardFragment fragment, String selectedValue, UseInfoResult result) {
        this.fragment = fragment;
        this.selectedValue = selectedValue;
        this.result = result;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                View view = (View) args[0];
                // Layout position of the clicked row in the fragment's card list; it is sent as an
                // extra so the detail screen knows which card was picked.
                int position = fragment.cardList.getChildLayoutPosition(view);
                short stateKey = (short) (ShiftSeed.value() ^ 0x51e6);
                // decode the tracked state name
                int[] stateChars = new int["".length()];
                CodePointIterator stateIterator = new CodePointIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int codePoint = stateIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    // The offset added to each index is twice stateKey plus the position.
                    stateChars[stateLength] = mapper.fromIndex(stateKey + stateKey + stateLength + mapper.toIndex(codePoint));
                    stateLength++;
                }
                // Records a screen state with no context data before the screen is opened.
                Analytics.trackState(new String(stateChars, 0, stateLength), null);
                Intent intent = new Intent(fragment.getActivity(), BCMainSettingInfoDetailActivity.class);
                short valueKey = (short) (MaskSeed.value() ^ 0xffffdcfa);
                // decode the extra name for the selected value
                int[] valueChars = new int["".length()];
                CodePointIterator valueIterator = new CodePointIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int codePoint = valueIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    // Here the offset is three times valueKey plus the position, so this name
                    // decodes differently from the state name.
                    valueChars[valueLength] = mapper.fromIndex(valueKey + valueKey + valueKey + valueLength + mapper.toIndex(codePoint));
                    valueLength++;
                }
                intent.putExtra(new String(valueChars, 0, valueLength), selectedValue);
                ArrayList<rBankResult> bankList = result.rBankList;
                // The bank list is passed whole, under a name resolved from two keys.
                intent.putExtra(CardTextResolverB.resolvePair("", (short) (XorSeed.value() ^ 0xffffce41),
                        (short) (XorSeed.value() ^ 0xffff93c6)), bankList);
                intent.putExtra(ReflectHelper.decodeString("", (short) (BaseSeed.value() ^ 0xffff8f1a)),
                        position);
                String selectedDate = fragment.selectedDate;
                short dateBase = (short) (SwitchSeed.value() ^ 0x1d6e);
                short dateShift = (short) (SwitchSeed.value() ^ 0x423);
                // decode the extra name for the selected date
                int[] dateChars = new int["".length()];
                CodePointIterator dateIterator = new CodePointIterator("");
                int dateLength = 0;
                while (dateIterator.hasNext()) {
                    int codePoint = dateIterator.next();
                    CodePointMapper mapper = CodePointMapper.of(codePoint);
                    // Subtracts dateBase plus the position from the index, then adds dateShift.
                    dateChars[dateLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (dateBase + dateLength) + dateShift);
                    dateLength++;
                }
                intent.putExtra(new String(dateChars, 0, dateLength), selectedDate);
                FragmentActivity activity = fragment.getActivity();
                // Exceptions from the guard are discarded, so the screen opens whatever the check
                // does.
                try {
                    LaunchGuard.check();
                } catch (Exception ignored) {}
                // Request code 1099 marks the answer that this screen delivers back to the host
                // activity's result callback.
                activity.startActivityForResult(intent, 1099);
                // The transition is applied after the start call so it runs with the new screen.
                fragment.getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(View view) {
        call(255835, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
