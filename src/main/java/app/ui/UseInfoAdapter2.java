/*
 * Adapter for a card's use-history list, where each row can expand into a shop-detail panel
 * fetched on demand. Every method except the constructor passes an operation code to dispatch or
 * dispatchStatic, and the resulting remainder picks the case. Binding fills the row, formats the
 * amounts and attaches an ItemToggleListener. A toggle either reuses already-loaded detail or
 * schedules an HTTP request through DataControlManager with a ShopDetailListener. The result case
 * fills the panel and animates it open with ProgressThread or closed with CountdownThread3.
 * requestInProgress blocks overlapping requests, and expandedLayout/expandedImage track the single
 * open panel.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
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
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.List;

public class UseInfoAdapter2 extends RecyclerView.Adapter {
    public Context context;
    /**
     * One bank result serves the whole list, so every row shows the same bank icon.
     */
    public rBankResult bankResult;
    public List<UseInfoDetailListResult> items = new ArrayList<>();

    /**
     * Null until the first panel opens; when another panel opens, this one is hidden and its arrow
     * reset.
     */
    public LinearLayout expandedLayout = null;
    public ImageView expandedImage;
    /**
     * Set when a detail request starts; cleared on a missing-detail result or by ProgressThread at
     * the end of an expansion. While it is true, toggle requests are ignored.
     */
    public boolean requestInProgress = false;
    /**
     * Receives the step messages that ProgressThread posts during expansion.
     */
    public Handler handler = new LayoutHandler(this);
    /**
     * Created on the first showLoading call and then reused; it is never discarded after
     * dismissal.
     */
    public LoadingDialog loadingDialog = null;

    public UseInfoAdapter2(List<UseInfoDetailListResult> items, Context context, rBankResult bankResult) {
        this.items = items;
        this.context = context;
        this.bankResult = bankResult;
    }

    // Operation codes are reduced by the dispatch modulus to select the case.
    private Object dispatch(int op, Object... args) {
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                UseInfoDetailListResult item = (UseInfoDetailListResult) args[0];
                // Inserting at index size() appends to the end; the case only changes the list and
                // does not refresh any rows.
                this.items.add(this.items.size(), item);
                break;
            }
            case 2: {
                LoadingDialog loadingDialog = this.loadingDialog;
                // Nothing to dismiss if showLoading was never called.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    break;
                }
                break;
            }
            case 3: {
                UseInfoViewHolder3 holder = (UseInfoViewHolder3) args[0];
                int position = (Integer) args[1];
                // The first row gets a white top line, the last row a white bottom line, and
                // middle rows get both lines in the decoded color. In a one-item list, position 0
                // takes the first branch, so only its top line is whitened.
                if (position == 0) {
                    holder.topLine.setBackgroundColor(Color.WHITE);
                } else if (position == this.items.size() - 1) {
                    holder.bottomLine.setBackgroundColor(Color.WHITE);
                } else {
                    String lineColor = ReflectionUtils.decodeName(
                            "",
                            (short) (0x2ac5 ^ BitStateHolder.nextValue())
                    );
                    holder.topLine.setBackgroundColor(Color.parseColor(lineColor));
                    holder.bottomLine.setBackgroundColor(Color.parseColor(lineColor));
                }

                UseInfoDetailListResult detailItem = this.items.get(position);
                holder.nameText.setText(detailItem.salesNm);
                holder.cardText.setText(detailItem.cardName);

                String useDate = detailItem.useDate;
                // useDate must start with eight digits in year-month-day order; a length over 7
                // keeps substring(6, 8) in range. For example, "12345678" becomes "1234",
                // separator, "56", separator, "78", then the decoded joiner and the pay flag.
                if (useDate != null && useDate.length() > 7) {
                    short separatorKey = (short) (0xfffff1d0 ^ RandomSource3.nextInt2());
                    int[] separatorChars = new int["".length()];
                    CodePointReader separatorReader = new CodePointReader("");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        int codePoint = separatorReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        separatorChars[separatorLength] = codec.fromValue((separatorKey ^ separatorLength) + codec.toValue(codePoint));
                        separatorLength++;
                    }
                    String separator = new String(separatorChars, 0, separatorLength);
                    holder.detailText.setText(
                            useDate.substring(0, 4) + separator
                                    + useDate.substring(4, 6) + separator
                                    + useDate.substring(6, 8) + StringDecoder.decode("", (short) (0x56f4 ^ RandomSource2.nextInt()))
                                    + detailItem.payFlag
                    );
                } else {
                    // A null or short date shows only the pay flag.
                    holder.detailText.setText(detailItem.payFlag);
                }

                String payFlag = detailItem.payFlag;
                short flagBase = (short) (0x6b2f ^ RandomSource2.nextInt());
                short flagOffset = (short) (0x606d ^ RandomSource2.nextInt());
                int[] flagChars = new int["".length()];
                CodePointReader flagReader = new CodePointReader("");
                int flagLength = 0;
                while (flagReader.hasNext()) {
                    int codePoint = flagReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    flagChars[flagLength] = codec.fromValue(flagBase + flagLength + codec.toValue(codePoint) - flagOffset);
                    flagLength++;
                }
                // The comparison ignores case. A matching row hides the call area and drops the
                // root click listener; any other row shows the call area and gets a toggle
                // listener keyed by the row's view type, which is its parsed store number.
                if (payFlag.equalsIgnoreCase(new String(flagChars, 0, flagLength))) {
                    holder.callLayout.setVisibility(View.GONE);
                    holder.rootLayout.setOnClickListener(null);
                } else {
                    holder.callLayout.setVisibility(View.VISIBLE);
                    holder.rootLayout.setOnClickListener(new ItemToggleListener(this, this.getItemViewType(position)));
                }

                // parseInt throws NumberFormatException on non-numeric text, and the exception
                // propagates out of binding.
                int totalPay = Integer.parseInt(detailItem.totalPay);
                short formatBase = (short) (0xffffc4a3 ^ RandomSource3.nextInt2());
                short formatStep = (short) (0xffffddf1 ^ RandomSource3.nextInt2());
                int[] formatChars = new int["".length()];
                CodePointReader formatReader = new CodePointReader("");
                int formatLength = 0;
                while (formatReader.hasNext()) {
                    int codePoint = formatReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] keys = ShortKeyTable.keys;
                    formatChars[formatLength] = codec.fromValue((keys[formatLength % keys.length] ^ formatBase + formatBase + formatLength * formatStep) + value);
                    formatLength++;
                }
                // The same format string is used for the total and the use amount, so both render
                // alike.
                String amountFormat = new String(formatChars, 0, formatLength);
                holder.totalPayText.setText(
                        String.format(amountFormat, totalPay)
                                + TextDecoder.decode("", (short) (0xffffc35c ^ PcgRandom.nextInt()), (short) (0xffff9382 ^ PcgRandom.nextInt()))
                );

                // The use line appears only when the use amount differs from the total and is
                // positive. For example, useAmt "3000" with totalPay "10000" shows prefix,
                // formatted 3000, suffix, while "0" or a value equal to the total clears it. The
                // test compares the raw strings, so "010" against "10" counts as different.
                if (!detailItem.useAmt.equals(detailItem.totalPay) && Integer.parseInt(detailItem.useAmt) > 0) {
                    short prefixShift = (short) (0xffff900e ^ LongSlotStore.cachedInt());
                    int[] prefixChars = new int["".length()];
                    CodePointReader prefixReader = new CodePointReader("");
                    int prefixLength = 0;
                    while (prefixReader.hasNext()) {
                        int codePoint = prefixReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixShift + prefixLength));
                        prefixLength++;
                    }
                    String usePrefix = new String(prefixChars, 0, prefixLength);
                    String useAmount = String.format(amountFormat, Integer.parseInt(detailItem.useAmt));
                    short suffixShift = (short) (0x1079 ^ SeededRandom.nextInt());
                    short suffixOffset = (short) (0x7000 ^ SeededRandom.nextInt());
                    int[] suffixChars = new int["".length()];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        suffixChars[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixShift + suffixLength) - suffixOffset);
                        suffixLength++;
                    }
                    holder.useText.setText(
                            usePrefix
                                    + useAmount
                                    + new String(suffixChars, 0, suffixLength)
                    );
                } else {
                    holder.useText.setText("");
                }

                // A TOP of zero clears the field; otherwise the number is shown followed by a
                // decoded suffix.
                if (Integer.parseInt(detailItem.TOP) == 0) {
                    holder.topText.setText("");
                } else {
                    int top = Integer.parseInt(detailItem.TOP);
                    short topShift = (short) (0x1ef1 ^ RandomSource.nextInt());
                    int[] topChars = new int["".length()];
                    CodePointReader topReader = new CodePointReader("");
                    int topLength = 0;
                    while (topReader.hasNext()) {
                        int codePoint = topReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        topChars[topLength] = codec.fromValue(topShift + topLength + codec.toValue(codePoint));
                        topLength++;
                    }
                    holder.topText.setText(
                            top
                                    + new String(topChars, 0, topLength)
                    );
                }

                // The icon comes from the adapter-wide bank code, not from the item.
                int bankIconId = BankIconResolver.getBankIconRes(bankResult.MbCd);
                holder.bankIconView.setBackgroundResource(bankIconId);
                break;
            }
            case 4: {
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (Integer) args[1];
                // The layout is inflated with attachToRoot false because RecyclerView attaches the
                // view itself.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_bc_card_use_info, parent, false);
                // The inflated root view gets a toggle listener for this view type at creation.
                view.setOnClickListener(new ItemToggleListener(this, viewType));
                return new UseInfoViewHolder3(view);
            }
            case 5: {
                Context ctx = (Context) args[0];
                // The dialog keeps the context from the first call; later calls with another
                // context reuse the same dialog.
                if (this.loadingDialog == null) {
                    this.loadingDialog = new LoadingDialog(ctx, true);
                }
                // The check keeps repeated calls from re-showing a dialog that is already open;
                // the window gets a transparent background before the first show.
                if (!this.loadingDialog.isShowing()) {
                    this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    this.loadingDialog.show();
                    break;
                }
                break;
            }
            case 9: {
                String brNo = (String) args[0];
                LinearLayout detailLayout = (LinearLayout) args[1];
                ImageView imageView = (ImageView) args[2];
                // There are three outcomes: a request in flight makes the toggle a no-op; a
                // non-null tag on the panel means its detail is already shown, so the panel
                // toggles with a null result and no fetch; otherwise a fetch starts.
                if (this.requestInProgress) {
                    return null;
                } else if (detailLayout.getTag() != null) {
                    this.handleTopShopResult(null, detailLayout, imageView);
                } else {
                    this.showLoading(this.context);
                    // The flag is set before scheduling, so a second tap during the request is
                    // dropped.
                    this.requestInProgress = true;
                    DataControlManager.getInstance().addSchedule(
                            new DataControlHttpExecutor().requestgetTopSopFind(
                                    this.context,
                                    brNo,
                                    new ShopDetailListener(this, detailLayout, imageView),
                                    new UseLimitFailureListener(this)
                            )
                    );
                    // The request is queued first and then run asynchronously; the listeners
                    // receive the outcome later.
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                }
                break;
            }
            case 10: {
                ShopDetailResult detailResult = (ShopDetailResult) args[0];
                LinearLayout detailLayout = (LinearLayout) args[1];
                ImageView imageView = (ImageView) args[2];
                // A null result means reuse what the panel already shows and only toggle it.
                if (detailResult != null) {
                    // Without the call number the detail counts as unavailable: the user sees a
                    // message, the tag and in-progress flag are reset, and the panel is not
                    // toggled.
                    if (detailResult.RETVAL4 == null) {
                        DialogHelper.showMessage(
                                this.context,
                                ReflectionUtils.decodeLabel("", (short) (0x11e ^ RandomSource.nextInt()), (short) (0x579e ^ RandomSource.nextInt()))
                        );
                        detailLayout.setTag(null);
                        this.requestInProgress = false;
                        return null;
                    }
                    TextView callText = detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
                    TextView addressText = detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_ADDRESS);
                    TextView custNumText = detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CUSTNUM);
                    TextView majorText = detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_MAJOR);
                    TextView custText = detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CUST);
                    callText.setText(detailResult.RETVAL4);
                    addressText.setText(detailResult.RETVAL5);
                    custNumText.setText(detailResult.RETVAL6);
                    majorText.setText(detailResult.RETVAL7);
                    custText.setText(detailResult.RETVAL8);
                }

                // This converts 200 dp to pixels, rounding to nearest. At density 2.0 it gives
                // 400.5, truncated to 400; at density 1.5 it gives 300. The value becomes the step
                // count for the animation thread.
                int dpHeight = (int) (this.context.getResources().getDisplayMetrics().density * 200.0f + 0.5f);
                // Opening first closes any other open panel and resets its arrow, then records
                // this panel as the open one. Closing only flips this panel's arrow and leaves
                // expandedLayout pointing at it.
                if (detailLayout.getVisibility() == View.GONE) {
                    if (this.expandedLayout != null) {
                        this.expandedLayout.setVisibility(View.GONE);
                        this.expandedImage.setImageResource(R.drawable.btn_down);
                    }
                    imageView.setImageResource(R.drawable.btn_up);
                    this.expandedImage = imageView;
                    this.expandedLayout = detailLayout;
                    new ProgressThread(this, dpHeight).start();
                } else {
                    imageView.setImageResource(R.drawable.btn_down);
                    new CountdownThread3(this, dpHeight).start();
                }
                break;
            }
            case 14: {
                return this.items.size();
            }
            case 16: {
                int index = (Integer) args[0];
                // The store text is trimmed; null or empty gives 0, and non-numeric text throws
                // NumberFormatException.
                String storeText = this.items.get(index).store;
                if (storeText != null) {
                    storeText = storeText.trim();
                }
                // This value is the row's view type, which also keys its toggle listener.
                return storeText == null || storeText.equals("") ? 0 : Integer.parseInt(storeText);
            }
            case 30: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) args[0];
                int position = (Integer) args[1];
                // The holder is cast to UseInfoViewHolder3, so it must come from createItemHolder.
                this.bindItem((UseInfoViewHolder3) holder, position);
                break;
            }
            case 32: {
                ViewGroup parent = (ViewGroup) args[0];
                int viewType = (Integer) args[1];
                return this.createItemHolder(parent, viewType);
            }
        }
        // Cases that break, and any unmatched remainder, end here with null; only the count,
        // view-type and holder cases return values.
        return null;
    }

    /**
     * Static counterpart of dispatch with the same divisor; it lets outside classes reach the
     * private request and result methods through an adapter argument.
     */
    public static Object dispatchStatic(int op, Object... args) {
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 7: {
                UseInfoAdapter2 adapter = (UseInfoAdapter2) args[0];
                String brNo = (String) args[1];
                LinearLayout detailLayout = (LinearLayout) args[2];
                ImageView imageView = (ImageView) args[3];
                adapter.doRequestTopShop(brNo, detailLayout, imageView);
                break;
            }
            case 8: {
                UseInfoAdapter2 adapter = (UseInfoAdapter2) args[0];
                ShopDetailResult detailResult = (ShopDetailResult) args[1];
                LinearLayout detailLayout = (LinearLayout) args[2];
                ImageView imageView = (ImageView) args[3];
                adapter.handleTopShopResult(detailResult, detailLayout, imageView);
                break;
            }
        }
        return null;
    }

    private void handleTopShopResult(ShopDetailResult result, LinearLayout detailLayout, ImageView imageView) {
        this.dispatch(34737, result, detailLayout, imageView);
    }

    private void doRequestTopShop(String brNo, LinearLayout detailLayout, ImageView imageView) {
        this.dispatch(39697, brNo, detailLayout, imageView);
    }

    @Override
    public int getItemCount() {
        // Unboxes the list size returned by dispatch.
        return (Integer) this.dispatch(14897);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's store number as its view type.
        return (Integer) this.dispatch(133963, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.dispatch(99250, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.dispatch(342341, parent, viewType);
    }

    public void bindItem(UseInfoViewHolder3 holder, int position) {
        this.dispatch(133950, holder, position);
    }

    public Object invoke(int op, Object... args) {
        return this.dispatch(op, args);
    }

    public void addItem(UseInfoDetailListResult item) {
        this.dispatch(9923, item);
    }

    public void showLoading(Context ctx) {
        this.dispatch(173640, ctx);
    }

    public void dismissLoading() {
        this.dispatch(352233);
    }

    public UseInfoViewHolder3 createItemHolder(ViewGroup parent, int viewType) {
        return (UseInfoViewHolder3) this.dispatch(377040, parent, viewType);
    }

    /**
     * Static entry for starting a detail request on a given adapter and panel.
     */
    public static void requestTopShop(UseInfoAdapter2 adapter, String brNo, LinearLayout detailLayout, ImageView imageView) {
        dispatchStatic(133954, adapter, brNo, detailLayout, imageView);
    }

    /**
     * Static entry for applying a detail result, or null to toggle without new data.
     */
    public static void applyTopShopResult(UseInfoAdapter2 adapter, ShopDetailResult result, LinearLayout detailLayout, ImageView imageView) {
        dispatchStatic(39696, adapter, result, detailLayout, imageView);
    }
}
