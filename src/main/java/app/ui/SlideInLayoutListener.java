/*
 * After a layout pass, animates the layout sideways by the arrow image's width, which is read
 * inside the callback because it is only known once layout has measured the view.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 레이아웃이 끝나면 레이아웃을 이미지 뷰의 폭만큼 가로로 이동시키는 리스너
 *
 */
public class SlideInLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final LinearLayout layout;
	public final ImageView view;

	public SlideInLayoutListener(LinearLayout slideView, ImageView arrow) {
		super();
		this.layout = slideView;
		this.view = arrow;
	}

	@Override
	public void onGlobalLayout() {
		layout.animate().translationX(view.getWidth());
	}
}
