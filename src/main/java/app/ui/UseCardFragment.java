/*
 * Shows card usage totals and per-bank entries for three consecutive months. onCreateView binds
 * the views and listeners and then calls initViews, which loads the card image, labels the month
 * tabs and, depending on the host activity's useStatus, either requests usage data or shows the
 * empty layout. Each named method only forwards a selector to run, whose switch holds the real
 * bodies. Tab selection highlights one tab, issues a request for its month and stores that month.
 * The response comes back through applyUseInfo, which fills the tab labels, the total and the
 * list.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@Deprecated
public class UseCardFragment extends LoginFragment {

    public Button month2Button;
    public Button month1Button;
    public Button month0Button;
    public View month2Under;
    public View month1Under;
    public View month0Under;
    public TextView totalText;

    public ImageView cardImage;

    public RecyclerView cardList;
    public LinearLayout noDataLayout;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Month code of the last tab selection, later handed to BankUseInfoAdapter; the current-month
     * tab sets it to empty.
     */
    public String selectedMonth = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so inflate does not add the view to container; the fragment
        // framework attaches the returned view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_bc_use_card, container, false);

        // Initialize items
        month2Button = rootView.findViewById(R.id.USE_BT_MONTH_2BEFORE);
        month1Button = rootView.findViewById(R.id.USE_BT_MONTH_1BEFORE);
        month0Button = rootView.findViewById(R.id.USE_BT_MONTH_CURRENT);
        month2Under = rootView.findViewById(R.id.USE_BT_MONTH_2BEFORE_UNDER);
        month1Under = rootView.findViewById(R.id.USE_BT_MONTH_1BEFORE_UNDER);
        month0Under = rootView.findViewById(R.id.USE_BT_MONTH_CURRENT_UNDER);
        totalText = rootView.findViewById(R.id.USE_TV_TOTAL);
        cardList = rootView.findViewById(R.id.USE_LV_CARDLIST);
        noDataLayout = rootView.findViewById(R.id.USE_LL_NODATA);
        cardImage = rootView.findViewById(R.id.USEIVBC);

        // Set listeners
        rootView.findViewById(R.id.USE_BT_MONTH_2BEFORE).setOnClickListener(new ViewClickListener6(this));
        rootView.findViewById(R.id.USE_BT_MONTH_1BEFORE).setOnClickListener(new MenuClickListener7(this));
        rootView.findViewById(R.id.USE_BT_MONTH_CURRENT).setOnClickListener(new ForwardingClickListener2(this));

        // Must run after every findViewById above, because its body writes to the month buttons,
        // cardImage and cardList.
        initViews();    // 기존 초기값 설정

        return rootView;
    }

    /**
     * The wrappers below only pass a selector and arguments into run; the case a selector reaches
     * depends on the divisor computed there, so a selector cannot be changed on its own.
     */
    void initViews() {
        run(1);
    }

    void handleRefresh() {
        run(119067);
    }

    public void onCardClick(View v) {
        run(133968, v);
    }

    /**
     * Takes a tab button and its underline as a pair, so that both receive the highlight color.
     */
    private void setMonthSelected(Button monthBtn, View under) {
        run(456438, monthBtn, under);
    }

    void requestUseInfo() {
        run(292703);
    }

    void showNoData() {
        run(491141);
    }

    // 이용내역 요청
    private void setSelectedMonth(String month) {
        // Issues the usage request for the given month code; the tab handlers update selectedMonth
        // only after this call returns.
        run(213347, month);
    }

    public void onUseClick(View v) {
        run(391939, v);
    }

    public void onRefreshClick(View v) {
        run(29771, v);
    }

    // Routes a call code to its body; the code is reduced by a runtime key before the switch
    private Object run(int selector, Object... args) {
        // The remainder, not the selector itself, must match a case label; when nothing matches,
        // this same reduced code goes to super.invoke.
        int code = selector % (0x5a775ccf ^ DispatchKey.value());
        switch (code) {
            case 1: {
                // The image URL is the URLManager prefix plus a decoded path, and CircleCrop makes
                // the image round before it goes into cardImage.
                Glide.with(this)
                        .load(URLManager.getPrefix()
                                + TextDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffdb9f), (short) (MaskSeed.value() ^ 0xffff993b)))
                        .transform(new CircleCrop())
                        .into(cardImage);

                // 이전달 이름 설정 부분
                long now = System.currentTimeMillis();
                // m is the current time formatted with a decoded pattern and parsed as an int;
                // parseInt throws NumberFormatException if the formatted text is not numeric.
                int m = Integer.parseInt(new SimpleDateFormat(ShiftDecoder.unshift("",
                        (short) (PatternSeed.value() ^ 0x41cd), (short) (PatternSeed.value() ^ 0x2955)))
                        .format(new Date(now)));    // 기준 달(뷰에 표기되는 값들의 기준점)
                // 전전달(m-2), 전달(m-1), 이번달(m)
                // decode the suffix shown after each month value
                short shift = (short) (ShortSeed.value() ^ 0xffffa3e7);
                short step = (short) (ShortSeed.value() ^ 0xffffc01c);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    codes[index] = mapper.toChar((index * step ^ shift) + mapper.toValue(codePoint));
                    index++;
                }
                String monthSuffix = new String(codes, 0, index);
                // The labels are plain arithmetic with no wraparound: if m is 1, the tabs read -1,
                // 0 and 1 before the suffix.
                month2Button.setText((m - 2) + monthSuffix);
                month1Button.setText((m - 1) + monthSuffix);
                month0Button.setText(m + monthSuffix);

                // setHasFixedSize tells RecyclerView that adapter content changes will not change
                // the list's own size, so it can skip relayout of its parent.
                cardList.setHasFixedSize(true);
                // use a linear layout manager
                layoutManager = new LinearLayoutManager(getActivity());
                cardList.setLayoutManager(layoutManager);
                cardList.setNestedScrollingEnabled(false);

                // 데이터 요청
                String useStatus = ((BCMainUseInfoStateActivity) getActivity()).useStatus;
                if (useStatus.equals(CharDecoder.decode("", (short) (PcgRandom.nextInt() ^ 0x1188)))) {
                    requestUseInfo();
                } else if (useStatus.equals(ShiftDecoder.unmask("",
                        (short) (CharSeed.value() ^ 0xffffaec8), (short) (CharSeed.value() ^ 0xffffaef4)))) {
                    showNoData();
                }
                break;
            }
            case 2: {
                // Each tab case keeps this order: highlight, then request, then remember the
                // month, and the remembered value is what result handling later passes to the
                // adapter.
                setMonthSelected(month1Button, month1Under);
                String month = StringUnmasker.unmask("", (short) (CharSeed.value() ^ 0xffff88e6));
                setSelectedMonth(month);
                selectedMonth = month;
                break;
            }
            case 3: {
                setMonthSelected(month2Button, month2Under);
                // decode the month code
                short shift = (short) (CharSeed.value() ^ 0xffff9956);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The offset per character is twice shift plus the position, so at index 3 it
                    // adds 2 * shift + 3.
                    codes[index] = mapper.toChar(shift + shift + index + mapper.toValue(codePoint));
                    index++;
                }
                String month = new String(codes, 0, index);
                setSelectedMonth(month);
                selectedMonth = month;
                break;
            }
            case 4:
                setMonthSelected(month0Button, month0Under);
                // The current month is requested with an empty month code.
                setSelectedMonth("");
                selectedMonth = "";
                break;
            case 5: {
                View v = (View) args[0];
                handleRefresh();
                break;
            }
            case 20: {
                View v = (View) args[0];
                showNoData();
                break;
            }
            case 21: {
                View v = (View) args[0];
                requestUseInfo();
                break;
            }
            case 24: {
                String month = (String) args[0];
                // The progress display is shown before scheduling. The request carries
                // UseInfoResponseListener for the result and RequestFailureHandler2 for failure,
                // and both hold this fragment.
                showProgress(getActivity());
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestUseInfoStatement(getActivity(), "",
                        month, "", "", "", "", "", "", "", "", "",
                        new UseInfoResponseListener(this),
                        new RequestFailureHandler2(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 25: {
                // The tab labels are rewritten from the response's M2, M1 and M0 values, replacing
                // those computed locally in initViews.
                UseInfoResult result = (UseInfoResult) args[0];
                String monthSuffix = TextUnmasker.unmask("", (short) (MaskSeed.value() ^ 0xffffc3c4));
                month2Button.setText(result.M2 + monthSuffix);
                month1Button.setText(result.M1 + monthSuffix);
                month0Button.setText(result.M0 + monthSuffix);
                // totalSum must be an integer string; null or text such as a decimal throws
                // NumberFormatException before the list is touched.
                int total = Integer.parseInt(result.totalSum);
                totalText.setText(String.format(FormatDecoder.decode("",
                        (short) (ShortSeed.value() ^ 0xffffc67c), (short) (ShortSeed.value() ^ 0xffff80e8)), total));
                ArrayList<rBankResult> bankList = result.rBankList;
                // A null or empty rBankList falls through to the empty layout with a cleared
                // adapter. Otherwise the list gets a new adapter built from selectedMonth and
                // DayFlag, with DayFlag passed through AppUtils.orDefault with an empty fallback.
                if (bankList != null && bankList.size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                    BankUseInfoAdapter adapter = new BankUseInfoAdapter(bankList, getActivity(), selectedMonth,
                            AppUtils.orDefault(result.DayFlag, ""));
                    cardList.setAdapter(adapter);
                    // Leaving here skips the empty-state lines below, so exactly one of the list
                    // and the empty layout is shown.
                    break;
                }
                noDataLayout.setVisibility(View.VISIBLE);
                cardList.setAdapter(null);
                break;
            }
            case 26: {
                Button monthBtn = (Button) args[0];
                View under = (View) args[1];
                // decode the text color of unselected months
                short textShift = (short) (MaskSeed.value() ^ 0xffffca02);
                int[] textCodes = new int["Xfghijk".length()];
                CodePointIterator textIterator = new CodePointIterator("Xfghijk");
                int textIndex = 0;
                while (textIterator.hasNext()) {
                    int codePoint = textIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The value subtracted per character is three times textShift plus the
                    // position, so at index 2 it subtracts 3 * textShift + 2.
                    textCodes[textIndex] = mapper.toChar(mapper.toValue(codePoint) - (textShift + textShift + textShift + textIndex));
                    textIndex++;
                }
                String normalTextColor = new String(textCodes, 0, textIndex);
                // Color.parseColor throws IllegalArgumentException if the decoded text is not a
                // valid color string; the same holds for the underline and selected colors.
                month0Button.setTextColor(Color.parseColor(normalTextColor));
                // decode the underline color of unselected months
                short lineShift = (short) (ColorSeed.value() ^ 0x1b6);
                int[] lineCodes = new int["Yxyz{|}".length()];
                CodePointIterator lineIterator = new CodePointIterator("Yxyz{|}");
                int lineIndex = 0;
                while (lineIterator.hasNext()) {
                    int codePoint = lineIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // Each character's value gets lineShift XOR the position added; unlike the
                    // text color loop, the position is XORed rather than summed.
                    lineCodes[lineIndex] = mapper.toChar((lineShift ^ lineIndex) + mapper.toValue(codePoint));
                    lineIndex++;
                }
                String normalLineColor = new String(lineCodes, 0, lineIndex);
                month0Under.setBackgroundColor(Color.parseColor(normalLineColor));

                month1Button.setTextColor(Color.parseColor(normalTextColor));
                month1Under.setBackgroundColor(Color.parseColor(normalLineColor));

                month2Button.setTextColor(Color.parseColor(normalTextColor));
                month2Under.setBackgroundColor(Color.parseColor(normalLineColor));

                // decode the color of the selected month
                short selectedShift = (short) (CharSeed.value() ^ 0xffffa20c);
                int[] selectedCodes = new int["".length()];
                CodePointIterator selectedIterator = new CodePointIterator("");
                int selectedIndex = 0;
                while (selectedIterator.hasNext()) {
                    int codePoint = selectedIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The subtracted offset is selectedShift XOR the position, so at index 0 it is
                    // selectedShift itself.
                    selectedCodes[selectedIndex] = mapper.toChar(mapper.toValue(codePoint) - (selectedShift ^ selectedIndex));
                    selectedIndex++;
                }
                String selectedColor = new String(selectedCodes, 0, selectedIndex);
                // One color serves both the selected tab's text and its underline.
                monthBtn.setTextColor(Color.parseColor(selectedColor));
                under.setBackgroundColor(Color.parseColor(selectedColor));
                break;
            }
            default:
                // Unmatched codes go on to LoginFragment's invoke as the reduced value, not the
                // original selector.
                return super.invoke(code, args);
        }
        return null;
    }

    public Object dispatch(int code, Object... args) {
        return run(code, args);
    }

    /**
     * Static counterpart of run, with one working case that casts args[0] to the fragment and
     * args[1] to the result; every other remainder returns null.
     */
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 23:
                ((UseCardFragment) args[0]).applyUseInfo((UseInfoResult) args[1]);
                return null;
            default:
                return null;
        }
    }

    /**
     * Gives code outside the instance a route, through dispatchStatic, to the private
     * applyUseInfo, which fills the screen from a response.
     */
    public static void applyUseInfoTo(UseCardFragment fragment, UseInfoResult result) {
        dispatchStatic(481240, fragment, result);
    }

    private void applyUseInfo(UseInfoResult result) {
        // Hands the response to run, which uses the reduced selector to pick the body that fills
        // the labels, total and list.
        run(377061, result);
    }
}
