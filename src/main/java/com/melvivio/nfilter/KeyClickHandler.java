package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterUtils;

// a character key: keeps the key masked in the buffer, hides it among dummy characters in its record,
// and hands the records, joined, to the settings as the input the engine encrypts
public class KeyClickHandler implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public KeyClickHandler(NFilterKeypadView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (!NFilterKeypadView.hasPending(owner)) {
            return;
        }
        NFilterKeypadView.setDeleting(owner, false);
        // The index is advanced before it is read, so this key goes into the next slot.
        NFilterKeypadView.nextIndex(owner);
        int index = NFilterKeypadView.getIndex(owner);
        byte[] tag = NFilterKeypadView.encodeTagOf(owner, v.getTag());
        NFilterKeypadView.getBuffer(owner)[index] = NFilterUtils.getInstance().encrypt(tag)[0];

        // pad[0] picks the dummy characters and pad[1] the slot that gets the real key; slot must
        // be below dummies.length or the key is left out of the record.
        byte[] pad = owner.engine.getBlockSlice(1, 10);
        int slot = pad[1] & 0xFF;
        byte[] dummies = owner.engine.mapToKeyChars(pad[0] & 0xFF);
        StringBuilder record = new StringBuilder();
        for (int i = 0; i < dummies.length; i++) {
            // Dummy bytes are folded into printable ASCII 33..126, e.g. byte 200 gives 200 % 94 +
            // 33 = 45, '-'.
            record.append(i == slot ? (char) (tag[0] & 0xFF) : (char) ((dummies[i] & 0xFF) % 94 + 33));
        }
        String[] records = NFilterKeypadView.getRecords(owner);
        records[index] = record.toString();

        StringBuilder input = new StringBuilder();
        // All records up to index are joined again, so the settings always hold the whole input.
        for (int i = 0; i <= index; i++) {
            input.append(records[i]);
        }
        owner.config.setInputBytes(input.toString().getBytes());
        NFilterKeypadView.setState(owner, 0L);
    }
}
