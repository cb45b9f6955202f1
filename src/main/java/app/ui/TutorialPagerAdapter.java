package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.TutorialActivity;

/**
 * 튜토리얼 화면의 페이지 (R.array.tutorial_pages 의 이미지 한 장씩)
 */
public class TutorialPagerAdapter extends PagerAdapter {

    public final Context context;
    public final TutorialActivity activity;
    private final int[] pages;

    public TutorialPagerAdapter(Context context, LayoutInflater inflater, TutorialActivity activity) {
        this.context = context;
        this.activity = activity;
        // Resource ids are copied out once so the TypedArray can be recycled. An entry without a
        // resource gives 0.
        TypedArray array = context.getResources().obtainTypedArray(R.array.tutorial_pages);
        pages = new int[array.length()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = array.getResourceId(i, 0);
        }
        array.recycle();
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity match is what's
        // needed.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is made per position; destroyItem removes that same object from the
        // container.
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.imageRequestManager.load(pages[position]).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
