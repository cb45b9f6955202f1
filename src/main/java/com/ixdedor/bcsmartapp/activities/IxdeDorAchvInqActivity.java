/*
 * Shows a card spending-achievement screen. onCreate binds the views and click listeners, then
 * initView queues an achievement request through DataControlManager. showCardAchv later fills the
 * screen from a CardAchvResult: the card named in the response is taken out of the returned list
 * and shown in a top area with its amounts, percentage and progress bar, and the remaining cards
 * go to a RecyclerView adapter. selectedCard, set by showCardAchv, is shared state read by the
 * use-info and benefit handlers that open other activities. Every closing path ends in finish,
 * which adds a slide transition, and dispatch gives numeric-code access to the same members.
 */
package com.ixdedor.bcsmartapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.CardAchvResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.ui.CryptoUtil;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.AchvInqClickListener;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.CardListAdapter;
import app.ui.ApkVerifier;
import app.ui.TaskRunner2;
import app.ui.IxdeDorAchvInqFailureListener;
import app.ui.PcgRandom;
import app.ui.AchvInqClickListener2;
import app.ui.ScrollToBottomListener;
import app.ui.AchvInqClickListener3;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.AchvInqClickListener4;
import app.ui.ArchiveChecker;
import app.ui.AchvInqClickListener5;
import app.ui.AchvBarUpdater;
import app.ui.AchvCompletionListener;

/**
 * Holds the bound views as fields so showCardAchv, toggleDetail and the listener objects built
 * with this activity can reach them after onCreate returns.
 */
public class IxdeDorAchvInqActivity extends BCBaseActivity {
    // 최상단 레이아웃
    public RelativeLayout delegateZoneLayout;
    public RelativeLayout delegateNoneLayout;
    public LinearLayout allLayout;

    // 위임 카드
    public ImageView cardLogoImage;
    public TextView cardCompanyText;
    public TextView cardNameText;
    public TextView cardNoText;
    RelativeLayout mainCardLayout;
    ImageView checkImage;

    // 달성현황 progress bar
    public TextView usePercentText;
    public RelativeLayout useBarLayout;
    public RelativeLayout maxBarLayout;
    public TextView totalAmountText;
    public RelativeLayout usePercentLayout;

    // 달성 안한 카드
    public RecyclerView cardListView;
    public RecyclerView.LayoutManager layoutManager;
    public CardListAdapter cardListAdapter;
    /**
     * Starts empty and is replaced by the response's list in showCardAchv; after that call it
     * holds only the cards other than the selected one, and it is the same list object the adapter
     * displays.
     */
    public ArrayList<rCardResult> cardList = new ArrayList<>();
    public LinearLayout cardGroupLayout;

    // 이용실적/혜택
    public TextView itemTotalText;
    public TextView itemUseText;
    public TextView itemNeedText;

    // Detail
    public RelativeLayout detailLayout;
    public ImageView detailIcon;
    public TextView detailVisibilityText;

    // Others
    public rCardResult selectedCard;
    public ScrollView scrollView;


    /**
     * Every view must be bound before initView runs, because initView registers a listener on
     * detailLayout and the response handled by showCardAchv writes into these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_card_achv_inq);

        // 최상단 레이아웃
        delegateZoneLayout = (RelativeLayout) findViewById(R.id.ACHV_RL_DELEGATE_ZONE);
        delegateNoneLayout = (RelativeLayout) findViewById(R.id.ACHV_RL_DELEGATE_NONE);
        allLayout = (LinearLayout) findViewById(R.id.ACHV_RL_ALL);

        // 위임 카드 리스트
        cardLogoImage = (ImageView) findViewById(R.id.ACHV_TV_RESULT_CARDLOGO);
        cardCompanyText = (TextView) findViewById(R.id.ACHV_TV_RESULT_CARDCO);
        cardNameText = (TextView) findViewById(R.id.ACHV_TV_RESULT_CARDNM);
        cardNoText = (TextView) findViewById(R.id.ACHV_TV_RESULT_CARDACON);
        mainCardLayout = (RelativeLayout) findViewById(R.id.ACHV_CB_MAINCARD);
        checkImage = (ImageView) findViewById(R.id.ACHV_IV_CHECK);

        // 달성현황 progress bar
        usePercentText = (TextView) findViewById(R.id.ACHV_TV_USE_PERCENT);
        useBarLayout = (RelativeLayout) findViewById(R.id.ACHV_RL_USE_BAR);
        maxBarLayout = (RelativeLayout) findViewById(R.id.ACHV_RL_MAX);
        totalAmountText = (TextView) findViewById(R.id.ACHV_TV_TOTAL);
        usePercentLayout = (RelativeLayout) findViewById(R.id.ACHV_RL_USE_PERCENT);

        // 달성 안한 카드 리스트
        cardListView = (RecyclerView) findViewById(R.id.ACHV_RV_CARDLIST);
        cardGroupLayout = (LinearLayout) findViewById(R.id.CARD_ACHV_GROUP);

        // 이용실적/혜택
        itemTotalText = (TextView) findViewById(R.id.ACHV_ITEM_TV_TOTAL);
        itemUseText = (TextView) findViewById(R.id.ACHV_ITEM_TV_USE);
        itemNeedText = (TextView) findViewById(R.id.ACHV_ITEM_TV_NEED);

        // Detail
        detailLayout = (RelativeLayout) findViewById(R.id.CARD_ACHV_DETAIL);
        detailIcon = (ImageView) findViewById(R.id.CARD_ACHV_DETAIL_ICON);
        detailVisibilityText = (TextView) findViewById(R.id.CARD_ACHV_DETAIL_VISIBILITY_TEXT);

        // Others
        scrollView = (ScrollView) findViewById(R.id.CARD_ACHV_SCROLLVIEW);


        // Each click target gets its own listener object built with this activity, so the handlers
        // can call back into its public methods.
        findViewById(R.id.ACHV_ITEM_RV_USEINFO).setOnClickListener(new AchvInqClickListener2(this));

        findViewById(R.id.ACHV_ITEM_RV_BENEFIT).setOnClickListener(new AchvInqClickListener5(this));

        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new AchvInqClickListener(this));

        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new AchvInqClickListener3(this));

        findViewById(R.id.CARD_ACHV_DETAIL_BUTTON).setOnClickListener(new AchvInqClickListener4(this));

        initView();

    }


    /**
     * Routes a member call by its numeric id; unknown ids go to the base activity.
     */
    public Object dispatch(int id, Object... args) {
        // The divisor is recomputed from RandomSource2 on every call. Only codes 17 to 29 and 31
        // are handled here; the reduced code, not the original id, is what reaches dispatchUiCall.
        // Codes 23 to 27 need a View in args[0] and code 28 needs a CardAchvResult, otherwise the
        // cast or the index fails.
        int code = id % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (code) {
            case 17:
                initView();
                break;
            case 18:
                goBack();
                break;
            case 19:
                closeView();
                break;
            case 20:
                onBenefitClick();
                break;
            case 21:
                onUseInfoItemClick();
                break;
            case 22:
                loadCardAchv();
                break;
            case 23:
                onUseInfoClick((View) args[0]);
                break;
            case 24:
                onBenefitButtonClick((View) args[0]);
                break;
            case 25:
                onBackClick((View) args[0]);
                break;
            case 26:
                onCloseClick((View) args[0]);
                break;
            case 27:
                onDetailButtonClick((View) args[0]);
                break;
            case 28:
                showCardAchv((CardAchvResult) args[0]);
                break;
            case 29:
                toggleDetail();
                break;
            case 31:
                finish();
                break;
            default:
                return super.dispatchUiCall(code, args);
        }
        return null;
    }


    /**
     * Sets the title, hooks detailLayout's layout passes and starts the data request; any
     * Throwable is passed on unchanged through rethrow.
     */
    void initView() {
        try {
            setTitle(ReflectionUtil.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc169)));
            // The listener fires on every global layout pass of the view tree that holds
            // detailLayout, including the passes caused by toggleDetail.
            detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(this));

            loadCardAchv();
        } catch (Throwable t) {
            // rethrow never returns; the throw keyword only lets this branch end in a throw
            // statement.
            throw rethrow(t);
        }
    }


    /**
     * 실적 달성 조회 전문 호출
     */
    public void loadCardAchv() {

        showProgress(this);
        // The request takes a success listener and a failure listener, both built with this
        // activity, and is only queued here. The following call starts the queued commands
        // asynchronously, so the order of these two calls matters.
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestMybcCardAchv(this, new AchvCompletionListener(this),
                new IxdeDorAchvInqFailureListener(this)
        ));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }


    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish so the slide-out animation replaces the default exit transition;
        // goBack, closeView and dispatch code 31 all come through here.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    public void onBackClick(View v) {
        goBack();
    }

    void goBack() {
        finish();
    }

    public void onCloseClick(View v) {
        closeView();
    }

    void closeView() {
        finish();
    }


    /**
     * 카드실적 응답메시지 화면반영
     */
    public void showCardAchv(CardAchvResult achvResult) {

        // The old list is emptied before the field is pointed at the new response list, so an
        // adapter still holding the old list sees no stale cards.
        cardList.clear();
        cardList = achvResult.rCardList;

        // A null or empty list hides the whole content area and shows the empty-state layout
        // instead.
        if (cardList == null || cardList.size() == 0) {
            allLayout.setVisibility(View.GONE);
            delegateNoneLayout.setVisibility(View.VISIBLE);
        } else {
            allLayout.setVisibility(View.VISIBLE);
            delegateNoneLayout.setVisibility(View.GONE);
        }

        // A fresh card object is made on every call, so a card selected by an earlier response is
        // never reused. If no list entry matches wCardNm, this blank object is the one that is
        // displayed.
        selectedCard = new rCardResult();

        // The top card area is filled only when the response names a card and carries its lacking
        // amount; otherwise it is hidden.
        if (!achvResult.wCardNm.equals("") && achvResult.wCardLackAmt != null) {

            // defaultAmount is passed with the standard amount to AppUtils.concatText and also
            // replaces a missing percentage further down.
            String defaultAmount = ArchiveChecker.decode("", (short) (SeedGenerator.getIntSeed() ^ 0xffffcd39));
            short formatKey = (short) (RandomSource.nextInt() ^ 0x6aec);
            short formatOffset = (short) (RandomSource.nextInt() ^ 0x7c66);
            int[] formatCodes = new int["".length()];
            StringCharIterator formatIterator = new StringCharIterator("");
            int formatIndex = 0;
            // Builds moneyFormat one code point at a time; each code is shifted down by formatKey
            // plus its position and then by formatOffset.
            while (formatIterator.hasNext()) {
                int ch = formatIterator.next();
                CharTransform transform = CharTransform.forChar(ch);
                formatCodes[formatIndex] = transform.fromCode(transform.toCode(ch) - (formatKey + formatIndex) - formatOffset);
                formatIndex++;
            }
            String moneyFormat = new String(formatCodes, 0, formatIndex);

            // Only the first card whose name equals wCardNm is taken.
            for (int i = 0; i < cardList.size(); i++) {
                if (cardList.get(i).cardNm.equals(achvResult.wCardNm)) {
                    selectedCard = cardList.get(i);
                    // Integer.parseInt throws NumberFormatException if a value is not a plain
                    // integer.
                    itemTotalText.setText(String.format(moneyFormat, Integer.parseInt(AppUtils.concatText(selectedCard.rcdStdAmt, defaultAmount))));
                    itemUseText.setText(String.format(moneyFormat, Integer.parseInt(AppUtils.hashValue(selectedCard.rcdFngAmt))));
                    itemNeedText.setText(String.format(moneyFormat, Integer.parseInt(AppUtils.hashValue(selectedCard.rcdLackAmt))));
                    // Removing the matched card keeps it out of the list below. The break is
                    // needed because remove shifts the later indices.
                    cardList.remove(i);
                    break;
                }
            }

            delegateZoneLayout.setVisibility(View.VISIBLE);

            cardCompanyText.setText(selectedCard.bankNm);
            cardNameText.setText(achvResult.wCardNm);
            cardNoText.setText(selectedCard.cardNo);
            // The logo URL is URLManager's prefix joined with the card's bankImg, cropped to a
            // circle.
            Glide.with(this)
                    .load(URLManager.getPrefix() + selectedCard.bankImg)
                    .transform(new CircleCrop())
                    .into(cardLogoImage);

            // A missing percentage is replaced by defaultAmount before it is captured for the bar
            // updater, so AchvBarUpdater never receives null from this branch.
            if (selectedCard.rcdPercent == null) {
                selectedCard.rcdPercent = defaultAmount;
                short textKey = (short) (BitStateHolder.nextState() ^ 0x4f53);
                int[] textCodes = new int["".length()];
                StringCharIterator textIterator = new StringCharIterator("");
                int textIndex = 0;
                while (textIterator.hasNext()) {
                    int ch = textIterator.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    textCodes[textIndex] = transform.fromCode(textKey + textIndex + transform.toCode(ch));
                    textIndex++;
                }
                usePercentText.setText(new String(textCodes, 0, textIndex));
            } else {
                usePercentText.setText(selectedCard.rcdPercent
                        + CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x3187)));
            }

            // The total uses the response-level wCardLackAmt, not the selected card's rcdLackAmt.
            totalAmountText.setText(String.format(moneyFormat, Integer.parseInt(achvResult.wCardLackAmt))
                    + ReflectionUtil.decodeText("", (short) (RandomSource.nextInt() ^ 0x333)));
            maxBarLayout.measure(View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
            // The percentage is captured before posting. The updater runs later on the UI thread,
            // after the current layout work, when the bar views have been sized.
            final String percent = selectedCard.rcdPercent;
            useBarLayout.post(new AchvBarUpdater(this, percent));

        } else {
            delegateZoneLayout.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off so the list moves with the outer ScrollView instead of
        // scrolling on its own.
        cardListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        cardListView.setLayoutManager(layoutManager);
        cardListView.setNestedScrollingEnabled(false);
        // A new adapter is made for every response because cardList now points at a different list
        // object.
        cardListAdapter = new CardListAdapter(cardList, this, this);
        cardListView.setAdapter(cardListAdapter);

        cardGroupLayout.setVisibility(View.VISIBLE);
    }

    public void onUseInfoClick(View v) {
        onUseInfoItemClick();
    }

    /**
     * Reads selectedCard, so this must not run before showCardAchv has set it. The bank number
     * goes into the intent under a key built from the SeedGenerator values.
     */
    void onUseInfoItemClick() {
        Intent intent = new Intent(this, IxdeDorUseInqActivity.class);
        String bankNo = selectedCard.bankNo;
        short key = (short) (SeedGenerator.getIntSeed() ^ 0xffff9b69);
        short step = (short) (SeedGenerator.getIntSeed() ^ 0xffffb962);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            codes[index] = transform.fromCode((index * step ^ key) + transform.toCode(ch));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), bankNo);
        try {
            // Any exception from TaskRunner2.run is discarded, so the next screen opens either
            // way.
            TaskRunner2.run();
        } catch (Exception ignored) {
        }
        startActivity(intent);
        overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    public void onBenefitButtonClick(View v) {
        onBenefitClick();
    }

    /**
     * The web view URL is built by joining three decoded pieces with the selected card's cardIdx,
     * cardGsNo and bankNo, in that order. It is passed under a decoded extra key, and selectedCard
     * must already be set.
     */
    void onBenefitClick() {
        Intent intent = new Intent(this, BCMainWebViewActivity.class);
        String url = ApkVerifier.decodeSimple("", (short) (SeededRandom.nextInt() ^ 0x1535)) + selectedCard.cardIdx
                + CryptoUtil3.decodeWithOffset("", (short) (PcgRandom.nextInt() ^ 0xffff80c8)) + selectedCard.cardGsNo
                + ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffffda54),
                (short) (PcgRandom.nextInt() ^ 0xffffdf70)) + selectedCard.bankNo;
        intent.putExtra(CryptoUtil.decodeTwoKeys("", (short) (RandomSource3.nextInt() ^ 0xfffff61b),
                (short) (RandomSource3.nextInt() ^ 0xffffefe2)), url);
        try {
            TaskRunner2.run();
        } catch (Exception ignored) {
        }
        startActivity(intent);
    }


    public void onDetailButtonClick(View v) {
        toggleDetail();
    }

    void toggleDetail() {

        // GONE rather than INVISIBLE, so the closed detail area takes no space in the layout. The
        // icon and label always switch together with the visibility.
        if (detailLayout.getVisibility() == View.VISIBLE) {

            detailLayout.setVisibility(View.GONE);
            detailIcon.setImageResource(R.drawable.btn_down);
            detailVisibilityText.setText(R.string.card_achv_info_open);

        } else {

            detailLayout.setVisibility(View.VISIBLE);
            detailIcon.setImageResource(R.drawable.btn_up_red);
            detailVisibilityText.setText(R.string.card_achv_info_close);

        }

    }


    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and is not tested when the code runs, so a
        // checked exception passes through callers that do not declare it. The RuntimeException
        // return type exists only so callers can write throw rethrow(t).
        throw (T) thrown;
    }


}
