package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

import java.util.ArrayList;

public class CardUseInfoClickListener2 implements View.OnClickListener {
    public final BankSettingAdapter owner;
    public final DetailViewHolder3 holder;

    public CardUseInfoClickListener2(BankSettingAdapter adapter, DetailViewHolder3 viewHolder) {
        owner = adapter;
        holder = viewHolder;
    }

    private Object dispatchClick(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];

                short obfKey = (short) (RandomSource2.nextInt() ^ 0x5f29);
                int[] charBuffer = new int["".length()];
                StringCharIterator charIter = new StringCharIterator("");
                int index = 0;
                while (charIter.hasNext()) {
                    int ch = charIter.next();
                    CharTransform transform = CharTransform.of(ch);
                    int baseChar = transform.key(ch);
                    short[] keyTable = KeyTable.table;
                    charBuffer[index] = transform.encode(baseChar - (keyTable[index % keyTable.length] ^ obfKey + index));
                    index++;
                }
                Analytics.trackState(new String(charBuffer, 0, index), null);

                int ixdedorSelectedIndex = holder.getAdapterPosition();
                Context ownerContext = BankSettingAdapter.getContext(owner);
                Intent intent = new Intent(ownerContext, IxdeDorUseInfoActivity.class);
                short lhsKey = (short) (BitStateHolder.nextState() ^ 0x38d7);
                short rhsKey = (short) (BitStateHolder.nextState() ^ 0x256);

                int[] bccallStr = new int["".length()];
                StringCharIterator isIter = new StringCharIterator("");
                int idx = 0;
                while (isIter.hasNext()) {
                    int ch = isIter.next();
                    CharTransform t = CharTransform.of(ch);
                    int extracted = t.key(ch);
                    bccallStr[idx] = t.encode(extracted - (lhsKey + idx) + rhsKey);
                    idx++;
                }
                intent.putExtra(new String(bccallStr, 0, idx), 700003);

                short combinedSeed = (short) (ShortSourceHolder.nextValue() ^ 0xfffff15f);
                int[] posStr = new int["".length()];
                StringCharIterator posIter = new StringCharIterator("");
                int posIdx = 0;
                while (posIter.hasNext()) {
                    int ch = posIter.next();
                    CharTransform t = CharTransform.of(ch);
                    int extracted = t.key(ch);
                    posStr[posIdx] = t.encode(extracted - (combinedSeed + combinedSeed + posIdx));
                    posIdx++;
                }
                intent.putExtra(new String(posStr, 0, posIdx),
                        PlatformUtils.decodeName("",
                        (short) (RandomSource3.nextInt2() ^ 0xffffb84e), (short) (RandomSource3.nextInt2() ^ 0xfffffd1c)));

                short deviceKey = (short) (SeededRandom.nextInt() ^ 0x7a15);
                int[] deviceIdStr = new int["".length()];
                StringCharIterator deviceIter = new StringCharIterator("");
                int deviceIdx = 0;
                while (deviceIter.hasNext()) {
                    int ch = deviceIter.next();
                    CharTransform t = CharTransform.of(ch);
                    int extracted = t.key(ch);
                    short[] keyTable = KeyTable.table;
                    deviceIdStr[deviceIdx] = t.encode((keyTable[deviceIdx % keyTable.length] ^ deviceKey + deviceKey + deviceIdx) + extracted);
                    deviceIdx++;
                }
                String baseId = new String(deviceIdStr, 0, deviceIdx);

                String customKey = new StringBuilder(baseId).append(ixdedorSelectedIndex + 1).toString();
                short keyXor = (short) (SeededRandom.nextInt() ^ 0x31ed);
                short keyStep = (short) (SeededRandom.nextInt() ^ 0x68a6);
                int[] customKeyName = new int["".length()];
                StringCharIterator customIter = new StringCharIterator("");
                int customIdx = 0;
                while (customIter.hasNext()) {
                    int ch = customIter.next();
                    CharTransform t = CharTransform.of(ch);
                    customKeyName[customIdx] = t.encode(t.key(ch) - (customIdx * keyStep ^ keyXor));
                    customIdx++;
                }
                intent.putExtra(new String(customKeyName, 0, customIdx), customKey);

                String ownerType = BankSettingAdapter.getType(owner);
                intent.putExtra(ReflectionUtils.decodeLabel("", (short) (PcgRandom.nextInt() ^ 0xffffc112)), ownerType);

                ArrayList bankList = BankSettingAdapter.getBankResults(owner);
                intent.putExtra(ApkVerifier.decodeEntryName("", (short) (BitStateHolder.nextState() ^ 0x7bf4)), bankList);
                int mode = BankSettingAdapter.getMode(owner);
                intent.putExtra(CryptoUtil3.decodeKey("", (short) (SeedGenerator.getIntSeed() ^ 0xffffb192)), mode);

                final Activity activity = (Activity) BankSettingAdapter.getContext(owner);
                try { TaskRunner2.pause(); } catch (Exception e) {}
                activity.startActivityForResult(intent, 1099);
                activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            default:
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        dispatchClick(211186, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }
}
