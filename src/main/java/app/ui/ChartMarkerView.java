package app.ui;

import android.content.Context;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 그래프에서 특정 좌표 누를 경우 해당 좌푯값 보여주는 기능
 */
@Deprecated
public class ChartMarkerView extends MarkerView {

    public TextView contentView = (TextView) findViewById(R.id.tvContent);

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        contentView.setText("" + String.format(XorCipher.decrypt("", (short) (PcgRandom.nextInt() ^ 0xffff9367)), Math.round(entry.getVal())));
    }

    @Override
    public int getXOffset(float xpos) {
        // 차트 X 축 기준으로 마커 가운데에 두기 위한 Offset
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // 차트 Y 축 기준으로 마커 상단에 두기 위한 Offset
        return -getHeight();
    }
}
