/*
 * Builds one row of the bank inquiry dialog's list for each Message it handles. handleMessage
 * replaces the owner's shared AnimationSet with a fresh one and adds a vertical grow-in to it,
 * then picks a row builder from the owner's status code. Each builder inflates a row layout, fills
 * it from owner.bankResults at the given index and adds it to owner.cardZone, registering the
 * owner as the row's click listener. The row's id is the message's what plus 9000. All paths go
 * through one selector-switched dispatch method, which invoke also exposes. The builders attach
 * whatever AnimationSet the owner holds, so the reset in handleMessage has to happen before a
 * builder runs.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class BankListHandler extends Handler {
    /**
     * The owner supplies the context, result list, row container, image loader and AnimationSet
     * that every row case reads or writes.
     */
    BankListHandler(BankInquiryDialog owner){
        this.owner = owner;
    }

    public final BankInquiryDialog owner;

    /**
     * Runs the case chosen by encSelector modulo 0x5a775ccf XOR BuildInfo2.time(), and a selector
     * matching no case returns null. Every case reads the Message from encArgs[0]. The row cases
     * also read the result index, boxed as an Integer, from encArgs[1].
     */
    private Object dispatch(int encSelector, Object... encArgs) {
        switch (encSelector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 6:
                Message msg = (Message) encArgs[0];
                // Lets the base Handler process the message before any row is added.
                super.handleMessage(msg);

                // msg.what serves as the index into owner.bankResults, and plus 9000 it becomes
                // the row's view id. For example, what 3 reads result 3 and gives id 9003.
                int id = msg.what;

                // A new set replaces the owner's, so this message's row gets only the animation
                // added below. Rows built from earlier messages keep the set they were given.
                BankInquiryDialog.setAnimationSet(owner, new AnimationSet(true));

                // Scales Y from 0 to 1 with X fixed at 1, using the default pivot at the top-left
                // corner. The row therefore grows downward from its top edge, over the 80 ms set
                // next.
                Animation animation = new ScaleAnimation(
                        1f, 1f,
                        0f, 1f);

                animation.setDuration(80);
                BankInquiryDialog.animationOf(owner).addAnimation(animation);
                // The status code selects the row style. If it matches none of the four codes, no
                // row is added, though the AnimationSet has still been replaced.
                if(BankInquiryDialog.statusOf(owner) == 700003) {
                    addSimpleItem(msg, id);
                } else if(BankInquiryDialog.statusOf(owner) == 700001) {
                    addAltItem(msg, id);
                } else if(BankInquiryDialog.statusOf(owner) == 700002){
                    addPayCard(msg, id);
                } else if(BankInquiryDialog.statusOf(owner) == 700005) {
                    addBankItem(msg, id);
                }
                return null;
            // Simple row: a logo from the app's own resources plus the bank name. If the owner's
            // context cannot be obtained, the case returns without a row.
            case 2:
                Message msg1 = (Message) encArgs[0];
                int item1 = (int) encArgs[1];
                Context mContext1;
                try {
                    mContext1 = BankInquiryDialog.contextOf(this.owner);
                } catch (Exception e12) {
                    return null;
                }
                final short xorKey = (short) (CipherSeed.value() ^ 0x74e0);
                final short stepKey = (short) (CipherSeed.value() ^ 0x3c25);
                final int[] tmp3 = new int["".length()];
                int i3 = 0;
                final StringCharIterator it4 = new StringCharIterator("");
                while (it4.hasNext()) {
                    final int code2 = it4.next();
                    final CharTransform ct2 = CharTransform.of(code2);
                    tmp3[i3] = ct2.encode(ct2.decrement(code2) - (i3 * stepKey ^ xorKey));
                    i3++;
                }
                String sel4 = new String(tmp3, 0, i3);
                LinearLayout item2;
                ImageView iv;
                TextView tv;

                try {
                    // the decoded name is stripped: the service is asked by the type it is cast to
                    item2 = (LinearLayout) mContext1.getSystemService(LayoutInflater.class)
                            .inflate(R.layout.item_bc_useinq_list, null);

                    // Both views are looked up inside the inflated row, not in the dialog.
                    iv = item2.findViewById(R.id.USEINQ_IV_BANKLOGO);
                    tv = item2.findViewById(R.id.USEINQ_TV_BANKNM);

                    // The logo is a local drawable resolved from the result's bankNo, with no
                    // network load.
                    iv.setImageResource(
                            BankIconResolver.getBankIconRes(
                                    owner.bankResults.get(item1).bankNo
                            )
                    );

                    tv.setText(owner.bankResults.get(item1).bankNm);
                    // The row joins cardZone before its click listener, id and animation are set.
                    owner.cardZone.addView(item2);

                    // The owner handles clicks for every row and tells them apart by the id set
                    // next, the result index plus 9000.
                    item2.setOnClickListener(owner);
                    item2.setId(msg1.what + 9000);

                    // Attaches the AnimationSet that handleMessage installed for this message.
                    item2.setAnimation(BankInquiryDialog.animationOf(owner));

                } catch (Exception e2) {
                    // a row that fails to build is left out
                }
                return null;
            // Same row layout as the local-logo case, but the logo is loaded by Glide from a URL
            // and cropped to a circle.
            case 3:
                Message msg7 = (Message) encArgs[0];
                int item5 = (int) encArgs[1];
                Context mContext5;
                try {
                    mContext5 = BankInquiryDialog.contextOf(this.owner);
                } catch (Exception e52) {
                    return null;
                }
                final short baseKey = (short) (BuildInfo2.time() ^ 0x2b58);
                final int[] tmp11 = new int["".length()];
                int i11 = 0;
                final StringCharIterator it10 = new StringCharIterator("");
                while (it10.hasNext()) {
                    final int code5 = it10.next();
                    final CharTransform ct5 = CharTransform.of(code5);
                    tmp11[i11] = ct5.encode(ct5.decrement(code5) - (baseKey + baseKey + baseKey + i11));
                    i11++;
                }
                String sel12 = new String(tmp11, 0, i11);
                LinearLayout item6;
                ImageView iv7;
                TextView tv7;

                try {
                    // the decoded name is stripped: the service is asked by the type it is cast to
                    item6 = (LinearLayout) mContext5.getSystemService(LayoutInflater.class)
                            .inflate(R.layout.item_bc_useinq_list, null);

                    iv7 = item6.findViewById(R.id.USEINQ_IV_BANKLOGO);
                    tv7 = item6.findViewById(R.id.USEINQ_TV_BANKNM);


                    // The image address is URLManager's prefix with the result's bankImg path
                    // appended directly, with no separator added.
                    owner.glide.load(URLManager.getPrefix()+ owner.bankResults.get(item5).bankImg)
                            .transform(new CircleCrop())
                            .into(iv7);

                    tv7.setText(owner.bankResults.get(item5).bankNm);
                    owner.cardZone.addView(item6);

                    item6.setOnClickListener(owner);
                    item6.setId(msg7.what + 9000);

                    item6.setAnimation(BankInquiryDialog.animationOf(owner));

                } catch (Exception e6) {
                    // a row that fails to build is left out
                }
                return null;
            // Payment card row: a circular remote logo, the bank name, an amount formatted from
            // totalPay and a date built from payDate. If inflating or loading the logo throws, the
            // case returns before the row is added.
            case 4:
                Message msg8 = (Message) encArgs[0];
                int item8 = (int) encArgs[1];
                final short separatorKey = (short) (MaskSeed.value() ^ 0xffffabf0);
                final int[] tmp15 = new int["".length()];
                int i15 = 0;
                final StringCharIterator it14 = new StringCharIterator("");
                while (it14.hasNext()) {
                    final int code6 = it14.next();
                    final CharTransform ct6 = CharTransform.of(code6);
                    tmp15[i15] = ct6.encode((separatorKey ^ i15) + ct6.decrement(code6));
                    i15++;
                }
                String sel16 = new String(tmp15, 0, i15);
                String sel28 = StringDecoder.decode("", (short) (BuildInfo2.time() ^ 0x5e6d));
                Context mContext;
                try {
                    mContext = BankInquiryDialog.contextOf(this.owner);
                } catch (Exception e9) {
                    return null;
                }
                String sel23 = PairKeyDecoder.decode("",
                        (short) (XorSeed.value() ^ 0xffff9e3d), (short) (XorSeed.value() ^ 0xffff82e1));
                LinearLayout item9;
                ImageView iv13;
                TextView tv14;
                TextView tv11;
                TextView tv12;

                try {
                    // the decoded name is stripped: the service is asked by the type it is cast to
                    item9 = (LinearLayout) mContext.getSystemService(LayoutInflater.class)
                            .inflate(R.layout.item_bc_common_card_list, null);


                    iv13 =  item9.findViewById(R.id.DIALOG_IV_PAY_BANKLOGO);
                    tv14 =  item9.findViewById(R.id.DIALOG_TV_PAY_BANKNAME);
                    tv11 =  item9.findViewById(R.id.DIALOG_TV_PAY_MONEY);
                    tv12 =  item9.findViewById(R.id.DIALOG_TV_PAY_DATE);

                    owner.glide.load(URLManager.getPrefix()+owner.bankResults.get(item8).bankImg).transform(new CircleCrop()).into(iv13);

                    tv14.setText(owner.bankResults.get(item8).bankNm);
                } catch (Exception e10) {
                    return null;
                }
                String sel31 = DualKeyDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffffbf20),
                        (short) (ShiftSeed.value() ^ 0xffffe7c2));
                try {
                    // totalPay must parse as an int. A non-numeric or out-of-range value throws
                    // NumberFormatException, which the catch below absorbs, so this row is not
                    // added.
                    tv11.setText(String.format(sel31, Integer.parseInt(owner.bankResults.get(item8).totalPay)));

                    // payDate is cut into its first 4, next 2 and next 2 characters, joined with
                    // sel16 after the sel28 prefix. For example, 12345678 gives 1234, 56 and 78. A
                    // payDate shorter than 8 characters throws and the row is not added.
                    tv12.setText(sel28 +
                            owner.bankResults.get(item8).payDate.substring(0, 4) +
                            sel16 +
                            owner.bankResults.get(item8).payDate.substring(4, 6) +
                            sel16 +
                            owner.bankResults.get(item8).payDate.substring(6, 8));

                    // The row joins cardZone only after all of its texts are set.
                    owner.cardZone.addView(item9);
                    item9.setOnClickListener(owner);
                    item9.setId(msg8.what + 9000);
                    item9.setAnimation(BankInquiryDialog.animationOf(owner));
                } catch (Exception e15) {
                    // a row that fails to build is left out
                }
                return null;
            // Same payment card row as the totalPay case, except the amount comes from the
            // result's amt field and the format and separator strings come from other decoders.
            case 5:
                Message msg15 = (Message) encArgs[0];
                int item15 = (int) encArgs[1];
                final short separatorXor = (short) (XorSeed.value() ^ 0xffffce22);
                final short separatorStep = (short) (XorSeed.value() ^ 0xffff8b30);
                final int[] tmp37 = new int["".length()];
                int i37 = 0;
                final StringCharIterator it38 = new StringCharIterator("");
                while (it38.hasNext()) {
                    final int code17 = it38.next();
                    final CharTransform ct17 = CharTransform.of(code17);
                    tmp37[i37] = ct17.encode((i37 * separatorStep ^ separatorXor) + ct17.decrement(code17));
                    i37++;
                }
                String sel38 = new String(tmp37, 0, i37);
                String sel51 = KeyedStringDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffaa65));
                Context mContext2;
                try {
                    mContext2 = BankInquiryDialog.contextOf(this.owner);
                } catch (Exception e17) {
                    return null;
                }
                String sel46 = DualKeyDecoder.decodeAlternate("", (short) (CipherSeed.value() ^ 0x4ae3),
                        (short) (CipherSeed.value() ^ 0x79f0));
                LinearLayout item16;
                ImageView iv15;
                TextView tv15;
                TextView tv13;
                TextView tv16;

                try {
                    // the decoded name is stripped: the service is asked by the type it is cast to
                    item16 = (LinearLayout) mContext2.getSystemService(LayoutInflater.class)
                            .inflate(R.layout.item_bc_common_card_list, null);


                    iv15 =  item16.findViewById(R.id.DIALOG_IV_PAY_BANKLOGO);
                    tv15 =  item16.findViewById(R.id.DIALOG_TV_PAY_BANKNAME);
                    tv13 =  item16.findViewById(R.id.DIALOG_TV_PAY_MONEY);
                    tv16 =  item16.findViewById(R.id.DIALOG_TV_PAY_DATE);

                    owner.glide.load(URLManager.getPrefix()+owner.bankResults.get(item15).bankImg).transform(new CircleCrop()).into(iv15);

                    tv15.setText(owner.bankResults.get(item15).bankNm);
                } catch (Exception e18) {
                    return null;
                }
                final short formatKey = (short) (OffsetSeed.value() ^ 0xffffc8ac);
                final int[] tmp53 = new int["".length()];
                int i53 = 0;
                final StringCharIterator it54 = new StringCharIterator("");
                while (it54.hasNext()) {
                    final int code26 = it54.next();
                    final CharTransform ct26 = CharTransform.of(code26);
                    tmp53[i53] = ct26.encode(formatKey + i53 + ct26.decrement(code26));
                    i53++;
                }
                String sel53 = new String(tmp53, 0, i53);
                try {
                    // amt must parse as an int, or the exception is caught and this row is not
                    // added.
                    tv13.setText(String.format(sel53, Integer.parseInt(owner.bankResults.get(item15).amt)));

                    // The same 4, 2, 2 split of payDate as the totalPay case, with sel38 between
                    // the parts and sel51 in front.
                    tv16.setText(sel51 +
                            owner.bankResults.get(item15).payDate.substring(0, 4) +
                            sel38 +
                            owner.bankResults.get(item15).payDate.substring(4, 6) +
                            sel38 +
                            owner.bankResults.get(item15).payDate.substring(6, 8));

                    owner.cardZone.addView(item16);
                    item16.setOnClickListener(owner);
                    item16.setId(msg15.what + 9000);
                    item16.setAnimation(BankInquiryDialog.animationOf(owner));
                } catch (Exception e21) {
                    // a row that fails to build is left out
                }
                return null;
        }
        // Reached only by a selector that matches no case.
        return null;
    }

    /**
     * Each builder wrapper passes its own fixed selector together with the message and the result
     * index.
     */
    private void addAltItem(Message encArg0, int encArg1) { dispatch(158756, new Object[]{encArg0, encArg1}); }

    private void addBankItem(Message encArg0, int encArg1) { dispatch(238130, new Object[]{encArg0, encArg1}); }
    private void addPayCard(Message encArg0, int encArg1) { dispatch(466337, new Object[]{encArg0, encArg1}); }

    private void addSimpleItem(Message encArg0, int encArg1) { dispatch(109147, new Object[]{encArg0, encArg1}); }


    /**
     * Handler entry point: passes just the Message, which the dispatcher reads as encArgs[0].
     */
    @Override
    public void handleMessage(Message msg) {
        dispatch(253017, new Object[]{msg});
    }

    /**
     * Lets other code run a case directly by selector, with its own arguments.
     */
    public Object invoke(int __selector, Object... __args) {
        return dispatch(__selector, __args);
    }
}
