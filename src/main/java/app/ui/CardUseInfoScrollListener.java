package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

/**
 * 카드 사용 내역 스크롤 리스너
 */
public class CardUseInfoScrollListener extends RecyclerView.OnScrollListener {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoScrollListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (recyclerView.canScrollVertically(-1)) {
            // 최상단이 아님
            activity.scrollTopView.setVisibility(View.GONE);

            if (!activity.loadingMore) {
                int resultCode = IxdeDorUseInfoActivity.getResultCode(activity);

                if (resultCode == 700001) {
                    if (activity.detailResult.NextKey != null && !activity.detailResult.NextKey.equals("")) {
                        activity.loadingMore = true;
                        IxdeDorUseInfoActivity.requestDetailPage(activity, activity.detailResult);
                    }
                } else if (resultCode == 700002) {
                    if (activity.resultCode.equals("")) {
                        if (activity.listResult.pNextKey != null && !activity.listResult.pNextKey.equals("")) {
                            IxdeDorUseInfoActivity.openSummary(activity, activity.cardNumber,
                                    activity.cardCode, activity.dateFrom, activity.dateTo,
                                    activity.extraValue, activity.listResult.pNextKey);
                            activity.loadingMore = true;
                        }
                    } else {
                        if (activity.detailInfo.NextKey != null && !activity.detailInfo.NextKey.equals("")) {
                            IxdeDorUseInfoActivity.requestByCode(activity, activity.detailInfo,
                                    activity.resultCode);
                            activity.loadingMore = true;
                        }
                    }
                } else if (resultCode == 700003) {
                    if (activity.bankListResult.NextKey != null && !activity.bankListResult.NextKey.equals("")) {
                        IxdeDorUseInfoActivity.requestBankList(activity, activity.bankListResult);
                        activity.loadingMore = true;
                    }
                }
            }
        } else if (!recyclerView.canScrollVertically(-1)) {
            // 최상단 도달
            activity.scrollTopView.setVisibility(View.VISIBLE);
        } else {
            // 난독화된 문자열 복원
            short mask = (short) (RuntimeMask.value() ^ 0x6e38);
            short step = (short) (RuntimeMask.value() ^ 0x4e3c);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int offset = codec.toIndex(codePoint);
                short[] keys = KeyTable.entries;
                codePoints[index] = codec.fromIndex((keys[index % keys.length] ^ mask + mask + index * step) + offset);
                index++;
            }
            DebugLog.log(new String(codePoints, 0, index));
        }
    }
}
