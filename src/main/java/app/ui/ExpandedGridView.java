/*
 * A GridView that, when expanded is true, measures itself tall enough to show every row instead of
 * scrolling. setExpanded, isExpanded and onMeasure all go through dispatch. Depending on the
 * remainder of a call code, dispatch reads the expanded field, writes it, or runs the measuring
 * step.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 스크롤이 생기지 않아야 하는 GridView에 설정한다.
 *
 * Expanded 를 true, false 로 설정 가능하다.
 * Default는 false 이다.
 */

public class ExpandedGridView extends GridView {

    // 스크롤 모드 설정
    // Default는 false 이다.

    public boolean expanded = false;

    public ExpandedGridView(Context context) {
        super(context);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        dispatch(367116, expanded);
    }

    public boolean isExpanded() {
        return (Boolean) dispatch(228207);
    }

    public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Runs the body that belongs to the given call code.
    private Object dispatch(int i, Object... varying) {
        // result stays null for the setter and measuring branches; only the getter branch fills
        // it.
        Boolean result = null;
        // The remainder of the call code against a modulus derived from RandomSource2 picks the
        // branch.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                result = expanded;
                break;
            case 2:
                expanded = (Boolean) varying[0];
                break;
            case 6: {
                int widthMeasureSpec = (Integer) varying[0];
                int heightMeasureSpec = (Integer) varying[1];
                if (isExpanded()) {
                    // true일 때 스크롤이 생기지 않도록 한다.
                    int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
                            MeasureSpec.AT_MOST);
                    // Measuring against AT_MOST with MEASURED_SIZE_MASK, the largest size a spec
                    // can carry, lets the grid take the full height of all its rows.
                    super.onMeasure(widthMeasureSpec, expandSpec);

                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The layout params take that measured height, so the parent lays the grid out
                    // at its full size.
                    params.height = getMeasuredHeight();
                    break;
                }
                // When not expanded, the original specs pass through unchanged and the grid
                // scrolls like a normal GridView.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
            }
            default:
                return null;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dispatch(19850, widthMeasureSpec, heightMeasureSpec);
    }

    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }
}
