/*
 * Scroll listener for the card-usage list that toggles a header area and drives paging. On each
 * scroll-state change it hides the area when the list is scrolled away from the top and shows it
 * again at the top. When not at the top and no load is running, it asks the activity for one of
 * three result modes. If that mode's saved result carries a non-empty next key, it requests the
 * next page and sets the activity's loadingMore flag, so later scroll events do not start
 * duplicate requests.
 */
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
        // canScrollVertically(-1) is true whenever content lies above the viewport, meaning the
        // list is not at its top.
        if (recyclerView.canScrollVertically(-1)) {
            // 최상단이 아님
            activity.hideAreaLayout.setVisibility(View.GONE);

            // loadingMore is state shared with the activity; while it is true, no further page
            // request is issued from here.
            if (!activity.loadingMore) {
                // The mode chooses which saved result and which request method supply the next
                // page; a mode other than these three requests nothing.
                int resultCode = IxdeDorUseInfoActivity.getMode(activity);

                if (resultCode == 700001) {
                    // A null or empty NextKey means there are no more pages, so scrolling does
                    // nothing.
                    if (activity.useInfoDetailResult.NextKey != null && !activity.useInfoDetailResult.NextKey.equals("")) {
                        // The flag is set before the request in this branch and after it in the
                        // others; in every branch it is set only when a request is actually made.
                        activity.loadingMore = true;
                        IxdeDorUseInfoActivity.onUseInfoDetail(activity, activity.useInfoDetailResult);
                    }
                } else if (resultCode == 700002) {
                    // An empty resultCode sends paging through the summary query, which reuses the
                    // original user, card, date and extra arguments with pNextKey; any other
                    // resultCode pages through the detail result instead.
                    if (activity.resultCode.equals("")) {
                        if (activity.transDetailUseResult.pNextKey != null && !activity.transDetailUseResult.pNextKey.equals("")) {
                            IxdeDorUseInfoActivity.openSummary(activity, activity.userId,
                                    activity.cardCode, activity.startDate, activity.endDate,
                                    activity.extraValue, activity.transDetailUseResult.pNextKey);
                            activity.loadingMore = true;
                        }
                    } else {
                        if (activity.useInfoDetailResult2.NextKey != null && !activity.useInfoDetailResult2.NextKey.equals("")) {
                            IxdeDorUseInfoActivity.openDetail(activity, activity.useInfoDetailResult2,
                                    activity.resultCode);
                            activity.loadingMore = true;
                        }
                    }
                } else if (resultCode == 700003) {
                    if (activity.settingInfoDetailResult.NextKey != null && !activity.settingInfoDetailResult.NextKey.equals("")) {
                        IxdeDorUseInfoActivity.onSettingDetail(activity, activity.settingInfoDetailResult);
                        activity.loadingMore = true;
                    }
                }
            }
        } else if (!recyclerView.canScrollVertically(-1)) {
            // 최상단 도달
            activity.hideAreaLayout.setVisibility(View.VISIBLE);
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
