/*
 * Handles a button in the fingerprint-login dialog by rewriting stored preferences through
 * PrefsStore. It stores false under one decoded key and a decoded string under a second key. Then,
 * if the boolean stored under a third key reads true, it writes one more decoded string value.
 * Every key and value is built at runtime by per-character decode loops whose shifts come from
 * number sources and ShortLookupTable. All of this runs only when dispatch's switch matches.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;

public class FingerPrintDialogListener implements DialogInterface.OnClickListener {
    public final TabFragment_FingerPrint fingerPrintFragment;

    public FingerPrintDialogListener(TabFragment_FingerPrint tabFragment_FingerPrint) {
        this.fingerPrintFragment = tabFragment_FingerPrint;
    }

    // Callbacks are routed through this keyed switch; the keys and values are decoded at runtime.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                DialogInterface dialogInterface = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // Each PrefsStore call fetches the fragment's activity again through getActivity
                // instead of keeping one reference.
                FragmentActivity activity = this.fingerPrintFragment.getActivity();
                short nextInt2 = (short) (RandomSource3.nextInt2() ^ 0xffffae09);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i2 = "".length();
                while (stringCharIterator.hasNext()) {
                    int next = stringCharIterator.nextCodePoint();
                    CharTransform forCodePoint = CharTransform.forCodePoint(next);
                    int offsetOf = forCodePoint.offsetOf(next);
                    short[] table = ShortLookupTable.table;
                    // Because + binds tighter than ^, this is the table entry XOR (nextInt2 +
                    // nextInt2 + i2), plus the character offset; the table is read cyclically,
                    // modulo its length.
                    iArr[i2] = forCodePoint.decode((table[i2 % table.length] ^ nextInt2 + nextInt2 + i2) + offsetOf);
                    i2++;
                }
                PrefsStore.putBoolean(activity, new String(iArr, 0, i2), false);
                FragmentActivity activity2 = this.fingerPrintFragment.getActivity();
                short value = (short) (BitStateHolder.nextValue() ^ 5601);
                short value2 = (short) (BitStateHolder.nextValue() ^ 5679);
                int[] iArr2 = new int["".length()];
                StringCharIterator stringCharIterator2 = new StringCharIterator("");
                int i3 = "".length();
                while (stringCharIterator2.hasNext()) {
                    int next2 = stringCharIterator2.nextCodePoint();
                    CharTransform forCodePoint2 = CharTransform.forCodePoint(next2);
                    // Here the index times value2 is XORed with value and then subtracted from the
                    // offset, a different scheme from the first key.
                    iArr2[i3] = forCodePoint2.decode(forCodePoint2.offsetOf(next2) - (value ^ (i3 * value2)));
                    i3++;
                }
                PrefsStore.putString(activity2, new String(iArr2, 0, i3), "");
                // The guard key is decoded by ReflectionUtils.resolveName instead of an inline
                // loop, and the block runs only when the boolean stored under it is true.
                if (PrefsStore.getBoolean3(this.fingerPrintFragment.getActivity(), ReflectionUtils.resolveName("", (short) (RandomSource.nextInt() ^ 20816)))) {
                    FragmentActivity activity3 = this.fingerPrintFragment.getActivity();
                    short nextInt23 = (short) (RandomSource.nextInt() ^ 25782);
                    int[] iArr3 = new int["".length()];
                    StringCharIterator stringCharIterator3 = new StringCharIterator("");
                    int i4 = "".length();
                    while (stringCharIterator3.hasNext()) {
                        int next3 = stringCharIterator3.nextCodePoint();
                        CharTransform forCodePoint3 = CharTransform.forCodePoint(next3);
                        // The key adds i4 XOR nextInt23 to each offset, while the value below
                        // subtracts nextInt XOR i5, so key and value shift in opposite directions.
                        iArr3[i4] = forCodePoint3.decode((i4 ^ nextInt23) + forCodePoint3.offsetOf(next3));
                        i4++;
                    }
                    String str = new String(iArr3, 0, i4);
                    short nextInt = (short) (PcgRandom.nextInt() ^ -8304);
                    int[] iArr4 = new int["".length()];
                    StringCharIterator stringCharIterator4 = new StringCharIterator("");
                    int i5 = "".length();
                    while (stringCharIterator4.hasNext()) {
                        int next4 = stringCharIterator4.nextCodePoint();
                        CharTransform forCodePoint4 = CharTransform.forCodePoint(next4);
                        iArr4[i5] = forCodePoint4.decode(forCodePoint4.offsetOf(next4) - (nextInt ^ i5));
                        i5++;
                    }
                    // Only this write depends on the stored flag; the two writes above run on
                    // every matching call.
                    PrefsStore.putString(activity3, str, new String(iArr4, 0, i5));
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(250873, dialogInterface, which);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
