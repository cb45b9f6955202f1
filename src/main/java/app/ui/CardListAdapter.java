/*
 * RecyclerView adapter that shows one row per rCardResult: bank, card name and number, a usage
 * percentage, three formatted amounts, a circular bank logo and a check mark. onCreateViewHolder
 * inflates item_bc_achv_card into an AchievementViewHolder, and onBindViewHolder casts back to
 * that type before bindCardViewHolder fills it. The static getters expose context, cards and
 * activity through dispatchStatic. invoke reaches the same create and bind methods through
 * dispatch2.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

/**
 * <PRE>
 * - 카드별 실적 목록 어댑터
 * </PRE>
 */
public class CardListAdapter extends RecyclerView.Adapter {

	/**
	 * May be null, in which case getItemCount reports zero, so RecyclerView never asks
	 * bindCardViewHolder for a row.
	 */
	public ArrayList<rCardResult> cards;
	public Activity activity;
	public Context context;

	public CardListAdapter(ArrayList<rCardResult> datas, Activity activity, Context context) {
		this.cards = datas;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCardViewHolder(parent, viewType);
	}// onCreateViewHolder() END

	/**
	 * Returning the position gives every row its own view type, so a pooled holder is only handed
	 * back for the same position; createCardViewHolder does not use the type.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}// getItemViewType() END

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createCardViewHolder is the only factory here; a holder of
		// another class would throw ClassCastException.
		AchievementViewHolder achievementViewHolder = (AchievementViewHolder)holder;

		bindCardViewHolder(achievementViewHolder, position);

	}// onBindViewHolder() END

	@Override
	public int getItemCount() {
		return cards == null ? 0 : cards.size();
	}

	public AchievementViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
		View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_achv_card, parent, false);
		return new AchievementViewHolder(this, viewHolder);
	}

	public void bindCardViewHolder(AchievementViewHolder holder, int position) {

		String cardName = "";
		// A name longer than 10 characters keeps only its first 10 UTF-16 characters and gets the
		// suffix rebuilt below; for example, a 14-character name keeps indexes 0 to 9.
		if (cards.get(position).cardNm.length() > 10) {
			StringBuilder builder = new StringBuilder().append(cards.get(position).cardNm.substring(0, 10));
			// 인코딩된 문자열 복원
			short key = (short) (SeededRandom.nextInt() ^ 0x1075);
			// Each code point of the literal is mapped through its CharCodec with an offset of
			// twice the key plus its index, and count ends as the number of code points written.
			int[] codePoints = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
				count++;
			}
			cardName = builder.append(new String(codePoints, 0, count)).toString();
		} else {
			cardName = cards.get(position).cardNm;
		}

		holder.bankText.setText(cards.get(position).bankNm);

		holder.cardText.setText(cardName);

		String cardNo = cards.get(position).cardNo;

		holder.accountText.setText(cardNo);

		// When returnCode equals the decoded marker, the row shows noValueText in place of the
		// amount layout; otherwise it shows the reverse. A null returnCode would throw here.
		if (cards.get(position).returnCode.equals(ShortKeyDecoder.decode("{}", (short) (RandomSource2.nextInt() ^ 0x457f)))) {
			holder.noValueText.setVisibility(View.VISIBLE);
			holder.valueLayout.setVisibility(View.GONE);
		} else {
			holder.noValueText.setVisibility(View.GONE);
			holder.valueLayout.setVisibility(View.VISIBLE);
		}

		// A null percentage is filled in on the list item itself, so later binds of the same row
		// see the stored value.
		if (cards.get(position).rcdPercent == null) {
			cards.get(position).rcdPercent = DualKeyDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffdda5),
					(short) (RandomSource3.nextInt2() ^ 0xffffeb1f));
		}

		holder.usePercentText.setText(cards.get(position).rcdPercent
				+ TextKeyDecoder.decode("", (short) (KeySource.nextInt() ^ 0x1cf)));

		// rcdStdAmt, rcdFngAmt and rcdLackAmt must parse as int. Integer.parseInt throws
		// NumberFormatException on null, blank, non-numeric or out-of-range text, which aborts the
		// bind.
		int stdAmount = Integer.parseInt(cards.get(position).rcdStdAmt);

		// 인코딩된 문자열 복원
		short formatKey1 = (short) (RandomSource2.nextInt() ^ 0x33e4);
		short formatKey2 = (short) (RandomSource2.nextInt() ^ 0x2b20);
		int[] formatCodes = new int["".length()];
		CodePointIterator formatIterator = new CodePointIterator("");
		int formatLength = 0;
		while (formatIterator.hasNext()) {
			int codePoint = formatIterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Here each code point is shifted by the second key, less the first key and its index.
			formatCodes[formatLength] = codec.fromValue(codec.toValue(codePoint) - (formatKey1 + formatLength) + formatKey2);
			formatLength++;
		}
		String amountFormat = new String(formatCodes, 0, formatLength);

		// The same format string is applied to all three amounts, each passed as a single int
		// argument.
		holder.totalText.setText(String.format(amountFormat, stdAmount));

		holder.useText.setText(String.format(amountFormat, Integer.parseInt(cards.get(position).rcdFngAmt)));

		holder.needText.setText(String.format(amountFormat, Integer.parseInt(cards.get(position).rcdLackAmt)));

		// The logo URL is the URLManager prefix joined with bankImg; Glide crops the image to a
		// circle before it goes into logoImage.
		Glide.with(activity).load(URLManager.getPrefix() + cards.get(position).bankImg)
				.transform(new CircleCrop()).into(holder.logoImage);

		// Both specs are AT_MOST with a size of 0, so this measure pass bounds useFullLayout to
		// zero width and height.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
		holder.useFullLayout.measure(w, h);

		String wCardUse = cards.get(position).wCardUse;
		// 인코딩된 문자열 복원
		short useKey = (short) (RandomSource2.nextInt() ^ 0x7149);
		int[] useCodes = new int["%".length()];
		CodePointIterator useIterator = new CodePointIterator("%");
		int useLength = 0;
		while (useIterator.hasNext()) {
			int codePoint = useIterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			useCodes[useLength] = codec.fromValue(codec.toValue(codePoint) - (useKey + useKey + useLength));
			useLength++;
		}
		// The check image shows only when wCardUse equals the decoded flag; a null wCardUse throws
		// here.
		if (wCardUse.equals(new String(useCodes, 0, useLength)) == true) {
			holder.checkImage.setVisibility(View.VISIBLE);
		} else {
			holder.checkImage.setVisibility(View.GONE);
		}

		// View.post queues BenefitBarUpdater on the UI thread, so it runs after this bind returns
		// rather than inside it.
		holder.useFullLayout.post(new BenefitBarUpdater(this, holder, position));

		// Each bind builds fresh listeners that capture this adapter and the row's position.
		holder.useInfoLayout.setOnClickListener(new CardUseInqClickListener7(this, position));
		holder.benefitLayout.setOnClickListener(new RCardClickListener(this, position));
		holder.mainCardLayout.setOnClickListener(new NetworkRequestHost(this, position));

	}

	/**
	 * Each getter returns its field only when the code lands on the matching case in
	 * dispatchStatic; otherwise it returns null.
	 */
	public static Activity getActivity(CardListAdapter adapter) {
		return (Activity) dispatchStatic(99226, adapter);
	}

	public static ArrayList getCards(CardListAdapter adapter) {
		return (ArrayList) dispatchStatic(287743, adapter);
	}

	public static Context getContext(CardListAdapter adapter) {
		return (Context) dispatchStatic(332391, adapter);
	}

	public static Object dispatchStatic(int d, Object... args) {
		// Cases 4, 5 and 6 read context, cards and activity from the adapter passed as args[0];
		// any other remainder yields null.
		switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 4:
			return ((CardListAdapter) args[0]).context;
		case 5:
			return ((CardListAdapter) args[0]).cards;
		case 6:
			return ((CardListAdapter) args[0]).activity;
		}
		return null;
	}

	public Object invoke(int d, Object... args) {
		return dispatch2(d, args);
	}

	/**
	 * Cases map to the adapter's own methods. Case 16 returns its int argument unchanged, just as
	 * getItemViewType does.
	 */
	private Object dispatch2(int d, Object... args) {
		switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
		case 1:
			bindCardViewHolder((AchievementViewHolder) args[0], (Integer) args[1]);
			return null;
		case 2:
			return createCardViewHolder((ViewGroup) args[0], (Integer) args[1]);
		case 14:
			return getItemCount();
		case 16:
			return ((Integer) args[0]).intValue();
		case 30:
			onBindViewHolder((RecyclerView.ViewHolder) args[0], (Integer) args[1]);
			return null;
		case 32:
			return onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
		}
		return null;
	}

}
