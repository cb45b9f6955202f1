package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

/**
 * 카드 상세 화면의 전역 레이아웃 변경 리스너
 */
public class CardDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BCUseCardDetailActivity activity;

    /**
     * CardDetailLayoutListener 생성자
     * 
     * @param activity 레이아웃 변경 리스너를 설정할 카드 상세 액티비티
     */
    public CardDetailLayoutListener(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    public Object invoke(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2947: {
                    onGlobalLayout();
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    /**
     * 레이아웃이 잡히면 영역 뷰를 연결 뷰의 너비만큼 가로로 이동시킨다.
     */
    @Override
    public void onGlobalLayout() {
        this.activity.smartArsZone.animate().translationX(activity.smartArsConnect.getWidth());
    }
}
