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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.List;

public class UseInfoDetailAdapter extends RecyclerView.Adapter {

    public List<UseInfoDetailListResult> items = new ArrayList<>();
    public rBankResult bankResult = null;
    public Context context;

    // 레이아웃 확장을 위한 변수
    public LinearLayout expandedLayout = null;
    public ImageView lastArrow;

    // 이름 및 매장정보 확장 간 중복클릭 안되게 하기 위한 변수
    public boolean requesting = false;

    // 핸들러
    public Handler handler = new CollapseHandler(this);

    public LoadingDialog loadingDialog = null;


    // 생성자
    public UseInfoDetailAdapter(List<UseInfoDetailListResult> items, Context context, rBankResult bankResult) {
        super();

        this.items = items;
        this.context = context;
        this.bankResult = bankResult;
    }


    public class ChatItemViewHolder extends RecyclerView.ViewHolder {
        // 매입순번 변수
        LinearLayout lineTop; // 막대기윗부분
        LinearLayout lineBottom; // 막대기아래부분
        TextView seqText; // 막대기안에들어가는 매입번호

        // 그외부분 변수
        TextView nameText;
        TextView cardText;
        TextView useDateText;
        TextView storeText;
        TextView payText;
        TextView blankText;
        TextView topText;
        ImageView bankIcon;


        public ChatItemViewHolder(@NonNull View itemView) {
            super(itemView);

            // 매입순번오른쪽 선 굵기 및 원 그리기
            lineTop = (LinearLayout)itemView.findViewById(R.id.CARD_USE_LIST_LINE_T2); // 위선
            lineBottom = (LinearLayout)itemView.findViewById(R.id.CARD_USE_LIST_LINE_B2); // 아래선
            seqText = (TextView)itemView.findViewById(R.id.CARD_USE_LIST_SEQ2); // 막대기안에 들어가는 번호


            nameText = itemView.findViewById(R.id.USE_USE_NAME);
            storeText = itemView.findViewById(R.id.USE_STORE);
            cardText = itemView.findViewById(R.id.USE_CARD_NAME);
            useDateText = itemView.findViewById(R.id.USE_USE_DATE);
            payText = itemView.findViewById(R.id.USE_PAY);
            blankText = itemView.findViewById(R.id.USE_BLANK_TEXT);
            topText = itemView.findViewById(R.id.USE_TOP);
            bankIcon = itemView.findViewById(R.id.USE_BANK_IMAGE);
        }
    }


    public static void accessLoadTopShop(UseInfoDetailAdapter adapter, String topShopCode, LinearLayout detailLayout, ImageView arrowImage) {
        dispatchStatic(233174, adapter, topShopCode, detailLayout, arrowImage);
    }

    private void loadTopShop(String topShopCode, LinearLayout detailLayout, ImageView arrowImage) {
        dispatch(471304, topShopCode, detailLayout, arrowImage);
    }

    public static void accessShowShopDetail(UseInfoDetailAdapter adapter, ShopDetailResult detailScr, LinearLayout detailLayout, ImageView arrowImage) {
        dispatchStatic(8, adapter, detailScr, detailLayout, arrowImage);
    }

    private void showShopDetail(ShopDetailResult detailScr, LinearLayout detailLayout, ImageView arrowImage) {
        dispatch(322475, detailScr, detailLayout, arrowImage);
    }

    // 외부 클래스에서 매장정보 조회/표시를 호출하기 위한 분기
    public static Object dispatchStatic(int request, Object... args) {
        switch(request % (0x5a775ccf ^ SwitchKey.value())) {
            case 7:
                ((UseInfoDetailAdapter)args[0]).loadTopShop((String)args[1], (LinearLayout)args[2], (ImageView)args[3]);
                break;
            case 8:
                ((UseInfoDetailAdapter)args[0]).showShopDetail((ShopDetailResult)args[1], (LinearLayout)args[2], (ImageView)args[3]);
                break;
            default:
                return null;
        }
        return null;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ChatItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bc_card_use_info, parent, false);
        itemView.setOnClickListener(new DetailToggleListener(this, viewType));
        return new ChatItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChatItemViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 사용처 코드를 뷰 타입으로 사용
    @Override
    public int getItemViewType(int position) {
        String use_store = items.get(position).store;

        if (use_store != null) {
            use_store = use_store.trim();
        }

        return use_store == null || use_store.equals("") ? 0 : Integer.parseInt(use_store);
    }


    public void bindHolder(@NonNull ChatItemViewHolder holder, int position) {
        // 선과 원부분
        if(position == 0) {
            holder.lineTop.setBackgroundColor(Color.WHITE);
        } else if (position == items.size() -1) {
            holder.lineBottom.setBackgroundColor(Color.WHITE);
        }

        UseInfoDetailListResult usedetail = items.get(position);

        holder.nameText.setText(usedetail.salesNm);
        holder.cardText.setText(usedetail.cardName);

        String useTime = usedetail.useDate;
        if(useTime != null && useTime.length()>7){
            String yyy = useTime.substring(0, 4);
            String separator = ReflectionUtil.transformText("r", (short) (SeededRandom.nextInt() ^ 0x54a2));

            String mm = useTime.substring(4, 6);
            String dd = useTime.substring(6, 8);
            holder.useDateText.setText(yyy + separator + mm + separator + dd + ArchiveChecker.decodeText("3A1", (short) (LongSlotStore.cachedInt() ^ 0xffffae10), (short) (LongSlotStore.cachedInt() ^ 0xffffe356)) + usedetail.payFlag);
        }else {
            holder.useDateText.setText(usedetail.payFlag);
        }

        // 금액 형식 문자열
        short formatKey = (short) (SeededRandom.nextInt() ^ 0x17ad);
        int[] formatChars = new int["q F".length()];
        CodePointReader formatReader = new CodePointReader("q F");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int codePoint = formatReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            int value = shifter.toValue(codePoint);
            short[] table = ShiftTable.VALUES;
            formatChars[formatLength] = shifter.fromValue(value - (table[formatLength % table.length] ^ (formatKey + formatLength)));
            formatLength++;
        }

        // 금액 뒤에 붙는 문자열
        short suffixKey = (short) (LongSlotStore.cachedInt() ^ 0xffff851e);
        short suffixShift = (short) (LongSlotStore.cachedInt() ^ 0xffff9504);
        int[] suffixChars = new int["\ub6ca".length()];
        CodePointReader suffixReader = new CodePointReader("\ub6ca");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            suffixChars[suffixLength] = shifter.fromValue(shifter.toValue(codePoint) - (suffixKey + suffixLength) + suffixShift);
            suffixLength++;
        }

        holder.payText.setText(String.format(new String(formatChars, 0, formatLength), Integer.parseInt(usedetail.totalPay)) + new String(suffixChars, 0, suffixLength));
        holder.blankText.setText("");

        try {
            if(Integer.parseInt(usedetail.TOP) == 0) {
                holder.topText.setText("");
            } else {
                short topKey = (short) (PcgRandom.nextInt() ^ 0xffffcac0);
                int[] topChars = new int["\u0014IEG".length()];
                CodePointReader topReader = new CodePointReader("\u0014IEG");
                int topLength = 0;
                while (topReader.hasNext()) {
                    int codePoint = topReader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    topChars[topLength] = shifter.fromValue(shifter.toValue(codePoint) - (topKey + topKey + topLength));
                    topLength++;
                }
                holder.topText.setText(Integer.parseInt(usedetail.TOP) + new String(topChars, 0, topLength));
            }
        } catch (Exception e) {
            holder.topText.setText("");
        }

        // 은행 아이콘 설정
        String bankCode = bankResult.MbCd;
        holder.bankIcon.setBackgroundResource(BankIconResolver.getBankIconRes(bankCode));
    }


    public void addItem(UseInfoDetailListResult item) {

        items.add(items.size(), item);
    }

    public void refresh() {

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }


    // 이름 및 매장정보 선택시 뜨는 로딩이미지
    public void showLoadingDialog(Context context) {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, true);
        }

        if(!loadingDialog.isShowing()) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            loadingDialog.show();
        }
    }

    private Object dispatch(int request, Object... args) {

        Object ret = null;

        switch(request % (0x5a775ccf ^ SwitchKey.value())) {
            case 1:
                addItem((UseInfoDetailListResult)args[0]);
                break;
            case 2:
                refresh();
                break;
            case 3:
                bindHolder((ChatItemViewHolder)args[0], (Integer)args[1]);
                break;
            case 4:
                ret = createHolder((ViewGroup)args[0], (Integer)args[1]);
                break;
            case 5:
                showLoadingDialog((Context) args[0]);
                break;
            case 9:
            {
                String topShopCode = (String)args[0];

                // requesting 중이면 그냥 리턴(중복클릭 안되게)
                if(requesting) {
                    return null;
                }

                final LinearLayout detailLayout = (LinearLayout) args[1];
                final ImageView arrowImage = (ImageView) args[2];

                // 이미 조회된 정보가 detail layout에 tag되어있다면 다시 조회하지 않는다
                if(detailLayout.getTag() != null) {
                    showShopDetail(null, detailLayout, arrowImage);
                    return null;
                }

                // 로딩 이미지 설정
                showLoadingDialog(context);

                // requesting 값 변경
                requesting = true;

                // 매장정보 불러오기
                DataControlManager dcm = DataControlManager.getInstance();
                dcm.addSchedule(new DataControlHttpExecutor()
                        .requestgetTopSopFind(
                                context
                                , topShopCode
                                , new ShopDetailCompletionListener(this, detailLayout, arrowImage)
                                , new DataControlFailureListener(this)
                        )
                );
                dcm.runScheduledCommandOnAsync();

                break;
            }
            case 10:
            {
                // 매장상세를 조회할 때 결과값이 있으면 조회된 매장정보를 표시해준다
                ShopDetailResult detailScr = (ShopDetailResult) args[0];
                final LinearLayout detailLayout = (LinearLayout) args[1];
                final ImageView arrowImage = (ImageView) args[2];

                if(detailScr != null) {
                    // retVal4가 null이라면 지원 대상이 아니라는 문구를 나타내준다
                    if(detailScr.RETVAL4 == null) {
                        DialogHelper.showMessage(context , AppUtils.decodeText("\u7358\u6c34\u7ffb\u5d59\u5d74\u0011\u0002\u6bad\u7b69\u7fe3\u6d6a|\u5688\u6480\u7296\u71c5w`\u6b43\u6bb9\u7295\u6773\u567ep\u7298\u5770\u5e92\u7439k\u6fc1\u6d2b\u5d3d\u5d58", (short) (LongSlotStore.cachedInt() ^ 0xffffaf22)));
                        detailLayout.setTag(null);

                        // 중복 클릭 해제
                        requesting = false;
                        break;

                    } else {

                        // 매장정보를 detailLayout에 채워넣는다
                        TextView call = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CALL);
                        TextView address = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_ADDRESS);
                        TextView custNumber = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CUSTNUM);
                        TextView major = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_MAJOR);
                        TextView cust = (TextView) detailLayout.findViewById(R.id.ITEM_USEINFO_DETAIL_CUST);


                        call.setText(detailScr.RETVAL4);
                        address.setText(detailScr.RETVAL5);
                        custNumber.setText(detailScr.RETVAL6);
                        major.setText(detailScr.RETVAL7);
                        cust.setText(detailScr.RETVAL8);
                    }
                }

                int newHeight;
                newHeight = 200;

                // 견본행 위치(px를 dp에 맞게 변경해주는 부분)
                float density = context.getResources().getDisplayMetrics().density;
                newHeight = (int) (newHeight * density + 0.5f) ;


                // 레이아웃 펼치기
                if(detailLayout.getVisibility()==View.GONE) {
                    // 기존에 열려있던 레이아웃 닫기
                    if(expandedLayout != null) {
                        expandedLayout.setVisibility(View.GONE);

                        // 이미지 처리
                        lastArrow.setImageResource(R.drawable.btn_down);

                    }
                    arrowImage.setImageResource(R.drawable.btn_up);

                    // 최근 레이아웃 저장
                    lastArrow = arrowImage;
                    expandedLayout = detailLayout;

                    new ProgressThread3(this, newHeight).start();

                } else {
                    arrowImage.setImageResource(R.drawable.btn_down);
                    new CountdownThread2(this, newHeight).start();
                }

            }
            break;
            case 14:
                ret = getItemCount();
                break;
            case 16:
                ret = getItemViewType((Integer)args[0]);
                break;
            case 30:
                onBindViewHolder((RecyclerView.ViewHolder)args[0], (Integer)args[1]);
                break;
            case 32:
                ret = onCreateViewHolder((ViewGroup)args[0], (Integer)args[1]);
                break;
            default:
                return null;
        }

        return ret;
    }

    public Object invoke(int request, Object ... args) {
        return dispatch(request, args);
    }
}
