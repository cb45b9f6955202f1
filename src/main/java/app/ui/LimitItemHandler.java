/*
 * Builds one bank row per message for the bank card list dialog, using msg.what as the index into
 * the owner's bankResults. Each row is inflated, filled with the logo (loaded by Glide and
 * circle-cropped), name, limit, used amount and pay date. It is then wired to the owner's click
 * listener, added to cardZone and given a short grow-in animation. A fresh AnimationSet is stored
 * on the owner for every message, so the owner holds the set of the latest row.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** 한도조회 및 변경 화면에서 동적으로 View를 만들어 주는 Handler class */
public class LimitItemHandler extends Handler {
	public final BankCardListDialog owner;
	LimitItemHandler(BankCardListDialog BankSelecttionPopupTest) {
		super();
		this.owner = BankSelecttionPopupTest;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int i = msg.what;
		BankCardListDialog.setAnimationSet(owner, new AnimationSet(true));
		// Y scales from 0 to full while X stays at 1, so the row grows from its top edge over 80
		// ms.
		ScaleAnimation scala = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		scala.setDuration(80);
		BankCardListDialog.getAnimationSet(owner).addAnimation(scala);
		LayoutInflater inflater = (LayoutInflater) BankCardListDialog.contextOf(owner).getSystemService(CryptoUtil.decodeOffset("", (short) (RandomSource2.nextInt() ^ 0xaf), (short) (RandomSource2.nextInt() ^ 0x3c5a)));
		LinearLayout ivv = (LinearLayout) inflater.inflate(R.layout.item_bc_limitinq, null);
		ImageView LIMITINQ_IV_BANKLOGO = (ImageView) ivv.findViewById(R.id.LIMITINQ_IV_BANKLOGO);
		TextView LIMITINQ_TV_BANKNAME = (TextView) ivv.findViewById(R.id.LIMITINQ_TV_BANKNAME);
		TextView LIMITINQ_TV_PAYDATE = (TextView) ivv.findViewById(R.id.LIMITINQ_TV_PAYDATE);
		TextView LIMITINQ_TV_LIMIT = (TextView) ivv.findViewById(R.id.LIMITINQ_TV_LIMIT);
		TextView LIMITINQ_TV_USE = (TextView) ivv.findViewById(R.id.LIMITINQ_TV_USE);
		Glide.with(BankCardListDialog.contextOf(owner)).load(URLManager.getPrefix() + owner.bankResults.get(i).bankImg).transform(new CircleCrop()).into(LIMITINQ_IV_BANKLOGO);
		LIMITINQ_TV_BANKNAME.setText(owner.bankResults.get(i).bankNm);

		String amountFormat = PlatformUtils.decodeText("", (short) (RandomSource3.nextInt2() ^ 0xffffb83c));
		// RETVAL2 is parsed as a long but RETVAL1 as an int, so a used amount above
		// Integer.MAX_VALUE or any non-numeric value throws NumberFormatException and no row is
		// added for that message.
		LIMITINQ_TV_LIMIT.setText(String.format(amountFormat, Long.parseLong(owner.bankResults.get(i).RETVAL2)));
		LIMITINQ_TV_USE.setText(String.format(amountFormat, Integer.parseInt(owner.bankResults.get(i).RETVAL1)));

		// The pay-date text is a decoded prefix, the raw payDate, and a suffix rebuilt code point
		// by code point below.
		StringBuilder payDate = new StringBuilder(CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x6564))).append(owner.bankResults.get(i).payDate);
		short shift = (short) (RandomSource.nextInt() ^ 0x7f50);
		int[] codes = new int["".length()];
		CodePointIterator reader = new CodePointIterator("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.fromValue(shift + shift + shift + length + codec.toValue(codePoint));
			length++;
		}
		LIMITINQ_TV_PAYDATE.setText(payDate.append(new String(codes, 0, length)).toString());

		ivv.setOnClickListener(owner);
		owner.cardZone.addView(ivv);
		// The id is the index plus 9000, so what 3 gives id 9003; it is set after the row is
		// already in cardZone.
		ivv.setId(msg.what + 9000);
		ivv.setAnimation(BankCardListDialog.getAnimationSet(owner));
	}
}
