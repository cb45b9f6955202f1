/*
 * Stand-in for CarouselView (com.synnapps:carouselview, not served by a registry): a ViewPager of image
 * pages filled by an ImageListener, with a row of page dots over it, that turns to the next page by itself.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CarouselView extends FrameLayout {

    private static final long SLIDE_INTERVAL_MILLIS = 3500;
    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_UNSELECTED = 0x80FFFFFF;

    private final ViewPager pager;
    private final LinearLayout indicator;
    private ImageListener imageListener;
    private int pageCount;

    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount, true);
            }
            postDelayed(this, SLIDE_INTERVAL_MILLIS);
        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        // Unlike the library, this stub reads no XML attributes such as slideInterval or
        // fillColor. The fixed interval and dot colours above always apply.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        pager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        int size = Math.round(DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
        removeCallbacks(slide);
        postDelayed(slide, SLIDE_INTERVAL_MILLIS);
    }

    public void setIndicatorMarginVertical(int margin) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.topMargin = margin;
        params.bottomMargin = margin;
        indicator.setLayoutParams(params);
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = gravity;
        indicator.setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? DOT_SELECTED : DOT_UNSELECTED);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            if (imageListener != null) {
                imageListener.setImageForPosition(position, imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
