/*
 * Backs a card-service submenu screen. It inflates a layout with thirteen text entries, attaches a
 * click listener to each, and sends every action through one switch keyed by an integer id. Most
 * branches build text at run time from key values, record it with Adobe Analytics as a state,
 * start one of two web view activities with a single string extra, and play a slide transition.
 * Other branches only read a View argument and call a clickMenu3 method, which calls the switch
 * again with its own id and no arguments. The mIsBcAppOpen flag stops every launch branch while it
 * is true, and mContext and mActivity must be set by onCreate before any launch branch runs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

/**
 * Expects to be hosted by MyBcMenuActivity. Both onCreate and the branch that reads the expanded
 * flag cast getActivity() to that type, so attaching this fragment to any other activity throws
 * ClassCastException.
 */
public class MenuSub03Fragment extends Fragment {

    // Runs the action selected by id; the id is reduced by a key obtained at run time.
    private Object runAction(int id, Object... args) {
        // The divisor is 0x5a775ccf XORed with a value that KeySeed returns when the switch runs,
        // so the case an id reaches depends on that value. Java takes the sign of a remainder from
        // the dividend, so a non-negative id always gives a non-negative remainder. Any remainder
        // outside 1 to 27 goes to the default, and every exit of this method returns null.
        switch (id % (0x5a775ccf ^ KeySeed.value())) {
            case 1: {
                // Copies the host activity's expanded field into mIsBcAppOpen, which gates all the
                // launch branches below. getActivity() returns null while the fragment is
                // detached, and this line would then throw NullPointerException.
                mIsBcAppOpen = ((MyBcMenuActivity) getActivity()).expanded;
            }
            break;
            case 2: {
                // Guard shared by branches 2 to 14: while mIsBcAppOpen is true the branch records
                // no state and starts no activity.
                if (mIsBcAppOpen) return null;
                // Each (short) cast keeps only the low 16 bits of the XOR. The values are widened
                // back to int in the arithmetic below, so the sums built from them are not cut to
                // 16 bits.
                short stateMask = (short) (KeyMask.value() ^ 0x45d5);
                short stateOffset = (short) (KeyMask.value() ^ 0x4b0a);
                // The buffer has one slot per char of the source literal. stateLength counts the
                // filled slots and becomes the count passed to new String, so the string has
                // exactly as many code points as the loop produced.
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // For each character, the codec picked for that char turns it into a code.
                    // stateMask and the position are added, stateOffset is subtracted, and the
                    // result is turned back into a char. For example, with stateMask 10 and
                    // stateOffset 3, a code of 100 at position 2 becomes 10 + 2 + 100 - 3 = 109.
                    stateCodes[stateLength] = codec.fromCode(stateMask + stateLength + codec.toCode(ch) - stateOffset);
                    stateLength++;
                }
                // String(int[], int, int) reads the array as Unicode code points. trackState
                // records the result as a state with no context data, and it does so before the
                // activity starts.
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                // The target is BCMainWebViewActivity. mContext is set only in onCreate, so this
                // branch depends on onCreate having run first.
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                short nameMask = (short) (KeyOffset.value() ^ 0xfffff594);
                short nameStep = (short) (KeyOffset.value() ^ 0xffffe493);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = KeyTable.values;
                    // In Java, + and * bind tighter than ^, so the table entry is XORed with the
                    // whole of nameMask + nameMask + nameLength * nameStep. For example, entry 5
                    // with nameMask 1 at position 0 gives 5 ^ 2 = 7, not (5 ^ 1) + 1 = 5. The %
                    // index makes a name longer than the table reuse the table from its start.
                    nameCodes[nameLength] = codec.fromCode((table[nameLength % table.length] ^ nameMask + nameMask + nameLength * nameStep) + code);
                    nameLength++;
                }
                // putExtra returns the same Intent, so launchIntent and intent are one object
                // carrying one string extra. The key is built inline above and the value comes
                // from TextDecoder.
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        TextDecoder.decode("", (short) (KeyShift.value() ^ 0x649e), (short) (KeyShift.value() ^ 0x19cc)));
                try {
                    // Any Exception thrown by PreLaunchHook.run is caught and ignored, so the
                    // activity below still starts. Errors are not caught and do stop the launch.
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                // overridePendingTransition has to follow startActivity to apply the left slide-in
                // and right slide-out pair to this transition. Every launch branch repeats this
                // pairing.
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 3: {
                if (mIsBcAppOpen) return null;
                // Here the state name comes from a single decoder call instead of an inline loop.
                // The extra key below is still rebuilt character by character.
                Analytics.trackState(LabelDecoder.decode("", (short) (KeyMask.value() ^ 0x51fb)), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                short nameMask = (short) (KeySalt.value() ^ 0xffff907e);
                short nameOffset = (short) (KeySalt.value() ^ 0xffffbddb);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts nameMask plus the position, then nameOffset, from each code. For
                    // example, nameMask 4 and nameOffset 1 turn a code of 90 at position 3 into 90
                    // - 7 - 1 = 82.
                    nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameMask + nameLength) - nameOffset);
                    nameLength++;
                }
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        ValueDecoder.decode("", (short) (KeySalt.value() ^ 0xffffcb4a)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 4: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(TextDecoder.reveal("", (short) (KeyShift.value() ^ 0x6043)), null);
                // Launches BCMainWebViewSecureActivity instead of the plain web view activity.
                // Branches 7, 11 and 14 use the same target.
                Intent intent = new Intent(mContext, BCMainWebViewSecureActivity.class);
                short nameMask = (short) (KeyPad.value() ^ 0xffff8225);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The shift added to each code is three times nameMask plus the position, so
                    // it grows by one with each character.
                    nameCodes[nameLength] = codec.fromCode(nameMask + nameMask + nameMask + nameLength + codec.toCode(ch));
                    nameLength++;
                }
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        LabelDecoder.reveal("", (short) (KeySalt.value() ^ 0xffff9504), (short) (KeySalt.value() ^ 0xffffa7cc)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 5: {
                if (mIsBcAppOpen) return null;
                short stateMask = (short) (KeyMask.value() ^ 0x2794);
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = KeyTable.values;
                    // Because of precedence, the amount subtracted is the table entry XORed with
                    // (stateMask + position). The table index wraps every table.length characters.
                    stateCodes[stateLength] = codec.fromCode(code - (table[stateLength % table.length] ^ stateMask + stateLength));
                    stateLength++;
                }
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                short nameMask = (short) (KeyMask.value() ^ 0x5457);
                short nameOffset = (short) (KeyMask.value() ^ 0x461f);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts nameMask plus the position, then adds nameOffset back, where the
                    // similar loop in branch 3 subtracts it.
                    nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameMask + nameLength) + nameOffset);
                    nameLength++;
                }
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        WordDecoder.decode("", (short) (KeyPad.value() ^ 0xffffb7a3)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 6: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(ValueDecoder.reveal("", (short) (KeySeed.value() ^ 0x62ad), (short) (KeySeed.value() ^ 0x6d09)), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                short nameMask = (short) (KeyMask.value() ^ 0x71eb);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = KeyTable.values;
                    // The XOR term is the table entry XORed with (2 * nameMask + position). Unlike
                    // branches 2 and 8, it has no step multiplier, and the result is added to the
                    // code.
                    nameCodes[nameLength] = codec.fromCode((table[nameLength % table.length] ^ nameMask + nameMask + nameLength) + code);
                    nameLength++;
                }
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        NameDecoder.decode("", (short) (KeyOffset.value() ^ 0xffff8f5f), (short) (KeyOffset.value() ^ 0xffffffe7)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 7: {
                if (mIsBcAppOpen) return null;
                short stateMask = (short) (KeyMask.value() ^ 0x6c92);
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    stateCodes[stateLength] = codec.fromCode(codec.toCode(ch) - (stateMask + stateMask + stateMask + stateLength));
                    stateLength++;
                }
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                // Both the extra key and the extra value are rebuilt inline in this branch, each
                // with its own mask.
                Intent intent = new Intent(mContext, BCMainWebViewSecureActivity.class);
                short nameMask = (short) (KeySalt.value() ^ 0xffff8c64);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The parentheses make the shift nameMask XOR position, which does not grow
                    // steadily. For example, nameMask 8 gives 9 at position 1 and 0 at position 8.
                    nameCodes[nameLength] = codec.fromCode((nameMask ^ nameLength) + codec.toCode(ch));
                    nameLength++;
                }
                String extraName = new String(nameCodes, 0, nameLength);
                short valueMask = (short) (KeyMask.value() ^ 0x19bc);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The value subtracts (valueMask ^ position) from each code, while the key
                    // above adds (nameMask ^ position). The two strings use separate masks.
                    valueCodes[valueLength] = codec.fromCode(codec.toCode(ch) - (valueMask ^ valueLength));
                    valueLength++;
                }
                // Both strings must be complete before putExtra runs, which is why the key is held
                // in extraName while the value is built.
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 8: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(CodeDecoder.decode("", (short) (KeyShift.value() ^ 0x7ced), (short) (KeyShift.value() ^ 0x2fed)), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                short nameMask = (short) (KeyPad.value() ^ 0xfffffa07);
                short nameStep = (short) (KeyPad.value() ^ 0xffffd634);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    short[] table = KeyTable.values;
                    // Uses the same table-based formula as the key in branch 2, with masks drawn
                    // from KeyPad instead of KeyOffset.
                    nameCodes[nameLength] = codec.fromCode((table[nameLength % table.length] ^ nameMask + nameMask + nameLength * nameStep) + code);
                    nameLength++;
                }
                String extraName = new String(nameCodes, 0, nameLength);
                short valueMask = (short) (KeySeed.value() ^ 0x176e);
                short valueStep = (short) (KeySeed.value() ^ 0x38db);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // * binds tighter than ^, so the shift is (position * valueStep) ^ valueMask.
                    // For example, valueStep 3 and valueMask 1 give 6 ^ 1 = 7 at position 2.
                    valueCodes[valueLength] = codec.fromCode((valueLength * valueStep ^ valueMask) + codec.toCode(ch));
                    valueLength++;
                }
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 9: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(LabelDecoder.decode("", (short) (KeyBase.value() ^ 0x1627)), null);
                // The key and the value both come from decoder calls. putExtra is chained on the
                // constructor because it returns the same Intent.
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class)
                        .putExtra(KeyDecoder.decode("", (short) (KeyShift.value() ^ 0x6006),
                                (short) (KeyShift.value() ^ 0x106d)),
                                ValueDecoder.decode("", (short) (KeySalt.value() ^ 0xffffe141)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 10: {
                if (mIsBcAppOpen) return null;
                short stateMask = (short) (KeyPad.value() ^ 0xffffaff8);
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Adds twice stateMask plus the position to each code. No offset term is used
                    // in this branch.
                    stateCodes[stateLength] = codec.fromCode(stateMask + stateMask + stateLength + codec.toCode(ch));
                    stateLength++;
                }
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                // The extra key comes from FieldDecoder, and only the value is rebuilt inline.
                String extraName = FieldDecoder.decode("", (short) (KeyStep.value() ^ 0xffffe6a4));
                short valueMask = (short) (KeyBase.value() ^ 0x5f58);
                short valueOffset = (short) (KeyBase.value() ^ 0x6c78);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Adds valueMask, the position and valueOffset to each code. For example, 2, 1
                    // and 3 applied to a code of 50 at position 1 give 56.
                    valueCodes[valueLength] = codec.fromCode(valueMask + valueLength + codec.toCode(ch) + valueOffset);
                    valueLength++;
                }
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 11: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(TagDecoder.decode("", (short) (KeyOffset.value() ^ 0xffffe154)), null);
                Intent intent = new Intent(mContext, BCMainWebViewSecureActivity.class);
                short nameMask = (short) (KeySeed.value() ^ 0x325c);
                short nameOffset = (short) (KeySeed.value() ^ 0x11d4);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Uses the same subtract-then-add pattern as the key in branch 5, with masks
                    // taken from KeySeed.
                    nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameMask + nameLength) + nameOffset);
                    nameLength++;
                }
                Intent launchIntent = intent.putExtra(new String(nameCodes, 0, nameLength),
                        WordDecoder.decode("", (short) (KeyShift.value() ^ 0x5ccf)));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 12: {
                if (mIsBcAppOpen) return null;
                Analytics.trackState(ValueDecoder.reveal("", (short) (KeySeed.value() ^ 0x4aa8), (short) (KeySeed.value() ^ 0x4eb)), null);
                Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
                // The extra key comes from FieldDecoder.reveal with a single key value from
                // KeyShift.
                String extraName = FieldDecoder.reveal("", (short) (KeyShift.value() ^ 0x4dcb));
                short valueMask = (short) (KeySeed.value() ^ 0x686f);
                short valueStep = (short) (KeySeed.value() ^ 0x402c);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts (position * valueStep) ^ valueMask from each code, the reverse
                    // direction of the additive form in branches 8 and 14.
                    valueCodes[valueLength] = codec.fromCode(codec.toCode(ch) - (valueLength * valueStep ^ valueMask));
                    valueLength++;
                }
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 13: {
                if (mIsBcAppOpen) return null;
                short stateMask = (short) (KeyStep.value() ^ 0xfffffb90);
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    stateCodes[stateLength] = codec.fromCode(codec.toCode(ch) - (stateMask + stateMask + stateMask + stateLength));
                    stateLength++;
                }
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                // Unlike the other launch branches, this one builds the Intent with mActivity as
                // its Context. Both fields are set in onCreate.
                Intent intent = new Intent(mActivity, BCMainWebViewActivity.class);
                short nameMask = (short) (KeyBase.value() ^ 0x31e9);
                int[] nameCodes = new int["".length()];
                CharIterator nameIterator = new CharIterator("");
                int nameLength = 0;
                while (nameIterator.hasNext()) {
                    int ch = nameIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    nameCodes[nameLength] = codec.fromCode((nameMask ^ nameLength) + codec.toCode(ch));
                    nameLength++;
                }
                String extraName = new String(nameCodes, 0, nameLength);
                short valueMask = (short) (KeyStep.value() ^ 0xffffb7ac);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Like branch 7, the value subtracts (valueMask ^ position), but its mask
                    // comes from KeyStep instead of KeyMask.
                    valueCodes[valueLength] = codec.fromCode(codec.toCode(ch) - (valueMask ^ valueLength));
                    valueLength++;
                }
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 14: {
                if (mIsBcAppOpen) return null;
                short stateMask = (short) (KeyMask.value() ^ 0x2402);
                short stateOffset = (short) (KeyMask.value() ^ 0x4c18);
                int[] stateCodes = new int["".length()];
                CharIterator stateIterator = new CharIterator("");
                int stateLength = 0;
                while (stateIterator.hasNext()) {
                    int ch = stateIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    stateCodes[stateLength] = codec.fromCode(stateMask + stateLength + codec.toCode(ch) - stateOffset);
                    stateLength++;
                }
                Analytics.trackState(new String(stateCodes, 0, stateLength), null);
                Intent intent = new Intent(mContext, BCMainWebViewSecureActivity.class);
                // The extra key comes from KeyDecoder.reveal, which is given two shorts derived
                // from the same KeySeed value.
                String extraName = KeyDecoder.reveal("", (short) (KeySeed.value() ^ 0x1146),
                        (short) (KeySeed.value() ^ 0x1cb2));
                short valueMask = (short) (KeySeed.value() ^ 0x43e4);
                short valueStep = (short) (KeySeed.value() ^ 0x4266);
                int[] valueCodes = new int["".length()];
                CharIterator valueIterator = new CharIterator("");
                int valueLength = 0;
                while (valueIterator.hasNext()) {
                    int ch = valueIterator.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Adds (position * valueStep) ^ valueMask to each code, the same form as the
                    // value in branch 8.
                    valueCodes[valueLength] = codec.fromCode((valueLength * valueStep ^ valueMask) + codec.toCode(ch));
                    valueLength++;
                }
                Intent launchIntent = intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
                try {
                    PreLaunchHook.run();
                } catch (Exception e) {}
                startActivity(launchIntent);
                mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            }
            break;
            case 15: {
                // Branches 15 to 27 read args[0]. Called with no arguments they throw
                // ArrayIndexOutOfBoundsException, and a first argument that is not a View throws
                // ClassCastException. The View itself is not used after the cast.
                View view = (View) args[0];
                // clickMenu3_01 calls runAction again with its own id and passes no arguments, so
                // the branch it reaches must not read args.
                clickMenu3_01();
            }
            break;
            case 16: {
                View view = (View) args[0];
                // Same pattern as the branch above: check the argument, then re-enter the switch
                // through one clickMenu3 method.
                clickMenu3_02();
            }
            break;
            case 17: {
                View view = (View) args[0];
                clickMenu3_11();
            }
            break;
            case 18: {
                View view = (View) args[0];
                clickMenu3_14();
            }
            break;
            case 19: {
                View view = (View) args[0];
                clickMenu3_12();
            }
            break;
            case 20: {
                View view = (View) args[0];
                clickMenu3_03();
            }
            break;
            case 21: {
                View view = (View) args[0];
                clickMenu3_04();
            }
            break;
            case 22: {
                View view = (View) args[0];
                clickMenu3_05();
            }
            break;
            case 23: {
                View view = (View) args[0];
                clickMenu3_07();
            }
            break;
            case 24: {
                View view = (View) args[0];
                clickMenu3_13();
            }
            break;
            case 25: {
                View view = (View) args[0];
                clickMenu3_08();
            }
            break;
            case 26: {
                View view = (View) args[0];
                clickMenu3_09();
            }
            break;
            case 27: {
                View view = (View) args[0];
                clickMenu3_10();
            }
            break;
            // Any remainder with no case, including 0, does nothing and returns null.
            default:
                return null;
        }
        // Every branch falls through to here or returns early, so callers always receive null.
        return null;
    }
    /**
     * Within this class it is set only by the branch that reads MyBcMenuActivity.expanded, and it
     * is public, so other code can change it too. While it is true, every launch branch returns
     * before tracking or starting anything. It starts as false, so launches are allowed until it
     * is set.
     */
    public boolean mIsBcAppOpen = false;

    /**
     * Filled in onCreateView, and null before that runs. There is no entry numbered 06. The
     * listeners are attached through a second findViewById call, not through these fields.
     */
    TextView tv_menu_card_service_01;
    TextView tv_menu_card_service_02;
    TextView tv_menu_card_service_03;
    TextView tv_menu_card_service_04;
    TextView tv_menu_card_service_05;
    TextView tv_menu_card_service_07;
    TextView tv_menu_card_service_08;
    TextView tv_menu_card_service_09;
    TextView tv_menu_card_service_10;
    TextView tv_menu_card_service_11;
    TextView tv_menu_card_service_12;
    TextView tv_menu_card_service_13;
    TextView tv_menu_card_service_14;

    /**
     * Both are null until onCreate assigns them. The launch branches dereference them, and branch
     * 13 uses mActivity as the Intent's Context.
     */
    public MyBcMenuActivity mActivity;
    public Context mContext;

    /**
     * Called at the end of onCreateView, after all listeners are attached, with the fixed id 39689
     * and no arguments. The branch this reaches depends on the divisor computed at run time, so it
     * must be one that does not read args.
     */
    void afterViews() {
        runAction(39689);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached before onCreate runs, so getContext() and getActivity()
        // normally return the host here.
        mContext = getContext();
        // The cast ties this fragment to MyBcMenuActivity. Any other host throws
        // ClassCastException at this point.
        mActivity = (MyBcMenuActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters, and the returned
        // view is added by the fragment manager.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.menu_sub_card_service, container, false);

        // Each cast assumes the layout declares these ids on TextView elements. The lookups run in
        // an order that differs from the numbering: 13 comes before 08, and 14 before 12.
        tv_menu_card_service_01 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_01);
        tv_menu_card_service_02 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_02);
        tv_menu_card_service_03 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_03);
        tv_menu_card_service_04 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_04);
        tv_menu_card_service_05 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_05);
        tv_menu_card_service_07 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_07);
        tv_menu_card_service_13 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_13);
        tv_menu_card_service_08 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_08);
        tv_menu_card_service_09 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_09);
        tv_menu_card_service_10 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_10);
        tv_menu_card_service_11 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_11);
        tv_menu_card_service_14 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_14);
        tv_menu_card_service_12 = (TextView) viewGroup.findViewById(R.id.tv_menu_card_service_12);

        // Each listener is constructed with this fragment as its only argument. The thirteen ids
        // are the same thirteen looked up above.
        viewGroup.findViewById(R.id.tv_menu_card_service_01).setOnClickListener(new MenuSub03ClickListener4(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_02).setOnClickListener(new SubMenuClickListener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_03).setOnClickListener(new MenuSub03ClickListener9(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_04).setOnClickListener(new MenuSub03ClickListener3(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_05).setOnClickListener(new MenuSub03FirstClickListener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_07).setOnClickListener(new MenuClick07Listener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_13).setOnClickListener(new MenuSub03ClickListener7(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_08).setOnClickListener(new MenuSub03ClickListener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_09).setOnClickListener(new MenuClick09Listener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_10).setOnClickListener(new MenuSubClickListener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_11).setOnClickListener(new MenuClick11Listener(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_14).setOnClickListener(new MenuSub03ClickListener2(this));
        viewGroup.findViewById(R.id.tv_menu_card_service_12).setOnClickListener(new MenuSub03ClickListener5(this));

        // Runs after every listener is set and before the view is returned, so the branch it
        // reaches executes while the view is being created, with the fragment already attached.
        afterViews();
        return viewGroup;
    }

    /**
     * Each onCardServiceClick method passes the clicked View as the single argument, which meets
     * the args[0] read in branches 15 to 27.
     */
    public void onCardServiceClick0(View view) {
        runAction(29781, view);
    }

    /**
     * This id is one more than the id above, so its remainder is one higher, unless the first
     * remainder is the last value before the divisor wraps around to 0.
     */
    public void onCardServiceClick1(View view) {
        runAction(29782, view);
    }

    public void onCardServiceClick2(View view) {
        runAction(347290, view);
    }

    public void onCardServiceClick3(View view) {
        runAction(158773, view);
    }

    public void onCardServiceClick4(View view) {
        runAction(322487, view);
    }

    public void onCardServiceClick5(View view) {
        runAction(456435, view);
    }

    public void onCardServiceClick6(View view) {
        runAction(223269, view);
    }

    public void onCardServiceClick7(View view) {
        // This id is six more than the id in onCardServiceClick12, so with a divisor above six
        // their remainders differ by six unless the sum wraps.
        runAction(436593, view);
    }

    public void onCardServiceClick8(View view) {
        runAction(362179, view);
    }

    public void onCardServiceClick9(View view) {
        runAction(451478, view);
    }

    public void onCardServiceClick10(View view) {
        runAction(253028, view);
    }

    public void onCardServiceClick11(View view) {
        runAction(198458, view);
    }

    public void onCardServiceClick12(View view) {
        runAction(436587, view);
    }




    /**
     * The clickMenu3 methods pass no arguments. Java then hands runAction an empty array, not
     * null, and the branch reached must not index into it.
     */
    void clickMenu3_01() {
        runAction(372077);
    }

    void clickMenu3_02() {
        runAction(178599);
    }

    void clickMenu3_03() {
        runAction(203405);
    }

    void clickMenu3_04() {
        runAction(416729);
    }

    void clickMenu3_05() {
        runAction(317510);
    }

    void clickMenu3_07() {
        runAction(9929);
    }

    void clickMenu3_08() {
        // This id is 14 less than the one in onCardServiceClick4, so the two reach cases 14 apart
        // unless the remainders wrap.
        runAction(322473);
    }

    void clickMenu3_09() {
        runAction(282786);
    }

    void clickMenu3_10() {
        runAction(396890);
    }

    void clickMenu3_11() {
        runAction(357203);
    }

    void clickMenu3_12() {
        runAction(193491);
    }

    void clickMenu3_13() {
        runAction(24818);
    }

    void clickMenu3_14() {
        runAction(352245);
    }

    /**
     * Public entry that forwards the id and arguments unchanged, so it follows the same rules as
     * runAction. Passing no extra arguments gives an empty array, and the result is always null.
     */
    public Object dispatch(int id, Object... args) {
        return runAction(id, args);
    }

}
