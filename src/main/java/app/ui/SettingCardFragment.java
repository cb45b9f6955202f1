/*
 * Shows usage for two months as a pair of tabs, with a card list and a total below them.
 * onCreateView binds every view field and then calls setupCardList. setupCardList labels the tabs
 * from the current date, configures the list and selects the current month. Selecting a tab
 * recolours both tabs and queues a settings-info request with a date argument. applyUseInfo takes
 * a result and either fills the list and the total or shows the no-data layout. Every method other
 * than onCreateView relies on the fields bound there.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingCardFragment extends LoginFragment {
    public Button previousMonthButton;
    public Button currentMonthButton;
    public View previousMonthUnder;
    public View currentMonthUnder;
    public String selectedDate;
    public TextView totalText;
    public RecyclerView cardList;
    public RecyclerView.LayoutManager layoutManager;
    public LinearLayout noDataLayout;
    ScrollView scrollView;

    /**
     * A static entry point that forwards to the private applyUseInfo, so code that holds only a
     * fragment reference can apply a result.
     */
    public static void applyUseInfo(SettingCardFragment fragment, UseInfoResult useInfoResult, String date) {
        fragment.applyUseInfo(useInfoResult, date);
    }
    /**
     * Both tab buttons are relabelled from the result's M1 and M0 values before the bank list is
     * checked, so they update even when there is no data.
     */
    private void applyUseInfo(UseInfoResult useInfoResult, String date) {
        String monthSuffix = ReflectionUtil.transformText("", (short)(RandomSource.nextInt() ^ 0x7e71));
        previousMonthButton.setText(useInfoResult.M1 + monthSuffix);
        currentMonthButton.setText(useInfoResult.M0 + monthSuffix);
        // A null list and an empty list both take the no-data path. The early return skips the
        // adapter and the total, so any earlier adapter stays attached but hidden.
        if (useInfoResult.rBankList == null || useInfoResult.rBankList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            cardList.setVisibility(View.GONE);
            // decode the embedded text shown when there is no data
            short emptyKey = (short) (Random2.nextInt() ^ 0xffff9a0d);
            int[] emptyCodePoints = new int["".length()];
            TextScanner emptyScanner = new TextScanner("");
            int emptyLength = 0;
            while (emptyScanner.hasNext()) {
                int codePoint = emptyScanner.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = KeyTable.keys;
                // Each code point moves down by a KeyTable entry XORed with (emptyKey + index),
                // because + binds tighter than ^. The key index wraps around with % keys.length.
                emptyCodePoints[emptyLength] = codec.fromValue(value - (keys[emptyLength % keys.length] ^ emptyKey + emptyLength));
                emptyLength++;
            }
            totalText.setText(new String(emptyCodePoints, 0, emptyLength));
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        cardList.setVisibility(View.VISIBLE);
        String currentDate;
        // An empty date is what selectCurrentMonth passes, so it maps to M0. Any other date maps
        // to M1.
        if (date.equals("")) {
            currentDate = useInfoResult.M0;
        } else {
            currentDate = useInfoResult.M1;
        }
        // The chosen month is stored in selectedDate so that it outlives this call.
        selectedDate = currentDate;
        // The adapter and its click listener get the same date and result, so a click can refer
        // back to the month being shown.
        cardList.setAdapter(
                new BankInfoAdapter(useInfoResult.rBankList,
                        getActivity(),
                        date,
                        currentDate,
                        new RBankClickListener(this, date, useInfoResult)));

        // Integer.parseInt throws NumberFormatException on null or non-numeric text, which ends
        // the method before the total is set.
        int totalSum = Integer.parseInt(useInfoResult.totalSum);
        // decode the embedded format text for the total
        short firstKey = (short) (PcgRandom.nextInt() ^ 0xffffadf4);
        short secondKey = (short) (PcgRandom.nextInt() ^ 0xfffff56b);
        int[] formatCodePoints = new int["".length()];
        TextScanner formatScanner = new TextScanner("");
        int formatLength = 0;
        while (formatScanner.hasNext()) {
            int codePoint = formatScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point moves by both keys plus its index, with no KeyTable lookup.
            formatCodePoints[formatLength] = codec.fromValue(firstKey + formatLength + codec.toValue(codePoint) + secondKey);
            formatLength++;
        }
        // The total is passed as the only argument to String.format.
        totalText.setText(String.format(new String(formatCodePoints, 0, formatLength), totalSum));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        ViewGroup contentView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_bc_setting_card, viewGroup, false);
        
        previousMonthButton = (Button) contentView.findViewById(R.id.SETTING_BT_MONTH_1BEFORE);
        currentMonthButton = (Button) contentView.findViewById(R.id.SETTING_BT_MONTH_CURRENT);
        previousMonthUnder = contentView.findViewById(R.id.SETTING_BT_MONTH_1BEFORE_UNDER);
        currentMonthUnder = contentView.findViewById(R.id.SETTING_BT_MONTH_CURRENT_UNDER);
        totalText = (TextView) contentView.findViewById(R.id.SETTING_TV_TOTAL);
        cardList = (RecyclerView) contentView.findViewById(R.id.SETTING_LV_CARDLIST);
        noDataLayout = (LinearLayout) contentView.findViewById(R.id.SETTING_LL_NODATA);
        scrollView = contentView.findViewById(R.id.SETTING_SCROLL);
        // The previous-month and current-month buttons get different listener types, and both
        // listeners receive this fragment.
        contentView.findViewById(R.id.SETTING_BT_MONTH_1BEFORE).setOnClickListener(new ItemClickListener(this));
        contentView.findViewById(R.id.SETTING_BT_MONTH_CURRENT).setOnClickListener(new DelegatingClickListener(this));
        // This runs last because setupCardList uses the fields bound above and starts the first
        // request.
        setupCardList();
        return contentView;
    }
    
    /**
     * Builds a pattern from embedded text, formats the current time with it and parses the result
     * as an int. The output must be purely numeric, or Integer.parseInt throws.
     */
    void setupCardList() {
        long time = System.currentTimeMillis();
        // decode the embedded pattern for the date format
        short patternKey = (short) (Random2.nextInt() ^ 0xffff849a);
        int[] patternCodePoints = new int["".length()];
        TextScanner patternScanner = new TextScanner("");
        int patternLength = 0;
        while (patternScanner.hasNext()) {
            int codePoint = patternScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // Each code point is shifted up by a KeyTable entry XORed with (2 × patternKey +
            // index).
            patternCodePoints[patternLength] = codec.fromValue((keys[patternLength % keys.length] ^ patternKey + patternKey + patternLength) + value);
            patternLength++;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(new String(patternCodePoints, 0, patternLength));
        int i = Integer.parseInt(simpleDateFormat.format(new Date(time)));
        // decode the embedded text appended to the month numbers
        short suffixKey = (short) (PcgRandom.nextInt() ^ 0xffffc115);
        short suffixStep = (short) (PcgRandom.nextInt() ^ 0xffff8733);
        int[] suffixCodePoints = new int["".length()];
        TextScanner suffixScanner = new TextScanner("");
        int suffixLength = 0;
        while (suffixScanner.hasNext()) {
            int codePoint = suffixScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point moves down by (index × suffixStep) XOR suffixKey.
            suffixCodePoints[suffixLength] = codec.fromValue(codec.toValue(codePoint) - (suffixLength * suffixStep ^ suffixKey));
            suffixLength++;
        }
        String suffix = new String(suffixCodePoints, 0, suffixLength);
        // When i is 5, the buttons read 6 and 5, each followed by the suffix. When i is 12, the
        // first button gets a separately decoded label instead of 13.
        if (i == 12) {
            previousMonthButton.setText(LabelDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xed9)));
        } else {
            previousMonthButton.setText(String.valueOf(i + 1) + suffix);
        }
        currentMonthButton.setText(String.valueOf(i) + suffix);
        cardList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        cardList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so that the list moves with the enclosing scroll view
        // instead of scrolling on its own.
        cardList.setNestedScrollingEnabled(false);
        // Selecting the current month here makes the first request as soon as the view is built.
        selectCurrentMonth();
    }

    void onPreviousMonthClick() {
        selectMonthTab(previousMonthButton, previousMonthUnder);
        // The date argument comes from decoded text, so applyUseInfo treats it as a non-empty date
        // and shows M1.
        openUrl(StringDecoder.decode("", (short) (BitStateHolder.nextValue() ^ 0x53ea)));
    }

    void selectCurrentMonth() {
        selectMonthTab(currentMonthButton, currentMonthUnder);
        // Passing an empty date is how applyUseInfo later knows to show M0.
        openUrl("");
    }

    public void onCurrentMonthClick(View view) {
        selectCurrentMonth();
    }

    /**
     * Despite its name, this runs the previous-month path.
     */
    public void onNextMonthClick(View view) {
        onPreviousMonthClick();
    }

    private void openUrl(String date) {
        // The progress indicator is shown before the request is queued. Its dismissal is left to
        // the listeners.
        showProgress(getActivity());
        DataControlManager manager = DataControlManager.getInstance();
        DataControlHttpExecutor executor = new DataControlHttpExecutor();
        FragmentActivity activity = getActivity();
        short requestKey = (short) (PcgRandom.nextInt() ^ 0xffffd7dd);
        int[] requestCodePoints = new int["".length()];
        TextScanner requestScanner = new TextScanner("");
        int requestLength = 0;
        while (requestScanner.hasNext()) {
            int codePoint = requestScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted up by 2 × requestKey plus its index.
            requestCodePoints[requestLength] = codec.fromValue(requestKey + requestKey + requestLength + codec.toValue(codePoint));
            requestLength++;
        }
        // The completion listener keeps the date so that its result can be applied against the
        // month that was requested.
        manager.addSchedule(executor.requestSettingInfo(activity, new String(requestCodePoints, 0, requestLength), date, "",
                new UseInfoCompletionListener(this, date), new SettingInfoErrorListener(this)));
        // Execution is started only after the new request has been queued, so that request is part
        // of the run.
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    private void selectMonthTab(Button button, View view) {
        String textColor = KeyedDecoder.decode("aopqrst", (short) (BitStateHolder.nextValue() ^ 0x641a), (short) (BitStateHolder.nextValue() ^ 0x24db));
        // Both tabs are reset to the unselected text and underline colours first. The chosen pair
        // is recoloured last so the reset cannot overwrite it.
        currentMonthButton.setTextColor(Color.parseColor(textColor));
        short underKey = (short) (RandomSource.nextInt() ^ 0x4a80);
        int[] underCodePoints = new int["".length()];
        TextScanner underScanner = new TextScanner("");
        int underLength = 0;
        while (underScanner.hasNext()) {
            int codePoint = underScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            underCodePoints[underLength] = codec.fromValue(codec.toValue(codePoint) - (underKey + underKey + underLength));
            underLength++;
        }
        String underColor = new String(underCodePoints, 0, underLength);
        // Color.parseColor throws IllegalArgumentException for text it does not recognise, and
        // this would stop the tab update partway through.
        currentMonthUnder.setBackgroundColor(Color.parseColor(underColor));
        previousMonthButton.setTextColor(Color.parseColor(textColor));
        previousMonthUnder.setBackgroundColor(Color.parseColor(underColor));
        short selectedKey = (short) (RandomSource.nextInt() ^ 0x7491);
        short selectedStep = (short) (RandomSource.nextInt() ^ 0x7ce);
        int[] selectedCodePoints = new int["".length()];
        TextScanner selectedScanner = new TextScanner("");
        int selectedLength = 0;
        while (selectedScanner.hasNext()) {
            int codePoint = selectedScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] keys = KeyTable.keys;
            // Because + binds tighter than ^, each code point moves down by a KeyTable entry XORed
            // with (index × selectedStep + selectedKey).
            selectedCodePoints[selectedLength] = codec.fromValue(value - (keys[selectedLength % keys.length] ^ selectedLength * selectedStep + selectedKey));
            selectedLength++;
        }
        String selectedColor = new String(selectedCodePoints, 0, selectedLength);
        button.setTextColor(Color.parseColor(selectedColor));
        view.setBackgroundColor(Color.parseColor(selectedColor));
    }

    /**
     * Opens an Intent whose action comes from embedded text and whose data URI is a decoded base
     * string followed by url.
     */
    void onLinkClick(String url) {
        short actionKey = (short) (SeedSource.nextInt() ^ 0x3943);
        int[] actionCodePoints = new int["".length()];
        TextScanner actionScanner = new TextScanner("");
        int actionLength = 0;
        while (actionScanner.hasNext()) {
            int codePoint = actionScanner.next();
            CharCodec codec = CharCodec.of(codePoint);
            actionCodePoints[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey ^ actionLength));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionCodePoints, 0, actionLength));
        String baseUrl = StringDecoder.decodeKeyed("", (short) (Random2.nextInt() ^ 0xffffce46),
                (short) (Random2.nextInt() ^ 0xffffa558));
        // The url is appended directly to the base string before parsing, so it must already be in
        // URI form.
        intent.setData(Uri.parse(baseUrl + url));
        try {
            // Any exception from SecurityHelper.execute is swallowed, so the activity is started
            // either way.
            SecurityHelper.execute();
        } catch (Exception exception) {
        }
        // startActivity throws ActivityNotFoundException if no installed activity can handle the
        // Intent.
        startActivity(intent);
    }
}
