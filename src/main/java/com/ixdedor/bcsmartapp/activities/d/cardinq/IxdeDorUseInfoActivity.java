package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import java.util.ArrayList;
import java.util.List;
import app.ui.BitStateHolder;
import app.ui.BankInquiryDialog;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.ApkVerifier;
import app.ui.RandomSource3;
import app.ui.ReflectionUtils;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TransDetailAdapter;
import app.ui.UseInfoAdapter2;
import app.ui.UseInfoAdapter4;
import app.ui.UseInfoDetailAdapter;

public class IxdeDorUseInfoActivity extends BCBaseActivity {

    public RecyclerView recyclerView;
    public TextView infoTitle;
    public RelativeLayout titleLayout;
    public TextView infoText;
    public String accountName;
    public TextView amountText;
    public TextView countText;
    public TextView dateText;
    public UseInfoDetailAdapter detailAdapter;
    public ImageView arrowIcon;
    public TextView emptyMessageView;
    public RelativeLayout bottomLayout;
    public RelativeLayout filterLayout;
    public ImageView toggleIcon;
    public LinearLayoutManager layoutManager;
    public TextView subtitleText;
    public UseInfoAdapter2 detailHolder;
    public RelativeLayout footerLayout;
    public ImageView closeIcon;
    public RelativeLayout emptyLayout;
    public TextView noticeText;
    public LinearLayout summaryLayout;
    public RelativeLayout contentLayout;
    public LinearLayout detailLayout;
    public TextView periodText;
    public UseInfoAdapter4 progressOwner;
    public TextView totalText;
    public TextView merchantText;
    ImageView statusIcon;
    public int currentPosition;
    public TextView balanceText;
    public RelativeLayout headerLayout;
    public TransDetailAdapter transAdapter;

    public String startDate = "";
    public String endDate = "";
    public String cardNo = "";
    public String cardName = "";
    public String cardType = "";
    public String resultCode = "";
    public String extraInfo = "";

    public ArrayList<rBankResult> bankList = new ArrayList<rBankResult>();

    public int pageIndex = 0;

    public ArrayList<UseCardResult> cardList = new ArrayList<UseCardResult>();

    ArrayList<String> tagList = new ArrayList<>();

    public boolean loaded = false;
    public boolean visible = true;
    public boolean refreshing = false;

    public BankInquiryDialog dialog = null;

    public final String[] labelsA;

    public final String[] labelsB;

    public UseInfoDetailResult2 useInfoDetailResult2;
    public UseInfoDetailResult useInfoDetailResult;
    public TransDetailUseResult transDetailUseResult;
    public SettingInfoDetailResult settingInfoDetailResult;
    public String selectedValue;

    public IxdeDorUseInfoActivity() {
        // Decode the entries of both label tables
        short seed0 = (short) (SeededRandom.nextInt() ^ 0xfffff265);
        short step0 = (short) (SeededRandom.nextInt() ^ 0xffff9e93);
        int[] chars0 = new int["".length()];
        StringCharIterator iterator0 = new StringCharIterator("");
        int count0 = 0;
        while (iterator0.hasNext()) {
            int ch = iterator0.next();
            CharTransform transform = CharTransform.of(ch);
            chars0[count0] = transform.encode(transform.decode(ch) - (seed0 + count0) + step0);
            count0++;
        }
        String label0 = new String(chars0, 0, count0);

        short seed1 = (short) (BitStateHolder.nextState() ^ 0x520c);
        int[] chars1 = new int["".length()];
        StringCharIterator iterator1 = new StringCharIterator("");
        int count1 = 0;
        while (iterator1.hasNext()) {
            int ch = iterator1.next();
            CharTransform transform = CharTransform.of(ch);
            chars1[count1] = transform.encode(transform.decode(ch) - (seed1 + seed1 + count1));
            count1++;
        }
        String label1 = new String(chars1, 0, count1);

        String label2 = PlatformUtils.decodeName("", (short) (BitStateHolder.nextState() ^ 0x2c02),
                (short) (BitStateHolder.nextState() ^ 0x3a4));

        short seed3 = (short) (RandomSource3.nextInt() ^ 0x394f);
        int[] chars3 = new int["".length()];
        StringCharIterator iterator3 = new StringCharIterator("");
        int count3 = 0;
        while (iterator3.hasNext()) {
            int ch = iterator3.next();
            CharTransform transform = CharTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            chars3[count3] = transform.encode((table[count3 % table.length] ^ seed3 + seed3 + count3) + decoded);
            count3++;
        }
        String label3 = new String(chars3, 0, count3);

        short seed4 = (short) (PcgRandom.nextInt() ^ 0xffffa4ab);
        short step4 = (short) (PcgRandom.nextInt() ^ 0xffff9e6c);
        int[] chars4 = new int["".length()];
        StringCharIterator iterator4 = new StringCharIterator("");
        int count4 = 0;
        while (iterator4.hasNext()) {
            int ch = iterator4.next();
            CharTransform transform = CharTransform.of(ch);
            chars4[count4] = transform.encode(transform.decode(ch) - (count4 * step4 ^ seed4));
            count4++;
        }
        labelsA = new String[]{label0, label1, label2, label3, new String(chars4, 0, count4),
                ReflectionUtils.resolveText("", (short) (BitStateHolder.nextState() ^ 0x48af))};

        String labelB0 = ApkVerifier.decodeOne("", (short) (PcgRandom.nextInt() ^ 0xfffffaa4));

        short seedB1 = (short) (RandomSource3.nextInt() ^ 0x39dc);
        int[] charsB1 = new int["".length()];
        StringCharIterator iteratorB1 = new StringCharIterator("");
        int countB1 = 0;
        while (iteratorB1.hasNext()) {
            int ch = iteratorB1.next();
            CharTransform transform = CharTransform.of(ch);
            charsB1[countB1] = transform.encode(transform.decode(ch) - (seedB1 ^ countB1));
            countB1++;
        }
        String labelB1 = new String(charsB1, 0, countB1);

        String labelB2 = ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffff877c),
                (short) (PcgRandom.nextInt() ^ 0xfffffe11));

        short seedB3 = (short) (RandomSource3.nextInt() ^ 0x1bf8);
        short stepB3 = (short) (RandomSource3.nextInt() ^ 0x71c2);
        int[] charsB3 = new int["".length()];
        StringCharIterator iteratorB3 = new StringCharIterator("");
        int countB3 = 0;
        while (iteratorB3.hasNext()) {
            int ch = iteratorB3.next();
            CharTransform transform = CharTransform.of(ch);
            int decoded = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            charsB3[countB3] = transform.encode((table[countB3 % table.length] ^ seedB3 + seedB3 + countB3 * stepB3) + decoded);
            countB3++;
        }
        String labelB3 = new String(charsB3, 0, countB3);

        String labelB4 = CipherUtil.decodeString("", (short) (BitStateHolder.nextState() ^ 0x2430),
                (short) (BitStateHolder.nextState() ^ 0x76bb));

        short seedB5 = (short) (PcgRandom.nextInt() ^ 0xffffa5b7);
        int[] charsB5 = new int["".length()];
        StringCharIterator iteratorB5 = new StringCharIterator("");
        int countB5 = 0;
        while (iteratorB5.hasNext()) {
            int ch = iteratorB5.next();
            CharTransform transform = CharTransform.of(ch);
            charsB5[countB5] = transform.encode(transform.decode(ch) - (seedB5 + countB5));
            countB5++;
        }
        labelsB = new String[]{labelB0, labelB1, labelB2, labelB3, labelB4, new String(charsB5, 0, countB5)};

        useInfoDetailResult2 = new UseInfoDetailResult2();
        useInfoDetailResult = new UseInfoDetailResult();
        transDetailUseResult = new TransDetailUseResult();
        settingInfoDetailResult = new SettingInfoDetailResult();
        selectedValue = "";
    }

    private void showUseInfo(List<UseInfoDetailListResult> detailList, UseInfoDetailResult listInfo) {
        dispatch(406885, detailList, listInfo);
    }

    public static void openDetail(IxdeDorUseInfoActivity activity, List detailList, UseInfoDetailResult listInfo) {
        dispatchStatic(193536, activity, detailList, listInfo);
    }

    public static void openSummary(IxdeDorUseInfoActivity activity, String cardNo, String cardName, String startDate, String endDate, String amountText,
            String accountName) {
        dispatchStatic(357256, activity, cardNo, cardName, startDate, endDate, amountText, accountName);
    }
}
