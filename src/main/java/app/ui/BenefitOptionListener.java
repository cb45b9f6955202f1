package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;

public class BenefitOptionListener implements DialogInterface.OnClickListener {
    final IxdeDorUseBenefitDetailActivity activity;
    public final CharSequence[] values;
    public final TextView targetView;
    public final String currentValue;

    public BenefitOptionListener(IxdeDorUseBenefitDetailActivity activity, CharSequence[] values, TextView targetView, String currentValue) {
        this.activity = activity;
        this.values = values;
        this.targetView = targetView;
        this.currentValue = currentValue;
    }

    private Object dispatchSelect(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                int intValue = ((Integer) args[1]).intValue();
                String charSequence = this.values[intValue].toString();
                TextView textView = this.targetView;
                StringBuilder append = new StringBuilder().append(charSequence);
                String suffix;
                if (this.currentValue.equalsIgnoreCase(StringCodec.decodeKeyed("", (short) (RandomSource.nextInt() ^ 0x6591),
                        (short) (RandomSource.nextInt() ^ 0x676b)))) {
                    short cachedInt = (short) (LongSlotStore.cachedInt() ^ 0xffffb5fa);
                    short cachedInt2 = (short) (LongSlotStore.cachedInt() ^ 0xffffbeab);
                    int[] iArr = new int["".length()];
                    CharSequenceImpl charSequenceImpl = new CharSequenceImpl("");
                    int i2 = 0;
                    while (charSequenceImpl.endOfInput()) {
                        int indexOfValue = charSequenceImpl.getIndexOfValue();
                        CharHandler select = CharHandler.select(indexOfValue);
                        int shifted = select.shift(indexOfValue);
                        short[] keys = KeyTable.keys;
                        iArr[i2] = select.emit((keys[i2 % keys.length] ^ cachedInt + cachedInt + i2 * cachedInt2) + shifted);
                        i2++;
                    }
                    suffix = new String(iArr, 0, i2);
                } else {
                    short nextInt = (short) (RandomSource3.nextInt2() ^ 0xffffcf1e);
                    short nextInt2 = (short) (RandomSource3.nextInt2() ^ 0xffffed10);
                    int[] iArr2 = new int["".length()];
                    CharSequenceImpl charSequenceImpl2 = new CharSequenceImpl("");
                    int i3 = 0;
                    while (charSequenceImpl2.endOfInput()) {
                        int indexOfValue2 = charSequenceImpl2.getIndexOfValue();
                        CharHandler select2 = CharHandler.select(indexOfValue2);
                        iArr2[i3] = select2.emit((i3 * nextInt2 ^ nextInt) + select2.shift(indexOfValue2));
                        i3++;
                    }
                    suffix = new String(iArr2, 0, i3);
                }
                textView.setText(append.append(suffix).toString());
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatchSelect(171497, dialogInterface, Integer.valueOf(which));
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchSelect(opcode, args);
    }
}
