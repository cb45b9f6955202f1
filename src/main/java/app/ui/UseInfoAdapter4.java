/*
 * Shows a list of card usage records as RecyclerView rows, each with store name, card name, date
 * and payment details, amounts and a cancellation line. Which cancellation amounts are shown, and
 * whether rows can be tapped, depends on how refText compares with strings built in createHolder
 * and bindItemHolder. Tapping a row goes through toggleDetail, which shows a loading dialog and
 * schedules an asynchronous shop-detail request through DataControlManager; showShopDetail fills
 * and expands or collapses the detail panel. The loading flag and the expandedLayout/expandedImage
 * pair are state shared by these two methods. invoke and invokeStatic map integer codes onto the
 * same methods.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;

import java.util.ArrayList;

public class UseInfoAdapter4 extends RecyclerView.Adapter {
	/**
	 * Stored as passed, so the adapter and the caller share one list; getItemCount treats null as
	 * empty, but bindItemHolder and addItem expect it to be non-null.
	 */
	public ArrayList<UseDataResult> items;
	public Context context;
	/**
	 * The detail panel and its arrow icon that were opened most recently; both are assigned
	 * together in showShopDetail, so a non-null expandedLayout always comes with a non-null
	 * expandedImage.
	 */
	public LinearLayout expandedLayout = null;
	public ImageView expandedImage = null;
	public String refText;
	/**
	 * Set before a shop-detail request is scheduled so that further taps are ignored until it is
	 * cleared; showShopDetail clears it when the result lacks RETVAL4.
	 */
	public boolean loading = false;
	public Handler handler = new VisibilityHandler(this);
	/**
	 * Created lazily by showLoading with the first context it receives and reused afterwards.
	 */
	public LoadingDialog loadingDialog = null;

	public UseInfoAdapter4(ArrayList<UseDataResult> list, Context context, String refText)
	{
		this.items = list;
		this.context = context;
		this.refText = refText;
	}

	/**
	 * args[0] must be the adapter, since the targets are instance methods; both cases return null.
	 */
	public static Object invokeStatic(int code, Object... args)
	{
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
		case 7:
			((UseInfoAdapter4) args[0]).toggleDetail((Integer) args[1], (LinearLayout) args[2], (ImageView) args[3]);
			break;
		case 8:
			((UseInfoAdapter4) args[0]).showShopDetail((ShopDetailResult) args[1], (LinearLayout) args[2],
					(Integer) args[3], (ImageView) args[4], (String) args[5]);
			break;
		default:
			return null;
		}
		return null;
	}

	/**
	 * Only the cases that create a holder, count items or get a view type return a value; all
	 * others return null.
	 */
	public Object invoke(int code, Object... args)
	{
		Object result = null;
		switch (code % (0x5a775ccf ^ RandomSource2.nextInt()))
		{
		case 1:
			addItem((UseDataResult) args[0]);
			break;
		case 2:
			dismissLoading();
			break;
		case 3:
			bindItemHolder((UseInfoViewHolder5) args[0], (Integer) args[1]);
			break;
		case 4:
			result = createHolder((ViewGroup) args[0], (Integer) args[1]);
			break;
		case 5:
			showLoading((Context) args[0]);
			break;
		case 9:
			toggleDetail((Integer) args[0], (LinearLayout) args[1], (ImageView) args[2]);
			break;
		case 10:
			showShopDetail((ShopDetailResult) args[0], (LinearLayout) args[1], (Integer) args[2],
					(ImageView) args[3], (String) args[4]);
			break;
		case 14:
			result = getItemCount();
			break;
		case 16:
			result = getItemViewType((Integer) args[0]);
			break;
		case 30:
			onBindViewHolder((RecyclerView.ViewHolder) args[0], (Integer) args[1]);
			break;
		case 32:
			result = onCreateViewHolder((ViewGroup) args[0], (Integer) args[1]);
			break;
		default:
			return null;
		}
		return result;
	}

	/**
	 * These static bridges let code outside the class reach the private toggleDetail and
	 * showShopDetail.
	 */
	public static void callToggleDetail(UseInfoAdapter4 adapter, int position, LinearLayout layout, ImageView view)
	{
		adapter.toggleDetail(position, layout, view);
	}

	public static void callShowShopDetail(UseInfoAdapter4 adapter, ShopDetailResult detailResult, LinearLayout layout,
			int position, ImageView view, String shortCardInfo)
	{
		adapter.showShopDetail(detailResult, layout, position, view, shortCardInfo);
	}

	@Override
	public int getItemViewType(int position)
	{
		// The view type equals the position, so onCreateViewHolder receives the row position as
		// viewType and RecyclerView keeps each row's holder in its own pool instead of reusing it
		// for other rows.
		return position;
	}

	/**
	 * The position parameter is the view type, which getItemViewType makes equal to the row index,
	 * so the click listener is tied to the correct record.
	 */
	public UseInfoViewHolder5 createHolder(ViewGroup parent, int position)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bc_card_use_info2, parent, false);

		String paramString2 = refText;
		short key1 = (short)(RandomSource3.nextInt2() ^ 0xfffff654);
		short key2 = (short)(RandomSource3.nextInt2() ^ 0xffffa381);
		// Builds a comparison string one code point at a time: each code point is shifted by the
		// two keys and its index through a CharTransform, and count tracks how many entries of
		// codes are filled.
		int[] codes = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext())
		{
			int codePoint = iterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.apply(key1 + count + transform.offset(codePoint) - key2);
			count++;
		}
		// When refText matches, ignoring case, the down arrow is hidden and no click listener is
		// attached, so the row cannot expand.
		if (paramString2.equalsIgnoreCase(new String(codes, 0, count)))
		{
			ImageView downIcon = (ImageView)view.findViewById(R.id.USEINFO_IV_DOWN);
			downIcon.setVisibility(View.GONE);
		}
		else view.setOnClickListener(new ItemDetailClickListener(this, position));

		return new UseInfoViewHolder5(this, view);
	}

	public void showLoading(Context context)
	{
		if (loadingDialog == null) 
			loadingDialog = new LoadingDialog(context, true);
		// Returning early avoids showing a dialog that is already visible; a colour of 0 gives the
		// window a transparent background.
		if (loadingDialog.isShowing()) 
			return;
		loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		loadingDialog.show();
	}

	public void dismissLoading()
	{
		// Does nothing when no dialog has ever been created.
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	public void bindItemHolder(UseInfoViewHolder5 holder, int position)
	{
		// An int of -1 is 0xFFFFFFFF, opaque white. Because of the else-if, a one-item list only
		// gets its top line whitened, since position 0 is matched first.
		int colorWhite = -1;

		UseDataResult useDataResult = this.items.get(position);

		// [0] 첫행과 끝행 흰색 백그라운드
		if (position == 0)
			holder.topLine.setBackgroundColor(colorWhite);
		else if (position == items.size() - 1)
			holder.bottomLine.setBackgroundColor(colorWhite);

		// When cancelYn equals this text, the cancellation row is hidden; every other value goes
		// through the amount checks below.
		boolean isCancel = useDataResult.cancelYn.equals("");

		// cash is appended after amounts based on useSum, and dollarText after amounts based on
		// payDoller.
		String cash = StringDecoder.decode("", (short)(BitSeed.nextInt() ^ 0xffffdf36));
		String dollarText = TextDecoder.decode("", (short)(PcgRandom.nextInt() ^ 0xffffb158));

		short noneKey = (short)(BitSeed.nextInt() ^ 0xffffb6c7);
		int[] noneCodes = new int["".length()];
		CodePointIterator noneIterator = new CodePointIterator("");
		int noneLength = 0;
		while (noneIterator.hasNext())
		{
			int codePoint = noneIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			noneCodes[noneLength] = transform.apply(noneKey + noneKey + noneKey + noneLength + transform.offset(codePoint));
			noneLength++;
		}
		// Reference text that formatted amounts are compared with; a matching amount blocks the
		// partial-cancel row and the extra dollar line.
		String noneTexts = new String(noneCodes, 0, noneLength);

		// [1] 취소유형 표시
		if (isCancel)
		{
			holder.cancelLayout.setVisibility(View.GONE);
		}
		else
		{
			String refValue = refText;

			short refKey1 = (short)(RandomSource3.nextInt2() ^ 0xffffe8f5);
			short refKey2 = (short)(RandomSource3.nextInt2() ^ 0xffff92bd);
			int[] refCodes = new int["".length()];
			CodePointIterator refIterator = new CodePointIterator("");
			int refLength = 0;
			while (refIterator.hasNext())
			{
				int codePoint = refIterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				refCodes[refLength] = transform.apply(refKey1 + refLength + transform.offset(codePoint) + refKey2);
				refLength++;
			}
			// A refText match selects the dollar amounts, payDoller and cancelAmountDoller;
			// otherwise a second comparison decides whether the useSum-based amounts are shown.
			boolean dollarType = refValue.equalsIgnoreCase(new String(refCodes, 0, refLength));

			String partCancelText = ReflectHelper.decodeString("", (short)(BitSeed.nextInt() ^ 0xffffd3e7));
			String cancelAmount = ReflectHelper.decodeTwoKey("", (short)(SeedGenerator.getIntSeed() ^ 0xffffc6a0), (short)(SeedGenerator.getIntSeed() ^ 0xffffee48));

			short prefixKey = (short)(KeySeed.value() ^ 0x4142);
			int[] prefixCodes = new int["".length()];
			CodePointIterator prefixIterator = new CodePointIterator("");
			int prefixLength = 0;
			while (prefixIterator.hasNext())
			{
				int codePoint = prefixIterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				prefixCodes[prefixLength] = transform.apply(transform.offset(codePoint) - (prefixKey + prefixKey + prefixLength));
				prefixLength++;
			}
			String amountPrefix = new String(prefixCodes, 0, prefixLength);

			// If both dollar amounts format to the same text, the full-cancel label is shown. If
			// the cancelled amount differs from the paid amount and from noneTexts, the partial
			// label is shown with that amount. If the cancelled amount equals noneTexts but
			// differs from the paid amount, neither block runs and the row keeps its layout
			// visibility.
			if (dollarType)
			{
				String payDollarText = AppUtils.formatAmount(useDataResult.payDoller);
				String cancelDollarText = AppUtils.formatAmount(useDataResult.cancelAmountDoller);

				if ((!(useDataResult.cancelYn.equals(""))) && (payDollarText.equalsIgnoreCase(cancelDollarText)))
				{
					holder.cancelTypeText.setText(cancelAmount);
					holder.cancelAmountText.setText(new StringBuilder(amountPrefix).append(cancelDollarText).toString());
					holder.cancelCurrencyText.setText(dollarText);
					holder.cancelLayout.setVisibility(View.VISIBLE);
				}
				if ((!(useDataResult.cancelYn.equals(""))) && ((!(cancelDollarText.equalsIgnoreCase(noneTexts))) && (!(payDollarText.equalsIgnoreCase(cancelDollarText)))))
				{
					holder.cancelTypeText.setText(partCancelText);
					holder.cancelAmountText.setText(new StringBuilder(amountPrefix).append(cancelDollarText).toString());
					holder.cancelCurrencyText.setText(dollarText);
					holder.cancelLayout.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				String refValue2 = refText;

				short tableKey1 = (short)(BitSeed.nextInt() ^ 0xffffa5c0);
				short tableKey2 = (short)(BitSeed.nextInt() ^ 0xffff8647);
				int[] tableCodes = new int["".length()];
				CodePointIterator tableIterator = new CodePointIterator("");
				int tableLength = 0;
				while (tableIterator.hasNext())
				{
					int codePoint = tableIterator.next();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					int offset = transform.offset(codePoint);
					short[] table = KeyTable.values;
					tableCodes[tableLength] = transform.apply(offset - (table[tableLength % table.length] ^ tableLength * tableKey2 + tableKey1));
					tableLength++;
				}
				// If neither refText comparison matches, the cancellation row is left exactly as
				// it was inflated.
				boolean sumType = refValue2.equalsIgnoreCase(new String(tableCodes, 0, tableLength));

				if (sumType)
				{
					String partialCancelText = AppUtils.formatAmount(useDataResult.partialCancelAmount);
					String useSumText = AppUtils.formatAmount(useDataResult.useSum);

					// cancelYn is already known not to match here, so this test reduces to whether
					// the partial amount equals noneTexts or equals useSum; the next block tests
					// the opposite, so exactly one of the two runs. For example, equal useSum and
					// partial amounts show the full-cancel label with useSum.
					if ((!(useDataResult.cancelYn.equals("")) && partialCancelText.equalsIgnoreCase(noneTexts)) || (useSumText.equalsIgnoreCase(partialCancelText)))
					{
						holder.cancelTypeText.setText(cancelAmount);
						holder.cancelAmountText.setText(new StringBuilder(amountPrefix).append(useSumText).toString());
						holder.cancelCurrencyText.setText(cash);
						holder.cancelLayout.setVisibility(View.VISIBLE);
					}

					if ((!(useDataResult.cancelYn.equals(""))) && ((!(partialCancelText.equalsIgnoreCase(noneTexts))) && (!(useSumText.equalsIgnoreCase(partialCancelText)))))
					{
						holder.cancelTypeText.setText(partCancelText);
						holder.cancelAmountText.setText(new StringBuilder(amountPrefix).append(partialCancelText).toString());
						holder.cancelCurrencyText.setText(cash);
						holder.cancelLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		String bankNo = useDataResult.bankNo;
		holder.logoImage.setBackgroundResource(BankIconResolver.getBankIconRes(bankNo));

		// [2] 가맹점명 표시
		String name = useDataResult.storeName;
		// Names of 17 or more characters are cut to their first 16 and a suffix is appended; a
		// 20-character name becomes 16 characters plus the suffix, while a 16-character name is
		// shown whole.
		if (name.length() >= 17) {
			name = useDataResult.storeName.substring(0, 16)
					+ ReflectionUtil.transformTextShifted("", (short)(SeedGenerator.getIntSeed() ^ 0xffffaff4));
		}
		holder.nameText.setText(name);

		// [3] 카드명 표시
		holder.cardText.setText(useDataResult.cardNm);

		// [4] 날짜 / 결제방법 / 카드번호 표시
		String useDate = useDataResult.useDate;
		String useTime = useDataResult.useTime;
		int len_useDate;
		len_useDate = useDate.length();

		// The three separators built below are used in dateText: dateSeparator between year, month
		// and day, dateTimeSeparator between date and time, and hourMinuteSeparator between hour
		// and minute.
		short timeKey1 = (short)(PcgRandom.nextInt() ^ 0xffff80e1);
		short timeKey2 = (short)(PcgRandom.nextInt() ^ 0xffffde0d);
		int[] timeCodes = new int["".length()];
		CodePointIterator timeIterator = new CodePointIterator("");
		int timeLength = 0;
		while (timeIterator.hasNext())
		{
			int codePoint = timeIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			timeCodes[timeLength] = transform.apply(transform.offset(codePoint) - (timeLength * timeKey2 ^ timeKey1));
			timeLength++;
		}
		String hourMinuteSeparator = new String(timeCodes, 0, timeLength);

		short dateTimeKey = (short)(KeySeed.value() ^ 0x1952);
		int[] dateTimeCodes = new int["".length()];
		CodePointIterator dateTimeIterator = new CodePointIterator("");
		int dateTimeLength = 0;
		while (dateTimeIterator.hasNext())
		{
			int codePoint = dateTimeIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			dateTimeCodes[dateTimeLength] = transform.apply(transform.offset(codePoint) - (dateTimeKey + dateTimeKey + dateTimeKey + dateTimeLength));
			dateTimeLength++;
		}
		String dateTimeSeparator = new String(dateTimeCodes, 0, dateTimeLength);

		short dateKey = (short)(RandomSource3.nextInt2() ^ 0xffffaa72);
		int[] dateCodes = new int["".length()];
		CodePointIterator dateIterator = new CodePointIterator("");
		int dateLength = 0;
		while (dateIterator.hasNext())
		{
			int codePoint = dateIterator.next();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			dateCodes[dateLength] = transform.apply((dateKey ^ dateLength) + transform.offset(codePoint));
			dateLength++;
		}
		String dateSeparator = new String(dateCodes, 0, dateLength);

		String dateText;
		// A 14-character useDate supplies the time itself from characters 8 to 12, and its last
		// two characters are not shown; any other length takes hour and minute from the first four
		// characters of useTime. useDate needs at least 8 characters and useTime at least 4, or
		// substring throws StringIndexOutOfBoundsException.
		if (len_useDate == 14) {
			dateText = useDate.substring(0, 4) + dateSeparator
					+ useDate.substring(4, 6) + dateSeparator
					+ useDate.substring(6, 8) + dateTimeSeparator
					+ useDate.substring(8, 10) + hourMinuteSeparator
					+ useDate.substring(10, 12);
		}
		else {
			dateText = useDate.substring(0, 4) + dateSeparator
					+ useDate.substring(4, 6) + dateSeparator
					+ useDate.substring(6, 8) + dateTimeSeparator
					+ useTime.substring(0, 2) + hourMinuteSeparator
					+ useTime.substring(2, 4);
		}
		// payTypeLabel is put in front of the pay type and the card number only when they differ
		// from the compared text; a matching value is concatenated as it is.
		boolean noPayType = useDataResult.payType.equalsIgnoreCase("");
		String payTypeLabel = LabelDecoder.decode("", (short)(LongSlotStore.cachedInt() ^ 0x70b2));
		String payTypeText = !noPayType ? new StringBuilder(payTypeLabel).append(useDataResult.payType).toString() : useDataResult.payType;

		String cardNoText;
		if (useDataResult.brndCardNo.equalsIgnoreCase(""))
		{
			cardNoText = useDataResult.brndCardNo;
		}
		else
		{
			cardNoText = new StringBuilder(payTypeLabel).append(useDataResult.brndCardNo).toString();
		}

		holder.detailText.setText(dateText + payTypeText + cardNoText);

		holder.payText.setText(AppUtils.formatAmount(useDataResult.useSum) + cash);

		// payDoller is combined with noneTexts, formatted, and any dateTimeSeparator occurrences
		// are removed; the dollar line is set only when the result still differs from noneTexts.
		String differenceAmount = AppUtils.formatAmount(AppUtils.concatText(useDataResult.payDoller, noneTexts));
		differenceAmount = differenceAmount.replace(dateTimeSeparator, "");

		if (!(differenceAmount.equals(noneTexts))) {
			holder.domePayText.setText(differenceAmount + dollarText);
		}
	}

	@Override
	public int getItemCount()
	{
		ArrayList<UseDataResult> list = this.items;

		// A null list is reported as zero rows, so RecyclerView never calls bindItemHolder for it.
		if (list == null) return 0;

		return list.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Because of getItemViewType, viewType here is the row position, which createHolder uses
		// as the position.
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindItemHolder((UseInfoViewHolder5)holder, position);
	}

	public void addItem(UseDataResult item)
	{
		ArrayList<UseDataResult> list = this.items;
		// Inserting at size() appends. No notify call is made here, so RecyclerView shows the new
		// row only after one of its notify methods is called.
		list.add(list.size(), item);
	}

	private void toggleDetail(int position, LinearLayout itemInfoGroup, ImageView iv_down) {
		// Taps are ignored while a shop-detail request is in progress.
		if (this.loading)
			return;
		UseDataResult useDataResult = this.items.get(position);
		String shortCardInfo = CardInfoFormatter.format(useDataResult.shortCardInfo);
		// A non-null tag makes the panel toggle without a new request, passing a null result so no
		// text fields are rewritten.
		if (itemInfoGroup.getTag() != null) {
			showShopDetail(null, itemInfoGroup, position, iv_down, shortCardInfo);
			return;
		}
		// The dialog is shown and loading is set before the request is scheduled, so a second tap
		// during the request returns early.
		showLoading(this.context);
		String storeCode = useDataResult.storeCode;
		this.loading = true;
		DataControlManager.getInstance()
				.addSchedule(new DataControlHttpExecutor()
				.requestgetTopSopFind(this.context, storeCode,
				new ShopDetailCallback(this, itemInfoGroup, useDataResult, position, iv_down, shortCardInfo),
				new RequestFailureResetListener(this)));
		// Scheduling only queues the request; this call starts the queued commands asynchronously,
		// and the outcome is handled by ShopDetailCallback or RequestFailureResetListener.
		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	private void showShopDetail(ShopDetailResult detailResult, LinearLayout itemInfoGroup, int useDataIdx, ImageView iv_down, String shortCardInfo) {
		TextView callTypeText, addressText, custnumText, majorText, custText, noText, submallText;
		LinearLayout submallLayout;
		int dpHeight;

		// A null detailResult skips all text filling and only toggles the panel.
		if (detailResult != null) {
			// Without RETVAL4 the message is shown, the tag and the loading flag are cleared so
			// that a later tap sends a new request, and the panel is not expanded.
			if (detailResult.RETVAL4 == null) {
				short key = (short)(PcgRandom.nextInt() ^ 0xffffe562);
				String msg = AppUtils.decodeConcat("", key);
				DialogHelper.showMessage(this.context, msg);
				itemInfoGroup.setTag(null);
				this.loading = false;
				return;
			} else {
				callTypeText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
				addressText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_ADDRESS);
				custnumText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_CUSTNUM);
				majorText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_MAJOR);
				custText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_CUST);
				noText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_DETAIL_NO);
				// The sub-mall row is made visible only for a non-empty name; this method never
				// hides it again, and the taller height used below depends on it.
				if (detailResult.subMallName != null && !"".equals(detailResult.subMallName)) {
					submallLayout = itemInfoGroup.findViewById(R.id.ITEM_SUBMALL_LAYOUT);
					submallLayout.setVisibility(View.VISIBLE);
					submallText = itemInfoGroup.findViewById(R.id.ITEM_USEINFO_SUBMALL_NAME);
					submallText.setText(detailResult.subMallName);
				}
				callTypeText.setText(detailResult.RETVAL4);
				addressText.setText(detailResult.RETVAL5);
				custnumText.setText(detailResult.RETVAL6);
				majorText.setText(detailResult.RETVAL7);
				custText.setText(detailResult.RETVAL8);
				// With card info, noText shows useCode, a built separator and shortCardInfo;
				// without it, noText shows useCode alone.
				if (shortCardInfo != null) {
					StringBuilder builder = new StringBuilder().append(this.items.get(useDataIdx).useCode);
					short separatorKey1 = (short)(KeySeed.value() ^ 0x47f9);
					short separatorKey2 = (short)(KeySeed.value() ^ 0x7d27);
					int[] separatorCodes = new int["".length()];
					CodePointIterator separatorIterator = new CodePointIterator("");
					int separatorLength = 0;
					while (separatorIterator.hasNext()) {
						int codePoint = separatorIterator.next();
						CharTransform transform = CharTransform.forCodePoint(codePoint);
						separatorCodes[separatorLength] = transform.apply(transform.offset(codePoint) - (separatorKey1 + separatorLength) - separatorKey2);
						separatorLength++;
					}
					noText.setText(builder.append(new String(separatorCodes, 0, separatorLength)).append(shortCardInfo).toString());
				}
				else
					noText.setText(this.items.get(useDataIdx).useCode);
			}
		}

		// the detail panel is taller when the sub-mall row is shown
		boolean flag = itemInfoGroup.findViewById(R.id.ITEM_SUBMALL_LAYOUT).getVisibility() == View.VISIBLE;
		// The sub-mall row adds 30 dp to the panel height.
		if (flag)
			dpHeight = 243;
		else
			dpHeight = 213;

		float scale = this.context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounding by adding 0.5 before truncation: at density 1.5, 213 dp
		// gives 319.5 + 0.5 = 320 px.
		dpHeight = (int)(dpHeight * scale + 0.5F);
		// Opening a panel first hides the previously opened one and resets its arrow, then records
		// this panel and icon as the open pair and animates to the computed height.
		if (itemInfoGroup.getVisibility() == View.GONE) {
			if (this.expandedLayout != null) {
				this.expandedLayout.setVisibility(View.GONE);
				this.expandedImage.setImageResource(R.drawable.btn_down);
			}
			iv_down.setImageResource(R.drawable.btn_up);
			this.expandedImage = iv_down;
			this.expandedLayout = itemInfoGroup;
			(new ExpandAnimation(this, dpHeight)).start();
		} else {
			// When the panel is already visible, the arrow is reset and CountdownThread5 is
			// started with the same height; expandedLayout is left pointing at this panel.
			iv_down.setImageResource(R.drawable.btn_down);
			(new CountdownThread5(this, dpHeight)).start();
		}
	}
}
