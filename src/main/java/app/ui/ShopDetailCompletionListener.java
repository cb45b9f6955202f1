package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;

/**
 * 매장정보 조회 완료 시 로딩을 닫고, 조회 결과를 detail layout에 tag한 뒤 매장정보를 표시한다.
 */
public class ShopDetailCompletionListener implements RequestCompletionListener {
    public final UseInfoDetailAdapter adapter;
    public final LinearLayout detailLayout;
    public final ImageView arrowImage;

    public ShopDetailCompletionListener(UseInfoDetailAdapter adapter, LinearLayout detailLayout, ImageView arrowImage) {
        this.adapter = adapter;
        this.detailLayout = detailLayout;
        this.arrowImage = arrowImage;
    }

    @Override
    public void onDataControlCompleted(Object data) throws Exception {
        // The adapter refreshes before parsing, so a parse exception still leaves it refreshed.
        adapter.refresh();
        ShopDetailResult detailScr = new BCJsonParser().parsingTopSopResult(data.toString());
        // The parsed result is tagged on the layout before the shop detail is shown.
        detailLayout.setTag(detailScr);
        UseInfoDetailAdapter.accessShowShopDetail(adapter, detailScr, detailLayout, arrowImage);
    }
}
